/*
 * Shows the time left on a CountdownTimer in a bound TextView and reports completion to a
 * listener. A view is updated only while its tag matches itemId, so a view rebound to another item
 * is left alone. setTimeView and setOnFinishListener are called after construction.
 */
package app.util;

import android.widget.TextView;

import app.timer.CountdownTimer;

/**
 * 在绑定的TextView上显示剩余时间的倒计时
 */
public class CountDownTimerView extends CountdownTimer {

    public TextView timeView;
    public OnFinishListener listener;
    public StringBuilder textBuilder = new StringBuilder();
    public int itemId;
    public boolean finished;

    public CountDownTimerView(long millisInFuture, long countDownInterval, int itemId) {
        super(millisInFuture, countDownInterval);
        this.itemId = itemId;
    }

    @Override
    public void onFinish2() {
        // Set before the view and listener checks, so isFinished returns true even when no view or
        // listener is attached.
        finished = true;
        if (timeView != null && timeView.getTag() != null && timeView.getTag().toString().equals(itemId + "")) {
            timeView.setText("00:00:00");
        }
        if (listener != null) {
            listener.onFinish(itemId);
        }
    }

    public boolean isFinished() {
        return finished;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // A tag that is not an Integer makes the cast throw; the empty catch swallows this, and
        // the text stays as it was.
        try {
            if (timeView != null && timeView.getTag() != null && (Integer)timeView.getTag() == itemId ) {
                // Splits whole seconds into parts, e.g. 90061000 ms gives sss 90061, dd 1, hh
                // 25-24=1, mm 1501-1440-60=1, sss 1, shown as 1天1时1分1秒后消失; a zero day, hour or
                // minute part is left out.
                int sss = (int) (millisUntilFinished / 1000);
                int dd = sss / (24 * 60 * 60);
                int hh = (sss / 60 / 60) - (dd * 24);
                int mm = (sss / 60) - (dd * 24 * 60) - (hh * 60);
                sss = sss - (dd * 24 * 60 * 60) - (hh * 60 * 60) - (mm * 60);
                textBuilder.setLength(0);
                if (dd > 0) {
                    textBuilder.append(dd).append("天");
                }
                if (hh > 0) {
                    textBuilder.append(hh).append("时");
                }
                if (mm > 0) {
                    textBuilder.append(mm).append("分");
                }
                textBuilder.append(sss).append("秒后消失");
                timeView.setText(textBuilder.toString());
            }
        } catch (Exception ignored) {
        }
    }

    public void setOnFinishListener(OnFinishListener listener) {
        this.listener = listener;
    }

    public void setTimeView(TextView timeView) {
        this.timeView = timeView;
    }

    public interface OnFinishListener {
        void onFinish(int id);
    }
}
