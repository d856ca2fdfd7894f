/*
 * Shows forum categories as a list of titled rows. The row at selectedIndex gets a pressed
 * background and every other row gets the default one. selectedIndex starts at the first row.
 * After setSelectedIndex, the list redraws only once the caller refreshes it, for example with
 * notifyDataSetChanged.
 */
package app.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.home.AppForumCategoryEntity;

import java.util.List;

import app.util.ViewHolderUtils;

public class ForumSortAdapter extends BaseAdapter {

	public Context context;
	public List items; 
	public int selectedIndex = 0;
	public ForumSortAdapter(Context context,List items)
	{
		this.context = context;
		this.items = items;
	}
	
	/**
	 * Only stores the index and triggers no redraw; an index outside the list leaves no row
	 * marked.
	 */
	public void setSelectedIndex(int selectedIndex)
	{
		this.selectedIndex = selectedIndex;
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
			convertView = LayoutInflater.from(context).inflate(R.layout.csl_forum_publish_choose_sort_item,null);
		}
		
		TextView tv = (TextView) ViewHolderUtils.findCachedView(convertView, R.id.forum_publish_sort_item_tv);
		// The background is set in both branches so a reused row does not keep another row's
		// highlight.
		if(selectedIndex == position)
		{
			tv.setBackgroundResource(R.mipmap.cs_forum_public_sort_pressed);
		}else
		{
			tv.setBackgroundResource(R.mipmap.cs_forum_public_sort_default);
		}
		
		AppForumCategoryEntity item = (AppForumCategoryEntity) items.get(position);
		tv.setText(item.getTitle());
		
		return convertView;
	}

}
