/*
 * Counts down through CountdownTimer and shows the time left in a TextView and through listeners.
 * Each tick splits the remaining milliseconds into hours, minutes and seconds. The view is written
 * only while its tag, as a string, equals this helper's tag, so a view that has been retagged for
 * another countdown is left alone. The listeners still receive the time either way. onFinish2 sets
 * finished, shows zeros, then calls the finish listener and then the tick listener. The view and
 * listeners are set after construction and may be null.
 */
package app.util;

import android.widget.TextView;

import app.timer.CountdownTimer;

public class CountDownHelper2 extends CountdownTimer {
    /**
     * 标签TAG
     */
    public String tag;
    /**
     * 视图
     */
    public TextView timeView;
    /**
     * 是否回调结束
     */
    public boolean finished;

    /**
     * 1 selects the 天/时/分/秒 labels, and any other value selects the colon form.
     */
    public int chineseFormat = 0;


    public CountDownHelper2(long millisInFuture, long countDownInterval, String tag, int chineseFormat) {
        super(millisInFuture, countDownInterval);
        this.tag = tag;
        this.chineseFormat = chineseFormat;
    }

    @Override
    public void onFinish2() {
        finished = true;

        // The zeros are shown only if the view still carries this helper's tag, so the final text
        // is never written into a view now used by another countdown.
        if (timeView != null && timeView.getTag() != null && timeView.getTag().toString().equals(tag)) {
            if(chineseFormat==1) {
                timeView.setText("00时00分00秒");
            }else{
                timeView.setText("00:00:00");
            }
        }
        if (finishListener != null) {
            finishListener.onFinish(tag);
        }
        if (tickListener != null) {
            tickListener.hourMinuteSecond("00", "00", "00");
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        try {
            if (timeView != null && timeView.getTag() != null && timeView.getTag().toString().equals(tag)) {

                // Example: 90061000 ms gives 90061 s, which is 25 hours, so days becomes 1 and
                // hours 1. Minutes are 90061 % 3600 / 60 = 1 and seconds are 1. The Chinese format
                // shows "1天01时01分01秒".
                int allseconds = (int) (millisUntilFinished / 1000);
                int hours = allseconds / 60 / 60;
                int days = 0;
                // Days are split off only at 24 hours or more, and hours is then taken modulo 24.
                if (hours / 24 > 0) {
                    days = hours / 24;
                    hours = hours % 24;
                }
                int minutes = allseconds % 3600 / 60;
                int seconds = allseconds % 60;

                // Values below 10 get a leading zero, so 5 becomes "05", while 10 and up are kept
                // as they are.
                String hourString = hours < 10 ? "0" + hours : hours + "";
                String minuteString = minutes < 10 ? "0" + minutes : minutes + "";
                String secondString = seconds < 10 ? "0" + seconds : seconds + "";

                if (chineseFormat == 1) {
                    if (days > 0) {
                        timeView.setText(days + "天" + hourString + "时" + minuteString + "分" + secondString + "秒");
                    } else {
                        timeView.setText(hourString + "时" + minuteString + "分" + secondString + "秒");
                    }
                } else {
                    timeView.setText(hourString + ":" + minuteString + ":" + secondString);
                }

                if (tickListener != null) {
                    tickListener.hourMinuteSecond(hourString, minuteString, secondString);
                }
            } else {

                // When the tags differ, only the listener is told. Hours are not reduced by 24
                // here, so 25 hours is reported as "25".
                int allseconds = (int) (millisUntilFinished / 1000);
                int hours = allseconds / 60 / 60;

                int minutes = allseconds % 3600 / 60;
                int seconds = allseconds % 60;

                String hourString = hours < 10 ? "0" + hours : hours + "";
                String minuteString = minutes < 10 ? "0" + minutes : minutes + "";
                String secondString = seconds < 10 ? "0" + seconds : seconds + "";

                if (tickListener != null) {
                    tickListener.hourMinuteSecond(hourString, minuteString, secondString);
                }
            }
        } catch (Exception ex) {

        }
    }

    /**
     * 倒计时的时间滴答监听器
     */
    public interface OnTickListener {
        /**
         * 设置倒计时的时间：时，分，秒
         */
        void hourMinuteSecond(String hour, String minute, String second);
    }

    /**
     * 时间滴答监听器
     */
    public OnTickListener tickListener;

    /**
     * 倒计时结束监听
     */
    public interface OnFinishListener {

        /**
         * Receives this helper's tag, so one listener can tell several countdowns apart.
         */
        void onFinish(String tag);
    }

    /**
     * 倒计时结束监听
     */
    public OnFinishListener finishListener;

    /**
     * 设置倒计时结束调用
     */
    public void setFinishListener(OnFinishListener finishListener) {
        this.finishListener = finishListener;
    }

    /**
     * 设置时间滴答调用
     */
    public void setTickListener(OnTickListener tickListener) {
        this.tickListener = tickListener;
    }

    /**
     * The view can be swapped while the timer runs, because the tag is compared again on each
     * tick.
     */
    public void setTimeView(TextView timeView) {
        this.timeView = timeView;
    }
}
