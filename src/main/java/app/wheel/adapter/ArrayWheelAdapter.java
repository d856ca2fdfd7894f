package app.wheel.adapter;

import android.content.Context;
import android.graphics.Color;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.WheelItem;

/**
 * Wheel adapter over an array: row i shows items[i] (its text, a WheelItem's value, or its
 * toString()). The current
 * row is drawn larger and darker than the others.
 *
 * @param <T> the element type
 */
public class ArrayWheelAdapter<T> extends WheelAdapter {

    public static final int SELECTED_TEXT_SIZE = 18;
    public static final int NORMAL_TEXT_SIZE = 16;
    public static final int SELECTED_TEXT_COLOR = Color.parseColor("#333333");
    public static final int NORMAL_TEXT_COLOR = Color.parseColor("#999999");

    public T[] items;

    public ArrayWheelAdapter(Context context) {
        this(context, null);
    }

    public ArrayWheelAdapter(Context context, T[] items) {
        this(context, items, R.layout.wheel_text_item, R.id.wheel_text, 0);
    }

    /** An empty adapter whose rows use the given layout and text view; items come later. */
    public ArrayWheelAdapter(Context context, int itemResource, int itemTextResource, int currentIndex) {
        this(context, null, itemResource, itemTextResource, currentIndex);
    }

    public ArrayWheelAdapter(Context context, T[] items, int itemResource, int itemTextResource, int currentIndex) {
        super(context, itemResource, itemTextResource, currentIndex, SELECTED_TEXT_SIZE, NORMAL_TEXT_SIZE,
                SELECTED_TEXT_COLOR, NORMAL_TEXT_COLOR);
        this.items = items;
    }

    public void setItems(T[] items) {
        this.items = items;
    }

    /** The item of row index, or null when index is out of range. */
    public T getItem(int index) {
        if (items != null && index >= 0 && index < items.length) {
            return items[index];
        }
        return null;
    }

    @Override
    public CharSequence getItemText(int index) {
        T item = getItem(index);
        if (item == null) {
            return null;
        }
        if (item instanceof CharSequence) {
            return (CharSequence) item;
        }
        if (item instanceof WheelItem) {
            return ((WheelItem) item).getValue();
        }
        return item.toString();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.length;
    }
}
