/*
 * Shows each weight rule as a list row with its name and a per-item surcharge. The base adapter
 * calls convert for each row, convert casts the item and passes it to bindItem, and bindItem
 * builds the price text through formatPrice.
 */
package app.express;

import android.widget.AbsListView;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.core.widget.BaseListAdapter;
import com.talsara.wodeshaoyang.core.widget.CommonViewHolder;
import com.talsara.wodeshaoyang.data.express.ExpressConfBean;

import java.util.Collection;

import app.util.NumberFormats;
import app.util.PriceFormatter;

public class ExpressRuleWeightAdapter extends BaseListAdapter {
    public ExpressRuleWeightAdapter(AbsListView orderedListView, Collection orderList) {
        super(orderedListView, orderList, R.layout.express_rule_weight_item);
    }

    @Override
    public void convert(CommonViewHolder holder, Object item, boolean isSelected) {
        // Every item must be an ExpressConfBean.PickWeights; any other type throws
        // ClassCastException here.
        bindItem(holder, (ExpressConfBean.PickWeights) item, isSelected);
    }

    public void bindItem(CommonViewHolder holder, ExpressConfBean.PickWeights entity, boolean isSelected) {
        TextView title = (TextView)holder.findView(R.id.rule_item_title);
        TextView free = (TextView)holder.findView(R.id.rule_item_free_tv);

        title.setText(entity.name);
        // For price 2.5, String.valueOf gives "2.5", which is formatted and placed after the
        // currency symbol, behind the 每件+ prefix.
        free.setText("每件+"+formatPrice(entity.price));
    }

    public String formatPrice(double price) {
        return PriceFormatter.getSymbol() + NumberFormats.formatDisplayPrice(String.valueOf(price));
    }
}
