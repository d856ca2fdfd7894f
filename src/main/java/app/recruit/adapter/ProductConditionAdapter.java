/*
 * Shows product condition entries as selectable tabs built from RecruitTypeBinding rows, and
 * styles each one by its entity's ischeck flag. A tap on a row hands the entity and its position
 * to the OnItemCheckListener. The adapter never changes ischeck itself, so the listener must
 * update the flags and refresh the list before the highlight moves.
 */
package app.recruit.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.data.find.ProductConditionScreenEntity;

import java.util.List;

import app.binding.RecruitTypeBinding;
import app.image2.ImageLoader;

public class ProductConditionAdapter extends RecyclerView.Adapter {
    private ImageLoader imageLoader = null;
    private List items;
    private Context context;
    private OnItemCheckListener listener;

    public ProductConditionAdapter(List items) {
        this.items = items;
        imageLoader = ImageLoader.getInstance();
    }

    public void setListener(OnItemCheckListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // The list passed to the constructor must be non-null, since its size is read directly.
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ProductConditionViewHolder productHolder = (ProductConditionViewHolder) holder;
        ProductConditionScreenEntity item = (ProductConditionScreenEntity) items.get(position);
        // Checked entries get a blue bold name and a visible line view. Others get black normal
        // text and an INVISIBLE line, which keeps its layout space so the row does not shift when
        // the selection changes.
        if (item.isIscheck()) {
            productHolder.getBinding().fullNameTv.setTextColor(Color.parseColor("#556FFF"));
            productHolder.getBinding().fullNameTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            productHolder.getBinding().lineView.setVisibility(View.VISIBLE);
        } else {
            productHolder.getBinding().fullNameTv.setTextColor(Color.parseColor("#000000"));
            productHolder.getBinding().fullNameTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            productHolder.getBinding().lineView.setVisibility(View.INVISIBLE);
        }
        productHolder.getBinding().fullNameTv.setText(item.getFullName());
        // The listener receives the item and position captured at this bind. Each rebind replaces
        // the holder's click listener with a new one.
        productHolder.getBinding().contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemChecked(item, position);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // context is recorded from the parent each time a holder is created.
        context = parent.getContext();
        return new ProductConditionViewHolder(RecruitTypeBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    public static class ProductConditionViewHolder extends RecyclerView.ViewHolder {
        private RecruitTypeBinding binding;

        public ProductConditionViewHolder(RecruitTypeBinding itemView) {
            super(itemView.getRoot());
            this.binding = itemView;
        }

        public RecruitTypeBinding getBinding() {
            return binding;
        }
    }

    public interface OnItemCheckListener {
        void onItemChecked(ProductConditionScreenEntity entity, int position);
    }
}
