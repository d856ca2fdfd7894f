/*
 * Shows a red-packet dialog, either as a ten-second countdown before grabbing or, when built from
 * a RedReadEntity, directly in one of three ready or result states. A Timer runs tickTask every
 * second, which lowers countdown and posts message 0 to the handler; the handler swaps digit
 * images and, at zero, closes the dialog and reports onClosed(false). Tapping the grab button
 * starts a spinner, requires login, then has RedPacketHelper post the server result to the same
 * handler as message 1 or 2. The details link dismisses the dialog and opens one of two detail
 * screens, chosen by hasGotMoney.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.WebViewActivity;
import com.talsara.wodeshaoyang.activity.redpacke.RedPacketGetDetailActivity;
import com.talsara.wodeshaoyang.activity.redpacke.RedPacketNotGetDetailActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.helper.NetStatus;
import com.talsara.wodeshaoyang.data.helper.RedPacketHelper;
import com.talsara.wodeshaoyang.data.red.RedPlannedEntity;
import com.talsara.wodeshaoyang.data.red.RedReadEntity;
import com.talsara.wodeshaoyang.view.roundimage.RoundedImageView;

import java.util.Timer;
import java.util.TimerTask;

import app.callback.LoginCallback;
import app.config.AppConfig;
import app.config.ServerIds;
import app.event.AmountWrapper;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import app.image2.ImageLoader;
import app.util.ActivityLauncher;
import app.util.AppToast;
import app.util.NumberFormats;
import app.util.SpanFormatter;
import app.util.UploadPaths;
import app.util.UrlBuilder;
import org.greenrobot.eventbus.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles its own clicks: the close button, the grab button and the details link all route to
 * onClick.
 */
public class RedPacketOpenDialog extends Dialog implements View.OnClickListener {
    public ImageLoader imageLoader = ImageLoader.getInstance();
    public RoundedImageView shopHeadView;
    public TextView shopNameView;
    public TextView shopDesView;
    public ImageView closeView;
    public ImageView bgView;
    public ImageView timeCountView;
    public ImageView timeAnimationView;
    public FrameLayout timeCountLayout;
    public Context context;
    public RotateAnimation timeRotation;
    public TextView redAmountView;
    public TextView noJbiView;
    public RelativeLayout downLayout;
    public LinearLayout previewView;
    public LinearLayout upLayout;
    public LinearLayout haveRedLayout;
    public TextView lookAllView;
    public TextView noTitleView;   // 没抢到红包提示
    public RedPlannedEntity plannedEntity;
    public LoginBean loginBean;
    public CloseListener listener;
    /**
     * Negative pixel offset computed in onCreate; the background slides up by this amount once a
     * result is shown.
     */
    public int translationY; // 打开后红包开始的位置
    public int mode;     //  详情页来的，用的都是  RedReadEntity
    /**
     * Starts at 10; the first tick after one second makes it 9, and the tenth tick makes it 0,
     * which ends the countdown.
     */
    public int countdown = 10; // 红包开抢的倒计时
    /**
     * True for the countdown constructor, false for the one that takes a mode; onCreate and the
     * close button branch on it.
     */
    public boolean isPending = true;
    /**
     * Selects the details screen in the look_at_all click: true opens the got-detail screen, false
     * the not-got one.
     */
    public boolean hasGotMoney = false;
    /**
     * One Timer for the countdown; it is cancelled on countdown end, on either server result and
     * on close, and a cancelled Timer cannot be scheduled again.
     */
    public Timer timer = new Timer();
    /**
     * Created without a Looper argument, so it binds to the constructing thread; what 0 is a
     * countdown tick, and 1 and 2 carry a NetStatus in obj from the grab request.
     */
    public Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Only countdown values 1 to 9 have digit images; 10 or anything below 0 falls
                    // to default and changes nothing.
                    switch (countdown) {
                        case 1:
                            timeCountView.setImageResource(R.mipmap.cs_redpacket_time_1);
                            break;
                        case 2:
                            timeCountView.setImageResource(R.mipmap.cs_redpacket_time_2);
                            break;
                        case 3:
                            timeCountView.setImageResource(R.mipmap.cs_redpacket_time_3);
                            break;
                        case 4:
                            timeCountView.setImageResource(R.mipmap.cs_redpacket_time_4);
                            break;
                        case 5:
                            timeCountView.setImageResource(R.mipmap.cs_redpacket_time_5);
                            break;
                        case 6:
                            timeCountView.setImageResource(R.mipmap.cs_redpacket_time_6);
                            break;
                        case 7:
                            timeCountView.setImageResource(R.mipmap.cs_redpacket_time_7);
                            break;
                        case 8:
                            timeCountView.setImageResource(R.mipmap.cs_redpacket_time_8);
                            break;
                        case 9:
                            timeCountView.setImageResource(R.mipmap.cs_redpacket_time_9);
                            break;
                        // Cancelling the timer here stops further ticks, so countdown never goes
                        // below 0 through this path.
                        case 0: // 倒计时结束
                            timeCountView.setImageResource(R.mipmap.cs_redpacket_opean_bg);
                            closeView.setVisibility(View.VISIBLE);
                            timeCountView.setClickable(true); // 可以点击，点击了就可抢红包
                            timer.cancel();
                            dismiss();  // 没有抢到，直接关闭dialog
                            if (listener != null) {
                                listener.onClosed(false);
                            }
                            break;
                        default:
                            break;
                    }
                    break;
                case 1: // 抢红包的结果
                    // Stops the countdown and the spinner started by the grab click before
                    // revealing the result.
                    timer.cancel();
                    timeCountLayout.setVisibility(View.GONE);
                    timeRotation.cancel();
                    // Moves the background from 0 to translationY over 500 ms; fillAfter keeps it
                    // at the end position instead of snapping back.
                    TranslateAnimation animation = new TranslateAnimation(0, 0, 0, translationY);
                    animation.setDuration(500);
                    animation.setFillAfter(true);
                    animation.setRepeatCount(0);
                    bgView.startAnimation(animation);

                    NetStatus status = (NetStatus) msg.obj;
                    // setListener must have been called before this point, since this branch and
                    // the next two call the listener directly.
                    if ("500".equals(status.info)) { // 抢到啦啦啦啦啦
                        listener.onClosed(true);
                        hasGotMoney = true;

                        try {
                            // The "msg" field holds a JSON string, so it is parsed a second time
                            // to read "money"; for example {"msg":"{\"money\":\"1.5\"}"} gives
                            // vipPrice "1.5" and posts AmountWrapper(1.5).
                            JSONObject jsonObject = new JSONObject(status.json);
                            String message = jsonObject.optString("msg");
                            jsonObject = new JSONObject(message);
                            String vipPrice = jsonObject.optString("money", "0");
                            Spannable tempSpan = SpanFormatter.buildAmountSpan(context, NumberFormats.formatMoney(vipPrice), 24, 12,
                                    12);
                            redAmountView.setText(tempSpan);
                            redAmountView.setVisibility(View.VISIBLE);
                            // The catch also covers a money value that Double.parseDouble rejects;
                            // in that case the amount view stays hidden and no event is posted.
                            EventBus.getDefault().post(new AmountWrapper(Double.parseDouble(vipPrice)));
                        } catch (Exception e) {
                            // 金额解析失败时不显示金额
                        }

                        // 显示  查看全部详情，关闭弹框 不影响详情的赋值
                        lookAllView.setVisibility(View.VISIBLE);
                        // Deducts the packet's jifen from the stored score, parsed as an int; for
                        // example, score "100" with jifen 20 becomes "80".
                        LoginBean temp = BaseApplication.getInstance().getLoginBean();
                        if (temp != null) {
                            int jif = Integer.valueOf(temp.score);
                            temp.score = String.valueOf(jif - plannedEntity.jifen);
                            BaseApplication.getInstance().setLoginBean(loginBean);
                        }
                    } else if ("505".equals(status.info)) { // 你抢过啦啦啦啦
                        listener.onClosed(true);
                        hasGotMoney = true;
                    } else {        // 红包已抢完啦啦啦啦啦
                        // Any other code shows the close button and the details link, plus the
                        // server's "msg" text when present; a JSON error is only logged and leaves
                        // these views unchanged.
                        try {
                            JSONObject jsonObject = new JSONObject(status.json);
                            String messge = jsonObject.optString("msg");

                            closeView.setVisibility(View.VISIBLE);
                            if (!TextTimeUtils.isEmptyOrNull(messge)) {
                                noTitleView.setText(messge);
                                noTitleView.setVisibility(View.VISIBLE);
                            }
                            lookAllView.setVisibility(View.VISIBLE);
                            listener.onClosed(true);
                        } catch (JSONException e) {
                            Logger.logError(e.toString());
                        }
                    }
                    break;
                // Stops the timer and spinner and hides the countdown area, then shows the
                // server's "msg" as a short toast; the dialog itself stays open.
                case 2:
                    timer.cancel();
                    timeCountLayout.setVisibility(View.GONE);
                    timeRotation.cancel();
                    status = (NetStatus) msg.obj;
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(status.json);
                        String message = jsonObject.optString("msg");
                        if (!TextTimeUtils.isEmptyOrNull(message)) {
                            AppToast.showShort(context,
                                    message);
                        }
                    } catch (JSONException e) {
                        Logger.logError(e.toString());
                    }
                    break;
            }
        }
    };
    /**
     * Runs on the Timer's own thread, so it only changes the counter and leaves all view work to
     * the handler on the thread the handler is bound to.
     */
    public TimerTask tickTask = new TimerTask() {
        @Override
        public void run() {
            countdown--;
            handler.sendEmptyMessage(0);
        }
    };

    /**
     * Countdown mode: isPending keeps its default true, so onCreate schedules the timer.
     */
    public RedPacketOpenDialog(Context context, int theme, RedPlannedEntity entity) {
        super(context, theme);
        this.context = context;
        this.plannedEntity = entity;
    }

    // 从详情过来的，只需要展示点击抢红包后的结果，所以只需要mode
    public RedPacketOpenDialog(Context context, int theme, RedReadEntity entity, int mode) {
        super(context, theme);
        this.context = context;
        if (entity != null) {
            plannedEntity = new RedPlannedEntity();
            String id = entity.id;
            plannedEntity.actual_count = entity.actual_count;
            plannedEntity.company_id = entity.company_id;
            plannedEntity.description = entity.description;
            plannedEntity.get_flag = entity.get_flag;
            plannedEntity.id = id;
            plannedEntity.left_time = entity.left_time;
            plannedEntity.logo = entity.logo;
            plannedEntity.picture = entity.picture;
            plannedEntity.share_flag = entity.share_flag;
            plannedEntity.title = entity.title;
            plannedEntity.total_count = entity.total_count;
            plannedEntity.total_money = entity.total_money;
            plannedEntity.jifen = entity.jifen;
        }
        this.isPending = false;
        this.mode = mode;
    }

    /**
     * Close stops the timer and removes queued tick messages only while pending, so a queued zero
     * tick cannot dismiss again or report onClosed(false) after a close that already reported
     * true.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.redpacket_colse: // 关闭按钮
                if (isPending) { // 处于待打开时点击不抢，直接关闭
                    timer.cancel();
                    handler.removeMessages(0);
                    listener.onClosed(true);
                }
                dismiss();
                break;
            // The spinner turns once every 300 ms until message 1 or 2 cancels it; the request is
            // sent only after the login callback supplies a user id.
            case R.id.time_count_iv: // 开抢时点击抢红包按钮
                timeRotation = new RotateAnimation(0, 359,
                        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                timeRotation.setDuration(300);
                timeRotation.setRepeatCount(Animation.INFINITE);
                LinearInterpolator lin = new LinearInterpolator();
                timeRotation.setInterpolator(lin);
                timeRotation.setFillAfter(true);
                timeAnimationView.startAnimation(timeRotation);

                LoginActivity.loginWithListener(context, new LoginCallback() {
                    public void onLogin(LoginBean bean) {
                        loginBean = bean;
                        hasGotMoney = true;
                        // Passing the dialog's handler makes the result arrive as message 1 or 2.
                        RedPacketHelper.getLuckMoneyGet(context, plannedEntity.id,
                                loginBean.id, handler);
                    }
                });

                break;
            case R.id.look_at_all: // 查看详情
                if (hasGotMoney) {
                    // 取得红包
                    openDetail(0);
                } else {
                    openDetail(1);    // 没抢到
                }
                break;
        }
    }

    /**
     * Binds views, sizes them from the screen width, fills the shop info, then either starts the
     * countdown or lays out the state chosen by mode.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cs_redpacket_open_layout);
        setCancelable(false);
        previewView = (LinearLayout) findViewById(R.id.preview_view);
        upLayout = (LinearLayout) findViewById(R.id.redpacket_up);
        downLayout = (RelativeLayout) findViewById(R.id.redpacket_down);
        // viewWidth is four fifths of the display width; for example, 1080 px gives 864.
        int viewWidth = NavigationBarUtils.getDisplayMetrics(context).widthPixels;
        viewWidth = (int) (4 * viewWidth / 5.0);
        previewView.getLayoutParams().width = (int) (BaseApplication.screenWidth * 0.7);

        haveRedLayout = (LinearLayout) findViewById(R.id.have_red_layout);
        closeView = (ImageView) findViewById(R.id.redpacket_colse);
        bgView = (ImageView) findViewById(R.id.redpacket_bg);
        shopHeadView = (RoundedImageView) findViewById(R.id.shop_head_iv);
        // The head image is 140/540 of viewWidth; 864 gives 224 px square.
        int imgWidth = (int) (viewWidth * 140 / 540f);
        shopHeadView.getLayoutParams().width = imgWidth;
        shopHeadView.getLayoutParams().height = imgWidth;
        shopNameView = (TextView) findViewById(R.id.shop_name_tv);
        shopDesView = (TextView) findViewById(R.id.shop_des_tv);
        timeCountView = (ImageView) findViewById(R.id.time_count_iv);
        timeAnimationView = (ImageView) findViewById(R.id.time_animation_iv);
        timeCountLayout = (FrameLayout) findViewById(R.id.time_count_fl);
        noJbiView = (TextView) findViewById(R.id.no_jbi_tv);
        redAmountView = (TextView) findViewById(R.id.red_amount_tv);
        // For example, at density 3 this is -390 - 112 = -502 px, so the result layouts sit above
        // the head image.
        translationY = -NavigationBarUtils.dpToPx(context, 130) - imgWidth / 2;
        lookAllView = (TextView) findViewById(R.id.look_at_all);
        noTitleView = (TextView) findViewById(R.id.red_no_title_tv);

        closeView.setOnClickListener(this);
        timeCountView.setOnClickListener(this);

        lookAllView.setOnClickListener(this);

        // 初始化数据
        imageLoader.loadImageAdaptive(shopHeadView, plannedEntity.logo);
        if (!TextUtils.isEmpty(plannedEntity.title)) {
            shopNameView.setText(plannedEntity.title);
        }

        if (!TextUtils.isEmpty(plannedEntity.description)) {
            shopDesView.setText(plannedEntity.description);
        }


        // The grab button stays unclickable during the countdown; the first tick comes after 1000
        // ms, and ticks repeat every 1000 ms.
        if (isPending) {
            // 待打开
            timeCountLayout.setVisibility(View.VISIBLE);
            timeCountView.setClickable(false);
            timer.schedule(tickTask, 1000, 1000);
        } else {
            // 直接展开时带着查看积分的入口
            switch (mode) {
                // Modes 0 and 1 set the background's final offset directly without animation,
                // since no countdown runs.
                case 0:
                    // 积分不足
                    bgView.setTranslationY(translationY);
                    closeView.setVisibility(View.VISIBLE);
                    timeCountView.setClickable(false);
                    timeCountLayout.setVisibility(View.GONE);
                    noTitleView.setText(context.getString(R.string.red_packet_gold_not_enough,
                            UploadPaths.getPointsName()));
                    noJbiView.setTextColor(context.getResources().getColor(android.R.color.white));
                    noJbiView.setHighlightColor(context.getResources().getColor(android.R.color.transparent));
                    String time = plannedEntity.jifen + "";
                    String newString = context.getString(R.string.red_packet_need_gold, time,
                            UploadPaths.getPointsName(), UploadPaths.getPointsName());
                    SpannableString spanString = new SpannableString(newString);
                    // The clickable part starts one character after the first occurrence of the
                    // points name and runs to the end; for example, if the name is at index 5 with
                    // length 2, the span covers index 8 onward.
                    int start = newString.indexOf(UploadPaths.getPointsName()) + UploadPaths.getPointsName().length() + 1;
                    int end = newString.length();
                    spanString.setSpan(new AgreementSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    noJbiView.setText(spanString);
                    // LinkMovementMethod is what routes taps to AgreementSpan; the transparent
                    // highlight color hides the pressed background.
                    noJbiView.setMovementMethod(LinkMovementMethod.getInstance());
                    noJbiView.setVisibility(View.VISIBLE);
                    lookAllView.setVisibility(View.VISIBLE);
                    noTitleView.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    // 没抢到
                    bgView.setTranslationY(translationY);
                    closeView.setVisibility(View.VISIBLE);
                    timeCountView.setClickable(false);
                    timeCountLayout.setVisibility(View.GONE);
                    noTitleView.setText(context.getText(R.string.red_packet_packet_no_prompt));
                    lookAllView.setVisibility(View.VISIBLE);
                    noTitleView.setVisibility(View.VISIBLE);
                    break;
                // Ready-to-grab state: a slower 700 ms spinner runs, and the clickable grab button
                // leads to the grab path in onClick.
                case 2:
                    // 抢红包
                    timeRotation = new RotateAnimation(0, 359,
                            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    timeRotation.setDuration(700);
                    timeRotation.setRepeatCount(Animation.INFINITE);
                    LinearInterpolator lin = new LinearInterpolator();
                    timeRotation.setInterpolator(lin);
                    timeRotation.setFillAfter(true);
                    timeAnimationView.startAnimation(timeRotation);
                    closeView.setVisibility(View.VISIBLE);
                    timeCountView.setClickable(true);
                    timeCountLayout.setVisibility(View.VISIBLE);
                    timeCountView.setImageResource(R.mipmap.cs_redpacket_opean_bg);
                    break;
            }
        }
    }

    /**
     * Cancels the infinite rotation when the dialog stops, whichever path started it.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (timeRotation != null) {
            timeRotation.cancel();
        }
    }

    public void setListener(CloseListener listener) {
        this.listener = listener;
    }

    /**
     * 打开详情页
     *
     * @param type 0已经领取，1未领取
     */
    public final void openDetail(int type) {
        dismiss();
        String temp = "";
        switch (type) {
            case 0:
                LoginBean bean = BaseApplication.getInstance().getLoginBean();
                if (bean != null) {
                    temp = bean.id;
                }
                RedPacketGetDetailActivity.launcher(context, plannedEntity.id, temp);
                break;
            case 1:
                LoginBean bean2 = BaseApplication.getInstance().getLoginBean();
                if (bean2 != null) {
                    temp = bean2.id;
                }
                RedPacketNotGetDetailActivity.launcher(context, plannedEntity.id, temp);
                break;
        }
    }

    /**
     * Receives false only when the countdown runs out; every other call passes true.
     */
    public interface CloseListener {
        void onClosed(boolean hasGotMoney);
    }

    /**
     * Clickable tail of the points-shortage text: after login it opens a WebViewActivity with a
     * URL built from the user id, titled with the points name and an extra prefix when buildCode
     * is 172.
     */
    public class AgreementSpan extends ClickableSpan {

        @Override
        public void onClick(View widget) {
            LoginActivity.loginWithListener(context, new LoginCallback() {
                @Override
                public void onLogin(LoginBean bean) {
                    loginBean = bean;
                    Bundle bundle = new Bundle();
                    String title = AppConfig.buildCode == 172 ? "我的爱" + UploadPaths.getPointsName() :
                            "我的" + UploadPaths.getPointsName();
                    String url = UrlBuilder.jfLotteryUrl(ServerIds.appIdA, loginBean.id);
                    bundle.putString("uri_key", url);
                    bundle.putString("name", title);
                    bundle.putBoolean("shareflag", false);
                    ActivityLauncher.startActivityWithBundle(context, WebViewActivity.class, bundle);
                }
            });
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(getContext().getResources()
                    .getColor(R.color.base_txt_one_color));
            ds.setUnderlineText(false);
        }
    }
}
