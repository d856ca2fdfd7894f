/*
 * Binds top-level category beans into rows, each with a name and a nested three-column grid of
 * that category's services. The grid uses ServiceAdapter, which receives the category's
 * shop_classid and its name as the section name. The context field is set in onCreateViewHolder
 * and is used to build each grid's layout manager.
 */
package app.adapter3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.data.gohome.GoHomeOneTypeBean;

import java.util.List;

import app.binding.TwoTypeBinding;
import app.image2.ImageLoader;

/**
 * 一级分类item页面适配器
 */
public class OneTypeAdapter extends RecyclerView.Adapter {
    public Context context;
    public List items;
    public ImageLoader imageLoader=null;
    public OneTypeAdapter(List items) {
        this.items = items;
        imageLoader = ImageLoader.getInstance(); // 初始化图片加载实例
    }
    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        OneTypeViewHolder h = (OneTypeViewHolder) holder;
        // The cast assumes every list element is a GoHomeOneTypeBean.
        GoHomeOneTypeBean goHomeOneTypeBean = (GoHomeOneTypeBean) items.get(position);
        h.getBinding().typeNameTv.setText(goHomeOneTypeBean.getName());

        // 给RecyclerView设置Layout
        GridLayoutManager layout = new GridLayoutManager(context, 3);
        h.getBinding().recyclerviewService.setLayoutManager(layout);
        // 创建Adapter，并指定数据集
        ServiceAdapter goodsAdapter = new ServiceAdapter(goHomeOneTypeBean.getServerlist(), goHomeOneTypeBean.getShop_classid());
        goodsAdapter.setSectionName(goHomeOneTypeBean.getName());
        h.getBinding().recyclerviewService.setAdapter(goodsAdapter);

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        this.context = parent.getContext();
        // Stores the parent's context, which later grid layout managers are built with.
        return new OneTypeViewHolder(TwoTypeBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    public static class OneTypeViewHolder extends RecyclerView.ViewHolder {
        public TwoTypeBinding binding;
        public OneTypeViewHolder(@NonNull TwoTypeBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }
        public TwoTypeBinding getBinding() {
            return binding;
        }
    }
}
