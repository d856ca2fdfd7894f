package util;

/**
 * The countdown of {@link app.util.CountdownTimer} (with its TickListener) under the name part of
 * the callers use.
 */
public class CountdownTimer extends app.util.CountdownTimer {

    public CountdownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }
}
