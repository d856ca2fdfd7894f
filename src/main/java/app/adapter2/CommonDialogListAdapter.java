/*
 * Shows a list of CommonDialogListBean entries in a RecyclerView, with one inflated
 * CommonDialogBinding row per entry, the name as text, and a text color picked by the checked
 * flag. A tap on a row goes to the registered ItemClickListener with the row's current adapter
 * position. The adapter itself never changes the checked state.
 */
package app.adapter2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.CommonDialogListBean;

import java.util.List;

import app.binding.CommonDialogBinding;

public class CommonDialogListAdapter extends RecyclerView.Adapter{

    /**
     * Held by reference and not copied. A null list yields zero rows.
     */
    public List<CommonDialogListBean> items;

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public ItemClickListener itemClickListener;

    public CommonDialogListAdapter(List<CommonDialogListBean> sourceData) {
        items = sourceData;
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            CommonDialogListBean entity = items.get(position);
            // A null entry returns early, so a recycled row keeps the text, color and click
            // handler from its previous bind.
            if (entity == null) {
                return;
            }

            ((ItemViewHolder) holder).getBinding().titleText.setText(entity.getName());

            // Checked entries are drawn in red_light and all others in gray_23.
            if (entity.isChecked()) {
                ((ItemViewHolder) holder).getBinding().titleText.setTextColor(((ItemViewHolder) holder).getBinding().titleText.getContext().getResources().getColor(R.color.red_light));
            } else {
                ((ItemViewHolder) holder).getBinding().titleText.setTextColor(((ItemViewHolder) holder).getBinding().titleText.getContext().getResources().getColor(R.color.gray_23));
            }

            ((ItemViewHolder) holder).getBinding().getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        // The position is read at click time rather than taken from the bind, so a
                        // row that moved after binding still reports where it is now. The value is
                        // NO_POSITION (-1) while the row is no longer bound to the adapter.
                        itemClickListener.onItemClick(holder.getBindingAdapterPosition());
                    }
                }
            });
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView adds the row to the parent itself.
        return new ItemViewHolder(CommonDialogBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

     public class ItemViewHolder extends RecyclerView.ViewHolder {

        public CommonDialogBinding binding;

        public ItemViewHolder(@NonNull CommonDialogBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public CommonDialogBinding getBinding() {
            return binding;
        }
    }
}
