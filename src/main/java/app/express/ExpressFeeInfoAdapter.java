/*
 * Lists the line items of one fee card, each row showing an info text and its fee.
 * ExpressFeeAdapter creates one of these per bound card and nests it inside that card.
 */
package app.express;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.data.express.ExpressFeeInfoEntity;

import java.util.List;

import app.binding.ExpressFeeInfoItemBinding;
import app.image2.ImageLoader;
import app.util.PriceFormatter;

public class ExpressFeeInfoAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<ExpressFeeInfoEntity> feeInfos;
    public ImageLoader configHolder = null;

    public ExpressFeeInfoAdapter(List<ExpressFeeInfoEntity> info) {
        feeInfos = info;
        configHolder = ImageLoader.getInstance();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        this.context = parent.getContext();
        return new FeeInfoViewHolder(
                ExpressFeeInfoItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        FeeInfoViewHolder ViewHolder = (FeeInfoViewHolder) holder;
        ExpressFeeInfoEntity info = feeInfos.get(position);
        ViewHolder.getBinding().infoTv.setText(info.getInfo());
        // The fee string is shown as received, after the currency symbol and a space, with no
        // parsing or rounding. The parent card parses the same string to add it into its subtotal.
        ViewHolder.getBinding().priceTv.setText(PriceFormatter.getCurrencySymbol() + " " + info.getFee());
    }

    @Override
    public int getItemCount() {
        // The list must be non-null; the parent adapter substitutes an empty list for a missing
        // one.
        return feeInfos.size();
    }

    public static class FeeInfoViewHolder extends RecyclerView.ViewHolder {
        public ExpressFeeInfoItemBinding binding;

        public FeeInfoViewHolder(ExpressFeeInfoItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public ExpressFeeInfoItemBinding getBinding() {
            return binding;
        }
    }
}
