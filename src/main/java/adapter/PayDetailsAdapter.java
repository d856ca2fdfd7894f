/*
 * Lists ordered goods in a pay-details RecyclerView, one row per UniTakeAwaySubEntity.
 * onCreateViewHolder inflates the row with the stored context, and the holder finds the three text
 * views once. onBindViewHolder goes through bindItem to fillHolder, which writes the name, a
 * quantity such as x2, and an optional line of extra attributes.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.ShopCartHelper;
import app.util2.TextTimeUtils;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwaySubEntity;

import java.util.List;

public class PayDetailsAdapter extends RecyclerView.Adapter<PayDetailsAdapter.PayDetailsViewHolder> {
    Context context;
    List<UniTakeAwaySubEntity> entities;

    public PayDetailsAdapter(Context context, List<UniTakeAwaySubEntity> entities){
        this.context = context;
        this.entities = entities;
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return entities==null ? 0 : entities.size();
    }

    @Override
    public void onBindViewHolder(PayDetailsViewHolder holder, int position) {
        bindItem(holder , position);
    }

    public void bindItem(PayDetailsViewHolder holder, int position){
        // position must be a valid index; a null element is passed on and skipped by fillHolder.
        UniTakeAwaySubEntity entity = entities.get(position);
        fillHolder(holder , entity);
    }

    @Override
    public PayDetailsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.uni_item_takeaway_pay_details_dialog , parent, false);
        return new PayDetailsViewHolder(itemView);
    }

    /**填充视图内容*/
    private void fillHolder(PayDetailsViewHolder holder,UniTakeAwaySubEntity entity) {
        // For a null entity nothing is written, so a recycled holder keeps its earlier text.
        if (entity != null) {
            holder.nameTv.setText("" + entity.goods_name);
            // Shows the count after an x, so a goods_number of 2 reads x2.
            holder.buyNumTv.setText("x" + entity.goods_number);
            /*商品附加属性*/
            StringBuffer buffer = ShopCartHelper.buildGoodsAttrText(entity);
            if(!TextTimeUtils.isEmptyOrNull(buffer.toString())){
                holder.attrTv.setVisibility(View.VISIBLE);
                holder.attrTv.setText("" + buffer.toString());
            }else{
                holder.attrTv.setVisibility(View.GONE);
            }
        }
    }

    public class PayDetailsViewHolder extends RecyclerView.ViewHolder{
        private TextView buyNumTv;
        private TextView    nameTv;
        private TextView    attrTv;

        public PayDetailsViewHolder(View itemView) {
            super(itemView);

            buyNumTv = itemView.findViewById(R.id.tv_buy_num);
            nameTv = itemView.findViewById(R.id.tv_name);
            attrTv = itemView.findViewById(R.id.tv_addition_attr);
        }
    }
}
