/*
 * Abstract countdown driven by a Handler bound to the looper of the thread that builds the timer.
 * start fixes a deadline on the elapsedRealtime clock and posts a first message. Each handled
 * message calls onTick with the time left and schedules the next one, until the deadline passes
 * and onFinish2 runs. cancel sets a flag and drops queued messages, and start, cancel and the
 * handler all lock the timer object.
 */
package app.timer;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

public abstract class CountdownTimer{
    public final long millisInFuture;
    public final long countDownInterval;
    public long stopTimeInFuture;
    public boolean cancelled = false;

    public Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {

            synchronized (CountdownTimer.this)
            {
                // A message that was already being delivered when cancel ran is dropped here.
                if (cancelled)
                {
                    return;
                }
                final long millisLeft = stopTimeInFuture - SystemClock.elapsedRealtime();
                if (millisLeft <= 0)
                {
                    onFinish2();
                }
                else if (millisLeft < countDownInterval)
                {

                    // Less than one interval remains: no tick is sent, only a wait until the
                    // deadline, after which onFinish2 runs.
                    sendMessageDelayed(obtainMessage(1), millisLeft);
                }
                else
                {
                    long lastTickStart = SystemClock.elapsedRealtime();
                    onTick(millisLeft);
                    long delay = lastTickStart + countDownInterval - SystemClock.elapsedRealtime();
                    // If onTick overran, whole intervals are added so missed ticks are skipped:
                    // with interval 1000 and a 2300 ms tick, delay goes -1300, -300, 700.
                    while (delay < 0)
                    {
                        delay += countDownInterval;
                    }
                    sendMessageDelayed(obtainMessage(1), delay);
                }
            }
        }
    };

    /**
     *
     * @param millisInFuture    The number of millis in the future from the call to {@link #start()}
     *   until the countdown is done and {@link #onFinish2()}
     *   is called.
     * @param countDownInterval The interval along the way to receive
     *   {@link #onTick(long)} callbacks.
     */
    public CountdownTimer(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
    }
    public abstract void onTick(long millisUntilFinished);
    public abstract void onFinish2();


    public final synchronized void cancel()
    {
        cancelled = true;
        handler.removeMessages(MSG);
    }


    public final synchronized CountdownTimer start()
    {
        cancelled = false;
        // A zero or negative duration finishes at once, inside start and with no ticks.
        if (millisInFuture <= 0)
        {
            onFinish2();
            return this;
        }
        stopTimeInFuture = SystemClock.elapsedRealtime() + millisInFuture;
        handler.sendMessage(handler.obtainMessage(MSG));
        return this;
    }


    /**
     * Same value as the literal 1 the handler uses, so cancel removes those self-scheduled
     * messages too.
     */
    private static final int MSG = 1;

}
