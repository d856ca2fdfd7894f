/*
 * Renders shortcut entries as icon-and-title cells whose sizes are worked out once from the screen
 * width in the constructor. On each bind the cell's icon is forced to a square of itemSize pixels
 * and loaded through the shared ImageLoader. The title gets a pixel text size, and its color comes
 * from the entity's hex value or a gray resource. Every cell except the last gets a right gap, and
 * taps report the cell's current adapter position to an optional listener.
 */
package app.ebusiness.floor;

import static app.util2.TextTimeUtils.isEmptyOrNull;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.home.AppShortcutEntity;

import java.util.List;

import app.binding.MerchantItemMerchantTypeBinding;
import app.image2.ImageLoader;
import app.util2.NavigationBarUtils;

public class AppShortcutAdapter extends RecyclerView.Adapter {
    public List<AppShortcutEntity> shortcut;
    public Context context;

    public ImageLoader imageLoader;

    public int padding; //itemview间距

    public int itemSize;

    public OnShortcutClickListener clickListener; //点击事件

    public int itemWidth;

    public AppShortcutAdapter(Context context, List<AppShortcutEntity> shortcut) {
        this.context = context;
        this.shortcut = shortcut;
        this.imageLoader = ImageLoader.getInstance();
        int screenWidth = NavigationBarUtils.getScreenWidth(context);
        // The gap is a tenth of a fifth of the screen width, e.g. (int)(1080/5.0/10) = 21 px on a
        // 1080 px screen.
        padding = (int) (screenWidth / 5.0 / 10);
        // Four gaps plus a 32 dp term in pixels. With 1080 px, a gap of 21 and the 32 dp term at
        // 96 px, this is 180, so itemSize = (int)((1080 - 180) / 5.7) = 157 px.
        int smallIconSize = padding * 4 + NavigationBarUtils.dpToPx(context, 32);
        itemSize = (int) ((screenWidth - smallIconSize) / 5.7);
        // A fifth of the display-metrics width, e.g. 216 px on a 1080 px display. It only feeds
        // the title text size.
        itemWidth = NavigationBarUtils.getDmi(context).widthPixels / 5;
    }

    public void setClickListener(OnShortcutClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return shortcut.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        ShortcutViewHolder viewHolder = (ShortcutViewHolder) holder;
        AppShortcutEntity category = shortcut.get(position);
        if (category != null) {
            //更新数据
            viewHolder.binding.typeIconIv.getLayoutParams().width = itemSize;
            viewHolder.binding.typeIconIv.getLayoutParams().height = itemSize;
            imageLoader.loadImageAdaptive(viewHolder.binding.typeIconIv, category.getImageUrl());
            viewHolder.binding.typeName.setText(category.getTitle());
            // A third of itemWidth is truncated to an int before it is scaled. With itemWidth 216
            // that is 72 × 0.42 = 30.24, applied below as raw pixels, not sp.
            float textsize = (int) (itemWidth / 3.0f) * 0.42f;
            viewHolder.binding.typeName.setTextSize(TypedValue.COMPLEX_UNIT_PX, textsize);  //设置字体大小
            // The code adds the '#', so the entity's color is expected without it.
            // Color.parseColor throws IllegalArgumentException if the joined string is not a valid
            // color. Null or empty values fall back to the gray resource.
            if (!isEmptyOrNull(category.getColor())) {
                viewHolder.binding.typeName.setTextColor(Color.parseColor("#" + category.getColor()));
            } else {
                viewHolder.binding.typeName.setTextColor(context.getResources().getColor(R.color.gray_37));
            }

            //右侧间距
            if (position >= 0 && position < shortcut.size() - 1)
                viewHolder.binding.getRootView().setPadding(0, 0, padding, 0);
            else
                viewHolder.binding.getRootView().setPadding(0, 0, 0, 0);
        }

        viewHolder.binding.getRootView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    // Reads the position at tap time. It can be RecyclerView.NO_POSITION (-1) if
                    // the cell is being removed.
                    clickListener.onItemClick(holder.getBindingAdapterPosition());
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ShortcutViewHolder(MerchantItemMerchantTypeBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    /**
     * 点击回调接口
     */
    public interface OnShortcutClickListener {
        void onItemClick(int position);
    }

    public static class ShortcutViewHolder extends RecyclerView.ViewHolder {

        public MerchantItemMerchantTypeBinding binding;

        public ShortcutViewHolder(MerchantItemMerchantTypeBinding binding) {
            // The binding's root view becomes the holder's itemView, so binding and holder always
            // refer to the same cell.
            super(binding.getRootView());
            this.binding = binding;

        }

    }
}
