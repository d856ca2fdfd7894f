/*
 * Shows shop categories as rows, and a row counts as chosen when its entity's type equals 1.
 * RecyclerView inflates each row through view binding in onCreateViewHolder and fills it in
 * onBindViewHolder. Taps go to an optional listener as the row's current adapter position.
 */
package app.ebusiness.floor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.data.home.AppShopCategoryEntity;

import java.util.List;

import app.binding.PeldalinLbsItemBinding;

public class AppShopCategoryAdapter extends RecyclerView.Adapter {

    public Context context;

    public List<AppShopCategoryEntity> categories;

    /**
     * Optional; while null, taps on rows do nothing.
     */
    public OnItemClickListener clickListener; //点击事件

    public AppShopCategoryAdapter(Context context, List<AppShopCategoryEntity> categories) {
        this.context = context;
        this.categories = categories;
    }

    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    /**
     * The marker visibility and the typeface are both set on each bind, so a recycled row does not
     * keep the bold style of an earlier chosen category. A null entry skips these updates but
     * still gets a click handler.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        CategoryViewHolder viewHolder = (CategoryViewHolder) holder;
        AppShopCategoryEntity category = categories.get(position);
        if (category != null) {
            //更新数据
            viewHolder.binding.nameText.setText(category.getTitle());
            viewHolder.binding.chosenText.setVisibility(category.getType() == 1 ? View.VISIBLE : View.GONE);
            viewHolder.binding.nameText.setTypeface(null, category.getType() == 1 ? Typeface.BOLD : Typeface.NORMAL);

        }

        viewHolder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    // The position is read when the tap happens, so it follows moves made after
                    // binding. It can be RecyclerView.NO_POSITION (-1) while the row is being
                    // removed.
                    clickListener.onItemClick(holder.getBindingAdapterPosition());
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Uses the context passed to the constructor. The row takes its layout params from parent
        // but is not attached yet, because RecyclerView attaches it.
        return new CategoryViewHolder(PeldalinLbsItemBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    /**
     * 点击回调接口
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public static class CategoryViewHolder extends RecyclerView.ViewHolder {

        public PeldalinLbsItemBinding binding;

        public CategoryViewHolder(PeldalinLbsItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

        }

    }
}
