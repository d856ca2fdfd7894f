/*
 * Lists courier shops in a recycler view using view binding. Each bind loads the logo through the
 * shared ImageLoader, sets the title, and shows a used label when is_order is non-zero, a notice
 * when one exists and a check mark when the shop is checked. A tap on the row passes the shop and
 * its bind position to ShopClickListener.
 */
package app.express;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.data.express.ExpressShopBean;

import java.util.List;

import app.binding.ExpressShopItemBinding;
import app.image2.ImageLoader;
import app.util2.TextTimeUtils;

public class ShopListAdapter extends RecyclerView.Adapter {

    private List shops;

    /**
     * Shared loader instance taken from ImageLoader.getInstance in the constructor.
     */
    private ImageLoader imageLoader       = null;

    private Context context;

    private ShopClickListener shopClickListener;

    public ShopListAdapter(List shops) {
        this.shops = shops;
        imageLoader = ImageLoader.getInstance();
    }

    public void setShopClickListener(ShopClickListener shopClickListener) {
        this.shopClickListener = shopClickListener;
    }

    @Override
    public int getItemCount() {
        // Unlike the other adapters, there is no null check, so the list passed to the constructor
        // must not be null.
        return shops.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final ShopViewHolder shopViewHolder = (ShopViewHolder) holder;
        final ExpressShopBean shop = (ExpressShopBean) shops.get(position);

        imageLoader.loadImageAdaptive(shopViewHolder.getBinding().logoIcon, shop.getLogos());
        shopViewHolder.getBinding().expressNameText.setText(shop.getTitle());

        // Any is_order value other than zero shows the used label.
        if (shop.getIs_order() == 0) {
            shopViewHolder.getBinding().usedText.setVisibility(View.GONE);
        } else {
            shopViewHolder.getBinding().usedText.setVisibility(View.VISIBLE);
        }

        if (TextTimeUtils.isEmptyOrNull(shop.getNotice())) {
            shopViewHolder.getBinding().noticeText.setVisibility(View.GONE);
        } else {
            shopViewHolder.getBinding().noticeText.setVisibility(View.VISIBLE);
            shopViewHolder.getBinding().noticeText.setText(shop.getNotice());
        }

        // INVISIBLE keeps the icon's space, so rows with and without a check mark stay aligned,
        // while the label and notice use GONE and free their space.
        if (shop.isCheck()) {
            shopViewHolder.getBinding().checkedIcon.setVisibility(View.VISIBLE);
        } else {
            shopViewHolder.getBinding().checkedIcon.setVisibility(View.INVISIBLE);
        }

        // A new handler is set on every bind, and it captures this bind's shop and position, so a
        // recycled row reports the shop it now shows.
        shopViewHolder.getBinding().itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shopClickListener != null) {
                    shopClickListener.onShopClick(shop,position);
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        ExpressShopItemBinding binding = ExpressShopItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        ShopViewHolder holder = new ShopViewHolder(binding);
        return holder;
    }

    public interface ShopClickListener{
        void onShopClick(ExpressShopBean shop,int position);
    }

    /**
     * Static holder that only keeps the binding; all view access goes through getBinding.
     */
    public static class ShopViewHolder extends RecyclerView.ViewHolder {

        private ExpressShopItemBinding binding;

        public ShopViewHolder(ExpressShopItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public ExpressShopItemBinding getBinding() {
            return binding;
        }
    }
}
