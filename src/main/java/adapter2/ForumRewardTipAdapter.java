/*
 * Binds reward (tip) options into an AbsListView grid, each showing an icon and either a price or
 * a fixed "other amount" label, and keeps the selection in each entity's ischeck flag. When
 * rewardStatus is "1" clicks are only logged. Otherwise a preset option becomes the only checked
 * one and the grid is redrawn. The option with id 3 instead opens an AmountInputDialog, and
 * confirming it stores the entered amount in that option and checks it. rewardStatus must be set
 * through setRewardStatus before any click is handled, because the click handler reads it
 * directly.
 */
package adapter2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.dialog.AmountInputDialog;
import util.AppInfo;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.core.widget.BaseListAdapter;
import com.talsara.wodeshaoyang.core.widget.CommonViewHolder;
import com.talsara.wodeshaoyang.data.forum.ForumRewardMoneyEntity;

import java.util.List;

public class ForumRewardTipAdapter extends BaseListAdapter {

    public Context context;
    public TipClickListener clickListener;
    /**
     * The currency symbol is read once, when the adapter is built.
     */
    public String currencySymbol = AppInfo.getCurrencySymbol();

    /**
     * Holds the open amount dialog, so a repeat click can dismiss it before opening a new one.
     */
    public AmountInputDialog dialog;
    public String rewardStatus;


    public ForumRewardTipAdapter(AbsListView listView, Context context, List datas) {
        super(listView, datas, R.layout.runerrands_add_tip_grid_item1);
        this.context = context;

    }

    public interface TipClickListener {
        void onItemClick(View v);

    }

    @Override
    public void convert(CommonViewHolder holder, Object item, boolean isInflated) {
        bindTip(holder, (ForumRewardMoneyEntity) item, isInflated);
    }

    public void bindTip(CommonViewHolder holder, ForumRewardMoneyEntity data, boolean isInflated) {
        LinearLayout contentContainer = (LinearLayout) holder.findView(R.id.ll_content);
        ImageView tip_icon = (ImageView) holder.findView(R.id.iv_tip);
        tip_icon.setImageResource(data.getImgRecoureId());
        TextView price = (TextView) holder.findView(R.id.tv_price);
        // A value of zero marks an option with no amount yet, which shows the fixed label instead
        // of a price.
        if (data.getValue() != 0) {
            price.setText(currencySymbol + data.getValue());
        } else {
            price.setText("其他金额");
        }


        // Both branches set color and background, because grid views are reused and a recycled
        // view would otherwise keep the previous option's look.
        if (data.ischeck()) {
            price.setTextColor(context.getResources().getColor(R.color.color_FF4214));
            Drawable checkedBg = context.getResources().getDrawable(R.drawable.add_tip_item_selected_shape);
            contentContainer.setBackground(checkedBg);
        } else {
            price.setTextColor(context.getResources().getColor(R.color.color_1C1C1D));
            Drawable checkedBg = context.getResources().getDrawable(R.drawable.add_tip_item_unselect_shape);
            contentContainer.setBackground(checkedBg);
        }
        // The tag carries the entity so the click handler reads the option from the view it
        // receives.
        contentContainer.setTag(data);
        contentContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Any status other than "1" allows choosing; "1" only writes a log line.
                if (!rewardStatus.equals("1")) {
                    // The option with id 3 is the custom amount entry; every other id is a preset
                    // amount.
                    if (data.getId() != 3) {
                        // 可以选择其他的打赏选项
                        if (clickListener != null)
                            clickListener.onItemClick(v);
                        // The listener above has already run, so it saw the check flags as they
                        // were before this click.
                        ForumRewardMoneyEntity item = (ForumRewardMoneyEntity) v.getTag();
                        // Options are matched by identity, not value, so only the clicked option
                        // becomes checked.
                        for (ForumRewardMoneyEntity tipOption : (List<ForumRewardMoneyEntity>) getDatas()) {
                            if (item == tipOption)
                                tipOption.setIscheck(true);
                            else
                                tipOption.setIscheck(false);
                        }
                        notifyDataSetChanged();
                    } else {
                        // 点击创建自定义打赏的dialog
                        List<ForumRewardMoneyEntity> list = getDatas();

                        // Only one amount dialog is kept; an earlier one is dismissed and dropped
                        // first.
                        if (dialog != null) {
                            dialog.dismiss();
                            dialog = null;
                        }

                        dialog = new AmountInputDialog(context, new AmountInputDialog.AmountConfirmListener() {
                            @Override
                            public void onAmountConfirmed(String amount) {

                                // Clears every option and checks only the one with id 3, whatever
                                // was selected before.
                                for (ForumRewardMoneyEntity entity : list) {
                                    if (entity.getId() == 3) {
                                        entity.setIscheck(true);
                                    } else {
                                        entity.setIscheck(false);
                                    }
                                }

                                // The id is used as a list index, so this relies on the option
                                // with id 3 sitting at position 3 in the list.
                                list.get(data.getId()).setIscheck(true);
                                // The entered text is parsed as a double; text that is not a
                                // number makes Double.valueOf throw here.
                                list.get(data.getId()).setValue(Double.valueOf(amount));
                                notifyDataSetChanged();

                                // The listener runs only after the amount is confirmed, and it
                                // receives the view from the original click.
                                if (clickListener != null)
                                    clickListener.onItemClick(v);
                            }

                        });
                        dialog.show();
                    }

                } else {
                    // A status of "1" leaves every option unchanged.
                    Log.i("onClick", "onClick: 已打赏");
                }
            }
        });
    }


    public void setClickListener(TipClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setRewardStatus(String rewardStatus) {
        this.rewardStatus = rewardStatus;
    }
}
