/*
 * Shows reward amounts as checkboxes in an AbsListView grid, each labelled with the currency
 * symbol and the entity's display value, and keeps the selection in each entity's ischeck flag. A
 * tap or a call to selectByValue checks every option whose value equals the chosen one, clears the
 * rest and redraws. The checkbox states therefore follow the data, not the tap itself.
 */
package adapter2;

import android.view.View;
import android.widget.AbsListView;
import android.widget.CheckBox;

import util.AppInfo;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.core.widget.BaseListAdapter;
import com.talsara.wodeshaoyang.core.widget.CommonViewHolder;
import com.talsara.wodeshaoyang.data.forum.ForumRewardMoneyEntity;

import java.util.Collection;
import java.util.List;

public class RewardMoneyAdapter extends BaseListAdapter {

    public CheckBoxClickListener clickListener;
    public String currencySymbol = AppInfo.getCurrencySymbol();

    public RewardMoneyAdapter(AbsListView listView, List datas) {
        super(listView, datas, R.layout.runerrands_add_tip_grid_item);
    }

    public interface CheckBoxClickListener {
        void onItemClick(View v);
    }

    @Override
    public void convert(CommonViewHolder holder, Object item, boolean isInflated) {
        bindCheckBox(holder, (ForumRewardMoneyEntity) item, isInflated);
    }

    public void bindCheckBox(CommonViewHolder holder, ForumRewardMoneyEntity data, boolean isInflated) {
        CheckBox checkBox = (CheckBox) holder.findView(R.id.runerrands_tip_money_item_check_iv);
        checkBox.setVisibility(View.VISIBLE);
        checkBox.setText(currencySymbol + data.getShowValue());
        // Setting the state from the data on each bind overrides the toggle the CheckBox applies
        // to itself when tapped, once the grid redraws.
        checkBox.setChecked(data.ischeck());
        checkBox.setTag(data);
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is told before the flags change, so it sees the previous selection.
                if (clickListener != null)
                    clickListener.onItemClick(v);
                ForumRewardMoneyEntity item = (ForumRewardMoneyEntity) v.getTag();
                for (ForumRewardMoneyEntity tipOption : (List<ForumRewardMoneyEntity>) getDatas()) {
                    // Options are matched by value, so two options with the same amount are both
                    // checked.
                    if (item.getValue() == tipOption.getValue())
                        tipOption.setIscheck(true);
                    else
                        tipOption.setIscheck(false);
                }
                notifyDataSetChanged();
            }
        });
    }


    public void setClickListener(CheckBoxClickListener clickListener) {
        this.clickListener = clickListener;
    }


    /**
     * Selects from outside by amount, e.g. selectByValue(10) checks the option worth 10 and clears
     * the rest; a value no option has leaves all unchecked, and a null or empty list returns
     * without a redraw.
     */
    public void selectByValue(double value){
        if (mDatas == null || mDatas.isEmpty()) return;
        for (ForumRewardMoneyEntity tipOption : (Collection<ForumRewardMoneyEntity>) mDatas) {
            if (value == tipOption.getValue())
                tipOption.setIscheck(true);
            else
                tipOption.setIscheck(false);
        }
        notifyDataSetChanged();
    }
}
