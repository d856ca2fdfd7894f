/*
 * Fills a list view with village rows, each showing only the name of one district entity from the
 * list. Rows are recycled through convertView, and the name view is looked up through the
 * cached-view helper.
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

import app.util.ViewHolderUtils;

public class VillageAdapter extends BaseAdapter {

	public Context context;
	public List items;
	public LayoutInflater inflater;
	
	public VillageAdapter(Context context,List items)
	{
		this.context=  context;
		this.items = items;
		this.inflater = LayoutInflater.from(context);
	}
	
	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null only when the list itself is null; a position outside the list throws from
		// the List.
		return items == null ? null : items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflating against the parent without attaching lets the list supply layout params
			// while it keeps control of adding the row.
			convertView = inflater.inflate(R.layout.csl_house_village_list_item,parent,false);
		}
		TextView tv = (TextView) ViewHolderUtils.findCachedView(convertView, R.id.house_village_list_item_name);
		AppUsedDistrictEntity item = (AppUsedDistrictEntity) items.get(position);
		tv.setText(item.getName());
		
		return convertView;
	}
}
