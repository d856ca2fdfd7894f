/*
 * Formats ticks the same way as the hour countdown, with padded hours, minutes and seconds plus a
 * label, but it has two independent listeners. A LabeledTickListener receives every tick, and a
 * FinishListener receives only the label when the countdown ends. Both listeners share the single
 * label field.
 */
package app.countdown;

import app.timer.CountdownTimer;
import app.util2.DateUtils2;

public class LabeledCountdown extends CountdownTimer {

    public boolean finished;//倒计时是否完成

    public String label;

    public LabeledTickListener hourListener;

    public FinishListener finishListener;

    public LabeledCountdown(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    @Override
    public void onFinish2() {
        finished = true;
        if (hourListener != null) {
            // The tick listener gets a final unpadded "0","0","0" reading before the finish
            // listener runs, so a display is zeroed first.
            hourListener.hourMinuteSecond("0", "0", "0", this.label);
        }
        if (finishListener != null) {
            finishListener.onFinish(this.label);
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Exceptions from the DateUtils2 calls or from the tick listener are caught and dropped;
        // the finish path has no such guard.
        try {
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
            if (hourListener != null) {
                hourListener.hourMinuteSecond(hh, mm, sss, this.label);
            }
        } catch (Exception e) {
        }
    }

    public void setFinishListener(FinishListener finishListener, String label) {
        this.finishListener = finishListener;
        // Each setter overwrites the shared label. If both setters are called with different
        // labels, both listeners receive the label set last.
        this.label = label;
    }

    public void setHourListener(LabeledCountdown.LabeledTickListener listener, String label) {
        this.hourListener = listener;
        this.label = label;
    }

    public interface FinishListener {
        void onFinish(String label);
    }

    public interface LabeledTickListener {
        void hourMinuteSecond(String hour, String minute, String second, String label);
    }


}
