/*
 * Lists SpeedDetailExpressEntity rows, each showing a name with a count, a price computed from two
 * of the entity's values, and an optional note about a changed count. The holder wraps a
 * SpeedDetailItemBinding created with inflateWithParent, and every value is read fresh from the
 * list on each bind.
 */
package app.express;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.data.express.SpeedDetailExpressEntity;

import java.util.List;

import app.binding.SpeedDetailItemBinding;
import app.image2.ImageLoader;
import app.util.NumberFormats;
import app.util.PriceFormatter;

public class SpeedDetailAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<SpeedDetailExpressEntity> entities;
    public ImageLoader configHolder = null;

    public SpeedDetailAdapter(List<SpeedDetailExpressEntity> info) {
        entities = info;
        configHolder = ImageLoader.getInstance();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        this.context = parent.getContext();
        return new SpeedDetailViewHolder(
                SpeedDetailItemBinding.inflateWithParent(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SpeedDetailViewHolder ViewHolder = (SpeedDetailViewHolder) holder;
        SpeedDetailExpressEntity info = entities.get(position);
        // The title is getT() followed by " X" and getN(); for example, a getN() of 3 appends "
        // X3".
        ViewHolder.getBinding().specsNameTv.setText(info.getT() + " X" + info.getN());
        // The price is NumberFormats.multiply5 of getN() and getF(), prefixed with the currency
        // symbol.
        ViewHolder.getBinding().priceTv.setText(PriceFormatter.getCurrencySymbol() + NumberFormats.multiply5(info.getN(), info.getF()));

        // The sign of getC() chooses the note. A positive value shows the added count, and a
        // negative value shows the reduced count as its absolute value (a getC() of -2 shows 2).
        // Zero hides the note, so a recycled row drops its old text.
        if (info.getC() > 0) {
            ViewHolder.getBinding().infoTv.setText("配送员增加了" + info.getC() + "件");
            ViewHolder.getBinding().infoTv.setVisibility(View.VISIBLE);
        } else if (info.getC() < 0) {
            ViewHolder.getBinding().infoTv.setText("配送员减少了" + Math.abs(info.getC()) + "件");
            ViewHolder.getBinding().infoTv.setVisibility(View.VISIBLE);
        } else {
            ViewHolder.getBinding().infoTv.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // entities must be non-null; size() is called on it directly.
        return entities.size();
    }

    public static class SpeedDetailViewHolder extends RecyclerView.ViewHolder {
        public SpeedDetailItemBinding binding;

        public SpeedDetailViewHolder(SpeedDetailItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public SpeedDetailItemBinding getBinding() {
            return binding;
        }
    }
}
