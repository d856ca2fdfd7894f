/*
 * Renders rows for a pop-up selection list, where each CommonPopItem gives a title and,
 * optionally, a check-box icon and checked state. A null list yields zero rows, but getItem and
 * getView still index the list directly.
 */
package app.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.CommonPopItem;

import java.util.List;

import app.util.ViewHolderUtils;

public class CommonPopAdapter extends BaseAdapter {

	public Context context;

	public List items;

	public LayoutInflater inflater;

	public CommonPopAdapter(Context cxt, List items) {
		this.context = cxt;
		this.items = items;
		this.inflater = LayoutInflater.from(cxt);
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

		CommonPopItem item = (CommonPopItem) items.get(position);

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.common_sellist_pop_item, parent, false);
		}

		// Both views are looked up through ViewHolderUtils on every bind, since no holder object
		// is attached to the row here.
		TextView textView = (TextView) ViewHolderUtils.findCachedView(convertView, R.id.common_sellist_pop_item_name);
		CheckBox checkBox = (CheckBox) ViewHolderUtils.findCachedView(convertView, R.id.common_sellist_pop_item_imgcheck);

		// An image resource id above zero shows the check box with that background and checked
		// state. Otherwise the box is hidden and its background cleared, so a recycled row does
		// not keep the previous item's icon.
		if (item.getImgResourId() > 0) {
			checkBox.setVisibility(View.VISIBLE);
			checkBox.setBackgroundResource(item.getImgResourId());
			checkBox.setChecked(item.ischeck());
		}
		else {
			checkBox.setVisibility(View.GONE);
			checkBox.setBackgroundDrawable(null);
		}

		textView.setText(item.getTitle());

		return convertView;
	}

}
