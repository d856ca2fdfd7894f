/*
 * Shows a product category's sub-categories as a menu that starts collapsed to nine cells when
 * there are more than nine, with the ninth cell drawn as an orange "更多" (more) entry. visibleItems
 * is the list actually rendered, and allItems is the full sub list. The isMore flag on the ninth
 * sub-item records that the menu was expanded, so a new adapter built for the same category starts
 * expanded. Tapping the more cell calls showAll, which sets that flag and replaces visibleItems
 * with the full list. Tapping any other cell opens the shop list for that sub-category's parent id
 * and own id.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.ebusiness.EbussinessShopListActivity;
import com.talsara.wodeshaoyang.data.home.AppFindProductCategotyEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类目录菜单
 */
public class CategoryMenuAdapter extends BaseAdapter implements View.OnClickListener {
	
	public Context context;
	// 显示在列表中的item
	public List visibleItems;
	// 总的item
	public List allItems;
	
	public AppFindProductCategotyEntity category;
	public int itemWidth;
	
	public CategoryMenuAdapter(AppFindProductCategotyEntity category, int itemWidth) {
		super();
		this.category = category;
		this.itemWidth = itemWidth;
		this.allItems = category.getSub();

		// Example: with 12 subs and the ninth not flagged, the else branch keeps 9 visible items.
		// With 12 subs and the ninth flagged, or with 7 subs, all of them are copied. A null sub
		// list leaves visibleItems null, which getCount reports as zero.
		if (allItems == null || allItems.size() <= 9
				|| ((AppFindProductCategotyEntity.ProductCategotySub) allItems.get(8)).isMore) {// 不超过9个直接显示

			if (allItems != null) {
				visibleItems = new ArrayList();
				visibleItems.addAll(allItems);
			}
			
		} else {
			visibleItems = new ArrayList();
			for (int i = 0; i < 9; i++) {
				visibleItems.add(this.category.getSub().get(i));
			}
		}
	}
	
	/** 点击更多的时候显示所有的菜单 */
	public void showAll() {
		// After this runs, visibleItems is the category's own list rather than a copy, and the
		// more checks in getView and onClick no longer match because isMore is true.
		this.category.getSub().get(8).setIsMore(true);
		((AppFindProductCategotyEntity.ProductCategotySub) this.allItems.get(8)).setIsMore(true);
		visibleItems = this.category.getSub();
		notifyDataSetChanged();
	}


	@Override
	public int getCount() {
		return visibleItems==null? 0:visibleItems.size();
	}

	@Override
	public Object getItem(int position) {
		return visibleItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CategoryMenuViewHolder holder = null;
		if (convertView == null) {
			// context is only captured when a row is created here, and onClick depends on an
			// earlier getView having set it.
			this.context = parent.getContext();
			holder = new CategoryMenuViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.find_item_menu_type_txt, parent, false);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
			holder.nameView.setBackgroundColor(context.getResources().getColor(android.R.color.white));
			holder.rightView = convertView.findViewById(R.id.right_view);
			holder.bottomView = convertView.findViewById(R.id.bottom_view);

			convertView.getLayoutParams().width = itemWidth;
			convertView.setTag(holder);
		} else {
			holder = (CategoryMenuViewHolder) convertView.getTag();
		}
		if (visibleItems.size() == 9 && position == 8 && allItems.size() > 9 && !((AppFindProductCategotyEntity.ProductCategotySub) visibleItems.get(position)).isMore) {
			holder.nameView.setText("更多");
			holder.nameView.setTextColor(context.getResources().getColor(R.color.orange));
		} else {
			holder.nameView.setText(((AppFindProductCategotyEntity.ProductCategotySub) visibleItems.get(position)).getTitle());
			holder.nameView.setTextColor(context.getResources().getColor(R.color.gray_23));
		}
		
		holder.nameView.setTag(R.id.selected_view, visibleItems.get(position));
		holder.nameView.setOnClickListener(this);
		
		return convertView;
	}

	@Override
	public void onClick(View v) {
		AppFindProductCategotyEntity.ProductCategotySub subMenu = (AppFindProductCategotyEntity.ProductCategotySub) v.getTag(R.id.selected_view);
		// The more cell is recognised by identity with the ninth visible item, not by its text,
		// and only while the list is collapsed and unflagged.
		if (visibleItems.size() == 9 && allItems.size() > 9 && subMenu == visibleItems.get(8) && !subMenu.isMore()) {
			// 点击更多
			showAll();
			
		} else {
			EbussinessShopListActivity.launchActivity(context, Integer.valueOf(subMenu.getParent_id()), Integer.valueOf(subMenu.getId()));
		}
		
	}

	public static class CategoryMenuViewHolder {
		public TextView nameView;
		public View rightView;
		public View bottomView;
	}
}
