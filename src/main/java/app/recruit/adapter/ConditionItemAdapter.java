/*
 * Shows a list of option strings in which exactly one row, the one at selectedIndex, is marked as
 * chosen with a visible check view and the theme colour. Every other row hides the check and uses
 * the dark text colour. Both colours are read once from SkinTheme when the adapter is built.
 */
package app.recruit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;

import app.util.SkinTheme;
import app.util.ViewHolderUtils;

public class ConditionItemAdapter extends BaseAdapter {
	
	public Context context;
	/**
	 * Row index shown as selected; a value outside 0..items.length-1, such as -1, leaves every row
	 * unmarked.
	 */
	public int selectedIndex;
	public int selectedColor;
	public int normalColor;
	public String[] items;

	public LayoutInflater inflater;
	public ConditionItemAdapter(Context context, int selectedIndex, String[] items) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.selectedIndex = selectedIndex;
		this.items = items;
		this.normalColor = SkinTheme.getInstance().getDarkTextColor();
		this.selectedColor = SkinTheme.getInstance().getThemeColorValue();

	}

	public int getCount() {
		return items == null ? 0 : items.length;
	}

	/**
	 * Returns the position itself as a boxed Integer, not the string at that position.
	 */
	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.csl_find_commodity_condition_item, parent, false);
		}
		// Rows are reused, so both views are looked up on every bind through
		// ViewHolderUtils.findCachedView.
		TextView itemNameView = (TextView) ViewHolderUtils.findCachedView(convertView, R.id.item_name);
		TextView itemCheckView = (TextView) ViewHolderUtils.findCachedView(convertView, R.id.item_check);
		itemNameView.setText(items[position]);
		// Both branches set visibility and colour, so a recycled row never keeps the previous
		// row's selected look.
		if (selectedIndex == position){
			itemCheckView.setVisibility(View.VISIBLE);
			itemNameView.setTextColor(selectedColor);
		}else{
			itemCheckView.setVisibility(View.GONE);
			itemNameView.setTextColor(normalColor);
		}
		return convertView;
	}

}
