/*
 * Lists the items of a refund, one row per UniTakeAwaySubEntity, showing the goods name, an
 * attribute line and the quantity. BaseListAdapter supplies the layout and calls convert for each
 * row, which forwards to bindItem.
 */
package adapter;

import android.widget.AbsListView;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.core.widget.BaseListAdapter;
import com.talsara.wodeshaoyang.core.widget.CommonViewHolder;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwaySubEntity;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeawayCheckAttrNodeEntity;

import java.util.Collection;
import java.util.List;

public class RefundItemAdapter extends BaseListAdapter {
    public RefundItemAdapter(AbsListView view, Collection items) {
        super(view, items, R.layout.uni_takeaway_item_refund_layout);
    }

    private String buildAttrText(List<UniTakeawayCheckAttrNodeEntity> list) {
        StringBuffer attrbuffer = new StringBuffer();
        // A null or empty list gives an empty string. Each pair is written as name:value followed
        // by a tab, so size L and spice mild give size:L, tab, spice:mild, tab, ending with a
        // trailing tab.
        if (null != list && !list.isEmpty()) {
            for (UniTakeawayCheckAttrNodeEntity info : list) {
                attrbuffer.append(info.getName()).append(":").append(info.getValue()).append("\t");
            }
        }
        return attrbuffer.toString();
    }

    @Override
    public void convert(CommonViewHolder vh, Object item, boolean isSelected) {
        bindItem(vh, (UniTakeAwaySubEntity) item, isSelected);
    }

    public void bindItem(CommonViewHolder holder, UniTakeAwaySubEntity info, boolean isSelected) {
      TextView nameText = (TextView) holder.findView(R.id.name_tv);
      nameText.setText(info.goods_name);

      TextView attText = (TextView) holder.findView(R.id.att_tv);
      attText.setText(buildAttrText(info.goods_attr));

      TextView numText = (TextView) holder.findView(R.id.num_tv);
      // The quantity is shown as x followed by the number, for example x3.
      numText.setText("x" + info.goods_number);
    }
}
