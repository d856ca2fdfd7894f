/*
 * Shows promotion plans, each with a check image. After any toggle, at most one plan is selected.
 * Tapping a row's check image calls toggleSelection, which flips that plan, clears every other
 * plan and redraws the whole list; the OnSelectListener is then told the position and its new
 * state. The selection is kept in each PromotionPlanBean's select flag, so the objects in the list
 * passed to the constructor carry the result.
 */
package app.list.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.battery.PromotionPlanBean;

import java.util.ArrayList;
import java.util.List;

import app.util.MoneyUtil;
import app.util.PriceFormatter;
import app.util2.TextTimeUtils;

public class PromotionPlanAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<PromotionPlanBean> items;

    public interface OnSelectListener {
        void onSelect(int position, boolean isCheck);
    }

    public OnSelectListener listener;

    public PromotionPlanAdapter(Context context, List<PromotionPlanBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void setListener(OnSelectListener listener) {
        this.listener = listener;
    }

    //设置选中项
    public void toggleSelection(int position) {
        // Rebuilds the same objects in the same order. For i == position, isSelected(position) is
        // read before that item changes, so it sees the old state. With plan 0 selected, toggling
        // 0 leaves nothing selected; toggling 1 selects only plan 1.
        List<PromotionPlanBean> list = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            PromotionPlanBean item = items.get(i);
            if (i == position && !isSelected(position)) {
                item.setSelect(true);
            } else {
                item.setSelect(false);
            }
            list.add(item);

        }

        // The same list instance is cleared and refilled, so a caller holding that list sees the
        // updated flags.
        items.clear();
        items.addAll(list);

        notifyDataSetChanged();
    }

    /**
     * Reads the select flag of the plan at position; position must lie within the list.
     */
    public final boolean isSelected(int position) {
        if (items.get(position).isSelect()) {
            return true;
        } else {
            return false;
        }

    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PromotionViewHolder promotionViewHolder = (PromotionViewHolder) holder;
        promotionViewHolder.bind(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PromotionViewHolder(LayoutInflater.from(context).inflate(R.layout.item_classification_info_promotion_plan, null));
    }

    public class PromotionViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public ImageView checkView;

        public PromotionViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
            checkView = (ImageView) itemView.findViewById(R.id.iv_select);
        }

        public void bind(int position) {
            // An empty or null list, or a null bean, leaves the row as it was.
            if (items != null && items.size() > 0) {
                PromotionPlanBean bean = items.get(position);
                if (bean == null) {
                    return;
                }
                // The count and price are shown only when both bounty and num are present. For
                // example, bounty "1.5" and num "4" multiply to 6.0, which is passed on as the
                // string "6.0" for display formatting.
                if (!TextTimeUtils.isEmptyOrNull(bean.getBounty()) && !TextTimeUtils.isEmptyOrNull(bean.getNum())) {
                    nameView.setText(bean.getName() + bean.getNum() + "次（" + PriceFormatter.getCurrencySymbol() +
                            MoneyUtil.formatDisplayPrice(
                                    (Double.parseDouble(bean.getBounty()) * Double.parseDouble(bean.getNum())) + "") + ")");
                } else {
                    nameView.setText(bean.getName());
                }

                if (bean.isSelect()) {
                    checkView.setImageResource(R.mipmap.takeaway_order_select);
                } else {
                    checkView.setImageResource(R.mipmap.takeaway_order_normal);
                }

                // A new listener is created on each bind and captures this row's current position.
                checkView.setOnClickListener(new SelectClickListener(position));
            }
        }
    }

    public final class SelectClickListener implements View.OnClickListener {
        /**
         * Adapter position of the row this listener was created for during bind.
         */
        public int position;

        public SelectClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // The listener runs after the toggle, so isSelected reports the new state, for example
            // true right after an unselected plan is tapped.
            toggleSelection(position);

            if (listener != null) {
                listener.onSelect(position, isSelected(position));
            }

        }
    }

}
