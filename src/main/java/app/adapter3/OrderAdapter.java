/*
 * Renders order rows from OrderBean: picture, requested time, name, address, order number and
 * customer note. Each text field is prefixed with a fixed label. Taps anywhere on the content
 * layout go to the registered OrderClickListener with the bean and the position it was bound at.
 * Pictures load through the ImageLoader singleton, which the constructor fetches once.
 */
package app.adapter3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.GohomeOrderItemBinding;
import app.image2.ImageLoader;
import app.util2.TextTimeUtils;

import com.talsara.wodeshaoyang.data.gohome.OrderBean;

import java.util.List;

public class OrderAdapter extends RecyclerView.Adapter {

    /**
     * Shared with the caller, and each element is cast to OrderBean on bind, so it must hold only
     * OrderBean objects.
     */
    private List items;
    private ImageLoader imageLoader = null;

    /**
     * Stays null until setListener is called, and taps are dropped while it is null.
     */
    private OrderClickListener listener;

    private Context context;

    public OrderAdapter(List items){
        this.items=items;
        imageLoader = ImageLoader.getInstance();
    }

    public void setListener(OrderClickListener listener){
        this.listener=listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final OrderViewHolder itemviewHolder = (OrderViewHolder) holder;
        final OrderBean bean = (OrderBean) items.get(position);
        // Clearing the drawable when there is no picture stops a recycled holder from showing the
        // previous order's image.
        if(!TextTimeUtils.isEmptyOrNull(bean.getOrder_picture())){
            imageLoader.loadImageAdaptive(itemviewHolder.getBinding().prodIv,bean.getOrder_picture());
        }else{
            itemviewHolder.getBinding().prodIv.setImageDrawable(null);
        }
        // Plain string concatenation, so a null reserve time is shown as the text "null" after the
        // label, and the same holds for the fields below.
        itemviewHolder.getBinding().reserveTimeTv.setText("要求时间:"+bean.getReserve_time());
        if(bean.getOrder_status()==1){
            itemviewHolder.getBinding().payTv.setVisibility(View.GONE);
        }else{
            itemviewHolder.getBinding().payTv.setVisibility(View.GONE);
        }

        // The name has no prefix, while address, order number and note each get their own fixed
        // label.
        itemviewHolder.getBinding().nameTv.setText(bean.getName());
        itemviewHolder.getBinding().addressTv.setText("服务地址:"+bean.getAddress());
        itemviewHolder.getBinding().orderNoTv.setText("订单号:"+bean.getOrderno());
        itemviewHolder.getBinding().remarkTv.setText("客户留言:"+bean.getMarks());

        // The whole content area is the tap target, and the bean and position are captured at this
        // bind.
        itemviewHolder.getBinding().contentLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener!=null){
                    listener.onItemClick(bean,position);
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context=parent.getContext();
        // Inflated without attaching to the parent, so RecyclerView can add the row itself.
        return new OrderViewHolder(GohomeOrderItemBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false));
    }

    public static class OrderViewHolder extends RecyclerView.ViewHolder{

        private GohomeOrderItemBinding binding;

        public OrderViewHolder(GohomeOrderItemBinding binding){
            super(binding.getRootView());
            this.binding=binding;
        }

        public GohomeOrderItemBinding getBinding() {
            return binding;
        }
    }

    public interface OrderClickListener {
        void onItemClick(OrderBean bean, int position);
    }

}
