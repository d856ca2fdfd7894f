/*
 * Renders order-status tab titles as centered TextViews, built fresh on each getView. The selected
 * index takes the skin theme color and the other tabs a fixed color. setSelected changes the index
 * and refreshes the list, while setItems only swaps the list without notifying.
 */
package app.ebusiness;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessOrderStatusEntity;

import java.util.List;

import app.util.SkinTheme;
import util.DimensionUtil;

public class OrderStatusTabAdapter extends BaseAdapter {

    public List items;
    public Context context;
    public int textSize;
    public int selected;

    public OrderStatusTabAdapter(Context context, List items, int selected) {
        this.context = context;
        this.items = items;
        this.selected = selected;
        // 14dp is converted to pixels and back before use; setTextSize treats the bare number as
        // sp.
        textSize = DimensionUtil.pxToDp(context, DimensionUtil.dpToPx(context, 14.0F));
    }

    public List getItems() {
        return items;
    }

    public void setSelected(int pressed) {
        selected = pressed;
        notifyDataSetChanged();
    }

    public void setItems(List items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position rather than the entity.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored; each call builds a new view 34dp tall spanning the full width.
        TextView item = new TextView(context);
        item.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DimensionUtil.dpToPx(context, 34.0F)));
        item.setGravity(Gravity.CENTER);
        // Elements must be EbussinessOrderStatusEntity or the cast throws ClassCastException.
        item.setText(((EbussinessOrderStatusEntity) items.get(position)).getTitle());
        if (position == selected) {
            item.setTextColor(SkinTheme.getInstance().getThemeColor());
        } else {
            item.setTextColor(context.getColor(R.color.base_txt_two_color));
        }
        item.setTextSize(textSize);
        return item;
    }
}
