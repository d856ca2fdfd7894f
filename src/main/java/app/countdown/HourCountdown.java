/*
 * Splits the remaining whole seconds through DateUtils2 into hour, minute and second parts, adds a
 * leading zero to each part below 10, and passes them with the stored label to an optional
 * HourTickListener. On finish it sets finished, which isFinished reads, and reports unpadded "0"
 * values with the same label. Listener and label are set together through setListenerWithLabel.
 */
package app.countdown;

import app.timer.CountdownTimer;
import app.util2.DateUtils2;

public class HourCountdown extends CountdownTimer {

    public boolean finished;//倒计时是否完成

    public String label;

    public HourCountdown.HourTickListener listener;

    public HourCountdown(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    @Override
    public void onFinish2() {
        finished = true;
        if (listener != null) {
            listener.hourMinuteSecond("0", "0", "0", this.label);
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Any exception thrown while splitting the time or by the listener is swallowed, so that
        // tick is silently skipped.
        try {
            // Integer division drops the leftover milliseconds, so 5999 ms shows as 5 seconds.
            int os = (int) (millisUntilFinished / 1000);
            int ss = DateUtils2.secondsOfMinute(os);
            String sss = "";
            if (ss < 10) {
                sss = "0" + ss;
            } else {
                sss = ss + "";
            }
            int hour = DateUtils2.hoursPart(os);
            String hh = "";
            if (hour < 10) {
                hh = "0" + hour;
            } else {
                hh = hour + "";
            }
            int minute = DateUtils2.minutesPart(os);
            String mm = "";
            if (minute < 10) {
                mm = "0" + minute;
            } else {
                mm = minute + "";
            }
            if (listener != null) {
                listener.hourMinuteSecond(hh, mm, sss, this.label);
            }
        } catch (Exception e) {
        }
    }

    public boolean isFinished() {
        return finished;
    }

    public void setListenerWithLabel(HourCountdown.HourTickListener listener, String label) {
        this.listener = listener;
        this.label = label;
    }

    public interface HourTickListener {
        void hourMinuteSecond(String hour, String minute, String second, String label);
    }


}
