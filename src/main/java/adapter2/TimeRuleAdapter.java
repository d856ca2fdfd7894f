/*
 * Fills one row per RunErrandsSendBean.FsetupBean with its time window and the fee multiplier for
 * that window. convert casts each item from BaseListAdapter's list and hands it to bindItem.
 */
package adapter2;

import android.text.Spannable;
import android.widget.AbsListView;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.core.widget.BaseListAdapter;
import com.talsara.wodeshaoyang.core.widget.CommonViewHolder;
import com.talsara.wodeshaoyang.data.runerrands.RunErrandsSendBean;

import java.util.Collection;

import app.util.ErrandTextUtils;
import app.util.NumberFormats;

public class TimeRuleAdapter extends BaseListAdapter {

    public TimeRuleAdapter(AbsListView mListView, Collection list) {
        super(mListView, list, R.layout.runerrands_rule_time_item);
    }

    public void bindItem(CommonViewHolder viewHolder, RunErrandsSendBean.FsetupBean data, boolean isOpened) {
        TextView timeTV = (TextView) viewHolder.findView(R.id.rule_time_str);
        TextView baseFreeTV = (TextView) viewHolder.findView(R.id.rule_time_free_tv);
        // The window is shown as "start~end" from the raw fields.
        timeTV.setText(data.startTime + "~" + data.endTime);
        // rid is the full resource string with the formatted multiplier l inserted.
        String rid = mCxt.getString(R.string.runerrands_base_free_multiple, NumberFormats.formatDisplayPrice(String.valueOf(data.l)));
        // Repeats the same formatted value after " * " and is passed with rid to
        // ErrandTextUtils.highlightSubstring, whose Spannable becomes the row's text.
        String xStr =" * "+ NumberFormats.formatDisplayPrice(String.valueOf(data.l));
        Spannable spannable = ErrandTextUtils.highlightSubstring(mCxt, rid, xStr);
        baseFreeTV.setText(spannable);

    }

    @Override
    public void convert(CommonViewHolder viewHolder, Object data, boolean isOpened) {
        bindItem(viewHolder, (RunErrandsSendBean.FsetupBean) data, isOpened);
    }


}
