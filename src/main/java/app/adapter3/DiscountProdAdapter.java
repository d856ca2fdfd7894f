/*
 * Renders DiscountProdBean products as DirectDiscountItemBinding cards with an image, title and
 * discounted price, and opens the product detail screen when a card is tapped. The Context used
 * for that launch is taken from the parent in onCreateViewHolder. VipAdapter fills it with at most
 * three products for its horizontal discount strip.
 */
package app.adapter3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.DirectDiscountItemBinding;
import app.image2.ImageLoader;

import com.talsara.wodeshaoyang.activity.gohome.prod.GoHomeProdDetailActivity;
import com.talsara.wodeshaoyang.data.gohome.DiscountProdBean;

import java.util.List;

/**
 * 直选折扣
 */
public class DiscountProdAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List items;
    /**
     * Taken from the parent view in onCreateViewHolder and used later by the click handler to
     * start the detail activity.
     */
    private Context context;
    private ImageLoader imageLoader = null;

    public DiscountProdAdapter(List items) {
        this.items = items;
        imageLoader = ImageLoader.getInstance();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DiscountProdViewHolder discountProdViewHolder = (DiscountProdViewHolder) holder;
        DiscountProdBean bean = (DiscountProdBean) items.get(position);
        imageLoader.loadImageAdaptive(discountProdViewHolder.getBinding().productImage, bean.getPicture());
        discountProdViewHolder.getBinding().nameTv.setText(bean.getTitle());
        // The price is the raw dprice value with the yuan suffix appended, so 9.9 becomes "9.9元".
        discountProdViewHolder.getBinding().discountPriceTv.setText(bean.getDprice() + "元");
        // A fresh listener is set on each bind and captures this position's bean, so a recycled
        // card always opens the product it currently shows.
        discountProdViewHolder.getBinding().itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoHomeProdDetailActivity.launcher(context, bean.getProductid());
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        DirectDiscountItemBinding binding = DirectDiscountItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new DiscountProdViewHolder(binding);
    }

    static class DiscountProdViewHolder extends RecyclerView.ViewHolder {

        private DirectDiscountItemBinding binding;

        public DiscountProdViewHolder(DirectDiscountItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public DirectDiscountItemBinding getBinding() {
            return binding;
        }
    }
}
