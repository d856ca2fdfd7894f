package app.util;

/**
 * The countdown of {@link CountDownTimer2} under the name part of the callers use.
 */
public class CountdownTimer2 extends CountDownTimer2 {

    /** Told the time left as hours, minutes and seconds. */
    public interface OnTickListener extends TimeTickListener {
    }

    public CountdownTimer2(long millisInFuture, long countDownInterval, String tag) {
        super(millisInFuture, countDownInterval, tag);
    }

    public CountdownTimer2(long millisInFuture, long countDownInterval, String tag, int style) {
        super(millisInFuture, countDownInterval, tag, style);
    }
}
