/*
 * Lists purchase records of recruiting services with name, price, date and either a use count or a
 * package label. Each bind stores the row position in the root layout's tag so that a shared click
 * listener can find the record. That listener is attached only in the view holder's constructor,
 * so setItemClickListener must run before the list creates its rows.
 */
package app.recruit.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.recruit.RecruitRecordItemBean;

import java.util.List;

import app.util.PriceFormatter;

public class RecruitRecordAdapter extends RecyclerView.Adapter<RecruitRecordAdapter.RecruitRecordViewHolder> {
    private List<RecruitRecordItemBean> items;
    /**
     * Holds the bean of the last row bound and is overwritten on every bind, so it reflects the
     * most recent bind and not any chosen row.
     */
    private RecruitRecordItemBean currentBean;
    private View.OnClickListener itemClickListener;

    public RecruitRecordAdapter(List<RecruitRecordItemBean> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecruitRecordViewHolder holder, int position) {
        RecruitRecordViewHolder recruitRecordViewHolder = holder;
        bindItem(recruitRecordViewHolder, position);
    }

    private void bindItem(RecruitRecordViewHolder holder, int position) {
        currentBean = items.get(position);
        holder.nameText.setText(currentBean.serviceName);
        // The price text is the formatter's prefix followed by totalprice as stored; no rounding
        // or formatting happens here.
        holder.priceText.setText(PriceFormatter.getPricePrefix() + currentBean.totalprice);
        holder.dateText.setText(currentBean.addtime);
        // Only vipstate 0 shows a count, and every other value shows the package-purchase label.
        // With serviceInfo.amount 3 the count reads 3 followed by the unit suffix.
        if (currentBean.vipstate == 0) {
            // numText shows the count when serviceInfo is present. Otherwise it is cleared so no
            // text from an earlier row remains.
            if (currentBean.serviceInfo != null) {
                holder.numText.setText(currentBean.serviceInfo.amount + "次");
            } else {
                holder.numText.setText("");
            }
        } else {
            holder.numText.setText("套餐购买");
        }
        // The shared click listener reads this tag to learn which record was tapped.
        holder.rootLayout.setTag(position);
    }

    @NonNull
    @Override
    public RecruitRecordViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recruit_item_buy_service_recrod, parent, false);
        return new RecruitRecordViewHolder(view);
    }

    public void setItemClickListener(View.OnClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public class RecruitRecordViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public TextView priceText;
        public TextView dateText;
        public TextView numText;
        public RelativeLayout rootLayout;

        public RecruitRecordViewHolder(View itemView) {
            super(itemView);
            this.nameText = (TextView) itemView.findViewById(R.id.recruit_recrod_name_tv);
            this.priceText = (TextView) itemView.findViewById(R.id.recruit_recrod_price_tv);
            this.dateText = (TextView) itemView.findViewById(R.id.recruit_recrod_date_tv);
            this.numText = (TextView) itemView.findViewById(R.id.recruit_recrod_num_tv);
            this.rootLayout = (RelativeLayout) itemView.findViewById(R.id.recruit_recrod_root_layout);
            // If the listener is null at this moment, the row stays without a click handler for
            // the holder's lifetime.
            if (itemClickListener != null) {
                this.rootLayout.setOnClickListener(itemClickListener);
            }
        }
    }
}
