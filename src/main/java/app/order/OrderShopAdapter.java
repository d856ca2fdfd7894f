/*
 * Shows a row of images in a RecyclerView, one item per string in shopNames, each loaded into the
 * item's icon through the shared image loader. setShopNames swaps the array and refreshes the
 * whole list, and a null array gives zero items. One click listener, if set, is shared by every
 * item view.
 */
package app.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;

import imageloader.ImageLoadManager;

public class OrderShopAdapter extends RecyclerView.Adapter {

    public ImageLoadManager imageLoader;

    public String[] shopNames;

    public Context context;

    public View.OnClickListener itemClickListener;

    public OrderShopAdapter(Context context){
        this.imageLoader = ImageLoadManager.getInstance();
        this.context = context;
    }

    @Override
    public ShopViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.order_item_more_shop_item_layout,parent,false);
        return new ShopViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindShopItem((ShopViewHolder)holder,position);
    }

    public void bindShopItem(ShopViewHolder shopHolder, int position) {
        // Each string is handed straight to the image loader as the icon's image source.
        imageLoader.loadImageAdaptive(shopHolder.icon,shopNames[position]);
        // The listener is attached only at bind time, so one set later reaches only items bound
        // afterwards, and a recycled view keeps the listener it already had.
        if(this.itemClickListener != null){
            shopHolder.itemView.setOnClickListener(itemClickListener);
        }
    }

    public void setShopNames(String[] shopNames){
        this.shopNames = shopNames;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Null-safe, so an adapter with no names shows an empty list.
        return shopNames == null ? 0 : shopNames.length;
    }

    public class ShopViewHolder extends RecyclerView.ViewHolder{

        public ImageView icon;

        public ShopViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.order_list_shop_item_icon_iv);
        }
    }

    public void setOnItemClickListener(View.OnClickListener listener){
        this.itemClickListener = listener;
    }
}
