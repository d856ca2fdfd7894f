/*
 * Shows the alliance card's withdrawal-method screen: the balance, an alipay layout, a balance
 * layout, and a title-bar button that binds or unbinds the Alipay account. setRootView inflates
 * the layout and registers with EventBus, then initWidget sizes views and calls
 * requestApplyCenter, which waits for a login before requesting the apply-center data.
 * dispatchNetResponse passes that bean to bindApplyCenterData, and until it arrives every click
 * handler here does nothing. mApplyCenterBean is the shared state: clicks copy it into a
 * MyBatteryBean for BatteryWithdrawActivity or the inner BindAlipayDialog, and onBatteryEvent
 * edits it in place when events report binding, unbinding or a withdrawn amount.
 */
package com.talsara.wodeshaoyang.activity.alliancecard;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.battery.BatteryBindAlipayActivity;
import com.talsara.wodeshaoyang.activity.battery.BatteryWithdrawActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.alliancecard.AllianceApplyCenterBean;
import com.talsara.wodeshaoyang.data.battery.MyBatteryBean;
import com.talsara.wodeshaoyang.data.helper.AllianceCardHelper;
import com.talsara.wodeshaoyang.data.helper.BatteryRequestHelper;
import com.talsara.wodeshaoyang.data.helper.NetStatus;
import com.talsara.wodeshaoyang.data.helper.UserRemoteRequestHelper;

import app.binding.BatteryWithdrawWayBinding;
import app.binding.WithdrawVerificationBinding;
import app.callback.LoginCallback;
import app.event.BatteryEvent;
import app.map.MessageUtils;
import app.strings.CommonToasts;
import app.strings.Messages;
import app.util.ActivityLauncher;
import app.util.AppHelper;
import util.AppInfo;
import app.util.AppToast;
import app.util.DrawableFactory;
import app.util.NumberFormats;
import app.util.PhoneUtils;
import app.util.StringFormatter;
import app.util.UploadPaths;
import app.util.ViewStyles;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 提现方式页面
 */
public class AllianceCardWithdrawalActivity extends BaseTitleBarActivity2 implements View.OnClickListener {

    /**
     * Set in setRootView; initWidget, bindApplyCenterData and onBatteryEvent all reach views
     * through it, so they rely on setRootView having run first.
     */
    public BatteryWithdrawWayBinding mBinding;

    /**
     * Null until the first apply-center bean is bound, and each click handler checks it.
     * onBatteryEvent edits it in place, so later clicks send the updated bind state, account and
     * money.
     */
    public AllianceApplyCenterBean mApplyCenterBean;

    /**
     * Replaced by a new PopupWindow on each showSuccessPopup call; the delayed dismissal reads
     * this field when it runs, so it closes whichever popup was shown last.
     */
    public PopupWindow mSuccessPopup;

    /**
     * One instance reused by onClick, which overwrites its eight fields from mApplyCenterBean
     * before passing it as the "bean" extra; the title-button path builds its own copy instead.
     */
    public MyBatteryBean mMyBatteryBean = new MyBatteryBean();
    public LoginBean mLoginBean;

    public static void launch(Context context) {
        ActivityLauncher.startActivityClearTop(context,AllianceCardWithdrawalActivity.class);
    }
    /**
     * Requests data only once the login callback delivers a non-null LoginBean; a null bean leaves
     * mLoginBean and the screen unchanged. The activity itself is passed to AllianceCardHelper,
     * and the dispatchNetResponse case that receives an AllianceApplyCenterBean fills the screen.
     */
    public final void requestApplyCenter() {
        LoginActivity.loginWithListener(mContext, new LoginCallback() {
            @Override
            public void onLogin(LoginBean loginBean) {
                if(loginBean!=null){
                    mLoginBean = loginBean;
                    AllianceCardHelper.allianceapplycenter(AllianceCardWithdrawalActivity.this, loginBean.id);
                }
            }
        });
    }


    /**
     * A null bean returns before anything changes, keeping the previous data. isBind 1 hides
     * unboundTv and shows the untie label; any other value shows unboundTv with the bind label,
     * the same states onBatteryEvent sets for event types 4 and 5.
     */
    public final void bindApplyCenterData(AllianceApplyCenterBean bean) {
        if (bean == null) {
            return;
        }
        Logger.logError("=============setData==============bean="+bean.toString());
        mApplyCenterBean = bean;
        mBinding.moneyTv.setText(NumberFormats.formatTwoDecimals( bean.getMoney()));
        if (bean.getIsBind() == 1) {
            mBinding.unboundTv.setVisibility(View.GONE);
            setRightTxt(getString(R.string.untied_str));
        } else {
            mBinding.unboundTv.setVisibility(View.VISIBLE);
            setRightTxt(getString(R.string.binding_str));
        }
        // Both labels are fixed text: the prefix before the money name, and the arrival text that
        // case 6 of onBatteryEvent also restores.
        mBinding.convertedTv.setText("转成"+ UploadPaths.getMoneyName());
        mBinding.changeTv.setText("即刻到账");
    }

    /**
     * Called from onActivityResult when the screen started for request 259 returns RESULT_OK. It
     * inflates a full-screen popup, sizes the inner layout from the display width, centers it, and
     * dismisses it 1500 ms later.
     */
    public final void showSuccessPopup() {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View contentView = inflater.inflate(R.layout.withdraw_popwindow_success, null);
        mSuccessPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        mSuccessPopup.setFocusable(true);
        mSuccessPopup.setOutsideTouchable(true);
        mSuccessPopup.update();
        mSuccessPopup.setBackgroundDrawable(new BitmapDrawable());

        LinearLayout mSuccessLayout = contentView.findViewById(R.id.coupon_popwindow_success_ly);
        DisplayMetrics dm = NavigationBarUtils.getDisplayMetrics2(mContext);
        // Four fifths of the width, and a height of four fifths of that: widthPixels 1080 gives
        // width 864 and height (int)(864 * 0.8) = 691.
        int width = (int) (dm.widthPixels * 4f / 5);
        mSuccessLayout.getLayoutParams().width = width;
        mSuccessLayout.getLayoutParams().height = (int) (width * 4f / 5);
        mSuccessPopup.showAtLocation(mSuccessLayout, Gravity.CENTER, 0, 0);
        // Posting on hitTv runs the dismissal on the main thread after 1500 ms; an outside tap may
        // already have closed the popup by then.
        mBinding.hitTv.postDelayed(new Runnable() {
            @Override
            public void run() {
                mSuccessPopup.dismiss();
            }
        }, 1500);
    }

    /**
     * Opened from the title-bar button when the account is bound. It shows the account and masked
     * mobile, lets the user request a verification code, then submits the code through
     * BatteryRequestHelper.bindAplipay; both requests report to responseHandler. It reads the
     * outer mLoginBean for id and mobile, so that bean must be non-null when the dialog opens.
     */
    public class BindAlipayDialog extends Dialog {
        public WithdrawVerificationBinding mVerificationBinding;
        public MyBatteryBean bean;
        public Context context;
        /**
         * Created in onCreate as a 60 s countdown ticking every second, but started only by the
         * success branch of the code request's result.
         */
        public CodeCountDownTimer timer;

        public BindAlipayDialog(Context context, MyBatteryBean bean) {
            super(context, R.style.red_dialog);
            this.context = context;
            this.bean = bean;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            mVerificationBinding = WithdrawVerificationBinding.inflate(getLayoutInflater());
            setContentView(mVerificationBinding.getRoot());
            Window window = getWindow();
            View decorView = window.getDecorView();
            decorView.setPadding(0, 0, 0, 0);
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams attributes = window.getAttributes();
            // Six sevenths of the screen width in integer math: 1080 * 6 / 7 = 925.
            attributes.width = NavigationBarUtils.getScreenWidth(context) * 6 / 7;
            window.setAttributes(attributes);

            mVerificationBinding.btnTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty or whitespace-only code stops here with a toast, before any
                    // progress dialog appears.
                    if (TextTimeUtils.isEmptyOrNull(mVerificationBinding.verificationEt.getText().toString().trim())) {
                        MessageUtils.showToastText(context, CommonToasts.verificationNull());
                        return;
                    }

                    showProgressDialog();
                    // Reads mLoginBean, set in initData or on login, and the Alipay account copied
                    // into bean. The code is trimmed the same way it was checked.
                    BatteryRequestHelper.bindAplipay(context, mLoginBean.id, 2, mLoginBean.mobile, bean.alipay, bean.alipayName, mVerificationBinding.verificationEt.getText().toString().trim(), 2, responseHandler);

                }
            });
            mVerificationBinding.closeIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            // Shows progress and requests a code for the login mobile. Only onTick makes this view
            // unclickable, so it stays tappable until a success result starts the timer.
            mVerificationBinding.getVerificationTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showProgressDialog();
                    UserRemoteRequestHelper.getValidateCode(context, mLoginBean.mobile, 6, responseHandler);

                }
            });
            mVerificationBinding.verificationDelIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mVerificationBinding.verificationEt.setText("");
                }
            });
            ViewStyles.applyRoundedBackground(mVerificationBinding.btnTv);
            mVerificationBinding.bankNameTv.setText(context.getString(R.string.binding_alipay_str, bean.alipay));
            mVerificationBinding.numTv.setText(context.getString(R.string.binding_phone_str, PhoneUtils.maskPhone(mLoginBean.mobile)));
            timer = new CodeCountDownTimer(60000, 1000);
        }

        /**
         * Dialog.onStop runs when the dialog is dismissed. cancel alone does not invoke onFinish,
         * so it is called by hand to make the code button clickable again and show the resend
         * text.
         */
        @Override
        public void onStop() {
            super.onStop();
            if (timer != null) {
                timer.cancel();
                timer.onFinish();
            }

        }

        //创建一个Handler对象，接收解析数据后的返回数据
        public Handler responseHandler = new Handler() {
            // msg.obj must be a NetStatus. Both tags close the progress dialog first, then branch
            // on info: "500" takes the success path, "-1" shows the network error toast, and
            // anything else shows netStatus.object through showToastOrFallback, with the
            // operation-failed text as fallback.
            @Override
            public void handleMessage(Message msg) {
                NetStatus netStatus = (NetStatus) msg.obj;
                int reponseTag = netStatus.reponseTag;
                switch (reponseTag) {
                    case 1283:
                        cancelProgressDialog();
                        // For this tag a "500" result reveals the masked number if it is hidden
                        // and starts the 60 s countdown, which disables the code button.
                        if ("500".equals(netStatus.info)) {
                            if (mVerificationBinding.numTv.getVisibility() == View.GONE) {
                                mVerificationBinding.numTv.setVisibility(View.VISIBLE);
                            }
                            AppToast.showShort(context, CommonToasts.sendSuccess());
                            timer.start();
                        } else {
                            if ("-1".equals(netStatus.info)) {
                                AppToast.showShort(context, Messages.networkError());
                            } else {
                                AppHelper.showToastOrFallback(context, Messages.operationFailed(), netStatus.object);
                            }
                        }
                        break;
                    case 598021:
                        cancelProgressDialog();
                        // For this tag a "500" result closes the dialog and posts BatteryEvent(5).
                        // onBatteryEvent handles that event by clearing the account and switching
                        // the screen to its unbound state.
                        if ("500".equals(netStatus.info)) {
                            dismiss();
                            AppToast.showShort(context, "解绑成功");
                            EventBus.getDefault().post(new BatteryEvent(5));
                        } else {
                            if ("-1".equals(netStatus.info)) {
                                AppToast.showShort(context, Messages.networkError());
                            } else {
                                AppHelper.showToastOrFallback(context, Messages.operationFailed(), netStatus.object);
                            }
                        }
                        break;
                }
            }
        };

        /**
         * Drives the code button: onTick disables it and shows the whole seconds left, and
         * onFinish re-enables it with the resend text. Both check the binding and the view for
         * null first.
         */
        public class CodeCountDownTimer extends CountDownTimer {

            public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
                super(millisInFuture, countDownInterval);
            }

            @Override
            public void onFinish() {
                if (mVerificationBinding != null) {
                    if (mVerificationBinding.getVerificationTv != null) {
                        mVerificationBinding.getVerificationTv.setClickable(true);
                        mVerificationBinding.getVerificationTv.setText(BaseApplication.getInstance().getString(R.string.forget_pwd_get_validate_resend_str));
                    }
                }
            }

            @Override
            public void onTick(long millisUntilFinished) {
                if (mVerificationBinding != null) {
                    if (mVerificationBinding.getVerificationTv != null) {
                        mVerificationBinding.getVerificationTv.setClickable(false);
                        // Integer division drops the fraction, so 42,300 ms left shows 42.
                        String string = StringFormatter.getFormattedString(BaseApplication.getInstance(), R.string.forget_pwd_send_code_relay, millisUntilFinished / 1000l);
                        mVerificationBinding.getVerificationTv.setText(string);
                    }
                }
            }
        }
    }

    /**
     * Base handling runs first, then requestTag picks the branch. For 614401, a "500" result binds
     * the data only when it is an AllianceApplyCenterBean; any other data is ignored without a
     * message.
     */
    @Override
    public void dispatchNetResponse(String info, int requestTag, String responseStr, Object data) {
        super.dispatchNetResponse(info, requestTag, responseStr, data);
        switch (requestTag) {
            case 614401:
                if ("500".equals(info)) {
                    if (data != null && data instanceof AllianceApplyCenterBean) {
                        bindApplyCenterData((AllianceApplyCenterBean) data);
                    }
                } else {
                    // "-1" gets the network error toast. Any other code shows the message parsed
                    // from responseStr, with the load-failed text as fallback.
                    if ("-1".equals(info)) {
                        AppToast.showShort(mContext, Messages.networkError());
                    } else {
                        if ("-1".equals(info)) {
                            AppToast.showShort(mContext, Messages.networkError());
                        } else {
                            MessageUtils.showToastText(mContext, AppHelper.parseJsonMessage(mActivity, Messages.loadDataFailed(), responseStr));
                        }
                    }
                }
                break;
            // For this tag, both "500" and any other code except "-1" show the message parsed from
            // responseStr.
            case 614402:
                if ("500".equals(info)) {
                    MessageUtils.showToastText(mContext, AppHelper.parseJsonMessage(mActivity, Messages.loadDataFailed(), responseStr));
                } else {
                    if ("-1".equals(info)) {
                        AppToast.showShort(mContext, Messages.networkError());
                    } else {
                        if ("-1".equals(info)) {
                            AppToast.showShort(mContext, Messages.networkError());
                        } else {
                            MessageUtils.showToastText(mContext, AppHelper.parseJsonMessage(mActivity, Messages.loadDataFailed(), responseStr));
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void initData() {
        super.initData();
        // Read here and refreshed on login. The unbind dialog later uses its id and mobile.
        mLoginBean = BaseApplication.getInstance().getLoginBean();
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // The banner width is the screen width less dpToPx(20), and its height keeps a 294:682
        // ratio. For example, i = 1020 gives 1020 * 294 / 682 = 439.7, stored as 439.
        int i = NavigationBarUtils.getScreenWidthCompat(mContext) - NavigationBarUtils.dpToPx(mContext, 20);
        mBinding.imgRl.getLayoutParams().width = i;
        mBinding.imgRl.getLayoutParams().height = (int) (i * 294 / 682d);

        setTitle(getString(R.string.withdraw_str));
        mBinding.hitTv.setText(getString(R.string.withdrawal_amount_str, AppInfo.getCurrencyUnit()));

        // Outline for unboundTv: a 0.5 dp stroke in red_dark and 4 dp corner values, both
        // converted to pixels before use.
        int defaultRadius = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 4);
        int strokeWidth = NavigationBarUtils.dpToPx(mContext, 0.5f);
        GradientDrawable bgBottomRound = DrawableFactory.createRoundDrawable(0, strokeWidth, getResources().getColor(R.color.red_dark), 0, 0, defaultRadius, defaultRadius, defaultRadius, defaultRadius);
        mBinding.unboundTv.setBackgroundDrawable(bgBottomRound);

        // Ignored until data has loaded. When the account is bound, it copies eight fields into a
        // fresh MyBatteryBean and opens the unbind dialog. Otherwise it opens
        // BatteryBindAlipayActivity with bind_type 2, without a result request.
        setmOnRightClickListener(new TitleRightClickListener() {
            @Override
            public void onClick(View v) {
                if (mApplyCenterBean != null) {
                    if (mApplyCenterBean.getIsBind() == 1) {
                        if (mApplyCenterBean == null) {
                            return;
                        }
                        MyBatteryBean bean = new MyBatteryBean();
                        bean.cMaxNum = mApplyCenterBean.getcMaxNum();
                        bean.cashBase = mApplyCenterBean.getCashBase();
                        bean.commissionRatio = mApplyCenterBean.getCommissionRatio();
                        bean.money = mApplyCenterBean.getMoney();
                        bean.applyMoney = mApplyCenterBean.getFreezeMoney();
                        bean.isBind = mApplyCenterBean.getIsBind();
                        bean.alipay = mApplyCenterBean.getAlipay();
                        bean.alipayName = mApplyCenterBean.getAlipayName();
                        new BindAlipayDialog(mContext, bean).show();
                    } else {
                        //去绑定
                        Bundle bundle = new Bundle();
                        bundle.putInt("bind_type", 2);
                        ActivityLauncher.startActivityWithBundle(mContext, BatteryBindAlipayActivity.class, bundle);
                    }
                }
            }
        });
        // The request starts only after the title listener is in place; the two layouts share this
        // activity's onClick.
        requestApplyCenter();
        mBinding.alipayLayout.setOnClickListener(this);
        mBinding.balacneLayout.setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the alipay-layout branch of onClick starts a screen for result with 259. The
        // balance branch and the bind screens never lead here.
        if (requestCode == 259 && resultCode == Activity.RESULT_OK) {
            showSuccessPopup();
        }
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    public void onDestroy() {
        // Unregisters what setRootView registered, so events stop reaching this activity once it
        // is destroyed.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setRootView() {
        // The EventBus registration here pairs with the unregister in onDestroy. The binding
        // created here must exist before any other callback touches mBinding.
        mBinding = BatteryWithdrawWayBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        EventBus.getDefault().register(this);
    }

    /**
     * Runs on the main thread. Type 4 records a newly bound account, 5 clears it (BindAlipayDialog
     * posts this one), and 6 subtracts an amount; other types are ignored. The views change even
     * when mApplyCenterBean is still null, but the bean is edited only when present.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBatteryEvent(BatteryEvent event) {
        switch (event.type) {
            case 4:
                if (mApplyCenterBean != null) {
                    mApplyCenterBean.setIsBind(1);
                    mApplyCenterBean.setAlipay(event.alipay);
                    mApplyCenterBean.setAlipayName(event.alipayName);
                }
                mBinding.unboundTv.setVisibility(View.GONE);
                setRightTxt(getString(R.string.untied_str));
                break;
            case 5:
                if (mApplyCenterBean != null) {
                    mApplyCenterBean.setIsBind(0);
                    mApplyCenterBean.setAlipay("");
                    mApplyCenterBean.setAlipayName("");
                }
                mBinding.unboundTv.setVisibility(View.VISIBLE);
                setRightTxt(getString(R.string.binding_str));
                break;
            case 6:
                if (mApplyCenterBean != null) {
                    // A zero or negative difference is stored as 0, otherwise the difference
                    // itself: money 10.5 and event money 3 give 7.5, while money 10.5 and event
                    // money 12 give 0.
                    double cash = mApplyCenterBean.getMoney() - event.money;
                    mApplyCenterBean.setMoney(cash <= 0 ? 0 : mApplyCenterBean.getMoney() - event.money);
                    mBinding.moneyTv.setText(NumberFormats. formatTwoDecimals(mApplyCenterBean.getMoney()));
                    mBinding.changeTv.setText("即刻到账");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Refreshes mMyBatteryBean from the loaded data before the switch, so the started screen gets
     * current values. With no data loaded, both branches return.
     */
    @Override
    public void onClick(View v) {
        if (mApplyCenterBean != null) {
            mMyBatteryBean.cMaxNum = mApplyCenterBean.getcMaxNum();
            mMyBatteryBean.cashBase = mApplyCenterBean.getCashBase();
            mMyBatteryBean.commissionRatio = mApplyCenterBean.getCommissionRatio();
            mMyBatteryBean.money = mApplyCenterBean.getMoney();
            mMyBatteryBean.applyMoney = mApplyCenterBean.getFreezeMoney();
            mMyBatteryBean.isBind = mApplyCenterBean.getIsBind();
            mMyBatteryBean.alipay = mApplyCenterBean.getAlipay();
            mMyBatteryBean.alipayName = mApplyCenterBean.getAlipayName();
        }
        switch (v.getId()) {
            case R.id.balacne_layout:

                if (mApplyCenterBean == null) {
                    return;
                }
                // type 1 and bind_type 2 open BatteryWithdrawActivity without a result request, so
                // no success popup follows.
                Bundle args = new Bundle();
                args.putInt("type", 1);
                args.putInt("bind_type", 2);
                args.putSerializable("bean", mMyBatteryBean);
                ActivityLauncher.startActivityWithBundle(mContext, BatteryWithdrawActivity.class, args);
                break;
            case R.id.alipay_layout:
                // Data not loaded yet
                if (mApplyCenterBean == null) {
                    return;
                }
                Logger.logError("============================="+"mMyBatteryBean.getIsBind()="+mApplyCenterBean.getIsBind());
                // When bound, this opens BatteryWithdrawActivity with type 0 and request code 259,
                // and a RESULT_OK from it triggers showSuccessPopup. When unbound, it opens the
                // bind screen instead.
                if (mApplyCenterBean.getIsBind() == 1) {
                    Logger.logError("============="+"1"+"===============");
                    if (mMyBatteryBean == null) {
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 0);
                    bundle.putInt("bind_type", 2);
                    bundle.putSerializable("bean", mMyBatteryBean);
                    ActivityLauncher.startActivityForResultWithBundle(this, BatteryWithdrawActivity.class, bundle, 259);
                } else {
                    Logger.logError("============="+"2"+"===============");
                    //去绑定
                    Bundle bundle = new Bundle();
                    bundle.putInt("bind_type", 2);
                    bundle.putInt("type", 0);
                    ActivityLauncher.startActivityWithBundle(mContext, BatteryBindAlipayActivity.class, bundle);
                }
                break;
        }
    }
}
