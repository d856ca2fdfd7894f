/*
 * Shows the withdrawal-method screen for the battery balance passed in the starting Intent,
 * offering Alipay, bank card, balance and, when enabled, a ypay row. initData loads the logged-in
 * user and the bean, and initWidget builds the amounts, section visibility and click routing from
 * that bean. Tapping a bound method opens BatteryWithdrawActivity for a result, and a successful
 * result flashes a full-window success popup. Bind state and the Alipay amount stay in step
 * through EventBus events, which the nested BindDialog posts itself after an unbind request
 * carrying a verification code succeeds.
 */
package com.talsara.wodeshaoyang.activity.battery;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.ypay.YpayActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.battery.MyBatteryBean;
import com.talsara.wodeshaoyang.data.helper.BatteryRequestHelper;
import com.talsara.wodeshaoyang.data.helper.NetStatus;
import com.talsara.wodeshaoyang.data.helper.UserRemoteRequestHelper;

import app.binding.BatteryWithdrawWayBinding;
import app.binding.WithdrawVerificationBinding;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import app.event.BatteryEvent;
import app.checkout.CouponHelper;
import app.map.MessageUtils;
import app.strings.CommonToasts;
import app.strings.Messages;
import app.util.ActivityLauncher;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.DrawableFactory;
import app.util.NumberFormats;
import app.util.PhoneUtils;
import app.util.PriceFormatter;
import app.util.StringFormatter;
import app.util.UploadPaths;
import app.util.ViewStyles;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BatteryWithdrawWayActivity extends BaseTitleBarActivity2 implements View.OnClickListener {

    /**
     * Rebuilt on each successful withdrawal result; the delayed dismiss in
     * showWithdrawSuccessPopup reads this field rather than a local.
     */
    public PopupWindow successPopup;
    public BatteryWithdrawWayBinding binding;
    /**
     * Shared with BindDialog and BatteryWithdrawActivity by reference; onBatteryEvent mutates it
     * in place so later clicks see the new bind state.
     */
    public MyBatteryBean battery;
    /**
     * Read from the Intent with default 1; it picks the conversion text in initWidget and
     * onBatteryEvent and is also forwarded in the unbind requests.
     */
    public int bindType;
    public LoginBean user;

    @Override
    public void initData() {
        super.initData();
        user = BaseApplication.getInstance().getLoginBean();
        // Throws if the Intent carries no extras, and battery becomes null if "key_bean" is
        // absent; initWidget later dereferences it outside its null guard.
        battery = (MyBatteryBean) getIntent().getExtras().getSerializable("key_bean");
        bindType = getIntent().getExtras().getInt("bind_type", 1);
    }

    @Override
    public void initWidget() {
        super.initWidget();

        // Keeps the header image at a fixed 682:294 aspect ratio across the screen width minus
        // 20dp; e.g. a 1060px width gives a height of (int)(1060*294/682.0) = 456.
        int w = NavigationBarUtils.getScreenWidthCompat(mContext) - NavigationBarUtils.dpToPx(mContext, 20);
        int h = (int) (w * 294 / 682.0);
        binding.imgRl.getLayoutParams().width = w;
        binding.imgRl.getLayoutParams().height = h;
        setTitle(getString(R.string.withdraw_str));
        binding.hitTv.setText(getString(R.string.withdrawal_amount_str, PriceFormatter.getWithdrawalAmount(battery)));
        int r = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 4);
        int s = NavigationBarUtils.dpToPx(mContext, .5F);
        int c = mContext.getColor(R.color.red_dark);
        // One drawable instance (a thin red_dark border with 4dp corners) backs both bind/unbind
        // labels.
        GradientDrawable d = DrawableFactory.createRoundDrawable(0, s, c, 0, 0, r, r, r, r);
        binding.unboundTv.setBackground(d);
        binding.unboundBankTv.setBackground(d);
        if (battery != null) {
            // The headline total is Alipay money plus bank balance, rounded, with trailing
            // decimals trimmed; the two lines below show each part separately.
            binding.moneyTv.setText(CouponHelper.trimDecimal(String.valueOf(NumberFormats.roundTwoDecimals(battery.money + battery.bankBalance))));
            binding.alipayMoneyTv.setText("支付宝：" + PriceFormatter.formatPrice(CouponHelper.trimDecimal(String.valueOf(battery.money))));
            binding.bankMoneyTv.setText("银行卡：" + PriceFormatter.formatPrice(CouponHelper.trimDecimal(String.valueOf(battery.bankBalance))));
            // withdrawType is a bit mask: bit value 1 shows the Alipay section and bit value 2
            // shows the bank section, so 3 shows both and 2 shows only the bank.
            if ((battery.withdrawType & 1) == 1) {
                binding.alipayLayoutAll.setVisibility(View.VISIBLE);
            } else {
                binding.alipayLayoutAll.setVisibility(View.GONE);
            }
            if ((battery.withdrawType & 2) == 2) {
                binding.bankLayoutAll.setVisibility(View.VISIBLE);
            } else {
                binding.bankLayoutAll.setVisibility(View.GONE);
            }
            // isBind and isBindBank equal to 1 mean bound; any other value shows the unbound
            // label.
            if (battery.isBind == 1) {
                binding.unboundTv.setText(getString(R.string.untied_str));
            } else {
                binding.unboundTv.setText(getString(R.string.unbound_str));
            }
            if (battery.isBindBank == 1) {
                binding.unboundBankTv.setText(getString(R.string.untied_str));
            } else {
                binding.unboundBankTv.setText(getString(R.string.unbound_str));
            }
        }
        // When bound, the label opens BindDialog in unbind mode (type 1 Alipay, 2 bank); when not,
        // it starts BatteryBindAlipayActivity with withdraw_type naming which method to bind. The
        // bank label uses the same target activity.
        binding.unboundTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (battery.isBind == 1) {
                    new BindDialog(mContext, battery, 1).show();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("bind_type", 2);
                    bundle.putInt("withdraw_type", 1);
                    ActivityLauncher.startActivityWithBundle(mContext, BatteryBindAlipayActivity.class, bundle);
                }
            }
        });
        binding.unboundBankTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (battery.isBindBank == 1) {
                    new BindDialog(mContext, battery, 2).show();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("bind_type", 2);
                    bundle.putInt("withdraw_type", 2);
                    ActivityLauncher.startActivityWithBundle(mContext, BatteryBindAlipayActivity.class, bundle);
                }
            }
        });

        binding.convertedTv.setText("转成" + UploadPaths.getMoneyName());
        // With bindType 1 the text quotes the commission ratio and the money times that ratio,
        // e.g. money 10 and ratio "1.5" quote about 15; bindType 2 only says the funds arrive at
        // once; other values leave the text unset. Double.parseDouble throws if commissionRatio is
        // null or not numeric.
        switch (bindType) {
            case 1:
                binding.changeTv.setText("换比" + NumberFormats.formatTwoDecimals(Double.parseDouble(battery.commissionRatio)) + ","
                        + "约得" + NumberFormats.formatTwoDecimals(NumberFormats.multiply6(battery.money, Double.parseDouble(battery.commissionRatio))) + UploadPaths.getMoneyName() + ",即刻到账");
                break;
            case 2:
                binding.changeTv.setText("即刻到账");
                break;
        }
        binding.alipayLayout.setOnClickListener(this);
        binding.bankLayout.setOnClickListener(this);
        binding.balacneLayout.setOnClickListener(this);
        // withdrawMethod 0 hides the ypay row entirely; any other value shows it, routes its click
        // to YpayActivity and labels it from ypayStatus (0 prompts to bind a card, otherwise shows
        // it as bound).
        if (battery.withdrawMethod == 0) {
            binding.ypayLayout.setVisibility(View.GONE);
        } else {
            binding.ypayLayout.setVisibility(View.VISIBLE);
            binding.ypayLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, YpayActivity.class);
                    startActivity(intent);
                }
            });
            if (battery.ypayStatus == 0) {
                binding.bindBankTv.setText("绑定银行卡");
            } else {
                binding.bindBankTv.setText("已绑定银行卡");
            }
        }
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    /**
     * Request code 259 is the one passed when launching BatteryWithdrawActivity for Alipay or
     * bank, so only those returns with RESULT_OK trigger the success popup.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 259 && resultCode == RESULT_OK) {
            showWithdrawSuccessPopup();
        }
    }

    /**
     * Delivered on the main thread, so it may touch views directly; event types 4/5 and 9/10 set
     * or clear the Alipay and bank bindings, and 6 deducts a withdrawn amount.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBatteryEvent(BatteryEvent event) {
        switch (event.type) {
            case 4:
                if (battery != null) {
                    // Cached account fields are copied from the event so BindDialog and
                    // BatteryWithdrawActivity see the new values without reloading.
                    battery.isBind = 1;
                    battery.alipay = event.alipay;
                    battery.alipayName = event.alipayName;
                }
                binding.unboundTv.setText(getString(R.string.untied_str));
                break;
            // Posted by BindDialog after a successful Alipay unbind; clears the cached account and
            // restores the unbound label.
            case 5:
                if (battery != null) {
                    battery.isBind = 0;
                    battery.alipay = "";
                    battery.alipayName = "";
                }
                binding.unboundTv.setVisibility(View.VISIBLE);
                binding.unboundTv.setText(getString(R.string.unbound_str));
                break;
            case 9:
                if (battery != null) {
                    battery.isBindBank = 1;
                    battery.bankCode = event.bankCode;
                    battery.bankName = event.bankName;
                    battery.cardNo = event.cardNo;
                    battery.bankHost = event.bankHost;
                }
                binding.unboundBankTv.setText(getString(R.string.untied_str));
                break;
            // Bank counterpart of type 5, also posted by BindDialog, clearing every cached card
            // field.
            case 10:
                if (battery != null) {
                    battery.isBindBank = 0;
                    battery.bankCode = "";
                    battery.bankName = "";
                    battery.cardNo = "";
                    battery.bankHost = "";
                }
                binding.unboundBankTv.setVisibility(View.VISIBLE);
                binding.unboundBankTv.setText(getString(R.string.unbound_str));
                break;
            case 6:
                if (battery != null) {
                    // Deducts the event amount from the Alipay money, clamped at zero: money 10
                    // with amount 3 leaves 7, with amount 12 leaves 0. The bank balance is not
                    // changed, so only the total and Alipay lines are redrawn.
                    battery.money = battery.money - event.amount <= 0 ? 0 : battery.money - event.amount;
                    binding.moneyTv.setText(CouponHelper.trimDecimal(String.valueOf(NumberFormats.roundTwoDecimals(battery.money + battery.bankBalance))));
                    binding.alipayMoneyTv.setText("支付宝：" + PriceFormatter.formatPrice(CouponHelper.trimDecimal(String.valueOf(battery.money))));
                    // Recomputes the conversion text because its quoted amount is derived from the
                    // reduced money.
                    switch (bindType) {
                        case 1:
                            binding.changeTv.setText("换比" + NumberFormats.formatTwoDecimals(Double.parseDouble(battery.commissionRatio)) + ","
                                    + "约得" + NumberFormats.formatTwoDecimals(NumberFormats.multiply6(battery.money, Double.parseDouble(battery.commissionRatio))) + UploadPaths.getMoneyName() + ",即刻到账");
                            break;
                        case 2:
                            binding.changeTv.setText("即刻到账");
                            break;
                    }
                }
                break;
        }
    }

    /**
     * Routes the three method rows: type 0 is Alipay, 2 is bank and 1 is balance in the bundle
     * read by BatteryWithdrawActivity.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.alipay_layout:
                // An unbound Alipay account sends the user to bind it first instead of
                // withdrawing.
                if (battery.isBind == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 0);
                    bundle.putSerializable("bean", battery);
                    // Launched for result with 259 so a successful withdrawal returns through
                    // onActivityResult and shows the popup.
                    ActivityLauncher.startActivityForResultWithBundle(BatteryWithdrawWayActivity.this, BatteryWithdrawActivity.class, bundle, 259);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("bind_type", 2);
                    bundle.putInt("withdraw_type", 1);
                    ActivityLauncher.startActivityWithBundle(mContext, BatteryBindAlipayActivity.class, bundle);
                }
                break;
            case R.id.bank_layout:
                if (battery.isBindBank == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 2);
                    bundle.putSerializable("bean", battery);
                    ActivityLauncher.startActivityForResultWithBundle(BatteryWithdrawWayActivity.this, BatteryWithdrawActivity.class, bundle, 259);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("bind_type", 2);
                    bundle.putInt("withdraw_type", 2);
                    ActivityLauncher.startActivityWithBundle(mContext, BatteryBindAlipayActivity.class, bundle);
                }
                break;
            // Balance conversion needs no bound account and is started without a result, so no
            // success popup follows it.
            case R.id.balacne_layout:
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                bundle.putSerializable("bean", battery);
                ActivityLauncher.startActivityWithBundle(mContext, BatteryWithdrawActivity.class, bundle);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register done in setRootView so the finished activity stops receiving
        // BatteryEvent posts.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setRootView() {
        // The binding is created here, so every other method that touches views relies on
        // setRootView having run first.
        binding = BatteryWithdrawWayBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Registration requires at least one @Subscribe method on this class, which onBatteryEvent
        // supplies.
        EventBus.getDefault().register(this);
    }

    /**
     * Inflated without a parent, so its root layout params are not applied; the inner layout is
     * sized explicitly and the window is made to match the screen.
     */
    private void showWithdrawSuccessPopup() {
        View v = LayoutInflater.from(mContext).inflate(R.layout.withdraw_popwindow_success, null);
        // The popup covers the whole window.
        successPopup = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        successPopup.setFocusable(true);
        // Focusable plus outside-touchable with a background drawable lets a tap outside or back
        // dismiss the popup before the timer does.
        successPopup.setOutsideTouchable(true);
        successPopup.update();
        successPopup.setBackgroundDrawable(new BitmapDrawable());
        LinearLayout ll = v.findViewById(R.id.coupon_popwindow_success_ly);
        // The card is four fifths of the screen width and its height four fifths of that, e.g.
        // 1080px gives 864 by 691.
        int w = (int) (NavigationBarUtils.getDisplayMetrics2(mContext).widthPixels * 4.0F / 5);
        ll.getLayoutParams().width = w;
        ll.getLayoutParams().height = (int) (w * 4.0F / 5);
        successPopup.showAtLocation(ll, Gravity.CENTER, 0, 0);
        // Any view's handler can carry the delay; after 1.5 seconds the popup is dismissed.
        binding.hitTv.postDelayed(new Runnable() {
            @Override
            public void run() {
                successPopup.dismiss();
            }
        }, 1500);
    }

    /**
     * Unbinds the bound Alipay account (type 1) or bank card (any other type) after the user
     * enters a verification code sent to the logged-in user's mobile. The code request and the
     * unbind request both answer through handler, keyed by response tag.
     */
    public class BindDialog extends Dialog {

        public WithdrawVerificationBinding binding;
        public MyBatteryBean battery;
        public Context context;
        public int type;

        /**
         * Created in onCreate and started only after a code is sent successfully, so the resend
         * control stays locked for 60 seconds.
         */
        public CodeCountDownTimer timer;

        public BindDialog(Context c, MyBatteryBean b, int t) {
            super(c, R.style.red_dialog);
            context = c;
            battery = b;
            type = t;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            binding = WithdrawVerificationBinding.inflate(getLayoutInflater());
            setContentView(binding.getRoot());
            Window dialogWindow = getWindow();
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
            dialogWindow.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // Widens the dialog to the screen width minus 20dp, since dialog windows otherwise
            // wrap their content.
            lp.width = NavigationBarUtils.getScreenWidth(context) - NavigationBarUtils.dpToPx(context, 20);
            dialogWindow.setAttributes(lp);
            binding.btnTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A blank or whitespace-only code is rejected locally and no request is sent.
                    if (TextTimeUtils.isEmptyOrNull(binding.verificationEt.getText().toString().trim())) {
                        MessageUtils.showToastText(context, CommonToasts.verificationNull());
                    } else {
                        showProgressDialog();
                        // The type chosen at construction picks the Alipay or bank request; both
                        // pass the trimmed code, the outer bindType and handler, which receives
                        // the reply.
                        if (type == 1) {
                            BatteryRequestHelper.bindAplipay(context, user.id, 2, user.mobile, "", "", binding.verificationEt.getText().toString().trim(), bindType, handler);
                        } else {
                            BatteryRequestHelper.bindBank(context, user.id, 2, user.mobile, "", "", "", binding.verificationEt.getText().toString().trim(), bindType, handler);
                        }
                    }
                }
            });
            binding.closeIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            // Requesting a code does not check the timer; the countdown disables the control only
            // once a send succeeds.
            binding.getVerificationTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showProgressDialog();
                    UserRemoteRequestHelper.getValidateCode(context, user.mobile, 6, handler);
                }
            });
            binding.verificationDelIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    binding.verificationEt.setText("");
                }
            });
            ViewStyles.applyRoundedBackground(binding.btnTv);
            // Alipay mode shows the bound account in a text line; bank mode hides it and fills the
            // bank name, card number and bank host rows instead.
            if (type == 1) {
                binding.titleTv.setText("支付宝解绑");
                binding.contentTv.setText(context.getString(R.string.binding_alipay_str, battery.alipay));
                binding.contentTv.setVisibility(View.VISIBLE);
                binding.bankLayout.setVisibility(View.GONE);
            } else {
                binding.titleTv.setText("银行卡解绑");
                binding.contentTv.setVisibility(View.GONE);
                binding.bankLayout.setVisibility(View.VISIBLE);
                binding.bankNameTv.setText(battery.bankName);
                binding.cardNoTv.setText(battery.cardNo);
                binding.bankHostTv.setText(battery.bankHost);
            }
            // The user's mobile is masked by PhoneUtils before display.
            binding.numTv.setText(context.getString(R.string.binding_phone_str, PhoneUtils.maskPhone(user.mobile)));
            timer = new CodeCountDownTimer(60 * 1000, 1000);
        }

        @Override
        public void onStop() {
            super.onStop();
            if (timer != null) {
                timer.cancel();
                // Calling onFinish after cancel puts the resend control back to its clickable
                // state, since cancel alone leaves the last countdown text in place.
                timer.onFinish();
            }
        }

        /**
         * Every reply is expected to carry a NetStatus in msg.obj; an info of "500" takes the
         * success path, "-1" shows a network error, and anything else shows status.object or a
         * generic failure.
         */
        public Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                NetStatus status = (NetStatus) msg.obj;
                switch (status.reponseTag) {
                    // response to the validate code request
                    case 1283:
                        cancelProgressDialog();
                        // Reveals the masked-number line if hidden, then starts the countdown that
                        // locks the resend control.
                        if ("500".equals(status.info)) {
                            if (binding.numTv.getVisibility() == View.GONE) {
                                binding.numTv.setVisibility(View.VISIBLE);
                            }
                            AppToast.showShort(context, CommonToasts.sendSuccess());
                            timer.start();
                        } else if ("-1".equals(status.info)) {
                            AppToast.showShort(context, Messages.networkError());
                        } else {
                            AppHelper.showToastOrFallback(context, Messages.operationFailed(), status.object);
                        }
                        break;
                    // response to the unbind request
                    case 598021:
                        cancelProgressDialog();
                        if ("500".equals(status.info)) {
                            // Dismisses first, then posts 5 or 10 so the outer activity clears its
                            // cached account and relabels the unbound control.
                            dismiss();
                            AppToast.showShort(context, "解绑成功");
                            if (type == 1) {
                                EventBus.getDefault().post(new BatteryEvent(5));
                            } else {
                                EventBus.getDefault().post(new BatteryEvent(10));
                            }
                        } else if ("-1".equals(status.info)) {
                            AppToast.showShort(context, Messages.networkError());
                        } else {
                            AppHelper.showToastOrFallback(context, Messages.operationFailed(), status.object);
                        }
                        break;
                }
            }
        };

        /**
         * Ticks once per second over the duration given at construction and updates the resend
         * control in BindDialog's binding.
         */
        public class CodeCountDownTimer extends CountDownTimer {
            public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
                super(millisInFuture, countDownInterval);
            }

            @Override
            public void onFinish() {
                // The null checks let onStop call this before onCreate has created the binding.
                if (binding != null && binding.getVerificationTv != null) {
                    binding.getVerificationTv.setClickable(true);
                    binding.getVerificationTv.setText(BaseApplication.getInstance().getString(R.string.forget_pwd_get_validate_resend_str));
                }
            }

            @Override
            public void onTick(long millisUntilFinished) {
                if (binding != null && binding.getVerificationTv != null) {
                    binding.getVerificationTv.setClickable(false);
                    // Remaining seconds come from integer division, so 59,500 ms left shows 59.
                    String second = StringFormatter.getFormattedString(BaseApplication.getInstance(), R.string.forget_pwd_send_code_relay, (millisUntilFinished / 1000));
                    binding.getVerificationTv.setText(second);
                }
            }
        }
    }
}
