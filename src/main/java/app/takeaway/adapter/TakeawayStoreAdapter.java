/*
 * Lists shops as rows showing each TakeAwayOutShopBean's picture and name, with an end marker
 * shown only on the last row. Each click listener is attached once, in the holder's constructor,
 * and reads the current bean from the row's tag, which bindStoreViewHolder sets on every bind. A
 * tap opens that shop through ActivityLauncher, passing its prod_count and 0.
 */
package app.takeaway.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayOutShopBean;

import app.util.ActivityLauncher;
import app.image2.ImageLoader;

import java.util.List;

public class TakeawayStoreAdapter extends RecyclerView.Adapter {
    public List items;
    public Context context;

    public TakeawayStoreAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    public void bindStoreViewHolder(StoreViewHolder viewHolder, int position) {
        // Only the final row shows endView; every other row hides it, because holders are
        // recycled.
        if (position == getItemCount() - 1) {
            viewHolder.endView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.endView.setVisibility(View.GONE);
        }
        TakeAwayOutShopBean item = (TakeAwayOutShopBean) items.get(position);
        ImageLoader.getInstance().loadImageAdaptive(viewHolder.pictureImage, item.picture);
        viewHolder.nameText.setText(item.name);

        // The tag is what the click listener reads, so it must be set on every bind.
        viewHolder.itemView.setTag(item);
    }

    @Override
    public StoreViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // With a null parent, the root's layout_ attributes from the XML are not applied when
        // inflating.
        View view = LayoutInflater.from(context).inflate(R.layout.takeaway_item_consumption_layout, null);

        return new StoreViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindStoreViewHolder((StoreViewHolder) viewHolder, position);
    }

    public class StoreViewHolder extends RecyclerView.ViewHolder {
        public ImageView pictureImage;
        public TextView nameText;
        public View endView;

        public StoreViewHolder(View itemView) {
            super(itemView);
            endView = itemView.findViewById(R.id.consumeption_end_view);
            pictureImage = (ImageView) itemView.findViewById(R.id.takwaway_store_iv);
            nameText = (TextView) itemView.findViewById(R.id.takeaway_store_name_tv);
            // A null tag, meaning the row has not been bound yet, is ignored rather than opening a
            // shop.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TakeAwayOutShopBean bean = (TakeAwayOutShopBean) v.getTag();
                    if (bean != null) {
                        ActivityLauncher.startTakeAwayShop(context, bean, bean.prod_count, 0);
                    }
                }
            });
        }
    }
}
