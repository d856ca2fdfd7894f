/*
 * Builds a sectioned RecyclerView list in which each ProductIndexEntity's index_type serves as the
 * view type. GoHomeTemplateType.fromCode maps that type to one of four row holders: a shortcut
 * grid pager, a horizontal hot-sales list, a two-column culling grid or a vertical service-group
 * list. The entities supply only the row order. Each section's data comes from a setter that
 * stores a list reference, and holders read that list when they are bound. Cart taps in the
 * hot-sales and culling rows are forwarded to a single OnShopEventClickListener.
 */
package com.talsara.wodeshaoyang.activity.ebusiness.supply;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.activity.gohome.enums.GoHomeTemplateType;
import com.talsara.wodeshaoyang.data.ebusiness.EbProdListBean;
import com.talsara.wodeshaoyang.data.find.ProdTypeEntity;
import com.talsara.wodeshaoyang.data.find.ProductIndexEntity;
import com.talsara.wodeshaoyang.data.gohome.GoHomeProductsBean;
import com.talsara.wodeshaoyang.data.galvolio.GalvoLioBean;

import app.adapter3.DiscountProdAdapter;
import app.adapter3.ProductGroupAdapter;
import app.adapter3.SupplyGoodsAdapter;
import app.adapter3.SupplyGoodsListAdapter;

import app.banner.ProductTypeGridPager;

import java.util.List;

import app.util.DrawableFactory;

import app.util2.NavigationBarUtils;
import app.util2.Logger;

import app.binding.HotSalesListBinding;
import app.binding.ItemServiceTypeListBinding;
import app.binding.MerchantTypeScrollerBinding;
import app.binding.SupplyCullingBinding;
import app.binding.VipDiscountItemBinding;

public class SupplyIndexAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private FragmentManager manager;
    /**
     * Decides the row count and each row's view type. The content of each section comes from the
     * separate lists below.
     */
    private List<ProductIndexEntity> mProductIndexList;

    private LayoutInflater mInflater;
    private List<ProdTypeEntity> prodTypeEntityList;
    private List<EbProdListBean> cullingList;
    private List<EbProdListBean> hotSales;

    private List<GoHomeProductsBean> productsBeanList;
    /**
     * Replaced on every bind of a service row, so it refers to the adapter of the most recently
     * bound service row.
     */
    private ProductGroupAdapter goHomeTypeListAdapter;

    /**
     * Shared by all hot-sales and culling rows. It is read when a tap happens, so it can be set
     * after rows are bound.
     */
    private OnShopEventClickListener onShopCarClickListener;

    private GradientDrawable mShapDrawable;

    public void setOnShopCarClickListener(OnShopEventClickListener onShopCarClickListener) {
        this.onShopCarClickListener = onShopCarClickListener;
    }

    public SupplyIndexAdapter(Context context, List<ProductIndexEntity> data, FragmentManager manager) {
        this.mContext = context;
        this.manager = manager;
        this.mProductIndexList = data;
        mInflater = LayoutInflater.from(context);

        init();

    }

    /**
     * Builds mShapDrawable once per adapter: a gradient from #5e5e5e to #494a49, with corner
     * arguments of 10 dp converted to pixels, the same value again, then 0 and 0.
     */
    private void init() {
        int cornerRadius = NavigationBarUtils.dpToPx(mContext, 10.0F);
        int startColor = Color.parseColor("#5e5e5e");
        int endColor = Color.parseColor("#494a49");
        mShapDrawable = DrawableFactory.createCornerGradientDrawable(startColor, endColor, cornerRadius, cornerRadius, 0, 0);
    }

    @Override
    public int getItemCount() {
        // A null entity list gives zero rows instead of failing.
        return mProductIndexList == null ? 0 : mProductIndexList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns index_type unchanged; onCreateViewHolder and onBindViewHolder both turn this
        // code back into a template with GoHomeTemplateType.fromCode.
        int viewType = mProductIndexList.get(position).getIndex_type();
        return viewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each cast depends on onCreateViewHolder having built the holder from the same
        // index_type. Template codes outside these four cases are not bound.
        GoHomeTemplateType templateType = GoHomeTemplateType.fromCode(mProductIndexList.get(position).getIndex_type());
        switch (templateType) {
            case ShortCut:
                ShortCutViewHolder shortCutViewHolder = (ShortCutViewHolder) holder;
                shortCutViewHolder.initData();
                break;
            case HotSales:
                HotSalesViewHolder hotSalesViewHolder = (HotSalesViewHolder) holder;
                hotSalesViewHolder.initData(position);
                break;
            case Culling:
                CullingViewHolder cullingViewHolder = (CullingViewHolder) holder;
                cullingViewHolder.initData(position);
                break;
            case ProdServiceType:
                ServiceTypeViewHolder serviceTypeViewHolder = (ServiceTypeViewHolder) holder;
                serviceTypeViewHolder.initData(position);
                break;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every case inflates its binding with attachToParent set to false, because RecyclerView
        // attaches row views itself.
        RecyclerView.ViewHolder viewHolder = null;
        GoHomeTemplateType templateType = GoHomeTemplateType.fromCode(viewType);
        switch (templateType) {
            case ProdServiceType:
                viewHolder = new ServiceTypeViewHolder(ItemServiceTypeListBinding.inflate(
                        LayoutInflater.from(parent.getContext()), parent, false));
                break;
            case ShortCut:
                Logger.logError("=======Home========ShortCut====");
                viewHolder = new ShortCutViewHolder(MerchantTypeScrollerBinding.inflate(
                        LayoutInflater.from(parent.getContext()), parent, false));
                break;
            case HotSales:
                viewHolder = new HotSalesViewHolder(HotSalesListBinding.inflate(
                        LayoutInflater.from(parent.getContext()), parent, false));
                break;
            case Culling:
                viewHolder = new CullingViewHolder(SupplyCullingBinding.inflate(
                        LayoutInflater.from(parent.getContext()), parent, false));
                break;
        }
        return viewHolder;
    }

    public class ShortCutViewHolder extends RecyclerView.ViewHolder {
        private MerchantTypeScrollerBinding binding;
        private ProductTypeGridPager typeItemMode;
        /**
         * The list the pager was built from, kept so initData can compare it by reference with the
         * adapter's current list.
         */
        private List<ProdTypeEntity> typeItemList;

        public MerchantTypeScrollerBinding getViewBinding() {
            return binding;
        }

        public ShortCutViewHolder(@NonNull MerchantTypeScrollerBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Nothing is built while the type list is null or empty. The pager is created on the first
         * bind, and again whenever a different list instance is held. Other binds call refresh().
         */
        public void initData() {
            if (prodTypeEntityList != null && !prodTypeEntityList.isEmpty()) {
                if (prodTypeEntityList != null && prodTypeEntityList.size() > 0) {
                    // The != check compares references. A new list with equal contents still
                    // rebuilds the pager, while changes made in place to the held list go through
                    // refresh().
                    if (typeItemMode == null || typeItemList != prodTypeEntityList) {
                        typeItemMode = new ProductTypeGridPager(binding.getRoot(), manager, prodTypeEntityList);
                        typeItemList = prodTypeEntityList;
                    } else {
                        typeItemMode.refresh();
                    }
                }
            }
        }
    }

    public class HotSalesViewHolder extends RecyclerView.ViewHolder {
        private HotSalesListBinding binding;

        public HotSalesViewHolder(@NonNull HotSalesListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public HotSalesListBinding getViewBinding() {
            return binding;
        }

        /**
         * Each bind creates a new horizontal LinearLayoutManager and a new SupplyGoodsListAdapter
         * over the current hotSales list, so a list replaced by setHotSales appears once this row
         * is rebound.
         */
        public void initData(int position) {
            LinearLayoutManager manager = new LinearLayoutManager(mContext);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            binding.recyclerViewHotSales.setLayoutManager(manager);
            SupplyGoodsListAdapter adapter = new SupplyGoodsListAdapter(hotSales);
            binding.recyclerViewHotSales.setAdapter(adapter);
            adapter.setShopCartAddListener(new SupplyGoodsListAdapter.OnShopCartAddListener() {
                @Override
                public void onShopCarclick(EbProdListBean bean) {
                    // The null check runs on each tap, so with no listener set the tap is simply
                    // dropped.
                    if (onShopCarClickListener != null) {
                        onShopCarClickListener.onShopCarclick(bean);
                    }
                }
            });
        }
    }

    public class CullingViewHolder extends RecyclerView.ViewHolder {
        private SupplyCullingBinding binding;

        public CullingViewHolder(@NonNull SupplyCullingBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public SupplyCullingBinding getViewBinding() {
            return binding;
        }

        public void initData(int position) {
            // Two-column grid. As in the hot-sales row, the layout manager and adapter are rebuilt
            // from cullingList on every bind.
            GridLayoutManager manager = new GridLayoutManager(mContext, 2);
            binding.cullingRv.setLayoutManager(manager);
            SupplyGoodsAdapter adapter = new SupplyGoodsAdapter(cullingList);

            binding.cullingRv.setAdapter(adapter);
            adapter.setShopCartListener(new SupplyGoodsAdapter.OnShopCartClickListener() {
                @Override
                public void onShopCarclick(EbProdListBean bean) {
                    if (onShopCarClickListener != null) {
                        onShopCarClickListener.onShopCarclick(bean);
                    }
                }
            });
        }
    }

    public class DirectDiscountViewHolder extends RecyclerView.ViewHolder {
        private VipDiscountItemBinding binding;

        public DirectDiscountViewHolder(@NonNull VipDiscountItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public VipDiscountItemBinding getViewBinding() {
            return binding;
        }

        public void initData(GalvoLioBean bean, int position) {
            LinearLayoutManager manager = new LinearLayoutManager(mContext);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            binding.discountList.setLayoutManager(manager);
            DiscountProdAdapter adapter = new DiscountProdAdapter(null);
            binding.discountList.setAdapter(adapter);

            binding.moreText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

        }
    }

    public class ServiceTypeViewHolder extends RecyclerView.ViewHolder {
        private ItemServiceTypeListBinding binding;

        public ServiceTypeViewHolder(@NonNull ItemServiceTypeListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public ItemServiceTypeListBinding getViewBinding() {
            return binding;
        }

        public void initData(int position) {
            LinearLayoutManager manager = new LinearLayoutManager(mContext);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            binding.recyclerviewService.setLayoutManager(manager);
            // Built from productsBeanList as it stands at bind time, and stored in the shared
            // field.
            goHomeTypeListAdapter = new ProductGroupAdapter(productsBeanList);
            binding.recyclerviewService.setAdapter(goHomeTypeListAdapter);
        }
    }

    /**
     * The setters only swap references and do not notify the adapter. New data show up when rows
     * are next bound, for example after the caller signals a data change.
     */
    public void setProdTypeEntityList(List<ProdTypeEntity> prodTypeEntityList) {
        this.prodTypeEntityList = prodTypeEntityList;
    }

    public void setCullingList(List<EbProdListBean> cullingList) {
        this.cullingList = cullingList;
    }

    public void setHotSales(List<EbProdListBean> hotSales) {
        this.hotSales = hotSales;
    }

    public void setProductsBeanList(List<GoHomeProductsBean> productsBeanList) {
        this.productsBeanList = productsBeanList;
    }


    /**
     * One callback receives cart taps from both product sections, with the tapped product's bean.
     */
    public interface OnShopEventClickListener {
        void onShopCarclick(EbProdListBean bean);
    }


}
