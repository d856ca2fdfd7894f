/*
 * Displays ProdclassBean categories as tab-like ItemDirectTypeBinding cells, highlighting each one
 * whose isCheck is true and reporting taps through an optional OnItemClickListener. Selection is
 * read from the beans on each bind and never changed here. Moving the highlight therefore means
 * updating isCheck on the beans and rebinding the affected rows. The Context captured in
 * onCreateViewHolder supplies the colors.
 */
package app.adapter3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.gohome.ProdclassBean;

import java.util.List;

import app.binding.ItemDirectTypeBinding;
import app.image2.ImageLoader;

/**
 * 商品分类
 */
public class ProdClassAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List items;
    private Context context;
    private ImageLoader imageLoader = null;
    /**
     * Optional, and it may be set or replaced at any time, because it is read when a tap happens
     * rather than when the row is bound.
     */
    private OnItemClickListener listener;

    public ProdClassAdapter(List items) {
        this.items = items;
        imageLoader = ImageLoader.getInstance();
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ProdClassViewHolder prodClassViewHolder = (ProdClassViewHolder) holder;
        ProdclassBean bean = (ProdclassBean) items.get(position);
        prodClassViewHolder.getBinding().nameTv.setText(bean.getName());
        // Both branches set the color, the bold flag and the underline view, so a recycled cell
        // never carries over the styling of a previously selected category.
        if (bean.isCheck()) {
            prodClassViewHolder.getBinding().nameTv.setTextColor(context.getResources().getColor(R.color.color_FF4214));
            prodClassViewHolder.getBinding().nameTv.getPaint().setFakeBoldText(true);
            prodClassViewHolder.getBinding().lineView.setVisibility(View.VISIBLE);
        } else {
            prodClassViewHolder.getBinding().nameTv.setTextColor(context.getResources().getColor(R.color.color_252623));
            prodClassViewHolder.getBinding().lineView.setVisibility(View.GONE);
            prodClassViewHolder.getBinding().nameTv.getPaint().setFakeBoldText(false);
        }


        prodClassViewHolder.getBinding().container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made before a listener is set are ignored. The bean and position passed are
                // the ones captured when this row was bound.
                if (listener != null)
                    listener.onItemClick(bean, position);
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        ItemDirectTypeBinding binding = ItemDirectTypeBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ProdClassViewHolder(binding);
    }

    static class ProdClassViewHolder extends RecyclerView.ViewHolder {
        private ItemDirectTypeBinding binding;

        public ProdClassViewHolder(ItemDirectTypeBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public ItemDirectTypeBinding getBinding() {
            return binding;
        }
    }

    /**
     * Callback that receives the tapped category and its adapter position.
     */
    public interface OnItemClickListener {
       void  onItemClick(ProdclassBean prodclassBean,int pos);
    }
}
