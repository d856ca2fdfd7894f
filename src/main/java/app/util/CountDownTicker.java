/*
 * Turns each CountdownTimer tick into four digits, the tens and units of minutes and of seconds,
 * for an optional listener, and reports 0,0,0,0 when the countdown finishes.
 */
package app.util;

import app.timer.CountdownTimer;
import app.util2.DateUtils2;

public class CountDownTicker extends CountdownTimer {

    /**
     * May be null; both callbacks check it before calling.
     */
    public CountdownListener listener;

    public CountDownTicker(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    @Override
    public void onFinish2() {
        if (listener != null) {
            listener.onTimeChanged(0, 0, 0, 0);
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division drops the part-second, so 61,900 ms counts as 61 s. The minute and
        // second values from DateUtils2 are each split into a tens digit and a units digit; for
        // example, 7 minutes and 5 seconds gives 0,7,0,5.
        int ss = (int) (millisUntilFinished / 1000);
        int mm = DateUtils2.minutesOfHour(ss);
        int s = DateUtils2.secondsOfMinute(ss);

        int fen1 = mm / 10;
        int fen2 = mm % 10;
        int miao1 = s / 10;
        int miao2 = s % 10;

        if (listener != null) {
            listener.onTimeChanged(fen1, fen2, miao1, miao2);
        }
    }

    public void setListener(CountdownListener listener) {
        this.listener = listener;
    }

    public interface CountdownListener {
        void onTimeChanged(int fen1, int fen2, int miao1, int miao2);
    }

}
