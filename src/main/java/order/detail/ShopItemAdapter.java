/*
 * RecyclerView adapter that shows one image per string in items, loading each into its row's
 * ImageView through ImageLoader. setItems replaces the array and refreshes the whole list, and
 * setOnItemClickListener supplies one click handler shared by all rows.
 */
package order.detail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;

import app.image2.ImageLoader;

public class ShopItemAdapter extends RecyclerView.Adapter {
    /**
     * Null until setItems is called, which getItemCount reports as zero rows.
     */
    public String[] items;

    public Context context;
    public ImageLoader imageLoader = ImageLoader.getInstance();

    public class ShopItemHolder extends RecyclerView.ViewHolder {
        public ImageView icon;

        public ShopItemHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.order_list_shop_item_icon_iv);
        }

    };

    public View.OnClickListener clickListener;

    public ShopItemAdapter(Context _context) {
        context = _context;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ShopItemHolder h = (ShopItemHolder)holder;
        bindItem(h, position);
    }

    public void bindItem(ShopItemHolder holder, int position) {
        imageLoader.loadImageAdaptive(holder.icon, items[position]);

        // Attached only while non-null, so clearing the listener later leaves rows already bound
        // with the old one; the handler gets the row view, not its position.
        if(clickListener != null) {
            holder.itemView.setOnClickListener(clickListener);
        }
    }

    @Override
    public ShopItemHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.order_item_more_shop_item_layout, viewGroup, false);
        return new ShopItemHolder(view);
    }

    public void setItems(String[] images) {
        items = images;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.length;
    }

    public void setOnItemClickListener(View.OnClickListener l) {
        clickListener = l;
    }
}
