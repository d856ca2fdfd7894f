/*
 * Renders selectable option chips from SubAttrEntity, each showing its norm name. The checked
 * entity gets an outlined, tinted, rounded background with matching text colour; the others get a
 * plain rounded grey background. The adapter never changes isCheck itself: a tap is only reported
 * to SubAttrClickListener. The highlight moves only after the listener updates the beans and the
 * list is refreshed.
 */
package app.adapter3;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.PackageItemBinding;
import app.image2.ImageLoader;

import com.talsara.wodeshaoyang.data.gohome.SubAttrEntity;

import java.util.List;

public class SubAttrAdapter extends RecyclerView.Adapter {

    /**
     * Shared with the caller, and each element is cast to SubAttrEntity on bind.
     */
    private List items;
    private ImageLoader imageLoader = null;

    /**
     * Stays null until setListener is called, and taps are dropped while it is null.
     */
    private SubAttrClickListener listener;

    private Context context;

    public SubAttrAdapter(List items) {
        this.items = items;
        imageLoader = ImageLoader.getInstance();
    }

    public void setListener(SubAttrClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final SubAttrViewHolder itemviewHolder = (SubAttrViewHolder) holder;
        final SubAttrEntity bean = (SubAttrEntity) items.get(position);

        itemviewHolder.getBinding().packageInfoTv.setText(bean.getNorm_name());
        // A new GradientDrawable is built on every bind, so chips never share one mutable
        // drawable. Both branches set the background and text colour, so recycled chips reset
        // fully.
        if (bean.isCheck()) {
            //选中
            GradientDrawable drawable = new GradientDrawable();
            // GradientDrawable takes the corner radius in pixels, not dp, so the rounding looks
            // smaller on denser screens.
            drawable.setCornerRadius(8f);
            // The stroke width is also in pixels, so the outline is one physical pixel wide.
            drawable.setStroke(1, Color.parseColor("#FFFF4214"));
            drawable.setColor(Color.parseColor("#1AF15A24"));
            itemviewHolder.getBinding().packageInfoTv.setBackgroundDrawable(drawable);
            itemviewHolder.getBinding().packageInfoTv.setTextColor(Color.parseColor("#FFFF4214"));
        } else {
            GradientDrawable drawable2 = new GradientDrawable();
            drawable2.setCornerRadius(8f);
            drawable2.setColor(Color.parseColor("#F1F1F1"));
            itemviewHolder.getBinding().packageInfoTv.setBackgroundDrawable(drawable2);
            itemviewHolder.getBinding().packageInfoTv.setTextColor(Color.parseColor("#222229"));
        }
        // The listener captures the bean and position from this bind; selecting is left entirely
        // to the caller.
        itemviewHolder.getBinding().packageInfoTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(bean, position);
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        // Each chip uses the PackageItemBinding layout, inflated unattached.
        return new SubAttrViewHolder(PackageItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    public static class SubAttrViewHolder extends RecyclerView.ViewHolder {

        private PackageItemBinding binding;

        public SubAttrViewHolder(PackageItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public PackageItemBinding getBinding() {
            return binding;
        }
    }

    public interface SubAttrClickListener {
        void onItemClick(SubAttrEntity bean, int position);
    }

}
