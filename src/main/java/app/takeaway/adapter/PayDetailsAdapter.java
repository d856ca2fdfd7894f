/*
 * Lists the goods of a takeaway order in a RecyclerView, with each row showing the name, the
 * quantity as "x" plus the count, and an attribute summary line. onBindViewHolder hands off to
 * bindAtPosition, which looks up the entity and passes it to bindItem, where all view updates
 * happen.
 */
package app.takeaway.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwaySubEntity;

import java.util.List;

import app.util.ShopCartViews;
import app.util2.TextTimeUtils;

public class PayDetailsAdapter extends RecyclerView.Adapter<PayDetailsAdapter.DetailViewHolder> {

    public Context context;
    /**
     * May be null; getItemCount then reports zero rows, so no bind runs.
     */
    public List<TakeAwaySubEntity> items;

    public PayDetailsAdapter(Context context, List<TakeAwaySubEntity> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Looks up the entity by position and delegates to bindItem, which keeps the lookup apart from
     * the view filling.
     */
    public void bindAtPosition(DetailViewHolder holder, int position) {
        TakeAwaySubEntity payDetailsBean = items.get(position);
        bindItem(holder, payDetailsBean);
    }

    @NonNull
    @Override
    public DetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the constructor's context rather than the parent's, so the caller chooses
        // the theme.
        View contentView = LayoutInflater.from(context).inflate(R.layout.item_takeaway_pay_details_dialog, parent, false);
        DetailViewHolder holder = new DetailViewHolder(contentView);
        return holder;
    }

    public final void bindItem(DetailViewHolder holder, TakeAwaySubEntity mPayDetailsBean) {
        // A null entry is skipped, so a recycled holder keeps the text of its previous row.
        if (mPayDetailsBean != null) {
            // The empty-string prefix turns the name into text, so a null name shows as "null"
            // instead of throwing.
            holder.nameText.setText("" + mPayDetailsBean.goods_name);
            holder.buyNumText.setText("x" + mPayDetailsBean.goods_number);
            // The summary comes from ShopCartViews.buildSubAttrSummary; an empty or null result
            // hides the row with GONE, so it takes no space.
            StringBuffer buffer = ShopCartViews.buildSubAttrSummary(mPayDetailsBean);
            if (!TextTimeUtils.isEmptyOrNull(buffer.toString())) {
                holder.attrText.setVisibility(View.VISIBLE);
                holder.attrText.setText("" + buffer.toString());
            } else {
                holder.attrText.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull DetailViewHolder holder, int position) {
        bindAtPosition(holder, position);
    }

    /**
     * An inner, non-static class, so each holder is tied to its adapter instance.
     */
    public class DetailViewHolder extends RecyclerView.ViewHolder {

        public TextView buyNumText;
        public TextView nameText;
        public TextView attrText;

        public DetailViewHolder(@NonNull View itemView) {
            super(itemView);

            buyNumText = itemView.findViewById(R.id.tv_buy_num);
            nameText = itemView.findViewById(R.id.tv_name);
            attrText = itemView.findViewById(R.id.tv_addition_attr);
        }

    }
}
