/*
 * Fills list rows inflated from the refund item layout, each with the goods name, a flattened
 * attribute string and the quantity prefixed with x. BaseListAdapter calls convert for each row,
 * which casts the item to TakeAwaySubEntity and passes it to bindSubItem. formatAttrs turns the
 * entity's attribute nodes into that text.
 */
package app.takeaway.adapter;

import android.widget.AbsListView;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.core.widget.BaseListAdapter;
import com.talsara.wodeshaoyang.core.widget.CommonViewHolder;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwaySubEntity;
import com.talsara.wodeshaoyang.data.takeaway.TakeawayCheckAttrNodeEntity;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class RefundGoodsAdapter extends BaseListAdapter {

    public RefundGoodsAdapter(AbsListView listView, Collection mDatas) {
        super(listView, mDatas, R.layout.takeaway_item_refund_layout);
    }

    @Override
    public void convert(CommonViewHolder holder, Object obj, boolean isScrolling) {
        bindSubItem(holder, (TakeAwaySubEntity) obj, isScrolling);
    }

    public void bindSubItem(CommonViewHolder holder, TakeAwaySubEntity entity, boolean isScrolling) {
        ((TextView) holder.findView(R.id.name_tv)).setText(entity.goods_name);
		((TextView) holder.findView(R.id.att_tv)).setText(formatAttrs(entity.goods_attr));
		((TextView) holder.findView(R.id.num_tv)).setText("x" + entity.goods_number);
    }

    /**
     * Every element must be a TakeawayCheckAttrNodeEntity. Each node becomes name:value followed
     * by a tab, so nodes a=1 and b=2 give "a:1\tb:2\t" with a trailing tab. Null or empty input
     * returns an empty string.
     */
    public final String formatAttrs(List nodes) {
		StringBuffer sb = new StringBuffer();
		if (nodes != null && !nodes.isEmpty()) {
			for (Iterator iterator = nodes.iterator(); iterator.hasNext();) {
				TakeawayCheckAttrNodeEntity n = (TakeawayCheckAttrNodeEntity) iterator.next();
				sb.append(n.getName());
				sb.append(":");
				sb.append(n.getValue());
				sb.append("\t");
			}
		}
		return sb.toString();
	}

}
