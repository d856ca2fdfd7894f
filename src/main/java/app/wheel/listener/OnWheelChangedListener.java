package app.wheel.listener;

import com.talsara.wodeshaoyang.view.wheelview.widget.WheelView;

/**
 * Told when the current item of a wheel changes.
 */
public interface OnWheelChangedListener {
    /**
     * @param wheel    the wheel whose current item changed
     * @param oldValue the index of the item that was current
     * @param newValue the index of the item that is current now
     */
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
