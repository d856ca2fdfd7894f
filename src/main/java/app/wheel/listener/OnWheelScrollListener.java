package app.wheel.listener;

import com.talsara.wodeshaoyang.view.wheelview.widget.WheelView;

/**
 * Told when a wheel starts and stops scrolling.
 */
public interface OnWheelScrollListener {
    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
