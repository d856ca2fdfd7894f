/*
 * Drives a multi-type list whose row types come from each ProductIndexEntity's index_type, mapped
 * through HotelTemplateType.fromCode in both onCreateViewHolder and onBindViewHolder. Only the
 * ShopType template is built and bound. Its holder hosts a two-column staggered grid backed by one
 * HotelShopAdapter, shared across the whole adapter, over the list given to setData. Shop taps in
 * that grid are forwarded to shopListener; setData has to come before the first bind, and
 * setLoading(true) makes each later bind replace the inner adapter.
 */
package app.hotel.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.talsara.wodeshaoyang.activity.hotel.enums.HotelTemplateType;
import com.talsara.wodeshaoyang.data.find.ProductIndexEntity;
import com.talsara.wodeshaoyang.data.hotel.HotelShopBean;

import java.util.List;

import app.binding.HotelShopListCardBinding;
import app.util.DrawableFactory;
import app.util2.NavigationBarUtils;

public class ProductIndexAdapter extends RecyclerView.Adapter {

    private Context context;
    private LayoutInflater inflater;

    /**
     * Rounded gradient built once in init from two gray colors and a 10dp radius given as the
     * first two corner values.
     */
    private GradientDrawable gradient;

    /**
     * One HotelShopAdapter for every ShopType row; initData decides whether to reuse or replace
     * it.
     */
    private HotelShopAdapter adapter;
    private List data;

    /**
     * Read by initData on every bind and never reset here; while true, each bind rebuilds the
     * inner adapter.
     */
    private boolean loading = false;

    private List items;
    private FragmentManager fragmentManager;

    public ProductIndexAdapter(Context context, List items, FragmentManager fragmentManager) {
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.items = items;
        this.inflater = LayoutInflater.from(context);

        init();
    }

    private void init() {
        int radius = NavigationBarUtils.dpToPx(context, 10);
        int startColor = Color.parseColor("#5e5e5e");
        int endColor = Color.parseColor("#494a49");
        gradient = DrawableFactory.createCornerGradientDrawable(startColor, endColor, radius, radius, 0, 0);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is created.
        if (null == items)
            return 0;
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The raw index_type is the view type; onCreateViewHolder turns it back into a template
        // through fromCode.
        return ((ProductIndexEntity) items.get(position)).getIndex_type();
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    private OnShopClickListener shopListener;

    public void setShopListener(OnShopClickListener listener) {
        this.shopListener = listener;
    }

    /**
     * Only the reference is stored. An inner adapter already built keeps the list it was
     * constructed with, so a new list reaches the grid only when initData rebuilds the adapter.
     */
    public void setData(List data) {
        this.data = data;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final HotelTemplateType templateType = HotelTemplateType.fromCode(((ProductIndexEntity) items.get(position)).getIndex_type());
        switch (templateType) {
            case ShopType: {
                TemplateShopViewHolder templateShopViewHolder = (TemplateShopViewHolder) holder;
                templateShopViewHolder.initData(position);
                break;
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        final HotelTemplateType templateType = HotelTemplateType.fromCode(viewType);
        RecyclerView.ViewHolder holder = null;
        switch (templateType) {
            case ShopType: {
                holder = new TemplateShopViewHolder(HotelShopListCardBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false));
                break;
            }
        }

        return holder;
    }

    class TemplateShopViewHolder extends RecyclerView.ViewHolder {

        private HotelShopListCardBinding binding;

        public TemplateShopViewHolder(HotelShopListCardBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void initData(int position) {
            // A new layout manager is set on every bind, replacing any earlier one on this
            // RecyclerView.
            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, RecyclerView.VERTICAL);
            binding.recyclerviewCard.setLayoutManager(layoutManager);
            // The inner adapter is a single field for the whole outer adapter. It is rebuilt when
            // none exists yet or when loading is set; otherwise the existing one is attached to
            // this list if needed and gets a range-change notification. setData must be called
            // before the first bind.
            if (adapter == null) {
                adapter = new HotelShopAdapter(data);
                binding.recyclerviewCard.setAdapter(adapter);
            } else if (loading) {
                adapter = new HotelShopAdapter(data);
                binding.recyclerviewCard.setAdapter(adapter);
            } else {
                if (binding.recyclerviewCard.getAdapter() != adapter) {
                    binding.recyclerviewCard.setAdapter(adapter);
                }
                // Only the last ten entries are refreshed: with 25 entries the range is 15 to 24,
                // and with 7 entries it is 0 to 6.
                if (data.size() > 10) {
                    adapter.notifyItemRangeChanged(data.size() - 10, 10);
                } else {
                    adapter.notifyItemRangeChanged(0, data.size());
                }
            }

            // The forwarding listener is set again after each bind, on whichever inner adapter is
            // current, so a rebuilt adapter also reports taps.
            adapter.setListener(new HotelShopAdapter.OnShopClickListener() {
                @Override
                public void onShopClick(HotelShopBean bean, int index) {
                    if (shopListener != null) {
                        shopListener.onShopClick(bean, index);
                    }
                }
            });

        }

    }

    public interface OnShopClickListener {
        void onShopClick(HotelShopBean bean, int index);
    }
}
