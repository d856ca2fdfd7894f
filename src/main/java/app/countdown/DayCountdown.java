/*
 * Turns each remaining-time tick into day, hour, minute and second strings for a TimeListener. On
 * finish it marks the countdown done, reports all zeros and then calls the listener's onFinish.
 * The listener is optional; with none set, ticks are still computed but nothing is reported.
 */
package app.countdown;

import app.timer.CountdownTimer;

/**
 * Description: 按天、时、分、秒回调的倒计时.
 */
public class DayCountdown extends CountdownTimer {

    public boolean finished;//倒计时是否完成

    public DayCountdown.TimeListener listener;

    public DayCountdown(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    @Override
    public void onFinish2() {
        finished = true;
        if (listener != null) {
            // The zero strings match the tick format: the day is unpadded and the other three
            // parts have two digits. The display therefore ends on 0 00 00 00 before onFinish
            // runs.
            listener.hourMinuteSecond("0", "00", "00", "00");
            listener.onFinish();
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        try {
            int os = (int) (millisUntilFinished / 1000);
            int day = os / 60 / 60 / 24;
            // Each unit subtracts the larger units already taken. For example, 90061000 ms gives
            // os 90061, day 1, hour 25-24=1, minute 1501-1440-60=1 and second
            // 90061-86400-3600-60=1, reported as "1","01","01","01".
            int hour = os / 60 / 60 - day * 24;
            String hh = "";
            if (hour < 10) {
                hh = "0" + hour;
            } else {
                hh = hour + "";
            }
            int minute = os / 60 - day * 24 * 60 - hour * 60;
            String mm = "";
            if (minute < 10) {
                mm = "0" + minute;
            } else {
                mm = minute + "";
            }
            int second = os - day * 24 * 60 * 60 - hour * 60 * 60 - minute * 60;
            String ss = "";
            if (second < 10) {
                ss = "0" + second;
            } else {
                ss = second + "";
            }

            if (listener != null) {
                listener.hourMinuteSecond(day + "", hh, mm, ss);
            }
        } catch (Exception e) {
        }
    }

    public void setListener(DayCountdown.TimeListener listener) {
        this.listener = listener;
    }

    public interface TimeListener {
        void hourMinuteSecond(String day, String hour, String minute, String seconds);

        void onFinish();
    }
}
