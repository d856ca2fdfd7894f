package util;

import app.util.CountDownHelper2;

/**
 * {@link CountDownHelper2} under the name some callers import: a countdown that writes the time
 * left into its view (while the view's tag is the timer's tag) and tells its listener when done.
 */
public class CountDown2Holder extends CountDownHelper2 {

    public CountDown2Holder(long millisInFuture, long countDownInterval, String tag, int chineseFormat) {
        super(millisInFuture, countDownInterval, tag, chineseFormat);
    }
}
