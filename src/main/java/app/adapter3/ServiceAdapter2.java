/*
 * Binds service beans into selectable tiles with an image and a name, drawing a highlighted or
 * plain rounded background from each bean's isCheck flag. Taps go to the optional
 * ServiceClickListener with the bean and its position. The adapter itself never changes isCheck,
 * so a new selection appears only after the caller updates the beans and rebinds.
 */
package app.adapter3;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.data.gohome.GoHomeServiceBean;

import java.util.List;

import app.binding.GohomeTwoTypeItemBinding;
import app.image2.ImageLoader;

public class ServiceAdapter2 extends RecyclerView.Adapter {
    public Context context;
    public List items;
    public ImageLoader imageLoader=null;
    public ServiceAdapter2(List items) {
        this.items = items;
        imageLoader = ImageLoader.getInstance(); // 初始化图片加载实例
    }
    public interface ServiceClickListener{
        void onServiceClick(GoHomeServiceBean serviceBean,int position);
    }
    public ServiceClickListener clickListener;
    public void setClickListener(ServiceClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ServiceViewHolder h = (ServiceViewHolder) holder;
        // The cast assumes every list element is a GoHomeServiceBean.
        GoHomeServiceBean serviceBean = (GoHomeServiceBean) items.get(position);

        // Selected tiles get a new GradientDrawable with a 16 px corner radius, a 1 px stroke, a
        // translucent fill and a tinted name colour. The eight-digit colour strings put the alpha
        // byte first, as Color.parseColor reads them.
        if(serviceBean.isCheck()){
            // 1. 创建一个 GradientDrawable 对象，代表背景形状
            android.graphics.drawable.GradientDrawable backgroundDrawable = new android.graphics.drawable.GradientDrawable();

            // 2. 设置圆角
            backgroundDrawable.setCornerRadius(16f);

            // 3. 设置边框
            // setStroke(边框宽度, 颜色)
            backgroundDrawable.setStroke(1, Color.parseColor("#F15A24"));

            // 4. 设置背景色
            backgroundDrawable.setColor(Color.parseColor("#1AF15A24"));

            // 5. 将创建的背景 Drawable 设置给内容布局
            h.getBinding().contentLl.setBackgroundDrawable(backgroundDrawable);

            h.getBinding().nameTv.setTextColor(Color.parseColor("#CCF15A24"));
        }else{
            //设置圆角背景
            android.graphics.drawable.GradientDrawable gd1=new android.graphics.drawable.GradientDrawable();
            gd1.setCornerRadius(16);
            gd1.setColor(Color.parseColor("#FFFFFF"));
            h.getBinding().contentLl.setBackgroundDrawable(gd1);

            h.getBinding().nameTv.setTextColor(Color.parseColor("#222229"));
        }

        // The listener is replaced each bind and captures that bind's bean and position.
        h.getBinding().contentLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(clickListener!=null){
                    clickListener.onServiceClick(serviceBean,position);
                }
            }
        });

        // The image and name are set last, after the styling.
        imageLoader.loadImageAdaptive(h.getBinding().imgIv,serviceBean.getPicture());
        h.getBinding().nameTv.setText(serviceBean.getName());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Stores the parent's context in the public field.
        this.context = parent.getContext();
        return new ServiceViewHolder(GohomeTwoTypeItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    public static class ServiceViewHolder extends RecyclerView.ViewHolder {
        public GohomeTwoTypeItemBinding binding;
        public ServiceViewHolder(@NonNull GohomeTwoTypeItemBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }
        public GohomeTwoTypeItemBinding getBinding() {
            return binding;
        }
    }
}
