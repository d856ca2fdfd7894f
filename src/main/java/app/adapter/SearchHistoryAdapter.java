/*
 * Lists stored search keywords as one text row per SearchHistoryEntity, and reuses row views
 * through a holder kept in each view's tag.
 */
package app.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.find.SearchHistoryEntity;

import java.util.List;

import app.util2.NavigationBarUtils;

public class SearchHistoryAdapter extends BaseAdapter {

	private Context context;
	private List<SearchHistoryEntity> items;

	public SearchHistoryAdapter(Context context, List<SearchHistoryEntity> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself as the item, the same value that getItemId returns.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View view;
		SearchHistoryHolder holder;

		// A new row is inflated and styled once; its start gravity and 10dp padding stay with the
		// view when it is recycled.
		if (convertView == null) {

			holder = new SearchHistoryHolder();
			view = LayoutInflater.from(context).inflate(R.layout.hotsearch_item, parent,false);

			holder.nameView = (TextView) view.findViewById(R.id.tv_host_searchname);
			holder.nameView.setGravity(Gravity.START);
			int padding = NavigationBarUtils.dpToPx(context, 10);
			holder.nameView.setPadding(padding, padding, padding, padding);

			// The holder is stored on the view, so a recycled convertView skips the view lookup.
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (SearchHistoryHolder) view.getTag();
		}

		SearchHistoryEntity entity = items.get(position);
		holder.nameView.setText(entity.getKeyword());
		return view;
	}

	private static class SearchHistoryHolder {
		private TextView nameView;
	}
}
