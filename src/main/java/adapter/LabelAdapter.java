/*
 * Renders groups of single-choice options: each UniTakeAwayLabel supplies a title (getN), option
 * strings (getV) and a selected index (getSel). bindLabel rebuilds a FlowLayout of checkboxes on
 * every bind. LabelClickListener writes the tapped index back into the item, restyles the group,
 * notifies the optional LabelListener and refreshes the whole adapter. The item object is the
 * shared state, so selections survive rebinding, and clearSelection can reset every group to index
 * 0.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.core.widget.BaseRecyclerAdapter;
import com.talsara.wodeshaoyang.core.widget.BaseViewHolder;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayLabel;
import com.talsara.wodeshaoyang.view.FlowLayout;

import java.util.List;

import app.util2.NavigationBarUtils;

public class LabelAdapter extends BaseRecyclerAdapter
{
    /**
     * When true, bindLabel enlarges and recolors each title; the value is fixed per adapter, so
     * recycled rows stay consistent.
     */
    public boolean highlightTitle = false;

    /**
     * Used as a pixel width: each checkbox gets a minimum width of (columns minus 45dp) divided by
     * 3, e.g. 1080 with 45dp as 135px gives 315.
     */
    public int columns;

    public LabelListener listener;

    public LabelAdapter(Context context, List mDataSource, int columns, boolean highlightTitle)
    {
        super(context, mDataSource, R.layout.uni_takeaway_extend_label_item);
        this.columns = columns;
        this.highlightTitle = highlightTitle;
    }

    public LabelAdapter(Context context, List mDataSource, int columns)
    {
        super(context, mDataSource, R.layout.uni_takeaway_extend_label_item);
        this.columns = columns;
    }

    /**
     * Each option cell is inflated unattached; the addView call in bindLabel gives it WRAP_CONTENT
     * params.
     */
    private View createItemView()
    {
        return LayoutInflater.from(mContext).inflate(R.layout.find_item_elvizo_grid_item, null);
    }

    @Override
    public void convert(BaseViewHolder holder, Object item)
    {
        bindLabel(holder, (UniTakeAwayLabel) item);

    }

    public void bindLabel(BaseViewHolder holder, UniTakeAwayLabel item)
    {
        ((TextView) holder.findView(R.id.takeaway_product_label_title)).setText(item.getN());
        FlowLayout flowLayout = (FlowLayout) holder.findView(R.id.takeaway_product_labelfl);
        // The holder is reused, so checkboxes from the previously bound item are removed before
        // new ones are added.
        flowLayout.removeAllViews();
        if (highlightTitle)
        {
            TextView titleTv = (TextView) holder.findView(R.id.takeaway_product_label_title);
            titleTv.setTextSize(14);
            titleTv.setTextColor(mContext.getResources().getColor(R.color.gray_23));
        }
        for (int i = 0; i < item.getV().size(); i++)
        {
            String valueStr = item.getV().get(i);
            View view = createItemView();
            CheckBox checkBox = (CheckBox) view.findViewById(R.id.reprot_gride_item_check_iv);
            checkBox.setMinimumWidth((columns - NavigationBarUtils.dpToPx(mContext, 45)) / 3);
            checkBox.setText(valueStr);
            // The plain tag holds the option text, and the tag keyed by the checkbox's own id
            // holds its index, which the click listener reads back.
            checkBox.setTag(valueStr);

            checkBox.setTag(checkBox.getId(), i);

            flowLayout.setTag(item);
            // A selected index outside the option range leaves every box unchecked.
            if (i == item.getSel())
            {
                checkBox.setChecked(true);
            } else
            {
                checkBox.setChecked(false);
            }
            checkBox.setOnClickListener(new LabelClickListener(flowLayout));
            // Styling follows the checked state just set, so a checked box always gets the theme
            // style.
            if (checkBox.isChecked())
            {
                app.util.ThemeStyler.applyThemeCheckBoxStyle(checkBox);
            } else
            {
                app.util.ThemeStyler.applyDefaultCheckBoxStyle(checkBox);
            }
            flowLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * 重置选中项为第一项
     */
    public void clearSelection()
    {
        // Null or empty data returns without a refresh.
        if (mDatasList == null || mDatasList.isEmpty())
        {
            return;
        }

        for (int i = 0; i < mDatasList.size(); i++)
        {
            ((UniTakeAwayLabel) mDatasList.get(i)).setSel(0);
        }
        notifyDataSetChanged();
    }

    public void setListener(LabelListener listener)
    {
        this.listener = listener;
    }

    public final class LabelClickListener implements View.OnClickListener
    {

        public FlowLayout layout;

        public LabelClickListener(FlowLayout layout)
        {
            this.layout = layout;
        }

        @Override
        public void onClick(View view)
        {
            String value = (String) view.getTag();
            int position = (int) view.getTag(view.getId());
            UniTakeAwayLabel item = (UniTakeAwayLabel) layout.getTag();
            item.setSel(position);
            // Child i matches option i because bindLabel adds one child per option, in order.
            for (int i = 0; i < layout.getChildCount(); i++)
            {
                View child = layout.getChildAt(i);
                CheckBox checkBox = (CheckBox) child.findViewById(R.id.reprot_gride_item_check_iv);
                String textValue = (String) checkBox.getTag();
                if (item.getSel() == i)
                {
                    app.util.ThemeStyler.applyThemeCheckBoxStyle(checkBox);
                    checkBox.setChecked(true);
                    layout.setTag(item);
                } else
                {
                    app.util.ThemeStyler.applyDefaultCheckBoxStyle(checkBox);
                    checkBox.setChecked(false);
                }
            }
            if (LabelAdapter.getListener(LabelAdapter.this) != null)
            {
                LabelAdapter.getListener(LabelAdapter.this).onSelectionChanged();
            }
            // The full refresh rebinds every row, rebuilding its checkboxes from the updated
            // items.
            LabelAdapter.this.notifyDataSetChanged();
        }
    }

    public static LabelListener getListener(LabelAdapter adapter)
    {
        return adapter.listener;
    }


    public interface LabelListener
    {
        void onSelectionChanged();
    }


}
