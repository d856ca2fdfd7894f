/*
 * Counts down through CountdownTimer and, on each tick, writes the remaining time as zero-padded
 * hours, minutes and seconds into a TextView and to an optional tick listener. The view is written
 * only while its tag's string equals this timer's tag, so a view re-tagged for another timer is
 * left alone. When the count ends, the timer marks itself finished, shows a zero time and notifies
 * both listeners.
 */
package app.util;

import android.widget.TextView;

import app.timer.CountdownTimer;
import app.util2.DateUtils2;

public class CountDownTimer2 extends CountdownTimer {
	public TextView timeView;
	public boolean finished;
	public OnFinishListener finishListener;
	public TimeTickListener tickListener;
	public int style;//样式：1:01时02分22；2:01:02:22
	public String tag;

	public boolean isFinished() {
		return finished;
	}

	/**
	 * @param millisInFuture
	 *            总时间
	 * @param countDownInterval
	 *            刷新间隔
	 */
	public CountDownTimer2(long millisInFuture, long countDownInterval, String tag) {
		// Defaults to style 1, the text with unit suffixes.
		super(millisInFuture, countDownInterval);
		this.style = 1;
		this.tag = tag;
	}

	public CountDownTimer2(long millisInFuture, long countDownInterval, String tag, int style) {
		super(millisInFuture, countDownInterval);
		this.tag = tag;
		this.style = style;
	}

	@Override
	public void onFinish2() {
		finished = true;
		// This is the same tag check as in onTick. The finish listener and the zero tick still
		// fire when the view doesn't match.
		if (timeView != null && timeView.getTag() != null && timeView.getTag().toString().equals(tag)) {
			if (style == 1) {
				timeView.setText("00分00秒00");
			} else {
				timeView.setText("00:00:00");
			}
		}
		if(finishListener!=null)finishListener.onFinish(tag);
		// Zeros are sent unpadded here, unlike the two-digit parts that onTick passes.
		if(tickListener!=null)tickListener.hourMinuteSecond("0", "0", "0");
	}

	@Override
	public void onTick(long millisUntilFinished) {
		try {
			if (timeView != null && timeView.getTag() != null && timeView.getTag().toString().equals(tag)) {
				// Integer division drops the partial second, so 5,999 ms gives 5 whole seconds.
				int timeRemaining = (int) (millisUntilFinished / 1000);
				int hours = DateUtils2.hoursPart(timeRemaining);
				int minutes = DateUtils2.minutesOfHour(timeRemaining);
				int seconds = DateUtils2.secondsOfMinute(timeRemaining);
				// Parts below 10 get a leading zero, e.g. 7 becomes "07"; larger parts are written
				// as they are.
				String hoursStr = hours < 10 ? "0" + hours : "" + hours;
				String minutesStr = minutes < 10 ? "0" + minutes : "" + minutes;
				String secondsStr = seconds < 10 ? "0" + seconds : "" + seconds;
				if (style == 1) {
					timeView.setText(hoursStr + "时" + minutesStr + "分" + secondsStr);
				} else {
					timeView.setText(hoursStr + ":" + minutesStr + ":" + secondsStr);
				}
				if(tickListener!=null)tickListener.hourMinuteSecond(hoursStr, minutesStr, secondsStr);
			}else{
				int timeRemaining = (int) (millisUntilFinished/1000);
				int seconds = DateUtils2.secondsOfMinute(timeRemaining);
				String secondsStr = seconds < 10 ? "0" + seconds : "" + seconds;
				int hours = DateUtils2.hoursPart(timeRemaining);
				String hoursStr = hours < 10 ? "0" + hours : "" + hours;
				int minutes = DateUtils2.minutesPart(timeRemaining);
				String minutesStr = minutes < 10 ? "0" + minutes : "" + minutes;
				if(tickListener!=null)tickListener.hourMinuteSecond(hoursStr, minutesStr, secondsStr);
			}
		} catch (Exception e) {
		}
	}

	public void setFinishListener(OnFinishListener listener) {
		this.finishListener = listener;
	}

	public void setTickListener(TimeTickListener listener) {
		this.tickListener = listener;
	}

	public void setTimeView(TextView timeView) {
		this.timeView = timeView;
	}

	public interface OnFinishListener {
		void onFinish(String tag);
	}

	public interface TimeTickListener {
		void hourMinuteSecond(String hour, String minute, String second);
	}
}
