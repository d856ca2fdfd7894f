/*
 * Shows each ChatExtendMenuItem as a row of the ease_chat_menu_item layout, with the item's image
 * and name. The icon is forced to a square whose side is worked out once in the constructor and
 * then applied in every bind.
 */
package app.chat;

import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.core.widget.BaseListAdapter;
import com.talsara.wodeshaoyang.core.widget.CommonViewHolder;
import com.talsara.wodeshaoyang.data.im.ChatExtendMenuItem;

import java.util.List;

import app.util2.NavigationBarUtils;

public class ChatMenuAdapter extends BaseListAdapter{

	public ChatMenuAdapter(AbsListView listView, List<ChatExtendMenuItem> dataList,int parentWidth) {
		super(listView, dataList, R.layout.ease_chat_menu_item);
		// Width and height share one value: the parent width minus 30dp converted to pixels. For
		// example, if 30dp comes to 90px, a 300px parent gives 210px icons.
		itemWidth=itemHeight=parentWidth-NavigationBarUtils.dpToPx(mCxt, 30);

	}
	 
	@Override
	public void convert(CommonViewHolder viewHolder, Object item,
			boolean selected) {
		// The cast assumes the list holds only ChatExtendMenuItem objects; any other type would
		// throw ClassCastException here.
		bindMenuItem(viewHolder, (ChatExtendMenuItem)item, selected);
	}
	public void bindMenuItem(CommonViewHolder holder, ChatExtendMenuItem item,
			boolean selected){
		LinearLayout linearLayout = holder
				.findView(R.id.menumain);
		ImageView icon = holder.findView(R.id.image);
		TextView name = holder.findView(R.id.text);
		icon.setImageResource(item.getImage()) ;
		name.setText(item.getName()) ;
		// These change the existing layout params in place, so every recycled row gets the same
		// square size again on each bind.
		icon.getLayoutParams().width = itemWidth;
		icon.getLayoutParams().height = itemHeight;

	}

	public int itemWidth;
	public int itemHeight ;

}
