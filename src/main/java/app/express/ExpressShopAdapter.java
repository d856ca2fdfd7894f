/*
 * Shows selectable option tiles for an express order; each tile shows a count and a price, and
 * taps go to an OnItemClickListener. Binding styles a tile as selected or unselected from the
 * entity's isCheck flag. It computes the displayed totals from the entity's numbers, adding the
 * shop's urgent surcharge per unit whenever priceMode is nonzero. Callers set shopBean and
 * priceMode before the list binds, and rebind after changing them.
 */
package app.express;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.data.express.ExpressConfBean;
import com.talsara.wodeshaoyang.data.express.ExpressShopBean;
import com.talsara.wodeshaoyang.data.express.FEntity;

import java.util.List;

import app.image2.ImageLoader;
import app.util.NumberFormats;
import app.binding.ItemExpressSubSpecsBinding;

public class ExpressShopAdapter extends RecyclerView.Adapter {
    public Context context;
    public OnItemClickListener listener;
    public ImageLoader helper = null;
    public List items;

    /**
     * Stored through its setter; onBindViewHolder does not read it.
     */
    public ExpressConfBean confBean;
    public ExpressShopBean shopBean;
    /**
     * 0 shows plain totals; any other value adds the urgent surcharge from shopBean, which must be
     * set first or binding throws NullPointerException.
     */
    public int priceMode;

    public void setConfBean(ExpressConfBean confBean) {
        this.confBean = confBean;
    }

    public void setShopBean(ExpressShopBean shopBean) {
        this.shopBean = shopBean;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }


    public ExpressShopAdapter(List items) {
        this.items = items;
        helper = ImageLoader.getInstance();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setPriceMode(int priceMode) {
        this.priceMode = priceMode;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ExpressShopViewHolder viewHolder = (ExpressShopViewHolder) holder;
        FEntity entity = (FEntity) items.get(position);

        viewHolder.getBinding().oriPriceTv.getPaint().setFlags (Paint. STRIKE_THRU_TEXT_FLAG );
        viewHolder.getBinding().oriPriceTv.getPaint().setAntiAlias(true);//抗锯齿
        // Each bind builds a new rounded background. Checked tiles get a filled background with
        // light text; unchecked tiles get a light fill, a 1px border and coloured text.
        if(entity.isCheck()) {
            viewHolder.getBinding().numTv.setTextColor(Color.parseColor("#FFFFFF")) ;
            viewHolder.getBinding().priceTv.setTextColor(Color.parseColor("#FFFFFF")) ;
            viewHolder.getBinding().oriPriceTv.setTextColor(Color.parseColor("#FFFFFF")) ;
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setCornerRadius(16);
            gradientDrawable.setColor(Color.parseColor("#FF299DFF"));
            viewHolder.getBinding().rootView.setBackgroundDrawable(gradientDrawable);
        }else{
            viewHolder.getBinding().numTv.setTextColor(Color.parseColor("#FF5E9BF0")) ;
            viewHolder.getBinding().priceTv.setTextColor(Color.parseColor("#FFA1A3A8")) ;
            viewHolder.getBinding().oriPriceTv.setTextColor(Color.parseColor("#FFA1A3A8")) ;
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setCornerRadius(16);
            gradientDrawable.setStroke(1,Color.parseColor("#FFD8D8D8"));
            gradientDrawable.setColor(Color.parseColor("#FFFFFF"));
            viewHolder.getBinding().rootView.setBackgroundDrawable(gradientDrawable);
        }

        viewHolder.getBinding().numTv.setText(entity.getN()+"件");

        // Mode 0 shows M × N, formatted through NumberFormats.stripTrailingZeros with a "元"
        // suffix. The struck-through original O × N appears only when O exceeds M; otherwise it is
        // hidden.
        if(priceMode == 0) {
            viewHolder.getBinding().priceTv.setText(NumberFormats.stripTrailingZeros(String.valueOf(NumberFormats.multiply6(entity.getM(),entity.getN())))+"元");

            if(entity.getO() > entity.getM()) {
                viewHolder.getBinding().oriPriceTv.setVisibility(View.VISIBLE);
                viewHolder.getBinding().oriPriceTv.setText(NumberFormats.stripTrailingZeros(String.valueOf(NumberFormats.multiply6(entity.getO(),entity.getN())))+"元");

            }else{
                viewHolder.getBinding().oriPriceTv.setVisibility(View.GONE);
            }

        }else{
            // other modes add the shop's urgent surcharge for every item
            viewHolder.getBinding().priceTv.setText(NumberFormats.stripTrailingZeros(String.valueOf(NumberFormats.add2(NumberFormats.multiply5(entity.getN(),shopBean.getUrgent_add_money()),NumberFormats.multiply6(entity.getM(),entity.getN()))))+"元");

            if(entity.getO() > entity.getM()) {
                viewHolder.getBinding().oriPriceTv.setVisibility(View.VISIBLE);
                viewHolder.getBinding().oriPriceTv.setText(NumberFormats.stripTrailingZeros(String.valueOf(NumberFormats.add2(NumberFormats.multiply5(entity.getN(),shopBean.getUrgent_add_money()),NumberFormats.multiply6(entity.getO(),entity.getN()))))+"元");

            }else{
                viewHolder.getBinding().oriPriceTv.setVisibility(View.GONE);
            }
        }

        // The listener captures the entity and the position at bind time, and is looked up when
        // the tile is tapped, so it may be set after binding.
        viewHolder.getBinding().rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener != null) {
                    listener.onItemClick(entity,position);
                }

            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Keeps the parent's context for later use by the adapter; binding itself draws colours
        // without it.
        context = parent.getContext();
        return new ExpressShopViewHolder(ItemExpressSubSpecsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    public static class ExpressShopViewHolder extends RecyclerView.ViewHolder {

        public ItemExpressSubSpecsBinding binding;

        public ExpressShopViewHolder(@NonNull ItemExpressSubSpecsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public ItemExpressSubSpecsBinding getBinding() {
            return binding;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(FEntity expressBean, int position);
    }
}
