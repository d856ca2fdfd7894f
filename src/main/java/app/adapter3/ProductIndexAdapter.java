/*
 * Builds a page from ProductIndexEntity entries whose index_type, mapped through
 * GoHomeTemplateType, decides each row's layout. Only the ProdServiceType template has a real
 * layout; its row hosts a vertical nested list driven by ProductGroupAdapter over the products
 * given to setProductsBeanList. Every other type becomes an empty placeholder View. The holder
 * created for a type is later cast back by type in onBindViewHolder, so both methods must map
 * codes the same way. The constructor also prepares a rounded gradient background from two fixed
 * colors.
 */
package app.adapter3;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ItemServiceTypeListBinding;
import app.util.DrawableFactory;
import app.util2.NavigationBarUtils;

import com.talsara.wodeshaoyang.activity.gohome.enums.GoHomeTemplateType;
import com.talsara.wodeshaoyang.data.find.ProductIndexEntity;

import java.util.List;

public class ProductIndexAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List items;
    private Context context;
    private LayoutInflater inflater;
    private FragmentManager fragmentManager;
    private ProductGroupAdapter innerAdapter;
    private List products;
    private GradientDrawable background;

    public ProductIndexAdapter(Context context, List items, FragmentManager fragmentManager) {
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.items = items;
        inflater = LayoutInflater.from(context);
        init();
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty instead of failing.
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The raw index_type code is the view type, so rows with the same code share recycled
        // holders.
        return ((ProductIndexEntity) items.get(position)).getIndex_type();
    }

    private void init() {
        // Converts 10dp to pixels for the current display; the value is passed as the first two
        // radius arguments, with the last two set to zero.
        int radius = NavigationBarUtils.dpToPx(context, 10);
        // 颜色值
        int startColor = Color.parseColor("#5e5e5e");
        int endColor = Color.parseColor("#494a49");

        background = DrawableFactory.createCornerGradientDrawable(startColor, endColor, radius, radius, 0, 0);

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        ProductIndexEntity bean = (ProductIndexEntity) items.get(position);
        GoHomeTemplateType type = GoHomeTemplateType.fromCode(bean.getIndex_type());
        switch (type) {
            // Only ProdServiceType rows need binding, because placeholder rows made for other
            // types have nothing to fill.
            case ProdServiceType:
                ProdServiceViewHolder prodServiceViewHolder = (ProdServiceViewHolder) viewHolder;
                prodServiceViewHolder.initData(position);
                break;
            default:
                break;
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        GoHomeTemplateType type = GoHomeTemplateType.fromCode(viewType);
        RecyclerView.ViewHolder item = null;
        switch (type) {
            case ProdServiceType:
                ItemServiceTypeListBinding binding = ItemServiceTypeListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                item = new ProdServiceViewHolder(binding);
                break;
            default:
                // Templates without a layout still need a holder, so an empty anonymous one is
                // returned and never bound.
                item = new RecyclerView.ViewHolder(new View(parent.getContext())) {
                };
                break;
        }
        return item;
    }

    /**
     * Non-static so it can read the adapter's context and products and assign innerAdapter.
     */
    class ProdServiceViewHolder extends RecyclerView.ViewHolder {
        private ItemServiceTypeListBinding binding;

        public ProdServiceViewHolder(ItemServiceTypeListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void initData(int pos) {
            LinearLayoutManager manager = new LinearLayoutManager(context);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            binding.recyclerviewService.setLayoutManager(manager);
            // Uses whatever products holds at bind time, so setProductsBeanList must be called
            // before the row binds; a later call needs a rebind to take effect. innerAdapter is
            // replaced on each bind and refers to the most recently bound row's list adapter.
            innerAdapter = new ProductGroupAdapter(products);
            binding.recyclerviewService.setAdapter(innerAdapter);
        }
    }

    public void setProductsBeanList(List items) {
        this.products = items;
    }
}
