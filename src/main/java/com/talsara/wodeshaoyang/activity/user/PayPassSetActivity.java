/*
 * Lets the user set a six-digit payment password with an SMS code, or change it by verifying the
 * old one and then entering a new one twice, all through an on-screen digit keypad. The integer
 * mode drives everything. initWidget wires the views, and the keypad listener in setupKeypad fills
 * firstPass, newPass or confirmPass for the current mode and advances the mode. The save button
 * sends the final request. Server replies arrive in dispatchNetResponse, which starts the resend
 * countdown, finishes the screen with an optional result, or moves from verification (mode 1) to
 * new-password entry (mode 2).
 */
package com.talsara.wodeshaoyang.activity.user;

import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.helper.SystemRemoteRequestHelper;
import com.talsara.wodeshaoyang.data.helper.UserRemoteRequestHelper;

import app.adapter2.VirtualKeyboardAdapter;
import app.binding.PayPassBinding;
import app.callback.VoidCallback;
import app.dialog.DialogHelper;
import app.strings.CommonToasts;
import app.strings.Messages;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.DisplayHelper;
import app.util.StringFormatter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PayPassSetActivity extends BaseTitleBarActivity2 implements View.OnClickListener {
    private PayPassBinding binding;

    /**
     * Six digit slots and their dots, filled from binding in initWidget. Slot i of both arrays is
     * the i-th digit on screen, so the keypad addresses text and dot by inputIndex alone.
     */
    private TextView[] pwdTextViews;
    private ImageView[] pwdDots;
    /**
     * Index of the last filled slot: -1 means nothing entered and 5 means all six digits are in. A
     * digit press increments it, backspace decrements it, and clearPwdViews resets it to -1.
     */
    private int inputIndex = -1;
    private String mobile;
    private LoginBean user;
    private ResendCountDownTimer countDownTimer;
    /**
     * Starts from the setFlag extra. The keypad listener moves 2 to 3, a successful verification
     * reply moves 1 to 2, and the forget link resets it to 0.
     */
    private int mode = 0;//密码设置模式 0首次设置 1验证原密码 2输入新密码 3重复新密码
    /**
     * checkPassword rejects a password only if it equals one of these entries exactly, so 135790
     * passes.
     */
    private String[] repeatedDigits = {"000000", "111111", "222222", "333333", "444444", "555555", "666666", "777777", "888888", "999999"};// 0-9
    private String[] sequentialDigits = {"123456", "234567", "345678", "456789", "567890", "678901", "789012", "890123", "901234", "012345", "654321", "765432", "876543", "987654", "098765", "109876", "210987", "321098", "432109", "543210"};//连续数字

    /**
     * Twelve maps with a name key, built by initKeypadItems and shown by VirtualKeyboardAdapter;
     * the digit listener reads name by grid position.
     */
    private ArrayList keypadItems;
    /**
     * Each of these is set only while six digits are on screen and is reset to empty as soon as
     * fewer are, so a length of 6 means a complete entry.
     */
    private String firstPass = "";  //首次设置的密码或原密码
    private String newPass = "";  //新密码
    private String confirmPass = "";  //重复密码

    /**
     * Copied from the resultCode extra; only 1000 makes the success reply hand the plain password
     * back to the caller.
     */
    private int resultCode = 0;

    @Override
    public void initWidget() {
        super.initWidget();
        // mobile must be non-null and at least seven characters long, because the title slices it;
        // an 11-character value shows its first three and last four characters around four
        // asterisks.
        mobile = this.getIntent().getStringExtra("mobile");
        mode = this.getIntent().getIntExtra("setFlag", 0);
        resultCode = this.getIntent().getIntExtra("resultCode", 0);
        user = BaseApplication.getInstance().getLoginBean();
        this.setTitle(mobile.substring(0, 3) + "****" + mobile.substring(7) + "设置支付密码");

        pwdTextViews = new TextView[6];
        pwdDots = new ImageView[6];
        pwdTextViews[0] = binding.passTv1;
        pwdTextViews[1] = binding.passTv2;
        pwdTextViews[2] = binding.passTv3;
        pwdTextViews[3] = binding.passTv4;
        pwdTextViews[4] = binding.passTv5;
        pwdTextViews[5] = binding.passTv6;
        pwdDots[0] = binding.imgPass1;
        pwdDots[1] = binding.imgPass2;
        pwdDots[2] = binding.imgPass3;
        pwdDots[3] = binding.imgPass4;
        pwdDots[4] = binding.imgPass5;
        pwdDots[5] = binding.imgPass6;
        // Items must exist before setupKeypad hands them to the adapter.
        initKeypadItems();
        setupKeypad();

        // Tapping the password row brings the keypad back and hides the code field's cursor, so
        // digit entry and code entry never look active at the same time.
        binding.passwordLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (binding.virtualKeyboardView.getVisibility() != View.VISIBLE) {
                    binding.virtualKeyboardView.setVisibility(View.VISIBLE);
                    binding.msgEt.setCursorVisible(false);
                    softHideDimmiss();
                }
            }
        });


        // Focusing or tapping the code field hides the keypad and shows the cursor so the code can
        // be typed.
        binding.msgEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (binding.virtualKeyboardView.getVisibility() == View.VISIBLE) {
                        binding.virtualKeyboardView.setVisibility(View.GONE);
                    }
                    binding.msgEt.setCursorVisible(true);
                }
            }
        });

        binding.msgEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (binding.virtualKeyboardView.getVisibility() == View.VISIBLE) {
                    binding.virtualKeyboardView.setVisibility(View.GONE);
                }
                binding.msgEt.setCursorVisible(true);
            }
        });

        // The clear icon starts hidden and is toggled by the text watcher below, depending on
        // whether the code field is empty.
        binding.msgClear.setVisibility(View.GONE);
        binding.msgClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.msgEt.setText("");
            }
        });

        binding.sendMsgTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dispatchNetResponse dismisses this progress dialog when the reply arrives.
                showProgressDialog();
                UserRemoteRequestHelper.getValidateCode(PayPassSetActivity.this, mobile, 4);
            }
        });

        binding.forgetTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches to first-time setup, which needs a fresh password and an SMS code;
                // updateModeViews then shows the code row and the save button.
                mode = 0;//如果是重置
                clearPwdViews();
                firstPass = "";
                binding.virtualKeyboardView.setVisibility(View.VISIBLE);
                updateModeViews();
            }
        });

        updateModeViews();

        binding.saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only modes 0 and 3 send anything; in modes 1 and 2 a click does nothing.
                if (mode == 0) {
                    if (firstPass.length() != 6) {
                        AppToast.show(mContext, "请输入6位数字支付密码");
                        return;
                    }
                    if (binding.msgEt.getText().toString().length() == 0) {
                        AppToast.show(mContext, "请输入验证码");
                        return;
                    }
                    if (!checkPassword(firstPass)) {
                        return;
                    }
                    showProgressDialog();
                    // Setup sends type 0 with the hashed password and the typed code, and no old
                    // password.
                    SystemRemoteRequestHelper.payPassSet(PayPassSetActivity.this, user.id, 0, AppHelper.md5(firstPass), binding.msgEt.getText().toString(), "");
                } else if (mode == 3) {
                    //输入原密码
                    if (firstPass.length() != 6) {
                        AppToast.show(mContext, "请输入原支付密码");
                        return;
                    }

                    if (newPass.length() != 6) {
                        AppToast.show(mContext, "请输入新支付密码");
                        return;
                    }

                    if (confirmPass.length() != 6) {
                        AppToast.show(mContext, "请输入确认密码");
                        return;
                    }
                    if (!newPass.equals(confirmPass)) {
                        AppToast.show(mContext, "两次密码不一致");
                        return;
                    }
                    if (!checkPassword(newPass)) {
                        return;
                    }

                    showProgressDialog();
                    // A change sends type 1 with the hashed new password and the hashed old one
                    // from mode 1, and no code. Every check is repeated here because the keypad
                    // listener only validated each entry as it completed.
                    SystemRemoteRequestHelper.payPassSet(PayPassSetActivity.this, user.id, 1, AppHelper.md5(newPass), "", AppHelper.md5(firstPass));
                }
            }
        });

        binding.msgEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 0) {
                    binding.msgClear.setVisibility(View.GONE);
                } else {
                    binding.msgClear.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


    }

    /**
     * Resets the six slots and inputIndex but leaves firstPass, newPass and confirmPass untouched;
     * callers clear those where needed.
     */
    private void clearPwdViews() {
        inputIndex = -1;
        binding.imgPass1.setVisibility(View.GONE);
        binding.imgPass2.setVisibility(View.GONE);
        binding.imgPass3.setVisibility(View.GONE);
        binding.imgPass4.setVisibility(View.GONE);
        binding.imgPass5.setVisibility(View.GONE);
        binding.imgPass6.setVisibility(View.GONE);
        binding.passTv1.setText("");
        binding.passTv2.setText("");
        binding.passTv3.setText("");
        binding.passTv4.setText("");
        binding.passTv5.setText("");
        binding.passTv6.setText("");
    }

    private void initKeypadItems() {
        keypadItems = new ArrayList<>();
        HashMap<String, String> map;
        // Builds a grid of twelve keys. Positions 0-8 hold 1-9 and position 10 holds 0; positions
        // 9 and 11 have empty names. The item listener treats 11 as backspace and ignores 9.
        for (int i = 1; i < 13; i++) {
            map = new HashMap<>();
            if (i < 10) {
                map.put("name", String.valueOf(i));
            } else if (i == 10) {
                map.put("name", "");
            } else if (i == 11) {
                map.put("name", String.valueOf(0));
            } else if (i == 12) {
                map.put("name", "");
            }
            keypadItems.add(map);
        }
    }

    /**
     * Shows a toast and returns false if pass equals a repeatedDigits entry (type 1) or, failing
     * that, a sequentialDigits entry (type 2). For example, 222222 is type 1, 987654 is type 2,
     * and 135790 returns true.
     */
    private boolean checkPassword(String pass) {
        boolean flag = false;
        int type = 0;
        for (String repeatedDigit : repeatedDigits) {
            if (pass.equals(repeatedDigit)) {
                type = 1;
                flag = true;
                break;
            }
        }
        if (!flag) {
            for (String sequentialDigit : sequentialDigits) {
                if (pass.equals(sequentialDigit)) {
                    type = 2;
                }
            }
        }
        if (type == 1) {
            AppToast.show(mContext, "密码不能为重复数字");
            return false;
        } else if (type == 2) {
            AppToast.show(mContext, "密码不能为连续数字");
            return false;
        }
        return true;
    }


    private void setupKeypad() {
        binding.virtualKeyboardView.setVisibility(View.VISIBLE);

        VirtualKeyboardAdapter virtualKeyboardAdapter = new VirtualKeyboardAdapter(mContext, keypadItems);
        binding.virtualKeyboardView.getGridView().setAdapter(virtualKeyboardAdapter);

        binding.virtualKeyboardView.getGridView().setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position < 11 && position != 9) {//点击0-9按钮 position为0-8、10
                    // Digits are ignored once inputIndex is 5, so at most six are kept; starting
                    // from -1, the first press writes slot 0.
                    if (inputIndex >= -1 && inputIndex < 5) {
                        inputIndex++;
                        pwdTextViews[inputIndex].setText((CharSequence) ((Map) keypadItems.get(position)).get("name"));
                        pwdDots[inputIndex].setVisibility(View.VISIBLE);
                    }
                } else if (position == 11) {//点击退格键  position为11
                    // Acts only when at least one digit is shown (inputIndex >= 0); it clears that
                    // slot and steps back.
                    if (inputIndex - 1 >= -1) {
                        pwdTextViews[inputIndex].setText("");
                        pwdDots[inputIndex].setVisibility(View.INVISIBLE);
                        inputIndex--;
                    }
                }

                // Runs after every key press. With all six slots filled, the joined digits become
                // the current mode's value; otherwise that value is emptied.
                if (inputIndex == 5) {
                    if (mode == 0 || mode == 1) {
                        // Modes 0 and 1 both store into firstPass: in mode 0 it is the new
                        // password, in mode 1 the old one being verified.
                        firstPass = binding.passTv1.getText().toString() + binding.passTv2.getText().toString() + binding.passTv3.getText().toString() + binding.passTv4.getText().toString() + binding.passTv5.getText().toString() + binding.passTv6.getText().toString();
                    } else if (mode == 2) {
                        newPass = binding.passTv1.getText().toString() + binding.passTv2.getText().toString() + binding.passTv3.getText().toString() + binding.passTv4.getText().toString() + binding.passTv5.getText().toString() + binding.passTv6.getText().toString();
                    } else if (mode == 3) {
                        confirmPass = binding.passTv1.getText().toString() + binding.passTv2.getText().toString() + binding.passTv3.getText().toString() + binding.passTv4.getText().toString() + binding.passTv5.getText().toString() + binding.passTv6.getText().toString();
                    }

                    // A mismatch only warns; the slots stay filled so the user can backspace and
                    // retype.
                    if (mode == 3 && !newPass.equals(confirmPass)) {
                        AppToast.show(mContext, "两次输入的密码不一致");
                        return;
                    }

                    // payPass stays empty in modes 1 and 3, so checkPassword is skipped there. An
                    // old password is not judged, and a matching repeat equals a new password that
                    // was already checked in mode 2.
                    String payPass = "";
                    if (mode == 0) {
                        payPass = firstPass;
                    }
                    if (mode == 2) {
                        // firstPass still holds the old password verified in mode 1, so this
                        // rejects reusing it.
                        if (newPass.equals(firstPass)) {
                            AppToast.show(mContext, "新密码不能与原密码相同");
                            return;
                        }
                        payPass = newPass;
                    }
                    if (payPass.length() > 0) {
                        if (!checkPassword(payPass)) {
                            return;
                        }
                    }

                    // Sends the hashed old password for checking; the reply decides whether mode 2
                    // begins.
                    if (mode == 1) {
                        showProgressDialog();
                        SystemRemoteRequestHelper.payPassCheck(PayPassSetActivity.this, user.id, AppHelper.md5(firstPass));
                        return;
                    } else if (mode == 2) {
                        // After a valid new password, the same slots are cleared for the repeat
                        // entry and the save button appears with the change label.
                        mode = 3;
                        binding.tipsTv.setText("请再次输入");
                        binding.saveBtn.setText("修改密码");
                        binding.saveBtn.setVisibility(View.VISIBLE);
                        clearPwdViews();
                    }
                } else {
                    // 密码未输满6位时清空当前模式下的密码
                    if (mode == 0 || mode == 1) {
                        firstPass = "";
                    } else if (mode == 2) {
                        newPass = "";
                    } else if (mode == 3) {
                        confirmPass = "";
                    }
                }
            }
        });

        // The keypad's back control only hides it; tapping the password row shows it again.
        binding.virtualKeyboardView.getLayoutBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.virtualKeyboardView.setVisibility(View.GONE);
            }
        });

    }


    /**
     * Drives the resend label: disabled and showing a seconds count while running, then re-enabled
     * with the resend text when done.
     */
    public class ResendCountDownTimer extends CountDownTimer {

        public ResendCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Ticks can arrive on the timer's own schedule, so a missing binding is skipped.
            if (binding == null || binding.sendMsgTv == null) return;
            binding.sendMsgTv.setClickable(true);
            binding.sendMsgTv.setText(getString(R.string.forget_pwd_get_validate_resend_str));
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (binding == null || binding.sendMsgTv == null) return;
            binding.sendMsgTv.setClickable(false);
            // Integer division gives whole seconds left, so 59999 ms shows 59.
            String str = StringFormatter.getFormattedString(mContext, R.string.forget_pwd_send_code_relay, millisUntilFinished / 1000);
            binding.sendMsgTv.setText(str);
        }
    }

    /**
     * Visibility depends on mode alone: the code row, divider and save button appear only in mode
     * 0, and the forget link only outside it. The keypad listener shows mode 3's save button
     * separately.
     */
    private void updateModeViews() {
        binding.msgLl.setVisibility(mode == 0 ? View.VISIBLE : View.GONE);
        binding.msgDivider.setVisibility(mode == 0 ? View.VISIBLE : View.GONE);
        binding.saveBtn.setVisibility(mode == 0 ? View.VISIBLE : View.GONE);
        binding.tipsTv.setText(mode == 0 ? "设置6位数数字支付密码" : "验证支付密码");
        binding.forgetTv.setVisibility(mode != 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Routes replies by interfaceId. In every case, code 500 is handled as success and -1 as a
     * network error, and other codes show the server's message or a generic failure.
     */
    @Override
    public void dispatchNetResponse(String code, int interfaceId, String msg, Object data) {
        super.dispatchNetResponse(code, interfaceId, msg, data);
        cancelProgressDialog();

        switch (interfaceId) {
            case 1283:
                cancelProgressDialog();
                if (code.equals("500")) {
                    AppToast.show(mContext, CommonToasts.sendSuccess());
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    // Replaces any running countdown with a 60-second one that ticks each second,
                    // so repeated sends never leave two timers updating the label.
                    countDownTimer = new ResendCountDownTimer(60 * 1000, 1000);
                    countDownTimer.start();
                    // Hides the keypad and shows the cursor so the user can type the code that was
                    // just sent.
                    if (binding.virtualKeyboardView.getVisibility() == View.VISIBLE) {
                        binding.virtualKeyboardView.setVisibility(View.GONE);
                    }
                    binding.msgEt.setCursorVisible(true);
                } else if ("-1".equals(code)) {
                    AppToast.show(mActivity, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), data);
                }
                break;
            case 1376258:
                cancelProgressDialog();
                if (code.equals("500")) {
                    AppToast.show(mContext, "支付密码设置成功");
                    // Only with resultCode 1000 is the plain password returned: firstPass after
                    // setup, newPass after a change.
                    if (resultCode == 1000) {
                        Intent i = new Intent();
                        i.putExtra("payPass", mode == 0 ? firstPass : newPass);
                        setResult(resultCode, i);
                    }
                    finish();
                } else if ("-1".equals(code)) {
                    AppToast.show(mActivity, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), data);
                }
                break;
            case 1376259:
                cancelProgressDialog();
                if (code.equals("500")) {
                    // Verification passed, so entry switches to the new password; firstPass keeps
                    // the old password for the same-as-old check and the final request.
                    mode = 2;
                    binding.tipsTv.setText("设置新的支付密码");
                    clearPwdViews();
                    binding.forgetTv.setVisibility(View.GONE);
                } else if ("-1".equals(code)) {
                    AppToast.show(mActivity, Messages.networkError());
                } else if (code.equals("550")) {
                    int color_cancel = Color.parseColor("#666666");
                    int color_confirm = Color.parseColor("#FF0000");
                    DialogHelper.showMessageDialog(mContext, DisplayHelper.getDialogWidth(mContext), false, true, "支付密码错误", data.toString(), "重试", "重置密码", color_confirm, color_cancel, Gravity.CENTER, new VoidCallback() {
                        @Override
                        public void onCallBack() {
                            clearPwdViews();
                            firstPass = "";
                        }
                    }, new VoidCallback() {
                        @Override
                        public void onCallBack() {
                            binding.forgetTv.performClick();
                        }
                    });
                } else if (code.equals("555")) {
                    // This dialog can only be closed through its single button, which clicks the
                    // forget link.
                    DialogHelper.showNonCancelableDialog(mContext, "支付密码错误", "重置密码", data.toString(), new VoidCallback() {
                        @Override
                        public void onCallBack() {
                            binding.forgetTv.performClick();
                        }
                    });
                } else {
                    AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), data);
                }
                break;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it cannot keep updating the label after the screen is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void setRootView() {
        // initWidget and every listener read binding, so it must be created here before they run.
        binding = PayPassBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }
}
