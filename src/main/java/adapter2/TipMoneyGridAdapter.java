/*
 * Shows tip amounts as checkboxes in an AbsListView grid. A display value of "0" appears as the
 * label "不加了" and any other value as the currency symbol plus the value. Checked options take the
 * rounded style from ViewStyles, while unchecked ones get a rounded outline drawable built from
 * this adapter's fields. A tap checks every option whose value equals the tapped one, clears the
 * rest and redraws.
 */
package adapter2;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.AbsListView;
import android.widget.CheckBox;

import app.util.DrawableFactory;
import util.AppInfo;
import app.util.ViewStyles;
import app.util2.NavigationBarUtils;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.core.widget.BaseListAdapter;
import com.talsara.wodeshaoyang.core.widget.CommonViewHolder;
import com.talsara.wodeshaoyang.data.forum.ForumRewardMoneyEntity;

import java.util.List;

public class TipMoneyGridAdapter extends BaseListAdapter {


    public TipMoneyClickListener clickListener;
    /**
     * Reads mCxt during field initialization, which runs after the BaseListAdapter constructor, so
     * this relies on that constructor having set mCxt.
     */
    public int textColor = mCxt.getResources().getColor(R.color.base_txt_three_color);
    /**
     * Corner radius and stroke width are converted from dp to pixels once, through the application
     * context.
     */
    public int cornerRadius = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 4.0f);
    public int strokeWidth = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 0.5f);
    /**
     * Holds only the most recently built outline; each unchecked bind makes a new one, so views do
     * not share a drawable.
     */
    public GradientDrawable backgroundDrawable;


    public TipMoneyGridAdapter(AbsListView listView, List datas) {
        super(listView, datas, R.layout.runerrands_tip_money_grid_item);
    }

    public interface TipMoneyClickListener {
        void onItemClick(View v);
    }

    @Override
    public void convert(CommonViewHolder holder, Object item, boolean isInflated) {
        bindCheckBox(holder, (ForumRewardMoneyEntity) item, isInflated);
    }

    public void bindCheckBox(CommonViewHolder holder, ForumRewardMoneyEntity data, boolean isInflated) {
        CheckBox checkBox = (CheckBox) holder.findView(R.id.runerrands_tip_money_item_check_iv);
        checkBox.setVisibility(View.VISIBLE);
        // The check is on the display string, so only a value shown exactly as "0" gets the label.
        if ("0".equals(data.getShowValue())) {
            // 不加了选项
            checkBox.setText("不加了");
        } else {
            checkBox.setText(AppInfo.getCurrencySymbol() + data.getShowValue());
        }
        // The checked state comes from the data, which overrides the toggle the CheckBox applies
        // itself when tapped, once the grid redraws.
        checkBox.setChecked(data.ischeck());
        if (data.ischeck()) {
            ViewStyles.applyRoundedBackground(checkBox);
        } else {
            // A fresh outline is built per bind from strokeWidth, textColor and cornerRadius on
            // all four corners, replacing any checked style left on a reused view.
            backgroundDrawable = DrawableFactory.createRoundDrawable(0, strokeWidth, textColor, 0, 0, cornerRadius, cornerRadius, cornerRadius, cornerRadius);
            checkBox.setBackgroundDrawable(backgroundDrawable);
        }

        checkBox.setTag(data);
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is told before the flags change, so it sees the previous selection.
                if (clickListener != null)
                    clickListener.onItemClick(v);
                ForumRewardMoneyEntity item = (ForumRewardMoneyEntity) v.getTag();
                for (ForumRewardMoneyEntity tipOption : (List<ForumRewardMoneyEntity>) getDatas()) {
                    // Matching by value means options with equal amounts are checked together.
                    if (item.getValue() == tipOption.getValue())
                        tipOption.setIscheck(true);
                    else
                        tipOption.setIscheck(false);
                }
                notifyDataSetChanged();
            }
        });
    }


    public void setClickListener(TipMoneyClickListener clickListener) {
        this.clickListener = clickListener;
    }


}
