/*
 * Binds profile tab entries into a list through a base adapter that calls convert for each row,
 * and forwards taps on a row's content layout to a single ItemClickCallback. Each row's layout
 * carries its entity and position as view tags, which onClick reads back, so both methods depend
 * on the same tag keys.
 */
package app.adapter2;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.core.widget.BaseListAdapter;
import com.talsara.wodeshaoyang.core.widget.CommonViewHolder;
import com.talsara.wodeshaoyang.data.MineTabTypeEntity;

import java.util.Collection;

import app.callback.ItemClickCallback;
import app.util.MineResources;
import app.util2.TextTimeUtils;

public class MineTabAdapter extends BaseListAdapter implements View.OnClickListener{

	public ItemClickCallback callBack;
	public MineTabAdapter(AbsListView abl, Collection c) {
		super(abl, c, R.layout.mine_item_mode6_tab_layout);
	}
	
	public void bindTab(CommonViewHolder holder ,MineTabTypeEntity item ,boolean flag)
	{
		ImageView iconStartView = (ImageView)holder.findView(R.id.type_icon_iv);
		TextView nameStartText = (TextView)holder.findView(R.id.type_name_tv);
		LinearLayout contentLayout = (LinearLayout)holder.findView(R.id.type_layout);
		View buddgetView = holder.findView(R.id.tv_tab_buddge_point);
		// An empty or null type name blanks the text and makes the icon INVISIBLE, so the icon
		// keeps its space in the row.
		if(!TextTimeUtils.isEmptyOrNull(item.typeName)){
			iconStartView.setVisibility(View.VISIBLE);
			nameStartText.setText(item.typeName);
			// A non-empty key takes precedence over typeResource when choosing the icon.
			if(!TextTimeUtils.isEmptyOrNull(item.key)){
				iconStartView.setImageDrawable(MineResources.getInstance().getIcon(item.key));
			}else{
				iconStartView.setImageResource(item.typeResource);
			}
		}else{
			nameStartText.setText("");
			iconStartView.setVisibility(View.INVISIBLE);
		}
		// The badge is also INVISIBLE rather than GONE, so hiding it does not shift the layout.
		if(item.showLabel){
			buddgetView.setVisibility(View.VISIBLE);
		}else{
			buddgetView.setVisibility(View.INVISIBLE);
		}
		
		// The tags hold the entity and the base class's mPosition for onClick; this adapter is the
		// one listener shared by every row.
		contentLayout.setTag(R.id.selected_item,item);
		contentLayout.setTag(R.id.selected_position,mPosition);
		contentLayout.setOnClickListener(this);
	}
	
	@Override
	public void convert(CommonViewHolder holder, Object item, boolean isSelected) {
		bindTab(holder, (MineTabTypeEntity) item, isSelected);
	}

	@Override
	public void onClick(View v) {
		if(callBack != null){
			// The position tag is turned back into an int through its string form; with no
			// callback set, taps are ignored.
			callBack.onCallBack(v, v.getTag(R.id.selected_item), Integer.parseInt(v.getTag(R.id.selected_position).toString()));
		}
	}
	
	public void setCallBack(ItemClickCallback callBack){
		this.callBack = callBack;
	}
}
