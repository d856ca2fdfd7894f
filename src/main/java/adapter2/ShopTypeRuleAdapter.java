/*
 * Fills one row per RuntypesBean with its delivery fee rules: the base distance and fee, then the
 * per-kilometre surcharges for two over-distance tiers. BaseListAdapter receives the list and row
 * layout, and convert casts each item before bindItem writes the texts. Distances and fees are
 * doubles turned into strings and passed through NumberFormats.formatDisplayPrice, and fees also
 * get the prefix from PriceFormatter.
 */
package adapter2;

import android.widget.AbsListView;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.core.widget.BaseListAdapter;
import com.talsara.wodeshaoyang.core.widget.CommonViewHolder;
import com.talsara.wodeshaoyang.data.runerrands.RunErrandsSendBean;

import java.util.Collection;

import app.util.NumberFormats;
import app.util.PriceFormatter;

public class ShopTypeRuleAdapter extends BaseListAdapter {
    public ShopTypeRuleAdapter(AbsListView mListView, Collection list) {
        super(mListView, list, R.layout.runerrands_rule_shoptype_item);
    }

    /**
     * data.sendFeeConfig must be non-null because every label reads from it.
     */
    public void bindItem(CommonViewHolder viewHolder, RunErrandsSendBean.RuntypesBean data, boolean isOpened) {
        TextView typeTV = (TextView) viewHolder.findView(R.id.runerrands_rule_shoptype_item_name);
        TextView baseFreeStrTV = (TextView) viewHolder.findView(R.id.runerrands_rule_base_free_str);
        TextView baseFreeTV = (TextView) viewHolder.findView(R.id.runerrands_rule_base_free_tv);
        TextView distance1StrTV = (TextView) viewHolder.findView(R.id.runerrands_rule_distance1_str);
        TextView distance1FeeTV = (TextView) viewHolder.findView(R.id.runerrands_rule_distance1_fee_tv);
        TextView distance2StrTV = (TextView) viewHolder.findView(R.id.runerrands_rule_distance2_str);
        TextView distance2FeeTV = (TextView) viewHolder.findView(R.id.runerrands_rule_distance2_fee_tv);

        typeTV.setText(data.name);
        // Reads "within N km (base delivery fee)", where N is the formatted base distance.
        baseFreeStrTV.setText(formatDistance(data.sendFeeConfig.baseDistance) + "公里以内(基础配送费)");
        baseFreeTV.setText(formatFee(data.sendFeeConfig.baseFee));
        // The tier labels read "beyond base distance, within N km" and "beyond base distance,
        // above N km", using overDistance1 and overDistance2.
        distance1StrTV.setText("超过基础配送距离" + formatDistance(data.sendFeeConfig.overDistance1) + "公里以内");
        distance2StrTV.setText("超过基础配送距离" + formatDistance(data.sendFeeConfig.overDistance2) + "公里以上");
        // Tier fees read "+fee per km".
        distance1FeeTV.setText("每公里+" + formatFee(data.sendFeeConfig.overDistanceFee1));
        distance2FeeTV.setText("每公里+" + formatFee(data.sendFeeConfig.overDistanceFee2));
    }

    @Override
    public void convert(CommonViewHolder viewHolder, Object data, boolean isOpened) {
        bindItem(viewHolder, (RunErrandsSendBean.RuntypesBean) data, isOpened);
    }

    // 格式化距离
    public String formatDistance(double distance) {
        // The double is first turned into its Java string form, so 3.0 becomes "3.0" before
        // formatting.
        return NumberFormats.formatDisplayPrice(String.valueOf(distance));
    }


    // 格式化费用
    public String formatFee(double fee) {
        return PriceFormatter.getPricePrefix() + NumberFormats.formatDisplayPrice(String.valueOf(fee));
    }
}
