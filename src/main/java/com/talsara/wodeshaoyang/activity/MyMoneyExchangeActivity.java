/*
 * Converts between points, balance and wish coins, using the BalanceCountBean passed in the intent
 * under "money_data" for flags, rates and current amounts. The checked radio button sets
 * mExchangeType (0 to 3), and that one value drives the input hint, the checks in submitExchange,
 * the request sent by requestExchange, how dispatchNetResponse copies the reply into countBean,
 * and the success popup text. The exchange reply arrives in dispatchNetResponse as rpcId 20482.
 * Once any such reply has arrived, leaving the screen sets result code 1010.
 */
package com.talsara.wodeshaoyang.activity;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.BalanceCountBean;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.MoneyAndJfenBean;
import com.talsara.wodeshaoyang.data.helper.MineRemoteRequestHelper;

import app.util.AppHelper;
import util.MoneyUtil;
import app.util.ViewStyles;
import app.util.AppToast;
import app.util.UploadPaths;

import app.strings.CommonToasts;
import app.strings.Messages;

import app.util2.NavigationBarUtils;

import app.binding.MymoneyExchangeBinding;

/**
 * 余额兑换
 */
public class MyMoneyExchangeActivity extends BaseTitleBarActivity2 {

    /**
     * Kept as a field so that both onDestroy and the delayed dismiss runnable can reach the popup
     * currently showing.
     */
    private PopupWindow mPopupWindow; // 显示兑换信息的

    private LoginBean mUser;

    /**
     * 0 is points to balance, 1 is balance to points, 2 is points to wish coins, and 3 is wish
     * coins to points. The radio listener sets it, and submit, request, reply handling and popup
     * all read it.
     */
    private int mExchangeType = 0;
    /**
     * Becomes true on any exchange reply, success or failure. From then on both the title back
     * button and the system back key set result 1010 before finishing.
     */
    private boolean needExit = false;

    /**
     * Updated in place after a successful exchange, so refreshBalanceViews always shows the latest
     * points, balance and wish coins.
     */
    private BalanceCountBean countBean;

    private String jifenName = UploadPaths.getPointsName();
    private String moneyName = UploadPaths.getMoneyName();

    // 本次兑换的数量, 兑换成功后用于提示
    private int jfen = 0;

    private MymoneyExchangeBinding binding;

    @Override
    public void initWidget() {
        int shadowPx = NavigationBarUtils.dpToPx(this, 10f);
        ViewStyles.applyBackgroundPaddedRadius(binding.exchangeSubmitTv, 0, shadowPx, 0, shadowPx);

        setTitle(getResources().getString(R.string.my_money_exchange_title));
        setRightTxt(getResources().getString(R.string.my_money_exchange_record));

        setmOnLeftClickListener(new TitleLeftClickListener() {
            @Override
            public void onClick() {
                if (needExit) {
                    // Result 1010 is set only after an exchange reply; otherwise the activity
                    // finishes without setting a result.
                    setResult(1010);
                }
                finish();
            }
        });

        setmOnRightClickListener(new TitleRightClickListener() {
            @Override
            public void onClick(View v) {
                showActivity(MyMoneyExchangeActivity.this, MyMoneyExchangeResultActivity.class);
            }
        });
        // Every flag, rate and amount used on this screen comes from this extra, and it is read
        // before any null check.
        countBean = (BalanceCountBean) getIntent().getSerializableExtra("money_data");

        binding.jfenToMoneyRb.setText(jifenName + "兑换" + moneyName);
        binding.moneyToJfenRb.setText(moneyName + "兑换" + jifenName);

        binding.jifenToWishRb.setText(jifenName + "兑换许愿币");
        binding.wishToJifenRb.setText("许愿币兑换" + jifenName);

        // A zero exchange_flag disables and greys both the points-to-balance and balance-to-points
        // buttons. coin_change_flag does the same for the two wish coin buttons.
        if (countBean.exchange_flag == 0) {
            binding.jfenToMoneyRb.setEnabled(false);
            binding.jfenToMoneyRb.setTextColor(Color.parseColor("#FF9B9B9B"));

            binding.moneyToJfenRb.setEnabled(false);
            binding.moneyToJfenRb.setTextColor(Color.parseColor("#FF9B9B9B"));
        }

        if (countBean.coin_change_flag == 0) {
            binding.jifenToWishRb.setEnabled(false);
            binding.jifenToWishRb.setTextColor(Color.parseColor("#FF9B9B9B"));

            binding.wishToJifenRb.setEnabled(false);
            binding.wishToJifenRb.setTextColor(Color.parseColor("#FF9B9B9B"));
        }

        binding.inputExchangeEt.setHint("请输入要兑换的" + jifenName);
        // Points-to-balance is pre-checked only when it is enabled, which matches the default
        // mExchangeType of 0 and the hint set just above.
        if (countBean.exchange_flag != 0) {
            binding.jfenToMoneyRb.setChecked(true);
        }
        binding.exchangeTypeRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.jfen_to_money_rb) { // 积分兑换余额
                    mExchangeType = 0;
                    binding.inputExchangeEt.setHint("请输入要兑换的" + jifenName);
                } else if (checkedId == R.id.money_to_jfen_rb) { // 余额兑换积分
                    mExchangeType = 1;
                    binding.inputExchangeEt.setHint("请输入要兑换的" + moneyName);
                } else if (checkedId == R.id.jifen_to_wish_rb) { // 积分兑换许愿币
                    mExchangeType = 2;
                    binding.inputExchangeEt.setHint("请输入要兑换的积分");
                } else if (checkedId == R.id.wish_to_jifen_rb) { // 许愿币兑换积分
                    mExchangeType = 3;
                    binding.inputExchangeEt.setHint("请输入要兑换的许愿币");
                }
            }
        });

        if (countBean != null) {
            refreshBalanceViews();

            // Builds the rule text shown under the form; a rate of zero or less leaves out its
            // line. For example, exchange_rate 100 gives "100<points>可兑换1<money>;
            // 1<money>也可以兑换100<points>;".
            StringBuilder builder = new StringBuilder();
            if (countBean.exchange_rate > 0) {
                builder.append(countBean.exchange_rate).append(jifenName).append("可兑换1").append(moneyName).append("; ");
                builder.append("1").append(moneyName).append("也可以兑换").append(countBean.exchange_rate).append(jifenName).append(";\n");
            }

            if (countBean.coin_change_rate > 0) {
                builder.append(countBean.coin_change_rate).append(jifenName).append("可兑换1").append("许愿币; ");
                builder.append("1许愿币也可以兑换").append(countBean.coin_change_rate).append(jifenName);
            }
            binding.exchangeResultTv.setText(builder.toString());
        }

        binding.exchangeSubmitTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitExchange();
            }
        });
    }

    /**
     * 兑换
     */
    public void submitExchange() {
        // Trimmed, so input made only of spaces counts as empty.
        String sinput = binding.inputExchangeEt.getText().toString().trim();

        if (TextUtils.isEmpty(sinput)) {
            if (mExchangeType == 0) {
                AppToast.showShort(mContext, CommonToasts.enterExchangeItem(jifenName));
            } else if (mExchangeType == 1) {
                AppToast.showShort(mContext, CommonToasts.enterExchangeItem(moneyName));
            } else if (mExchangeType == 2) {
                AppToast.showShort(mContext, CommonToasts.enterExchangeItem(jifenName));
            } else if (mExchangeType == 3) {
                AppToast.showShort(mContext, "请输入要兑换的许愿币");
            }
            return;
        }

        try {
            // Only checks that the text parses as an int. Text that is not a number, or is outside
            // int range, stops here with a toast.
            Integer.parseInt(sinput);
        } catch (NumberFormatException e) {
            AppToast.showShort(mContext, "请输入正确的数量");
            return;
        }

        if (mExchangeType == 0) { // 积分兑换余额

            // Also guards the modulo and division below against a zero rate.
            if (countBean.exchange_flag == 0 || countBean.exchange_rate == 0) {
                AppToast.showShort(mContext, "暂不支持兑换");
                return;
            }

            // jfen first holds the remainder and then the quotient. With rate 100, input 250
            // leaves 50 and is rejected, while input 300 gives jfen 3, the amount of balance
            // requested.
            jfen = (Integer.valueOf(sinput) % countBean.exchange_rate);
            if (jfen > 0) {
                AppToast.showShort(mContext, CommonToasts.exchangeRuleInput(jifenName));
                return;
            }

            if (countBean.exchange_rate > 0) {
                jfen = Integer.valueOf(sinput) / countBean.exchange_rate;
            }
        } else if (mExchangeType == 1) { // 余额兑换积分

            // Balance to points sends the entered balance amount as is, rejected when it exceeds
            // countBean.balance.
            jfen = Integer.valueOf(sinput);
            if (jfen > countBean.balance) {
                AppToast.showShort(mContext, CommonToasts.exchangeOverLimit(moneyName));
                return;
            }
        } else if (mExchangeType == 2) { // 积分兑换许愿币

            if (countBean.coin_change_rate == 0) {
                AppToast.showShort(mContext, "暂不支持兑换");
                return;
            }

            // Same rule as type 0, using coin_change_rate: the input must be a whole multiple of
            // the rate, and jfen becomes the number of wish coins.
            jfen = (Integer.valueOf(sinput) % countBean.coin_change_rate);
            if (jfen > 0) {
                AppToast.showShort(mContext, CommonToasts.exchangeRuleInput(jifenName));
                return;
            }

            if (countBean.coin_change_rate > 0) {
                jfen = Integer.valueOf(sinput) / countBean.coin_change_rate;
            }
        } else if (mExchangeType == 3) { // 许愿币兑换积分

            // Wish coins to points sends the entered coin count, rejected when it exceeds
            // countBean.wish_coin.
            jfen = Integer.valueOf(sinput);
            if (jfen > countBean.wish_coin) {
                AppToast.showShort(mContext, CommonToasts.exchangeOverLimit("许愿币"));
                return;
            }
        }

        // jfen, as computed for the chosen type, is both the amount sent and the amount later used
        // in the success text.
        requestExchange(jfen);
    }

    /**
     * 请求兑换
     */
    private void requestExchange(int data) {

        // The user is loaded from preferences on first use and cached. With no stored user,
        // nothing is sent and no dialog is shown.
        if (mUser == null) {
            mUser = (LoginBean) mUserPreference.n("APP_USER_KEY");
        }

        if (mUser != null) {
            // The dialog is closed in dispatchNetResponse when the 20482 reply arrives.
            showProgressDialog(Messages.exchangingHint());
            MineRemoteRequestHelper.exchange(this, mUser.id, mExchangeType, data);
        }
    }

    @Override
    public void setRootView() {
        binding = MymoneyExchangeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void LoadingFarlureClickCallBack() {
    }

    @Override
    public void onBackPressed() {
        // Same rule as the title back button: result 1010 only after an exchange reply.
        if (needExit) {
            setResult(1010);
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // Dismissing here means the popup is not left showing after the activity is destroyed.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void dispatchNetResponse(String t, int rpcId, String obj, Object responseBean) {
        super.dispatchNetResponse(t, rpcId, obj, responseBean);

        if (rpcId == 20482) { // 兑换
            cancelProgressDialog();

            // Set before the status check, so even a failed or network-error reply marks the
            // screen.
            needExit = true;

            // "500" is treated as success and "-1" as a network error; any other status falls
            // through to a generic failure toast.
            if (t.equals("500")) {

                // The reply carries the new balance, points and wish values that replace those in
                // countBean.
                MoneyAndJfenBean result = (MoneyAndJfenBean) responseBean;

                if (mExchangeType == 0) { // 积分兑换余额
                    countBean.balance = result.balance;
                    countBean.points = result.points;
                    showExchangeSuccess(jfen + "");

                } else if (mExchangeType == 1) { // 余额兑换积分

                    countBean.points = result.points;
                    countBean.balance = result.balance;
                    // The points gained are shown as jfen times exchange_rate. For example, 2
                    // balance at rate 100 gives 200 before formatting.
                    showExchangeSuccess(MoneyUtil.formatDisplayPrice("" + MoneyUtil.multiply4(jfen, countBean.exchange_rate + "")));

                } else if (mExchangeType == 2) { // 积分兑换许愿币
                    countBean.points = result.points;
                    countBean.wish_coin = result.wish;

                    showExchangeSuccess(jfen + "");
                } else if (mExchangeType == 3) { // 许愿币兑换积分
                    countBean.points = result.points;
                    countBean.wish_coin = result.wish;

                    // Points gained from wish coins are jfen times coin_change_rate.
                    showExchangeSuccess(MoneyUtil.formatDisplayPrice("" + MoneyUtil.multiply4(jfen, countBean.coin_change_rate + "")));
                }

                jfen = 0;
                // A single space is written rather than empty text; submitExchange trims it, so it
                // still counts as empty input.
                binding.inputExchangeEt.setText(" ");
                refreshBalanceViews();
            } else if ("-1".equals(t)) { // 网络错误

                AppToast.showShort(mActivity, Messages.networkError());
            } else { // 其他失败
                AppHelper.showToastOrFallback(mActivity, CommonToasts.exchangeFailedRetry(), responseBean);
            }
        }
    }

    /**
     * 刷新展示的余额/积分
     */
    private void refreshBalanceViews() {
        // Values are wrapped in colored HTML and read straight from countBean, so this must run
        // only after countBean is set.
        binding.jfenHasTv.setText(Html.fromHtml(AppHelper.buildColoredTextWithSuffix("当前" + jifenName + ": ", String.valueOf(countBean.points), "分", mContext.getColor(R.color.takeaway_coupon_orange))));
        binding.moneyHasTv.setText(Html.fromHtml(AppHelper.buildColoredText("当前" + moneyName + ": ", MoneyUtil.formatDisplayPrice(String.valueOf(countBean.balance)), mContext.getColor(R.color.order_price))));

        binding.wishHasTv.setText(Html.fromHtml(AppHelper.buildColoredText("当前许愿币: ", MoneyUtil.formatDisplayPrice(String.valueOf(countBean.wish_coin)), mContext.getColor(R.color.order_price))));
    }

    /**
     * 兑换成功提示
     */
    private void showExchangeSuccess(String amount) {
        final View view = LayoutInflater.from(mContext)
                .inflate(R.layout.coupon_popwindow_success, null);
        // Full-screen popup whose centered inner box is resized below.
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.update();// 刷新状态
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        LinearLayout popWindowLy = (LinearLayout) view.findViewById(R.id.coupon_popwindow_success_ly);
        // The box is 4/5 of the screen width, and its height is 4/5 of that width. For example,
        // 1080 px wide gives 864 × 691.
        int layoutWidth = (int) (NavigationBarUtils.getDisplayMetrics2(mContext).widthPixels * 4.0f / 5);

        popWindowLy.getLayoutParams().width = layoutWidth;
        popWindowLy.getLayoutParams().height = (int) (layoutWidth * 4.0f / 5.0f);

        TextView tv = (TextView) view.findViewById(R.id.get_tv);

        // The unit named is what the user received: balance for 0, points for 1 and 3, wish coins
        // for 2.
        if (mExchangeType == 0) {
            tv.setText("您已兑换" + amount + moneyName);
        } else if (mExchangeType == 1) {
            tv.setText("您已兑换" + amount + jifenName);
        } else if (mExchangeType == 2) {
            tv.setText("您已兑换" + amount + "许愿币");
        } else if (mExchangeType == 3) {
            tv.setText("您已兑换" + amount + jifenName);
        }

        mPopupWindow.showAtLocation(popWindowLy, Gravity.CENTER, 0, 0);

        // Auto-dismissed one second after showing; onDestroy also dismisses it if it is still up.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
            }
        }, 1000);
    }
}
