/*
 * A single-choice list of filter names that shows a selection icon beside the selected entry.
 * setSelectedIndex stores the new index and redraws every row, and getView compares each row's
 * position against it.
 */
package forum.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.ViewHolderUtils;
import com.talsara.wodeshaoyang.R;

/**
 * 图片筛选Adapter
 */

public class ScreenTypeAdapter extends BaseAdapter {

    public String[] names;
    /**
     * An out-of-range value such as -1 leaves every row without the icon.
     */
    public int selectedIndex;

    public ScreenTypeAdapter(String[] names, int selectedIndex) {
        this.names = names;
        this.selectedIndex = selectedIndex;
    }

    public void setSelectedIndex(int position) {
        this.selectedIndex = position;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // names must not be null; its length is the row count.
        return names.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the name at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (convertView == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.forum_item_screen_type_item, parent, false);
        }

        TextView nameView = (TextView) ViewHolderUtils.findCachedView(view, R.id.screen_type_name_tv);

        ImageView selectIcon = (ImageView) ViewHolderUtils.findCachedView(view, R.id.type_select_iv);

        nameView.setText(names[position]);
        // The else branch hides the icon again on reused rows.
        if (selectedIndex == position) {
            selectIcon.setVisibility(View.VISIBLE);
        } else {
            selectIcon.setVisibility(View.GONE);
        }

        return view;
    }
}
