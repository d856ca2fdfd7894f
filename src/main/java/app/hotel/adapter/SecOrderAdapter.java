/*
 * Lists area options from SecOrderBean items, each showing a title and a selection mark. isCheck
 * decides whether selectIv is visible and whether the title is bold blue or normal dark. The
 * adapter only reads isCheck; a tap is reported to SecOrderClickListener, which must update the
 * beans and notify the adapter before the mark moves.
 */
package app.hotel.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ItemHotelAreaBinding;
import app.image2.ImageLoader;

import com.talsara.wodeshaoyang.data.hotel.SecOrderBean;

import java.util.List;

public class SecOrderAdapter extends RecyclerView.Adapter {
    private List items;
    private Context context;
    private ImageLoader imageLoader = null;
    private SecOrderClickListener listener;

    public SecOrderAdapter(List items) {
        this.items = items;
        imageLoader = ImageLoader.getInstance();
    }

    public void setListener(SecOrderClickListener listener) {
        this.listener = listener;
    }

    public static class SecOrderViewHolder extends RecyclerView.ViewHolder {
        private ItemHotelAreaBinding binding;

        public ItemHotelAreaBinding getBinding() {
            return binding;
        }

        public SecOrderViewHolder(ItemHotelAreaBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SecOrderViewHolder productHolder = (SecOrderViewHolder) holder;

        final SecOrderBean bean = (SecOrderBean) items.get(position);
        productHolder.getBinding().areaNameTv.setText(bean.getTitle());
        // Both branches set the mark visibility, typeface and colour, so a recycled row does not
        // keep another item's checked state.
        if (bean.isCheck()) {
            productHolder.getBinding().selectIv.setVisibility(View.VISIBLE);
            //加粗
            productHolder.getBinding().areaNameTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            //设置颜色
            productHolder.getBinding().areaNameTv.setTextColor(Color.parseColor("#FF265FF4"));
        } else {
            productHolder.getBinding().selectIv.setVisibility(View.GONE);
            productHolder.getBinding().areaNameTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            productHolder.getBinding().areaNameTv.setTextColor(Color.parseColor("#FF1A1A1B"));
        }
        // Forwards the tap with the bean and the position this holder was bound at. The whole
        // container row responds, not just the text.
        productHolder.getBinding().container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(bean, position);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        ItemHotelAreaBinding binding = ItemHotelAreaBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new SecOrderViewHolder(binding);
    }

    public interface SecOrderClickListener {
        public void onItemClick(SecOrderBean bean, int pos);
    }

}
