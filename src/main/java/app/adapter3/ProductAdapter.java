/*
 * Binds product beans into rows with picture, name, remark and price. Two separate optional
 * listeners are exposed: the row's content area reports to ProductActionListener, and reserTv
 * reports to ProductClickListener. Both receive the bean and the position from the latest bind,
 * and nothing fires while a listener is unset.
 */
package app.adapter3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.data.gohome.GoHomeProdBean;

import java.util.List;

import app.binding.DirectConProdItemBinding;
import app.image2.ImageLoader;
import app.util2.TextTimeUtils;

public class ProductAdapter extends RecyclerView.Adapter {
    public Context context;
    public List items;
    public ImageLoader imageLoader=null;

    // 监听点击事件
    public interface ProductClickListener{
         void onProductClick(GoHomeProdBean homeProdBean,int position);
    }

    /**
     * Fired from taps on the row's content area.
     */
    public interface ProductActionListener{
        void onProductAction(GoHomeProdBean homeProdBean,int position);
    }
    public ProductClickListener productClickListener;
    public void setProductClickListener(ProductClickListener listener) {
        this.productClickListener = listener;
    }

    public ProductActionListener productActionListener;
    public void setActionListener(ProductActionListener listener) {
        this.productActionListener = listener;
    }

    public ProductAdapter(  List items) {
        this.items = items;
        imageLoader = ImageLoader.getInstance(); // 初始化图片加载实例
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ProductViewHolder h = (ProductViewHolder) holder;
        // The cast assumes every list element is a GoHomeProdBean.
        GoHomeProdBean homeProdBean = (GoHomeProdBean) items.get(position);
        imageLoader.loadImageAdaptive(h.getBinding().imgIv, homeProdBean.getPicture());
        if(!TextTimeUtils.isEmptyOrNull(homeProdBean.getName())){
            h.getBinding().nameTv.setText(homeProdBean.getName());
        } else {
            h.getBinding().nameTv.setText(homeProdBean.getName());
        }
        h.getBinding().remarkTv.setText(homeProdBean.getRemark());
        // With a unit, the price ends in "元/" and unitTv shows the unit, so a price of 80 with
        // unit "次" reads "80元/次". Without a unit, unitTv is hidden and the price ends in "元". Both
        // branches set visibility, so recycled rows reset.
        if(!TextTimeUtils.isEmptyOrNull(homeProdBean.getSunit())){
            h.getBinding().unitTv.setVisibility(View.VISIBLE);
            h.getBinding().priceTv.setText(homeProdBean.getPrice()+"元/");
            h.getBinding().unitTv.setText(homeProdBean.getSunit());
        }else {
            h.getBinding().unitTv.setVisibility(View.GONE);
            h.getBinding().priceTv.setText(homeProdBean.getPrice()+"元");
        }

        // Listeners are replaced on each bind and capture that bind's bean and position. The
        // fields are read at tap time, so setting a listener later still works.
        h.getBinding().contentLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(productActionListener!=null){
                    productActionListener.onProductAction(homeProdBean,position);
                }
            }
        });

        h.getBinding().reserTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(productClickListener!=null){
                    productClickListener.onProductClick(homeProdBean,position);
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Stores the parent's context in the public field.
        this.context = parent.getContext();
        return new ProductViewHolder(DirectConProdItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    public static class ProductViewHolder extends RecyclerView.ViewHolder {
        public DirectConProdItemBinding binding;
        public ProductViewHolder(@NonNull DirectConProdItemBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }
        public DirectConProdItemBinding getBinding() {
            return binding;
        }
    }
}
