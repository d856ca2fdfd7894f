/*
 * Lists spec groups, each row holding a nested five-column grid of ExpressShopAdapter built from
 * the group's F entries. The config, shop and selectedIndex given through the setters are copied
 * into each nested adapter at bind time, so they must be set before binding or followed by a list
 * refresh. A tap in a nested grid is reported as onShopSetClick with the group, the outer row
 * position and the inner index.
 */
package app.express;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.data.express.ExpressConfBean;
import com.talsara.wodeshaoyang.data.express.ExpressShopBean;
import com.talsara.wodeshaoyang.data.express.ExpressShopSetBean;
import com.talsara.wodeshaoyang.data.express.FEntity;

import java.util.List;

import app.binding.ItemExpressSpecsBinding;
import app.image2.ImageLoader;

public class ShopSetAdapter extends RecyclerView.Adapter {

    private List sets;

    private ImageLoader imageLoader       = null;

    /**
     * Captured in onCreateViewHolder and used for the grid layout manager during bind; a holder is
     * always created before it is bound, so it is set by then.
     */
    private Context context;

    private ExpressConfBean config;

    private ExpressShopBean shop;

    private ShopSetClickListener clickListener;

    /**
     * Passed to every nested adapter as its price mode.
     */
    private int selectedIndex;

    public ShopSetAdapter(List sets) {
        this.sets = sets;
        imageLoader = ImageLoader.getInstance();
    }

    public void setConfig(ExpressConfBean config) {
        this.config = config;
    }

    public void setShop(ExpressShopBean shop) {
        this.shop = shop;
    }

    public void setClickListener(ShopSetClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        // No null check, so the list must not be null.
        return sets.size();
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final ShopSetViewHolder shopSetViewHolder = (ShopSetViewHolder) holder;
        final ExpressShopSetBean shopSet = (ExpressShopSetBean) sets.get(position);

        shopSetViewHolder.getBinding().specsNameTv.setText(shopSet.getT());
        //适配孙节点
        GridLayoutManager subGridLayoutManager = new GridLayoutManager(context, 5);
        // A new layout manager and nested adapter are created on every bind and replace those of
        // the recycled row.
        shopSetViewHolder.getBinding().recyclerviewSubSpecs.setLayoutManager(subGridLayoutManager);
        ExpressShopAdapter shopAdapter = new ExpressShopAdapter(shopSet.getF());
        shopAdapter.setPriceMode(selectedIndex);
        shopAdapter.setConfBean(config);
        shopAdapter.setShopBean(shop);
        shopSetViewHolder.getBinding().recyclerviewSubSpecs.setAdapter(shopAdapter);

        // The inner handler combines the nested adapter's subIndex with this bind's group and
        // position into one outer callback.
        shopAdapter.setListener(new ExpressShopAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(FEntity entity, int subIndex) {
                if (clickListener != null) {
                    clickListener.onShopSetClick(shopSet, position,subIndex);
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        ItemExpressSpecsBinding binding = ItemExpressSpecsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        ShopSetViewHolder holder = new ShopSetViewHolder(binding);
        return holder;
    }

    public interface ShopSetClickListener{
        /**
         * position is the outer row index and subIndex is the index inside that row's nested grid.
         */
        void onShopSetClick(ExpressShopSetBean entity,int position,int subIndex);
    }

    /**
     * Static holder that keeps the binding and hands it out through getBinding.
     */
    public static class ShopSetViewHolder extends RecyclerView.ViewHolder {

        private ItemExpressSpecsBinding binding;

        public ShopSetViewHolder(ItemExpressSpecsBinding binding) {
            super(binding.getRootView());
            this.binding = binding;
        }

        public ItemExpressSpecsBinding getBinding() {
            return binding;
        }
    }
}
