package util;

import app.util.CountDownTimer2;

/**
 * {@link CountDownTimer2} under the name some callers import: a countdown shown as hours, minutes
 * and seconds (style 1 "时分", else "HH:MM:SS") that tells its listener when done.
 */
public class HmsCountdownTimer extends CountDownTimer2 {

    public HmsCountdownTimer(long millisInFuture, long countDownInterval, String tag, int style) {
        super(millisInFuture, countDownInterval, tag, style);
    }
}
