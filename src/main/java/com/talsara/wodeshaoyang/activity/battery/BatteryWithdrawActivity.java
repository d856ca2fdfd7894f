/*
 * Handles withdrawing or converting a battery balance: it shows the balance and rules, checks the
 * entered amount and SMS code, and sends the request. withdrawType picks the alipay layout (0),
 * the bank layout (2) or a currency conversion (any other value), and bindType picks which request
 * helper sends it. The flow is: get a code, which starts a 60-second resend countdown, then
 * submit. Responses arrive in dispatchNetResponse, keyed by errCode. On a successful withdrawal it
 * posts an event with the amount, returns RESULT_OK and closes.
 */
package com.talsara.wodeshaoyang.activity.battery;

import android.app.Activity;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.battery.MyBatteryBean;
import com.talsara.wodeshaoyang.data.helper.AllianceCardHelper;
import com.talsara.wodeshaoyang.data.helper.BatteryRequestHelper;
import com.talsara.wodeshaoyang.data.helper.UserRemoteRequestHelper;

import app.binding.BatteryWithdrawBinding;
import bus.EventCenter;
import app.event.BatteryEvent;
import app.map.MessageUtils;
import app.strings.CommonToasts;
import app.strings.Messages;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.NumberFormats;
import app.util.PhoneUtils;
import app.util.StringFormatter;
import app.util.UploadPaths;
import app.util.ViewStyles;
import app.util2.Logger;
import app.util2.TextTimeUtils;

public class BatteryWithdrawActivity extends BaseTitleBarActivity2 implements View.OnClickListener {
    public BatteryWithdrawBinding binding;
    public MyBatteryBean batteryInfo;
    /**
     * 0 and 2 select the alipay and bank layouts; 1 shows the conversion title, and every value
     * other than 0 and 2 uses the conversion prompt and request code.
     */
    public int withdrawType;
    /**
     * Kept from the last submit click so dispatchNetResponse can work out the new balance from the
     * same amount.
     */
    public String amountText;

    public CodeCountDownTimer codeTimer;
    public LoginBean loginBean;

    /**
     * 1 sends requests through BatteryRequestHelper; any other value uses AllianceCardHelper.
     */
    public int bindType;

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    public void setRootView() {
        binding = BatteryWithdrawBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    /**
     * The progress dialog opened here is closed in dispatchNetResponse when the reply arrives.
     */
    private void requestValidateCode(String num) {
        showProgressDialog();
        UserRemoteRequestHelper.getValidateCode(this, num, 6);
    }

    @Override
    public void initData() {
        super.initData();
        // Defaults to 1 when the extra is missing; a missing "type" extra reads as 0.
        bindType = getIntent().getExtras().getInt("bind_type", 1);
        withdrawType = getIntent().getExtras().getInt("type");
        loginBean = BaseApplication.getInstance().getLoginBean();
        batteryInfo = (MyBatteryBean) getIntent().getExtras().getSerializable("bean");
        // Created once here: a 60-second countdown ticking each second, started only after a code
        // is sent.
        codeTimer = new CodeCountDownTimer(60 * 1000, 1000);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // batteryInfo must be non-null, so the "bean" extra is required.
        binding.moneyTv.setText(NumberFormats.formatTwoDecimals(batteryInfo.money));
        // Each prompt fills its placeholders with cashBase three times, twice cashBase and
        // cMaxNum; for example, cashBase 50 gives 50, 50, 100, 50.
        if (withdrawType == 0) {
            binding.promptTv.setText(getString(R.string.withdraw_prompt_alipay_str, String.valueOf(batteryInfo.cashBase), String.valueOf(batteryInfo.cashBase), String.valueOf(batteryInfo.cashBase * 2), String.valueOf(batteryInfo.cashBase), String
                    .valueOf(batteryInfo.cMaxNum)));
        } else if (withdrawType == 2) {
            binding.promptTv.setText(getString(R.string.withdraw_prompt_bank_str, String.valueOf(batteryInfo.cashBase), String.valueOf(batteryInfo.cashBase), String.valueOf(batteryInfo.cashBase * 2), String
                    .valueOf(batteryInfo.cashBase), String.valueOf(batteryInfo.cMaxNum)));
        } else {
            // For bindType 1 the ratio must parse as a number, or parseDouble throws; any bindType
            // other than 1 or 2 leaves the prompt unset.
            if (bindType == 1) {
                String commissionRatio = NumberFormats.formatTwoDecimals(Double.parseDouble(batteryInfo.commissionRatio));
                binding.promptTv.setText(getString(R.string.withdraw_prompt_str, String.valueOf(batteryInfo.cashBase), String.valueOf(batteryInfo.cashBase), String.valueOf(batteryInfo.cashBase * 2), String
                        .valueOf(batteryInfo.cashBase), String.valueOf(batteryInfo.cMaxNum), UploadPaths.getMoneyName(), commissionRatio));
            } else if (bindType == 2) {
                binding.promptTv.setText(getString(R.string.withdraw_prompt_str2, String.valueOf(batteryInfo.cashBase), String.valueOf(batteryInfo.cashBase), String.valueOf(batteryInfo.cashBase * 2), String
                        .valueOf(batteryInfo.cashBase), String.valueOf(batteryInfo.cMaxNum), UploadPaths.getMoneyName(), batteryInfo.commissionRatio));
            }
        }
        if (withdrawType == 0) {
            setTitle(getString(R.string.alipay_withdrawal_str));
            binding.alipayLl.setVisibility(View.VISIBLE);
            binding.bankLl.setVisibility(View.GONE);
            binding.alipayTv.setText(batteryInfo.alipay);
            binding.alipayNameTv.setText(batteryInfo.alipayName);
        } else if (withdrawType == 1) {
            binding.alipayLl.setVisibility(View.GONE);
            binding.bankLl.setVisibility(View.GONE);
            setTitle(UploadPaths.getMoneyName() + "转换");
        } else if (withdrawType == 2) {
            binding.alipayLl.setVisibility(View.GONE);
            binding.bankLl.setVisibility(View.VISIBLE);
            binding.bankNameTv.setText(batteryInfo.bankName);
            binding.cardNoTv.setText(batteryInfo.cardNo);
            binding.bankHostTv.setText(batteryInfo.bankHost);
            setTitle(getString(R.string.bank_withdrawal_str));
        }
        ViewStyles.applyRoundedBackground(binding.btnTv);
        // Shows the clear button whenever the trimmed amount is not empty. For conversions with a
        // ratio other than "1", it also shows the converted-amount reminder.
        binding.amountEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextTimeUtils.isEmptyOrNull(s.toString().trim())) {
                    binding.amountDelIv.setVisibility(View.GONE);
                    if (withdrawType != 0 && !"1".equals(batteryInfo.commissionRatio)) {
                        binding.convertedRemindTv.setVisibility(View.GONE);
                    }
                } else {
                    binding.amountDelIv.setVisibility(View.VISIBLE);
                    if (withdrawType != 0 && !"1".equals(batteryInfo.commissionRatio)) {
                        binding.convertedRemindTv.setVisibility(View.VISIBLE);
                        // Extra amount from the commission ratio, then the converted total.
                        try {
                            // With amount "100" and ratio "1.2", the extra is 100 × 0.2 = "20.00"
                            // and the total is 20.00 + 100 = 120.00.
                            String price = NumberFormats.formatTwoDecimals(NumberFormats.multiply3(s.toString().trim(), NumberFormats.subtract2(batteryInfo.commissionRatio, "1")));
                            double v = NumberFormats.add2(Double.parseDouble(price), Double.parseDouble(s.toString().trim()));
                            String text = NumberFormats.formatTwoDecimals(v);
                            binding.convertedRemindTv.setText(getString(R.string.converted_remind_str, price, text));
                        } catch (NumberFormatException e) {
                            binding.convertedRemindTv.setVisibility(View.GONE);
                        }
                    }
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
        binding.btnTv.setOnClickListener(this);
        binding.getVerificationTv.setOnClickListener(this);
        binding.verificationDelIv.setOnClickListener(this);
        binding.amountDelIv.setOnClickListener(this);
    }

    /**
     * Sends channel code 1 for alipay, 2 for bank and 3 for anything else, always with the user's
     * mobile and the trimmed code.
     */
    public final void submitWithdrawal(String amount) {
        showProgressDialog();
        String validateCode = binding.verificationEt.getText().toString().trim();
        if (withdrawType == 0) {
            if (bindType == 1) {
                BatteryRequestHelper.withdrawal(this, loginBean.id, 1, amount, loginBean.mobile, validateCode);
            } else {
                AllianceCardHelper.allianceapplywithdrawal(this, loginBean.id, 1, amount, loginBean.mobile, validateCode);
            }
        } else if (withdrawType == 2) {
            if (bindType == 1) {
                BatteryRequestHelper.withdrawal(this, loginBean.id, 2, amount, loginBean.mobile, validateCode);
            } else {
                AllianceCardHelper.allianceapplywithdrawal(this, loginBean.id, 2, amount, loginBean.mobile, validateCode);
            }
        } else {
            if (bindType == 1) {
                BatteryRequestHelper.withdrawal(this, loginBean.id, 3, amount, loginBean.mobile, validateCode);
            } else {
                AllianceCardHelper.allianceapplywithdrawal(this, loginBean.id, 3, amount, loginBean.mobile, validateCode);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_tv) {
            // Checks run in a fixed order and stop at the first failure, each with its own toast.
            amountText = binding.amountEt.getText().toString().trim();
            if (batteryInfo.money <= 0) {
                MessageUtils.showToastText(mContext, "提现金额不满足当前提现条件");
                return;
            }
            if (TextTimeUtils.isEmptyOrNull(amountText)) {
                MessageUtils.showToastText(mContext, "请输入提现金额");
                return;
            }
            if (TextTimeUtils.isEmptyOrNull(binding.verificationEt.getText().toString().trim())) {
                MessageUtils.showToastText(mContext, "请输入验证码");
                return;
            }
            // Decimals such as "10.5" or overlong digit strings are rejected as not meeting the
            // withdrawal conditions.
            int amountValue;
            try {
                amountValue = Integer.parseInt(amountText);
            } catch (NumberFormatException e) {
                MessageUtils.showToastText(mContext, "提现金额不满足当前提现条件");
                return;
            }
            // Compares an int against the balance; with a balance of 180.5, 180 passes and 181
            // fails.
            if (amountValue > batteryInfo.money) {
                MessageUtils.showToastText(mContext, "提现金额不能大于余额");
                return;
            }
            // The cashBase > 0 check runs first so the modulo never divides by zero. With cashBase
            // 50, 100 and 150 pass, while 30 (below the minimum) and 120 (not a multiple) fail.
            if ((batteryInfo.cashBase <= 0) || amountValue < batteryInfo.cashBase || amountValue % batteryInfo.cashBase != 0) {
                MessageUtils.showToastText(mContext, "提现金额不满足当前提现条件");
                return;
            }
            submitWithdrawal(amountText);
        } else if (v.getId() == R.id.get_verification_tv) {
            // Without a stored mobile number, the click does nothing.
            if (loginBean != null && !TextTimeUtils.isEmptyOrNull(loginBean.mobile)) {
                requestValidateCode(loginBean.mobile);
            }
        } else if (v.getId() == R.id.verification_del_iv) {
            binding.verificationEt.setText("");
        } else if (v.getId() == R.id.amount_del_iv) {
            binding.amountEt.setText("");
        }
    }

    /**
     * The progress dialog is closed for every response before any branching, so both the code
     * request and the withdrawal clear it.
     */
    @Override
    public void dispatchNetResponse(String command, int errCode, String errMsg, Object ok) {
        super.dispatchNetResponse(command, errCode, errMsg, ok);
        cancelProgressDialog();
        // errCode identifies which request replied, and command carries the status: "500" means
        // success, "-1" a network error, anything else a failure message.
        switch (errCode) {
            // Withdrawal result
            case 598024:
                Logger.print("==================================json=" + errMsg.toString());
                if (!command.equals("500")) {
                    if ("-1".equals(command)) {
                        AppToast.showShort(mActivity, Messages.networkError());
                    } else {
                        AppHelper.showToastOrFallback(this, Messages.operationFailed(), ok);
                    }
                    return;
                }
                // amountText passed integer parsing before the request was sent, so this parse
                // repeats an already checked value.
                int realMoney = Integer.parseInt(amountText);
                double valuesMoney;
                // The balance shown is clamped at zero; with a balance of 180.5 and a withdrawal
                // of 100, it shows 80.50.
                if (((batteryInfo.money - realMoney) <= 0.00)) {
                    valuesMoney = 0;
                } else {
                    valuesMoney = batteryInfo.money - realMoney;
                }
                binding.moneyTv.setText(NumberFormats.formatTwoDecimals(valuesMoney));
                // Other screens learn of the withdrawn amount through this event, while RESULT_OK
                // tells the caller that started this screen.
                EventCenter.getInstance().post(new BatteryEvent(6, realMoney));
                setResult(Activity.RESULT_OK, null);
                finish();
                break;
            // Verification code sent
            case 1283:
                if (!command.equals("500")) {
                    if ("-1".equals(command)) {
                        AppToast.showShort(mActivity, Messages.networkError());
                    } else {
                        AppHelper.showToastOrFallback(this, Messages.operationFailed(), ok);
                    }
                    return;
                }
                // Starts the resend countdown only once the server confirms the code was sent.
                codeTimer.start();
                // The masked phone line is set once; later resends leave it as it is.
                if (binding.numTv.getVisibility() != View.VISIBLE) {
                    binding.numTv.setVisibility(View.VISIBLE);
                    binding.numTv.setText(mContext.getString(R.string.binding_phone_str, PhoneUtils.maskPhone(loginBean.mobile)));
                }
                AppToast.showShort(mContext, CommonToasts.sendSuccess());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks from updating views after the activity is gone.
        if (codeTimer != null) {
            codeTimer.cancel();
        }
    }

    /**
     * An inner class so that ticks can reach the binding and context; it turns the get-code button
     * into a countdown.
     */
    public class CodeCountDownTimer extends CountDownTimer {

        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The button is made unclickable on every tick, so no new code can be requested while
            // the countdown runs.
            if (binding != null && binding.getVerificationTv != null) {
                binding.getVerificationTv.setClickable(false);
                // Integer division shows whole seconds; for example 59,999 ms left displays 59.
                String msg = StringFormatter.getFormattedString(mContext, R.string.forget_pwd_send_code_relay, millisUntilFinished / 1000);
                binding.getVerificationTv.setText(msg);
            }
        }

        @Override
        public void onFinish() {
            // Makes the button clickable again and restores the resend label once the 60 seconds
            // run out.
            if (binding != null && binding.getVerificationTv != null) {
                binding.getVerificationTv.setClickable(true);
                binding.getVerificationTv.setText(getString(R.string.forget_pwd_get_validate_resend_str));
            }
        }
    }
}
