/*
 * Turns each tick of the base countdown into four digits (minute tens, minute units, second tens,
 * second units) and passes them to the listener, then sends four zeros on finish. The listener may
 * stay null, and then ticks are computed but dropped.
 */
package app.util;

import app.util2.DateUtils2;

/**
 * Countdown that reports the remaining time as the four digits of mm:ss.
 */
public class CountdownTimer extends app.timer.CountdownTimer {

    public TickListener listener;

    public CountdownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division drops the sub-second part, so 61999 ms becomes 61 seconds before it is
        // split into minutes and seconds.
        int seconds = (int) (millisUntilFinished / 1000);
        int min = DateUtils2.minutesOfHour(seconds);
        int sec = DateUtils2.secondsOfMinute(seconds);
        // Each value is split into tens and units, so 7 gives 0 and 7, and 45 gives 4 and 5.
        int left1 = min / 10;
        int left2 = min % 10;
        int right1 = sec / 10;
        int right2 = sec % 10;

        if (listener != null) {
            listener.onCountdown(left1, left2, right1, right2);
        }
    }

    @Override
    public void onFinish2() {
        if (listener != null) {
            listener.onCountdown(0, 0, 0, 0);
        }
    }

    public void setListener(TickListener listener) {
        this.listener = listener;
    }

    public interface TickListener {
        void onCountdown(int left1, int left2, int right1, int right2);
    }
}
