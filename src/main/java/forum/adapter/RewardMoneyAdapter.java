/*
 * Fills a grid of reward amount choices from ForumRewardMoneyEntity items and keeps one choice
 * checked at a time. Fixed amounts appear as CheckBoxes, while the custom-amount item appears as
 * an EditText. Tapping a CheckBox or focusing the EditText checks every item with the same type,
 * clears all others, and refreshes the grid. When the EditText loses focus, its text is written
 * back into that item as both the shown value and the numeric value.
 */
package forum.adapter;

import android.view.View;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.EditText;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.core.widget.BaseListAdapter;
import com.talsara.wodeshaoyang.core.widget.CommonViewHolder;
import com.talsara.wodeshaoyang.data.forum.ForumRewardMoneyEntity;

import java.util.List;

import config.AppConfig;
import app.util2.TextTimeUtils;

public class RewardMoneyAdapter extends BaseListAdapter {

    public RewardMoneyAdapter(AbsListView absListView, List datas) {
        super(absListView, datas, R.layout.forum_reward_money_grid_item);
    }

    @Override
    public void convert(CommonViewHolder holder, Object data, boolean isUpdate) {
        bindItem(holder, (ForumRewardMoneyEntity) data, isUpdate);
    }


    public void bindItem(CommonViewHolder holder, ForumRewardMoneyEntity item,
                            boolean isUpdate) {

        CheckBox checkIv = (CheckBox) holder.findView(R.id.forum_reward_money_item_check_iv);
        EditText moneyEt = (EditText) holder.findView(R.id.forum_reward_money_item_et);

        // The hint text depends on AppConfig.buildCode; only the value 346 uses the first wording.
        if (AppConfig.buildCode == 346) {
            moneyEt.setHint("任意赞助");
        } else {
            moneyEt.setHint("任意赏");
        }

        // 类型 6 为自定义金额输入
        if (item.getType() == 6) {
            checkIv.setVisibility(View.GONE);
            moneyEt.setVisibility(View.VISIBLE);
            // The entity travels on the tag, so the focus listener updates the item this row was
            // last bound to.
            moneyEt.setTag(item);
            moneyEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {

                    // Empty text on losing focus leaves the item's previous value unchanged.
                    // Otherwise, for example, "20" sets showValue to "20" and value to 20.0.
                    if (!hasFocus) {
                        String content = ((EditText) view).getText().toString();
                        if (!TextTimeUtils.isEmptyOrNull(content)) {
                            ForumRewardMoneyEntity editItem = (ForumRewardMoneyEntity) view.getTag();
                            editItem.setShowValue(content);
                            editItem.setValue(Double.valueOf(content));
                        }

                    } else {
                        // Selection is matched by type, not by identity. With types 1 to 6 and the
                        // custom item focused, type 6 becomes checked and all other types are
                        // cleared.
                        ForumRewardMoneyEntity forumEntity=(ForumRewardMoneyEntity) view.getTag();
                        List<ForumRewardMoneyEntity> moneyEntities=getDatas();
                        for (ForumRewardMoneyEntity item:moneyEntities){
                            if (forumEntity.getType()==item.getType()) {
                                item.setIscheck(true);
                            }else{
                                item.setIscheck(false);
                            }
                        }
                        // Rebinding every row makes each CheckBox show the new ischeck flags.
                        notifyDataSetChanged();
                    }

                }
            });

        } else {

            checkIv.setVisibility(View.VISIBLE);
            moneyEt.setVisibility(View.GONE);
            checkIv.setText(item.getShowValue());

            // The checked state is read from the entity, so a recycled cell shows the model's
            // current selection.
            checkIv.setChecked(item.ischeck());
            checkIv.setTag(item);
            checkIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Follows the same single-selection rule as the focus path: the tapped item's
                    // type becomes checked and every other type is cleared.
                    ForumRewardMoneyEntity forumEntity=(ForumRewardMoneyEntity) view.getTag();
                    List<ForumRewardMoneyEntity> moneyEntities=getDatas();
                    for (ForumRewardMoneyEntity item:moneyEntities){
                        if (forumEntity.getType()==item.getType()) {
                            item.setIscheck(true);
                        }else{
                            item.setIscheck(false);
                        }
                    }
                    notifyDataSetChanged();
                }
            });
        }


    }


}
