/*
 * Lists sort conditions. The entry at selectedIndex gets a visible check and the theme color, and
 * the others use the dark text color from SkinTheme. Both colors are read once in the constructor.
 * setItems swaps the list and redraws it, while selectedIndex stays as it was at construction.
 */
package app.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.house.HouseSortEntity;

import java.util.List;

import app.util.SkinTheme;
import app.util.ViewHolderUtils;

public class SortConditionAdapter extends BaseAdapter {
	private Context context;
	private List items;
	private int selectedIndex;
	private LayoutInflater inflater;
	private int normalColor;
    private int selectedColor;
	
	public SortConditionAdapter(Context context, List items, int selectedIndex) {
		this.context = context;
		this.items = items;
		this.selectedIndex = selectedIndex;
		this.inflater = LayoutInflater.from(context);
		// Read once here, so a later theme change does not reach an adapter that already exists.
		normalColor = SkinTheme.getInstance().getDarkTextColor();
        selectedColor = SkinTheme.getInstance().getThemeColorValue();
	}
	
	public void setItems(List items) {
		this.items = items;
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return (null == items) ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return (null == items) ? null : items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (null == convertView) {
			convertView = inflater.inflate(R.layout.csl_find_commodity_condition_item, parent, false);
		}
		TextView itemName = (TextView) ViewHolderUtils.findCachedView(convertView, R.id.item_name);
        TextView itemCheck = (TextView) ViewHolderUtils.findCachedView(convertView, R.id.item_check);
        // The check mark always uses the selected color; only its visibility changes from row to
        // row.
        itemCheck.setTextColor(selectedColor);

		HouseSortEntity condition = (HouseSortEntity) items.get(position);
		itemName.setText(condition.getName());
		// Both branches set visibility and color, so a recycled row never keeps the previous row's
		// look. A selectedIndex outside the list, such as -1, leaves every row unselected.
		if (selectedIndex == position) {
			itemCheck.setVisibility(View.VISIBLE);
			itemName.setTextColor(selectedColor);
		}
		else {
			itemCheck.setVisibility(View.GONE);
			itemName.setTextColor(normalColor);
		}
		
		return convertView;
	}

}
