/*
 * Lists service package records with their name, add time and a signed quantity. Each row is bound
 * from the list given to the constructor, and the row's root layout is tagged with its position.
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
import com.talsara.wodeshaoyang.data.recruit.RecruitServiceSetMealRecordEntity;

import java.util.List;

public class ServiceSetMealAdapter extends RecyclerView.Adapter<ServiceSetMealAdapter.ServiceSetMealViewHolder> {
    private List<RecruitServiceSetMealRecordEntity> items;
    private View.OnClickListener itemClickListener;
    /**
     * Overwritten on each bind, so it holds the entity of the last row bound.
     */
    private RecruitServiceSetMealRecordEntity currentEntity;

    public ServiceSetMealAdapter(List<RecruitServiceSetMealRecordEntity> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ServiceSetMealViewHolder holder, int position) {
        ServiceSetMealViewHolder serviceSetMealViewHolder = holder;
        bindItem(serviceSetMealViewHolder, position);
    }

    private void bindItem(ServiceSetMealViewHolder holder, int position) {
        currentEntity = items.get(position);
        holder.nameText.setText(currentEntity.serviceName);
        holder.dateText.setText(currentEntity.addtime);
        // symbol 0 gets a minus sign and any other value gets a plus sign. For serviceNum 5,
        // symbol 0 shows "-5" and symbol 1 shows "+5".
        if (currentEntity.symbol == 0) {
            holder.numText.setText("-" + currentEntity.serviceNum);
        } else {
            holder.numText.setText("+" + currentEntity.serviceNum);
        }
        // The row position goes into the root layout's tag.
        holder.rootLayout.setTag(position);
    }

    @NonNull
    @Override
    public ServiceSetMealViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recruit_item_buy_service_layout, parent, false);
        return new ServiceSetMealViewHolder(view);
    }

    public class ServiceSetMealViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout rootLayout;
        public TextView numText;
        public TextView nameText;
        public TextView dateText;

        public ServiceSetMealViewHolder(View itemView) {
            super(itemView);
            this.rootLayout = (RelativeLayout) itemView.findViewById(R.id.recruit_service_root_layout);
            this.numText = (TextView) itemView.findViewById(R.id.recruit_service_num_tv);
            this.nameText = (TextView) itemView.findViewById(R.id.recurit_service_name_tv);
            this.dateText = (TextView) itemView.findViewById(R.id.recruit_service_date_tv);
            if (itemClickListener != null) {
                this.rootLayout.setOnClickListener(itemClickListener);
            }
        }
    }
}
