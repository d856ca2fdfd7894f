/*
 * Shows a red-packet ad, with logo, banner and title, from a RedPlannedEntity taken from the
 * arguments, and runs a per-second countdown under it. A java.util.Timer calls loadCountdown once
 * a second. loadCountdown derives the remaining seconds from a value in the application cache
 * minus the time elapsed since the application's lastTime. It then posts message 0 so the handler
 * writes hh:mm:ss and stops the timer at zero. In the last ten seconds it can also post message 1
 * once per key. That message opens a RedPacketOpenDialog, whose unsuccessful close leads to a
 * stock check, a login and a score check, and then to further dialogs. The timer starts in
 * initWidget and onResume and stops in onPause, onDestroy and at zero.
 */
package app.redpacket.ad;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EbussinessCommonFragmentActivity;
import com.talsara.wodeshaoyang.activity.redpacke.RedPacketMainActivity;
import com.talsara.wodeshaoyang.activity.yellowpage.YellowPageDetailActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.red.RedCountTime;
import com.talsara.wodeshaoyang.data.red.RedPlannedEntity;
import com.talsara.wodeshaoyang.data.red.RedReadEntity;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayOutShopBean;
import com.talsara.wodeshaoyang.enums.CountTimeType;

import app.binding.RedPacketAdBinding;
import app.callback.LoginCallback;
import app.dialog.RedPacketOpenDialog;
import app.dialog.RedPacketShareDialog;
import app.image2.ImageLoader;
import app.util.ActivityLauncher;
import app.util.AppHelper;
import app.util.DialogHelper;
import app.util2.DateUtils2;
import app.util2.Logger;
import app.util2.NavigationBarUtils;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class RedPacketAdFragment extends BaseFragment {
    public View rootView;
    public RedPacketAdBinding binding;
    public final ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Filled in onAttach from the "planned" argument. While it is null, the views keep their
     * layout defaults and the countdown reads 00:00:00.
     */
    public RedPlannedEntity plannedEntity = null;
    /**
     * Computed in inflaterView and applied to the banner in initWidget.
     */
    public int imageHeight; // 图片高度
    /**
     * Set true at the start of each tick. It is cleared only on the tick that claims the keyed
     * entry, and only then is message 1 posted.
     */
    public boolean countdownLoaded = false;
    /*
     * 计算倒计时的参数
     */
    public int hours, minutes, seconds; // 计算得到的小时,分钟,秒
    /**
     * Non-null exactly while a countdown runs. startTimer and stopTimer use null to decide whether
     * to create or cancel one.
     */
    public volatile Timer timer;
    /**
     * Message 0 redraws the three countdown fields. Message 1 opens the red-packet dialog for the
     * cache key in obj.
     */
    public Handler handler = new Handler() {
        public void handleMessage(Message message) {
            switch (message.what) {
                case 0:
                    if (binding != null && binding.secondText != null) {
                        // Values are zero-padded to two digits, e.g. 5 becomes "05" and 12 stays
                        // "12".
                        if (seconds > 9) {
                            binding.secondText.setText(seconds + "");
                        } else {
                            binding.secondText.setText("0" + seconds);
                        }
                    }
                    if (binding != null && binding.minuteText != null) {
                        if (minutes > 9) {
                            binding.minuteText.setText(minutes + "");
                        } else {
                            binding.minuteText.setText("0" + minutes);
                        }
                    }
                    if (binding != null && binding.hourText != null) {
                        if (hours > 9) {
                            binding.hourText.setText(hours + "");
                        } else {
                            binding.hourText.setText("0" + hours);
                        }
                    }
                    // The final 00:00:00 is drawn before the timer is cancelled, so no further
                    // ticks follow.
                    if (seconds == 0 && minutes == 0 && hours == 0) {
                        stopTimer();
                    }
                    break;
                case 1:
                    // This is the key built in loadCountdown from the countdown type label and the
                    // planned id.
                    String id = (String) message.obj;
                    // Removing the entry means later ticks find no RedCountTime for this key, so
                    // message 1 is not posted again.
                    BaseApplication.getInstance().keyedCache.remove(id);
                    // Copies the planned packet's fields into a RedReadEntity. The follow-up
                    // dialogs and the score check read this copy after the first dialog closes.
                    redReadEntity = new RedReadEntity();
                    redReadEntity.id = plannedEntity.id;
                    redReadEntity.actual_count = plannedEntity.actual_count;
                    redReadEntity.company_id = plannedEntity.company_id;
                    redReadEntity.description = plannedEntity.description;
                    redReadEntity.get_flag = plannedEntity.get_flag;
                    redReadEntity.id = plannedEntity.id;
                    redReadEntity.left_time = plannedEntity.left_time;
                    redReadEntity.logo = plannedEntity.logo;
                    redReadEntity.picture = plannedEntity.picture;
                    redReadEntity.share_flag = plannedEntity.share_flag;
                    redReadEntity.title = plannedEntity.title;
                    redReadEntity.total_count = plannedEntity.total_count;
                    redReadEntity.total_money = plannedEntity.total_money;
                    redReadEntity.jifen = plannedEntity.jifen;
                    redReadEntity.receive_type = plannedEntity.receive_type;
                    redReadEntity.share_title = plannedEntity.share_title;
                    redReadEntity.share_txt = plannedEntity.share_txt;
                    redReadEntity.share_url = plannedEntity.share_url;
                    redReadEntity.share_pic = plannedEntity.share_pic;
                    // The open dialog is created and shown at most once per fragment. A later
                    // message 1 only rebuilds redReadEntity.
                    if (redDialog == null) {
                        redDialog = new RedPacketOpenDialog(mActivity, R.style.red_dialog, plannedEntity);
                        redDialog.setListener(new RedPacketOpenDialog.CloseListener() {
                            public RedPacketMainActivity activity;

                            @Override
                            public void onClosed(boolean isSuccess) {
                                // Only an unsuccessful close continues. It refreshes the host,
                                // which is cast to RedPacketMainActivity, so the fragment must
                                // live in that activity.
                                if (!isSuccess) {
                                    activity = (RedPacketMainActivity) mActivity;
                                    activity.refresh();
                                    /**红包数量**/
                                    if (activity.mainBean.getRedmoney() >= activity.mainBean.getMax_stock()) {
                                        // Reached when the host's red money is at least its max
                                        // stock, e.g. 5 >= 5. The limit dialog then replaces any
                                        // open or share flow.
                                        DialogHelper.Dialogs.showRedPacketDialog(mContext, activity).show();
                                    } else {
                                        // For receive type 1, a RedReadEntity with isShare set
                                        // opens a mode-2 open dialog directly, without login.
                                        // Otherwise the user logs in first.
                                        if (redReadEntity.receive_type == 1) {
                                            if (redReadEntity.isShare) {
                                                RedPacketOpenDialog dialog = new RedPacketOpenDialog(mContext, R.style.red_dialog, redReadEntity, 2);
                                                dialog.show();
                                                dialog.setListener(new RedPacketOpenDialog.CloseListener() {
                                                    @Override
                                                    public void onClosed(boolean isSuccess) {
                                                        if (isSuccess) {
                                                            ((RedPacketMainActivity) mActivity).refresh();
                                                        }
                                                    }
                                                });
                                            } else {
                                                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                                                    @Override
                                                    public void onLogin(LoginBean loginBean) {
                                                        // The score is parsed as an int, so a non-numeric
                                                        // score throws. For example, jifen 20 with score
                                                        // "30" opens the share dialog, while score "10"
                                                        // opens the mode-0 open dialog.
                                                        if (redReadEntity.jifen <= Integer.parseInt(loginBean.score)) {
                                                            RedPacketShareDialog dialog = new RedPacketShareDialog(mContext, R.style.red_dialog, redReadEntity);
                                                            dialog.show();
                                                            dialog.setCallback(new RedPacketShareDialog.OnShareFinishListener() {
                                                                @Override
                                                                public void onFinish() {
                                                                    ((RedPacketMainActivity) mActivity).refresh();
                                                                }
                                                            });
                                                        } else {
                                                            RedPacketOpenDialog dialog = new RedPacketOpenDialog(mContext, R.style.red_dialog, redReadEntity, 0);
                                                            dialog.show();
                                                        }
                                                    }
                                                });
                                            }
                                        } else {
                                            // Other receive types use the same login and score
                                            // check. Enough score opens a mode-2 open dialog that
                                            // refreshes the host on success, rather than the share
                                            // dialog.
                                            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                                                @Override
                                                public void onLogin(LoginBean loginBean) {
                                                    if (redReadEntity.jifen <= Integer.parseInt(loginBean.score)) {
                                                        RedPacketOpenDialog dialog = new RedPacketOpenDialog(mContext, R.style.red_dialog, redReadEntity, 2);
                                                        dialog.show();
                                                        dialog.setListener(new RedPacketOpenDialog.CloseListener() {
                                                            @Override
                                                            public void onClosed(boolean isSuccess) {
                                                                if (isSuccess) {
                                                                    ((RedPacketMainActivity) mActivity).refresh();
                                                                }
                                                            }
                                                        });
                                                    } else {
                                                        RedPacketOpenDialog dialog = new RedPacketOpenDialog(mContext, R.style.red_dialog, redReadEntity, 0);
                                                        dialog.show();
                                                    }
                                                }
                                            });
                                        }
                                    }
                                }
                            }
                        });
                        // The dialog is shown only if the activity is not finishing. Any exception
                        // from show() is swallowed.
                        try {
                            if (!mActivity.isFinishing()) {
                                redDialog.show();
                            }
                        } catch (Exception e) {
                        }
                    }

                    break;

                default:
                    break;
            }

        }
    };
    public RedReadEntity redReadEntity;
    public RedPacketOpenDialog redDialog;

    @Override
    public void initWidget(View root) {
        super.initWidget(root);
        // Without a planned entity nothing is bound, yet the timer below still starts.
        if (plannedEntity != null) {
            imageLoader.loadImageAdaptive(binding.shopIcon, plannedEntity.logo);

            // The height is set before the image loads, so the banner reserves its space up front.
            binding.redAdBackground.getLayoutParams().height = imageHeight;
            imageLoader.loadImageAdaptive(binding.redAdBackground, plannedEntity.picture);
            if (!TextUtils.isEmpty(plannedEntity.title)) {
                binding.shopNameText.setText(plannedEntity.title);
            }
        }
        // Safe to repeat in onResume, because startTimer does nothing while a timer exists.
        startTimer();
        binding.shopIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens when company_id is empty. Type 1 opens the takeaway shop with
                // prod_count. Type 2 starts YellowPageDetailActivity with "shop_id". Any other
                // type goes to the e-business launcher with 1001.
                if (plannedEntity != null && !TextUtils.isEmpty(plannedEntity.company_id)) {
                    if (plannedEntity.company_type == 1) { // 外卖
                        TakeAwayOutShopBean mTakeAwayOutShopBean = new TakeAwayOutShopBean();
                        mTakeAwayOutShopBean.id = plannedEntity.company_id;
                        mTakeAwayOutShopBean.prod_count = plannedEntity.prod_count;
                        ActivityLauncher.startTakeAwayShop(mContext, mTakeAwayOutShopBean, mTakeAwayOutShopBean.prod_count, 0);
                    } else if (plannedEntity.company_type == 2) { // 黄页
                        Intent intent = new Intent(mContext, YellowPageDetailActivity.class);
                        intent.putExtra("shop_id", plannedEntity.company_id);
                        mActivity.startActivity(intent);
                    } else {
                        EbussinessCommonFragmentActivity.launcher(mContext, 1001, plannedEntity.company_id);
                    }
                }
            }
        });

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Read in onAttach, so the entity is available before inflaterView and initWidget run.
        if (getArguments() != null) {
            plannedEntity =
                    (RedPlannedEntity) getArguments().getSerializable("planned");
        }
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated against the container for its layout params, but not attached to it.
        binding = RedPacketAdBinding.inflate(inflater, container, false);
        rootView = binding.getRootView();
        int screenW = NavigationBarUtils.getScreenWidth(mContext);
        // The banner keeps a 575:1080 height-to-width ratio over the screen width minus 20 dp. For
        // example, a width of 1080 px with 20 dp = 60 px gives (1020 * 575) / 1080 = 543 px.
        imageHeight = (int) ((screenW - NavigationBarUtils.dpToPx(mContext, 20.0F)) * 575.0) / 1080;

        return rootView;
    }

    /**
     * 开始定时任务
     */
    public final void startTimer() {
        // Does nothing if a timer already runs, so repeated starts never stack timers.
        if (timer == null) {
            Logger.logDebugWithTag("RedPacketAdFragment", "startTime");
            timer = new Timer();
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    loadCountdown();
                }
            };
            // The first tick runs at once and then every 1000 ms on the Timer's own thread. That
            // is why view updates are sent through the handler.
            timer.schedule(task, 0L, 1000L);
        }
    }

    /**
     * This fragment issues no requests, so responses are ignored.
     */
    @Override
    public void dispatchNetResponse(String code, int requestCode, String message,
                                    Object data) {

    }

    /**
     * 加载倒计时
     */
    public final void loadCountdown() {
        countdownLoaded = true;
        HashMap<String, Integer> cache = BaseApplication.getInstance().cache;
        // The key is null when there is no planned entity, which falls through to the zero branch.
        String id = plannedEntity == null ? null : AppHelper.buildKey(CountTimeType.REDPACKET.getLabel(), plannedEntity.id);
        if (id != null && cache.containsKey(id)) {
            long currentTime = System.currentTimeMillis();
            long beginTime = BaseApplication.getInstance().lastTime;
            // Whole seconds elapsed since the application's lastTime are subtracted from the
            // cached value, and the result is clamped at 0. For example, a cached 300 with 295
            // seconds elapsed leaves 5.
            int pastTime = (int) ((currentTime - beginTime) / 1000);
            int remain = cache.get(id) - pastTime;
            if (remain < 0) remain = 0;
            // The remaining seconds are split into hour, minute and second parts by DateUtils2 for
            // the display.
            hours = DateUtils2.hoursPart(remain);
            minutes = DateUtils2.minutesPart(remain);
            seconds = DateUtils2.secondsPart(remain);
            HashMap<String, RedCountTime> map = BaseApplication.getInstance().keyedCache;
            // The dialog window is the last ten seconds, meaning zero hours, zero minutes and at
            // most 10 seconds.
            if (hours == 0 && minutes == 0 && seconds <= 10 && map != null) {
                RedCountTime redCountTime = map.get(id);
                // Setting isRedShow claims the entry, so only one tick posts message 1, even
                // before the handler removes the entry.
                if (redCountTime != null && redCountTime.id.equals(id) && !redCountTime.isRedShow) {
                    countdownLoaded = false;
                    redCountTime.isRedShow = true;
                }
                if (!countdownLoaded) {
                    Message message = handler.obtainMessage();
                    message.what = 1;
                    message.obj = id;
                    handler.sendMessage(message);
                }
            }
        } else {
            // With no planned entity or no cached entry, the display shows 00:00:00, which then
            // stops the timer.
            hours = 0;
            minutes = 0;
            seconds = 0;
        }
        // Every tick queues a display refresh, after any message 1 queued above.
        handler.sendEmptyMessage(0);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        stopTimer();
        // Both image views are flagged with the imgview_cancel tag before their bitmaps are
        // cleared.
        binding.redAdBackground.setTag(R.id.imgview_cancel, true);
        binding.shopIcon.setTag(R.id.imgview_cancel, true);
        binding.redAdBackground.setImageBitmap(null);
        binding.shopIcon.setImageBitmap(null);
    }

    /**
     * Can be called repeatedly. Resetting to null lets a later startTimer create a fresh Timer.
     */
    public void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
            Logger.logDebugWithTag("RedPacketAdFragment", "stopTime");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing stops the ticks. On resume the remaining time is recomputed from the cache and
        // lastTime, so the time away is still counted.
        stopTimer();
    }

    @Override
    public void onResume() {
        super.onResume();
        startTimer();
    }
}
