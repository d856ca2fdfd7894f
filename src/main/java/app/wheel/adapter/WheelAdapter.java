/*
 * Subclasses supply the row count and each row's text. getItemView builds or reuses a row, fills
 * its TextView, tags it with the row index and styles it. setCurrentIndex restyles every TextView
 * collected so far by reading that tag. The tag and the textViews list together let a selection
 * change reach rows already on screen without rebuilding them.
 */
package app.wheel.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * The rows of a WheelView: a row is the item layout (itemResource, or a plain TextView when 0)
 * whose TextView (itemTextResource, or the row itself when 0) shows getItemText. The row at
 * currentIndex is drawn in the selected size and colour, the others in the normal ones. The
 * TextViews made so far are kept in getTextViews.
 */
public abstract class WheelAdapter {

    public final Context context;
    public int itemResource;
    public int itemTextResource;
    public int currentIndex;
    public int selectedSize;
    public int normalSize;
    public int selectedColor;
    public int normalColor;
    /**
     * Grows with each distinct TextView that getItemView fills. A reused view is not added twice.
     */
    private final ArrayList<TextView> textViews = new ArrayList<>();

    public WheelAdapter(Context context, int itemResource, int itemTextResource, int currentIndex,
                        int selectedSize, int normalSize, int selectedColor, int normalColor) {
        this.context = context;
        this.itemResource = itemResource;
        this.itemTextResource = itemTextResource;
        this.currentIndex = currentIndex;
        this.selectedSize = selectedSize;
        this.normalSize = normalSize;
        this.selectedColor = selectedColor;
        this.normalColor = normalColor;
    }

    public abstract int getItemCount();

    public abstract CharSequence getItemText(int index);

    public void setItemResource(int itemResource) {
        this.itemResource = itemResource;
    }

    public void setItemTextResource(int itemTextResource) {
        this.itemTextResource = itemTextResource;
    }

    /** The size (sp) of every row's text, selected or not. */
    public void setTextSize(int size) {
        // Both sizes become equal, so from then on the current row differs only by colour.
        selectedSize = size;
        normalSize = size;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
        // Each view is restyled from the index it last showed, and a view without an Integer tag
        // is skipped. Example: moving currentIndex from 2 to 3 makes the view tagged 2 normal and
        // the one tagged 3 selected.
        for (TextView view : textViews) {
            Object tag = view.getTag();
            if (tag instanceof Integer) {
                style(view, (Integer) tag);
            }
        }
    }

    public ArrayList getTextViews() {
        return textViews;
    }

    public View getItemView(int index, View convertView, ViewGroup parent) {
        // Returns null for an out-of-range index, which means every index when getItemCount is 0.
        if (index < 0 || index >= getItemCount()) {
            return null;
        }
        View row = convertView;
        if (row == null) {
            // A non-null convertView is used as it is, so it must already have the row layout.
            if (itemResource != 0) {
                row = LayoutInflater.from(context).inflate(itemResource, parent, false);
            } else {
                TextView text = new TextView(context);
                text.setGravity(Gravity.CENTER);
                // 8 dp converted to pixels, e.g. 24 px at display density 3, as top and bottom
                // padding.
                int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                        context.getResources().getDisplayMetrics());
                text.setPadding(0, pad, 0, pad);
                row = text;
            }
        }
        // With itemTextResource 0 the row itself must be a TextView. Otherwise no text is set, and
        // the row is returned unfilled and untracked.
        TextView text = itemTextResource != 0 ? (TextView) row.findViewById(itemTextResource)
                : (row instanceof TextView ? (TextView) row : null);
        if (text != null) {
            CharSequence value = getItemText(index);
            // A null text shows as empty. The tag holds the index that setCurrentIndex restyles
            // by.
            text.setText(value == null ? "" : value);
            text.setTag(index);
            style(text, index);
            if (!textViews.contains(text)) {
                textViews.add(text);
            }
        }
        return row;
    }

    private void style(TextView text, int index) {
        boolean selected = index == currentIndex;
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? selectedSize : normalSize);
        text.setTextColor(selected ? selectedColor : normalColor);
    }
}
