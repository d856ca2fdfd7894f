/*
 * Binds product group beans into rows with a title, a horizontal product strip and a "more"
 * control. The strip is drawn by GoHomeProdAdapter2. Tapping moreLl opens
 * GoHomeSecTypeListActivity with the group's shop_classid and title, using the context saved in
 * onCreateViewHolder.
 */
package app.adapter3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.activity.gohome.type.GoHomeSecTypeListActivity;
import com.talsara.wodeshaoyang.data.gohome.GoHomeProductsBean;

import java.util.List;

import app.binding.ItemGohomeMainServiceBinding;
import app.image2.ImageLoader;

public class ProductGroupAdapter extends RecyclerView.Adapter {
    public Context context;
    public List items;
    public ImageLoader imageLoader=null;
    public ProductGroupAdapter(List items) {
        this.items = items;
        imageLoader = ImageLoader.getInstance(); // 初始化图片加载实例
    }
    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ProductGroupViewHolder h = (ProductGroupViewHolder) holder;
        // The cast assumes every list element is a GoHomeProductsBean.
        GoHomeProductsBean groupProductsBean = (GoHomeProductsBean) items.get(position);
        h.getBinding().nameTv.setText(groupProductsBean.getTitle());
        // The strip appears only when the group's list is non-null and non-empty. Otherwise it is
        // hidden, and a recycled row keeps its earlier adapter attached but out of sight.
        if(groupProductsBean.getList()!=null && groupProductsBean.getList().size()>0){
            h.getBinding().recyclerviewCommand.setVisibility(View.VISIBLE);
            // 给RecyclerView设置Layout
            LinearLayoutManager layout = new LinearLayoutManager(context);
            layout.setOrientation(RecyclerView.HORIZONTAL);
            h.getBinding().recyclerviewCommand.setLayoutManager(layout);

            // 创建Adapter，并指定数据集
            GoHomeProdAdapter2 goodsAdapter = new GoHomeProdAdapter2(groupProductsBean.getList());
            h.getBinding().recyclerviewCommand.setAdapter(goodsAdapter);
        }else {
            h.getBinding().recyclerviewCommand.setVisibility(View.GONE);
        }
        // The "more" listener is set whether or not the group has products.
        h.getBinding().moreLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GoHomeSecTypeListActivity.launcher(context,groupProductsBean.getShop_classid(),groupProductsBean.getTitle());
            }
        }
        );
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // This context backs both the layout managers and the activity launch.
        this.context = parent.getContext();
        return new ProductGroupViewHolder(ItemGohomeMainServiceBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    public static class ProductGroupViewHolder extends RecyclerView.ViewHolder {
        public ItemGohomeMainServiceBinding binding;
        public ProductGroupViewHolder(@NonNull ItemGohomeMainServiceBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }
        public ItemGohomeMainServiceBinding getBinding() {
            return binding;
        }
    }
}
