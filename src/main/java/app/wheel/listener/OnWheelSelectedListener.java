package app.wheel.listener;

import com.talsara.wodeshaoyang.view.wheelview.widget.WheelView;

/**
 * Told when an item of a wheel is tapped.
 */
public interface OnWheelSelectedListener {
    void onItemSelected(WheelView wheel, int itemIndex);
}
