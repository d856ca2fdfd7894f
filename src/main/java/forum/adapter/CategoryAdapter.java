/*
 * Backs a single-choice list of forum categories. Each row shows a category title and a check mark
 * that appears only on the row whose index equals the selected field. The selected row takes the
 * theme color and the other rows take the dark text color. Both colors are read from SkinTheme
 * once in the constructor, so a later skin change is only seen by a new adapter.
 */
package forum.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.util.SkinTheme;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.home.AppForumCategoryEntity;

import java.util.List;

public class CategoryAdapter extends BaseAdapter {

    private List<AppForumCategoryEntity> categories;
    /**
     * Index of the highlighted row. It defaults to the first row, and a value outside 0..count-1
     * highlights nothing.
     */
    private int selected = 0;
    private int selectedColor;
    private int normalColor;

    public CategoryAdapter(List<AppForumCategoryEntity> categories) {
        this.categories = categories;
        normalColor = SkinTheme.getInstance().getDarkTextColor();
        selectedColor = SkinTheme.getInstance().getThemeColorValue();
    }

    /**
     * Only stores the index. Rows repaint with it the next time the list calls getView, for
     * example after the caller notifies a data change.
     */
    public void setSelected(int s) {
        this.selected = s;
    }

    @Override
    public int getCount() {
        return categories == null ? 0 : categories.size();
    }

    @Override
    public Object getItem(int position) {
        return categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CategoryViewHolder vh;
        if (convertView == null) {
            vh = new CategoryViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.csl_find_commodity_condition_item, parent, false);
            vh.titleView = (TextView) convertView.findViewById(R.id.item_name);
            vh.checkView = (TextView) convertView.findViewById(R.id.item_check);
            // The check mark is always drawn in the selected color, so it is set once at inflation
            // rather than on each bind.
            vh.checkView.setTextColor(selectedColor);
            convertView.setTag(vh);
        } else {
            vh = (CategoryViewHolder) convertView.getTag();
        }

        vh.titleView.setText(categories.get(position).title);
        if (selected == position) {
            vh.checkView.setVisibility(View.VISIBLE);
            vh.titleView.setTextColor(selectedColor);
        } else {
            vh.checkView.setVisibility(View.GONE);
            vh.titleView.setTextColor(normalColor);
        }
        return convertView;
    }


    private final class CategoryViewHolder {
        public TextView titleView;
        public TextView checkView;
    }
}
