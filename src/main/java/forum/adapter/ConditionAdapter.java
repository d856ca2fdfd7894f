/*
 * Backs a single-choice list of filter conditions built from CommonPopItem titles. Each row uses
 * the same item layout as the category list: a title plus a check mark that is visible only on the
 * selected index. The theme color and dark text color come from SkinTheme at construction.
 */
package forum.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.util.SkinTheme;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.CommonPopItem;

import java.util.List;

public class ConditionAdapter extends BaseAdapter {
    private List<CommonPopItem> items;
    private int selected = 0;
    private int selectedColor;
    private int normalColor;

    public ConditionAdapter(List<CommonPopItem> items) {
        this.items = items;
        normalColor = SkinTheme.getInstance().getDarkTextColor();
        selectedColor = SkinTheme.getInstance().getThemeColorValue();
    }
    /**
     * Stores the index and calls notifyDataSetChanged, so the old and new highlighted rows redraw
     * at once. An index outside the list clears every check mark.
     */
    public void setSelected(int s) {
        selected = s;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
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
        ConditionViewHolder vh;
        if (convertView == null) {
            vh = new ConditionViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.csl_find_commodity_condition_item, parent, false);
            vh.titleView = (TextView) convertView.findViewById(R.id.item_name);
            vh.checkView = (TextView) convertView.findViewById(R.id.item_check);
            vh.checkView.setTextColor(selectedColor);
            convertView.setTag(vh);
        } else {
            vh = (ConditionViewHolder) convertView.getTag();
        }
        vh.titleView.setText(items.get(position).getTitle());
        // Both branches set visibility and color, because a recycled row may still carry the state
        // of the row it last showed.
        if (selected == position) {
            vh.checkView.setVisibility(View.VISIBLE);
            vh.titleView.setTextColor(selectedColor);
        } else {
            vh.checkView.setVisibility(View.GONE);
            vh.titleView.setTextColor(normalColor);
        }
        return convertView;
    }

    private final class ConditionViewHolder {
        public TextView titleView;
        public TextView checkView;
    }
}
