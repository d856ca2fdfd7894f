/*
 * Builds each list row as a plain TextView in code, with no layout inflation, and reuses a
 * recycled row when the list passes one back.
 */
package app.util;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talsara.wodeshaoyang.data.entity.MenuItem;

import java.util.List;

/**
 * The rows of a short menu list (the map apps to navigate with): one centred title per item, the
 * selected one (index, -1 for none) in the accent colour.
 */
public class HeaderViewHolder extends BaseAdapter {

    private final Context context;
    private final List<MenuItem> items;
    /**
     * Compared with the position in getView, so a value outside the item range, such as -1, leaves
     * every row grey.
     */
    private final int selected;

    public HeaderViewHolder(Context context, List<MenuItem> items, int selected) {
        this.context = context;
        this.items = items;
        this.selected = selected;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, giving zero rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Style and colour are set again below on every call, so a recycled row never keeps the
        // colour of its previous item.
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        // 48 dp converted to pixels for the screen density, e.g. 96 px at density 2.0.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48,
                context.getResources().getDisplayMetrics());
        row.setMinHeight(height);
        row.setGravity(Gravity.CENTER);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        row.setText(items.get(position).getTitle());
        row.setTextColor(position == selected ? Color.parseColor("#FFFF5A00") : Color.parseColor("#FF333333"));
        return row;
    }
}
