/*
 * Binds a list of UsedSecondSortEntity items to single-line list rows that show each entity's
 * title, using the same row layout and title view id as AppUsedSortAdapter. The list is held by
 * reference and read on every call, so the host refreshes the adapter after changing it; a null
 * list gives zero rows.
 */
package app.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.used.UsedSecondSortEntity;

import java.util.List;

import app.util.ViewHolderUtils;

/**
 * 二手市场的分类数据Adapter
 */
public class UsedSecondSortAdapter extends BaseAdapter {

	public List dataList = null;
	
	public Context context;
	
	public LayoutInflater inflater;
	
	public UsedSecondSortAdapter(Context context,List dataList){
		this.context = context;
		this.dataList = dataList;
		this.inflater = LayoutInflater.from(context);
	}
	
	@Override
	public int getCount() {
		return dataList == null ? 0 : dataList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null only when there is no list; an out-of-range position still throws from
		// List.get.
		return dataList == null ? null : dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as it is, and only its title text is overwritten below.
		if(convertView == null){
			convertView = inflater.inflate(R.layout.csl_house_village_list_item, parent, false);
		}
		
		TextView itemName = (TextView) ViewHolderUtils.findCachedView(convertView, R.id.house_village_list_item_name);
		// Every element must be a UsedSecondSortEntity, or this cast throws ClassCastException.
		UsedSecondSortEntity entity = (UsedSecondSortEntity)dataList.get(position);
		itemName.setText(entity.getTitle());
		return convertView;
	}



}
