/*
 * Press-and-hold voice recording panel. The host passes the speak button's touch events to
 * onRecordTouch, which starts an AudioRecorder on press, stops it on release and reports through
 * VoiceRecordCallback. The recorder posts to voiceLevelHandler: what 1 swaps the mic image by
 * level, and what 2 drives a countdown that ends the recording by itself once maxSeconds is used.
 * Starting holds a screen-dim wake lock and shows the panel; stopping hides the panel and releases
 * the lock. The stop result picks the outcome: a positive length goes to the callback, while zero
 * or a negative value shows a short popup tip.
 */
package com.talsara.wodeshaoyang.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talsara.wodeshaoyang.R;

import fg.RecordConfig;

import app.util2.NavigationBarUtils;
import app.util2.Logger;

import app.chat3.AudioRecorder;
import app.chat3.CommonUtils;

/**
 * 语音录制
 */

@SuppressWarnings("deprecation")
public class RunErrandsVoiceRecorderView extends RelativeLayout {

    /**
     * Holds only the latest tip popup; each showTip dismisses the previous one before replacing
     * it.
     */
    private PopupWindow tipPopup;
    /**
     * Created on the constructing thread's looper. showTip posts all of its popup work through
     * this handler.
     */
    private Handler tipHandler = new Handler();
    /**
     * Replaced on every onRecordTouch call. startRecording and completeRecording report to
     * whichever callback came with the most recent touch.
     */
    private VoiceRecordCallback callback;

    public String getVoiceFilePath() {
        return voiceRecorder.getFilePath();
    }

    private TextView recordingText;
    private TextView hintText;//录音提示
    private AudioRecorder voiceRecorder;
    private ImageView micImage;
    private Drawable[] levelDrawables;//监听录音对一个的音量录制图片
    private Context context;// 当前界面的上下文
    private PowerManager.WakeLock wakeLock;
    private Drawable cancelDrawable;
    private boolean cancelled;//是否取消了录音
    /**
     * state is 1 after showStopHint and 0 after a release or completion; a value of 2 makes the
     * level handler show the cancel image. countdown holds the seconds left.
     */
    private int state = 0, countdown;
    /**
     * Recording cap in seconds. It is given to AudioRecorder and is also used by the countdown in
     * voiceLevelHandler.
     */
    private int maxSeconds = 15;

    public RunErrandsVoiceRecorderView(Context context) {
        super(context);
        initViews(context);
    }

    public RunErrandsVoiceRecorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public RunErrandsVoiceRecorderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    private Handler voiceLevelHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (state == 2) {
                        micImage.setImageDrawable(cancelDrawable);
                    } else {
                        // Clamps the level to 0..4 so it can index the five drawables, e.g. arg1 7
                        // gives 4 and -1 gives 0.
                        int index = msg.arg1 > 4 ? 4 : msg.arg1;
                        index = index < 0 ? 0 : index;
                        micImage.setImageDrawable(levelDrawables[index]);
                    }
                    break;
                case 2:
                    // With the 15 second cap, arg1 12 leaves 3, and arg1 15 or more reaches 0 and
                    // ends the recording.
                    countdown = maxSeconds - msg.arg1;
                    if (countdown <= 0) {
                        completeRecording();
                    }
                    break;
            }
        }
    };

    private void initViews(Context context) {
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.runerrands_widget_voice_recorder, this);
        micImage = (ImageView) findViewById(R.id.mic_image);
        hintText = (TextView) findViewById(R.id.recording_hint);
        recordingText = (TextView) findViewById(R.id.recording_show);
        // The recorder is handed maxSeconds and voiceLevelHandler, so its level and countdown
        // messages arrive in that handler.
        voiceRecorder = new AudioRecorder(maxSeconds, voiceLevelHandler);

        levelDrawables = new Drawable[]{
                getContext().getDrawable(R.mipmap.ease_record_animate_01),
                getContext().getDrawable(R.mipmap.ease_record_animate_02),
                getContext().getDrawable(R.mipmap.ease_record_animate_03),
                getContext().getDrawable(R.mipmap.ease_record_animate_04),
                getContext().getDrawable(R.mipmap.ease_record_animate_05)
        };
        cancelDrawable = getContext().getDrawable(R.mipmap.ease_record_cancel);
        // Created once here and acquired for each recording in startRecording; it is released on
        // stop or on a failed start.
        wakeLock = ((PowerManager) context.getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "demo");
    }

    /**
     * on speak button touched
     */
    public boolean onRecordTouch(View v, MotionEvent event, VoiceRecordCallback callback) {
        this.callback = callback;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // onRecordStart is sent before any start attempt, so it fires even when recording
                // fails or is disabled.
                if (callback != null) callback.onRecordStart();
                countdown = 0;
                cancelled = false;
                showStopHint();
                try {
                    // When recording is disabled, the thrown exception goes straight to the catch,
                    // which leaves the button unpressed and skips startRecording. The event is
                    // still reported as handled.
                    if (RecordConfig.recordingDisabled) {
                        throw new NullPointerException();
                    }
                    v.setPressed(true);
                    startRecording();
                } catch (Exception e) {
                    v.setPressed(false);
                }
                return true;
            // Moves are reported as handled but change nothing.
            case MotionEvent.ACTION_MOVE:
                float y = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                if (callback != null) callback.onRecordEnd();
                countdown = 0;
                state = 0;
                // The stop path runs only while the recorder reports it is recording. A release
                // after a failed start only sends onRecordEnd and resets the counters.
                if (voiceRecorder.isRecording()) {
                    v.setPressed(false);
                    try {
                        int length = stopRecordingForDuration();
                        // A positive length is delivered with the file path, 0 shows the
                        // permission tip, and a negative length shows the too-short tip.
                        if (length > 0) {
                            if (callback != null)
                                callback.onVoiceRecordComplete(getVoiceFilePath(), length);
                        } else if (length == 0) {
                            showTip(context.getString(R.string.Recording_without_permission));
                        } else {
                            showTip(context.getString(R.string.The_recording_time_is_too_short));
                        }
                    } catch (Exception e) {
                        Logger.logError(e.toString());
                    }
                }
                return true;
            default:
                return false;
        }
    }

    public void showStopHint() {
        hintText.setText("松开停止录音");
        hintText.setBackgroundColor(Color.TRANSPARENT);
        micImage.setImageDrawable(levelDrawables[0]);
        state = 1;
        recordingText.setVisibility(View.GONE);
        hintText.setVisibility(View.VISIBLE);
    }

    private void showTip(String tip) {
        tipHandler.post(new Runnable() {
            @Override
            public void run() {
                LayoutInflater layoutInflater = LayoutInflater.from(context);
                View popwindowView = layoutInflater.inflate(R.layout.chat_tip_window, null);
                //这里可以优化一下，不要每次点击都new一次PopupWindow
                if (tipPopup != null && tipPopup.isShowing()) tipPopup.dismiss();
                tipPopup = new PopupWindow(popwindowView, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
                TextView tv = (TextView) popwindowView.findViewById(R.id.title_tv);
                tipPopup.setFocusable(true);
                tipPopup.setOutsideTouchable(true);
                tipPopup.update();
                tipPopup.setBackgroundDrawable(new BitmapDrawable());
                tv.setText(tip);
                LinearLayout layout = (LinearLayout) popwindowView.findViewById(R.id.coupon_popwindow_success_ly);
                //获取屏幕的宽
                int width = NavigationBarUtils.getDisplayMetrics2(context).widthPixels;
                tipPopup.showAtLocation(layout, Gravity.CENTER, 0, 0);

                // Dismisses the popup shown by this call 1500 ms later.
                final PopupWindow shownPopup = tipPopup;
                tipHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        shownPopup.dismiss();
                    }
                }, 1500);

            }
        });
    }

    /**
     * 录音方法
     */
    public void startRecording() {
        // Without a mounted SD card, only a toast is shown. No wake lock is taken, the panel is
        // left as it was, and onRecordEnd is not sent.
        if (!CommonUtils.isSdCardMounted()) {
            Toast.makeText(context, R.string.Send_voice_need_sdcard_support, Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            // The wake lock is taken before the recorder starts. The catch releases it only if it
            // is held, and then cancels, hides the panel and shows the failure tip.
            wakeLock.acquire();
            this.setVisibility(View.VISIBLE);
            hintText.setText("松开停止录音");
            hintText.setBackgroundColor(Color.TRANSPARENT);
            voiceRecorder.startRecording(context);
        } catch (Exception e) {
            Logger.logError(e.toString());
            if (wakeLock.isHeld())
                wakeLock.release();
            if (voiceRecorder != null)
                voiceRecorder.cancelRecording();
            this.setVisibility(View.INVISIBLE);
            showTip(context.getString(R.string.recoding_fail));
            // On failure, this onRecordEnd pairs with the onRecordStart already sent on
            // ACTION_DOWN.
            if (callback != null) callback.onRecordEnd();
            return;
        }
    }

    /**
     * Runs when the countdown reaches zero. onRecordEnd is delivered once.
     */
    private void completeRecording() {
        // Reached from the level handler when the countdown hits zero. It resets the counters and
        // applies the same three-way outcome as a finger release.
        if (callback != null) callback.onRecordEnd();
        try {
            countdown = 0;
            state = 0;
            int length = stopRecordingForDuration();
            if (length > 0) {
                if (callback != null)
                    callback.onVoiceRecordComplete(getVoiceFilePath(), length);
            } else if (length == 0) {
                showTip(context.getString(R.string.Recording_without_permission));
            } else {
                showTip(context.getString(R.string.The_recording_time_is_too_short));
            }
        } catch (Exception ex) {
            Logger.logError(ex.toString());
        }
    }

    /**
     * stop recording and return the recorded length
     */
    public int stopRecordingForDuration() {
        // The panel is hidden and the wake lock released before the recorder stops. The returned
        // length decides the outcome in both callers.
        this.setVisibility(View.INVISIBLE);
        if (wakeLock.isHeld())
            wakeLock.release();
        return voiceRecorder.stopRecording();
    }

    public interface VoiceRecordCallback {
        void onRecordStart();

        void onVoiceRecordComplete(String filePath, int length);

        void onRecordEnd();
    }
}
