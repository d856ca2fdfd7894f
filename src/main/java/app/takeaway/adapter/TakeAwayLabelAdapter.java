/*
 * Renders each TakeAwayLabel as a title plus a FlowLayout of check boxes, one for each value in
 * getV, with only the value at getSel checked. Each box carries its value as its plain tag and its
 * index under its own id key, and the FlowLayout carries the label. Clicking a box writes that
 * index into the label, restyles the boxes, calls the SelectionListener and rebinds the whole
 * list. clearSelection resets every label to index 0.
 */
package app.takeaway.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.core.widget.BaseRecyclerAdapter;
import com.talsara.wodeshaoyang.core.widget.BaseViewHolder;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayLabel;
import com.talsara.wodeshaoyang.view.FlowLayout;

import java.util.List;

import app.util.ThemeStyler;
import app.util2.NavigationBarUtils;

public class TakeAwayLabelAdapter extends BaseRecyclerAdapter {

    public interface SelectionListener {
        void onSelected();
    }

    private SelectionListener listener;
    private int layoutWidth;
    /**
     * When true, every bind sets the title to 14sp and the gray_23 color.
     */
    private boolean ifTitleTextColorWhiteAnsSize14 = false;//标签的标题颜色字号是否特殊

    public TakeAwayLabelAdapter(Context context, List lists, int layoutWidth) {
        super(context, lists, R.layout.takeaway_extend_label_item);
        this.layoutWidth = layoutWidth;
    }

    public TakeAwayLabelAdapter(Context context, List lists, int layoutWidth, boolean ifTitleTextColorWhiteAnsSize14) {
        super(context, lists, R.layout.takeaway_extend_label_item);
        this.layoutWidth = layoutWidth;
        this.ifTitleTextColorWhiteAnsSize14 = ifTitleTextColorWhiteAnsSize14;
    }

    @Override
    public void convert(BaseViewHolder holder, Object item) {
        bindLabel(holder, (TakeAwayLabel) item);
    }

    /**
     * One instance is created for each check box; it holds the box's FlowLayout, whose tag is the
     * label being edited.
     */
    private final class LabelCheckListener implements View.OnClickListener {
        private FlowLayout flowLayout;

        LabelCheckListener(FlowLayout flowLayout) {
            this.flowLayout = flowLayout;
        }

        @Override
        public void onClick(View v) {
            String tag = (String) v.getTag();
            // The index that bindLabel stored under the box's own view id.
            int pos = (Integer) v.getTag(v.getId());
            CheckBox cb;
            TakeAwayLabel label = (TakeAwayLabel) flowLayout.getTag();
            // Selection is single: the new index replaces the previous one in the label.
            label.setSel(pos);
            for (int i = 0; i < flowLayout.getChildCount(); i++) {
                View view = flowLayout.getChildAt(i);
                cb = view.findViewById(R.id.reprot_gride_item_check_iv);
                String text = (String) cb.getTag();
                // The loop compares against sel, which already holds the clicked index.
                // The visible result comes from the full rebind below, which styles boxes from the
                // new sel.
                if (label.getSel() == i) {
                    ThemeStyler.applyThemeCheckBoxStyle(cb);
                    cb.setChecked(true);
                    flowLayout.setTag(label);
                } else {
                    ThemeStyler.applyDefaultCheckBoxStyle(cb);
                    cb.setChecked(false);
                }
            }
            if (listener != null) {
                listener.onSelected();
            }
            // A full rebind clears and recreates every box from the updated sel values.
            notifyDataSetChanged();
        }
    }

    /**
     * Inflated without a parent; bindLabel passes wrap_content params when it adds the view.
     */
    private View createItemView() {
        return LayoutInflater.from(mContext).inflate(R.layout.find_item_elvizo_grid_item, null);
    }

    private void bindLabel(BaseViewHolder holder, TakeAwayLabel label) {
        TextView tvTitle = (TextView) holder.findView(R.id.takeaway_product_label_title);
        tvTitle.setText(label.getN());
        FlowLayout flowLayout = (FlowLayout) holder.findView(R.id.takeaway_product_labelfl);
        // Reused holders still hold the old boxes, so they are removed before new ones are added.
        flowLayout.removeAllViews();
        if(ifTitleTextColorWhiteAnsSize14){
            TextView tvTitle1 = (TextView) holder.findView(R.id.takeaway_product_label_title);
            tvTitle1.setTextSize(14);
            tvTitle1.setTextColor(mContext.getResources().getColor(R.color.gray_23));
        }
        for (int j = 0; j < label.getV().size(); ++j) {
            View itemView = createItemView();
            String proAttrValue = label.getV().get(j);
            CheckBox cb = itemView.findViewById(R.id.reprot_gride_item_check_iv);
            // Each box is at least a third of layoutWidth minus 45dp wide, e.g. (1080 - 135) / 3 =
            // 315 px at density 3.
            int width = (layoutWidth - NavigationBarUtils.dpToPx(mContext, 45)) / 3;
            cb.setMinimumWidth(width);
            cb.setText(proAttrValue);
            cb.setTag(proAttrValue);
            cb.setTag(cb.getId(), j);
            flowLayout.setTag(label);
            // A sel outside 0 to size - 1 leaves every box unchecked.
            if (j == label.getSel()) {
                cb.setChecked(true);
            } else {
                cb.setChecked(false);
            }
            cb.setOnClickListener(new LabelCheckListener(flowLayout));
            if (cb.isChecked()) {
                ThemeStyler.applyThemeCheckBoxStyle(cb);
            } else {
                ThemeStyler.applyDefaultCheckBoxStyle(cb);
            }
            flowLayout.addView(itemView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Resets every label to its first value, index 0, rather than to no selection, then rebinds.
     * It does nothing for an empty or null list and does not call the SelectionListener.
     */
    public void clearSelection() {
        if (mDatasList != null && !mDatasList.isEmpty()) {
            for (int i = 0; i < mDatasList.size(); i++) {
                TakeAwayLabel label = (TakeAwayLabel) mDatasList.get(i);
                label.setSel(0);
            }
            notifyDataSetChanged();
        }
    }

    public void setListener(SelectionListener listener) {
        this.listener = listener;
    }
}
