/*
 * Lists HouseRentEntity titles for a filter choice and marks the row whose position equals
 * selectedFlag with a visible check view and the theme color, painting other rows in the dark text
 * color. The selected position is set only in the constructor, while setItems swaps the list and
 * refreshes.
 */
package app.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.house.HouseRentEntity;

import java.util.List;

import app.util.SkinTheme;
import app.util.ViewHolderUtils;

/**
 * 房源条件筛选适配器
 * 
 */
public class HouseConditionAdapter extends BaseAdapter {

	private Context context;
	private List items;
	private LayoutInflater inflater;
	private int selectedFlag;
	private int normalColor;
	private int selectedColor;

	/**
	 * 创建条件适配器并初始化颜色
	 * 
	 */
	public HouseConditionAdapter(Context context, List items, int selectedFlag) {
		this.context = context;
		this.items = items;
		this.selectedFlag = selectedFlag;
		inflater = LayoutInflater.from(context);
		// Both colors are read once here and reused on every getView call.
		normalColor = SkinTheme.getInstance().getDarkTextColor();
		selectedColor = SkinTheme.getInstance().getThemeColorValue();
	}

	/**
	 * 更新条目列表
	 * 
	 */
	public void setItems(List items) {
		this.items = items;
		notifyDataSetChanged();
	}

	/**
	 * 返回选项数量
	 * 
	 */
	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	/**
	 * 获取指定选项数据
	 * 
	 */
	@Override
	public Object getItem(int position) {
		// A null list yields null instead of throwing.
		return items == null ? null : items.get(position);
	}

	/**
	 * 获取选项ID
	 * 
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * 生成或复用选项视图并刷新选中状态
	 * 
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.csl_find_commodity_condition_item, parent, false);
		}
		TextView nameTextView = (TextView) ViewHolderUtils.findCachedView(convertView, R.id.item_name);
		TextView flagImg = (TextView) ViewHolderUtils.findCachedView(convertView, R.id.item_check);
		// The check view's color does not depend on selection, so it is set on every row.
		flagImg.setTextColor(selectedColor);
		HouseRentEntity item = (HouseRentEntity) items.get(position);
		nameTextView.setText(item.getTitle());
		// Any selectedFlag outside 0 to count minus 1, such as -1, leaves every row unchecked.
		if (selectedFlag == position) {
			flagImg.setVisibility(View.VISIBLE);
			nameTextView.setTextColor(selectedColor);
		} else {
			flagImg.setVisibility(View.GONE);
			nameTextView.setTextColor(normalColor);
		}

		return convertView;
	}

}
