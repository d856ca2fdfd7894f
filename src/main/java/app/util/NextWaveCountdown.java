/*
 * Runs a countdown that writes "下一波倒计时" with zero-padded minutes and seconds into a TextView, only
 * while that view's tag still equals this timer's index. A view whose tag has been moved to
 * another index is left alone. On finish it sets the finished flag, writes 00:00 under the same
 * tag check and passes its index to the listener. Callers attach the view and listener through the
 * setters and must tag the view with the index.
 */
package app.util;

import android.view.View;
import android.widget.TextView;

import app.timer.CountdownTimer;
import app.util2.DateUtils2;

public class NextWaveCountdown extends CountdownTimer {
    /** 倒计时结束回调 */
    public interface OnFinishListener {
        void onFinish(int index);
    }

    public TextView textView;
    public int index;
    public OnFinishListener listener;
    public boolean finished = false;

    public NextWaveCountdown(long countDownInterval, long timerInterval, int index) {
        super(countDownInterval, timerInterval);
        this.index = index;
    }

    @Override
    public void onFinish2() {
        finished = true;
        // The tag is compared as text here, so an Integer or a String tag equal to the index both
        // match.
        if (textView != null && textView.getTag() != null && textView.getTag().toString().equals(index + "")) {
            textView.setText("下一波倒计时 00:00");
        }
        if (listener != null) {
            listener.onFinish(index);
        }
    }

    @Override
    public void onTick(long minutes) {
        try {
            // The cast needs an Integer tag; any other type throws, the catch below swallows it,
            // and that tick is skipped.
            if (textView == null || textView.getTag() == null || (int) textView.getTag() != index) {
                return;
            }
            // The tick value is divided by 1000 into whole seconds before DateUtils2 splits it
            // into minutes and seconds.
            int second = (int) (minutes / 1000);
            int miu = DateUtils2.minutesOfHour(second);
            int ss = DateUtils2.secondsOfMinute(second);
            String miuu;
            // Single digits get a leading zero, e.g. 7 becomes "07".
            if (miu < 10) {
                miuu = "0" + miu;
            } else {
                miuu = "" + miu;
            }

            String second1;
            if (ss < 10) {
                second1 = "0" + ss;
            } else {
                second1 = "" + ss;
            }
            textView.setText("下一波倒计时 " + miuu + ": " + second1);
        } catch (Exception e) {

        }
    }

    public boolean isFinished() {
        return finished;
    }


    public void setListener(OnFinishListener listener) {
        this.listener = listener;
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }
}
