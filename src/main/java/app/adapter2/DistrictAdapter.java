/*
 * Feeds a list view with district entries, each row showing the entry's name and, only for the row
 * at selectedIndex, a check mark with the name in the theme color. Colors are read from the skin
 * theme once at construction. Rows are recycled through convertView, so getView resets every state
 * a row can show.
 */
package app.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.home.AppUsedDistrictEntity;

import java.util.List;

import app.util.SkinTheme;
import app.util.ViewHolderUtils;

public class DistrictAdapter extends BaseAdapter {

	public Context context;
	public List items;
	public LayoutInflater inflater;
	public int normalColor;
	public int selectedColor;
	public int selectedIndex;
	
	public DistrictAdapter(Context context,List items,int selectedIndex)
	{
		this.context=  context;
		this.items = items;
		this.selectedIndex = selectedIndex;
		this.inflater = LayoutInflater.from(context);
		// Colors are fixed at construction, so a later theme change does not reach an existing
		// adapter.
		normalColor = SkinTheme.getInstance().getDarkTextColor();
		selectedColor = SkinTheme.getInstance().getThemeColorValue();
	}
	
	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items == null ? null : items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.csl_find_commodity_condition_item,parent,false);
		}
		TextView tv = (TextView) ViewHolderUtils.findCachedView(convertView, R.id.item_name);
		TextView tvCheck = (TextView) ViewHolderUtils.findCachedView(convertView, R.id.item_check);
		
		// The check mark always uses the theme color; only its visibility depends on selection.
		tvCheck.setTextColor(selectedColor);
		
		AppUsedDistrictEntity item = (AppUsedDistrictEntity) items.get(position);
		tv.setText(item.getName());
		// Both branches set visibility and text color because a recycled row may still carry the
		// state of the row it showed before.
		if(selectedIndex == position)
		{
			tvCheck.setVisibility(View.VISIBLE);
			tv.setTextColor(selectedColor);
		}else
		{
			tvCheck.setVisibility(View.GONE);
			tv.setTextColor(normalColor);
		}
		return convertView;
	}

}
