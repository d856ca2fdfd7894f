/*
 * Fills a grid of OMenuItem cells, each with an icon, a name and a check mark shown only on the
 * cell at selectedIndex. The caller gives the cell width, and the square icon is that width minus
 * 5 dp of padding on each side; both sizes are fixed at construction. The text colour, chosen by
 * darkText, and the sizes are applied only when a cell is first created. Recycled cells keep them
 * and are reached through the MenuItemHolder stored as the view's tag.
 */
package app.adapter2;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.Menu.OMenuItem;

import java.util.List;

import app.util2.NavigationBarUtils;

/**
 * 菜单项网格的数据适配器
 */
public class MenuGridAdapter extends BaseAdapter{
	
	public int itemWidth;
	
	public int itemIconSize = 0;

	/**
	 * -1 matches no position, so no check mark shows until a caller sets an index and refreshes
	 * the grid.
	 */
	public int selectedIndex = -1;
	
	/**
	 * True paints names white and false paints them #232323; the value cannot change after
	 * construction.
	 */
	public final boolean darkText;
	public Context context;
	
	public List items = null;
	
	public MenuGridAdapter(Context context, List items, int itemWidth, boolean darkText){
		this.context = context;
		this.items = items;
		this.darkText = darkText;
		// For example, a 70 px item width with 5 dp equal to 10 px gives a 70 - 2 × 10 = 50 px
		// icon. An item width under twice the padding gives a negative size.
		int parentPadding = NavigationBarUtils.dpToPx(context, 5.0F);
		this.itemWidth = itemWidth;
		itemIconSize = itemWidth - (parentPadding * 2);
	}

	@Override
	public OMenuItem getItem(int position) {
		return (OMenuItem)items.get(position);
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MenuItemHolder itemHolder;
		if(convertView == null){
			itemHolder = new MenuItemHolder();
			// Inflated with a null parent, so the root's own layout params are dropped; they are
			// replaced below with AbsListView params of itemWidth by match-parent.
			convertView = LayoutInflater.from(context).inflate(R.layout.inviteawards_item_share_layout, null);
			itemHolder.icon = (ImageView)convertView.findViewById(R.id.menu_icon);
			itemHolder.nameText = (TextView)convertView.findViewById(R.id.menu_name);
			itemHolder.checkIcon = (ImageView)convertView.findViewById(R.id.check_iv);
			itemHolder.icon.getLayoutParams().width = itemIconSize;
			itemHolder.icon.getLayoutParams().height = itemIconSize;
			convertView.setLayoutParams(new AbsListView.LayoutParams(itemWidth, AbsListView.LayoutParams.MATCH_PARENT));
			convertView.setTag(itemHolder);
			if(darkText){
				itemHolder.nameText.setTextColor(Color.WHITE);
			}else{
				itemHolder.nameText.setTextColor(Color.parseColor("#232323"));
			}
		}else{
			itemHolder = (MenuItemHolder)convertView.getTag();
		}
		OMenuItem item = (OMenuItem)items.get(position);
		itemHolder.nameText.setText(item.getName());
		// An item with a resource id of 0 or less sets no icon here.
		if(item.getResId() > 0){
			itemHolder.icon.setImageResource(item.getResId());
		}
		if (this.selectedIndex == position) {
			itemHolder.checkIcon.setVisibility(View.VISIBLE);
		} else {
			itemHolder.checkIcon.setVisibility(View.GONE);
		}
		return convertView;
	}
	
	public class MenuItemHolder{
		
		public ImageView icon;
		
		public TextView  nameText;
		
		public ImageView checkIcon;
	}

}
