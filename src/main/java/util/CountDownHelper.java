package util;

import app.util.CountDownHelper2;

/**
 * {@link CountDownHelper2} under the name some callers import: a countdown that writes the time
 * left into its view and tells its listener (OnFinishListener, with the timer's tag) when done.
 */
public class CountDownHelper extends CountDownHelper2 {

    public CountDownHelper(long millisInFuture, long countDownInterval, String tag, int chineseFormat) {
        super(millisInFuture, countDownInterval, tag, chineseFormat);
    }
}
