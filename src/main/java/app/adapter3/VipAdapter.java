/*
 * Lays out the super-VIP page from ProductIndexEntity entries, using each entry's index_type,
 * mapped through GoHomeVipType, as the view type. Three templates have layouts: a coupon carousel
 * fed from the adapter's galvoLioBean, a grid of up to four GoHomeCouponBean items shown with
 * CouponAdapter3, and a horizontal strip of up to three DiscountProdBean items shown with
 * DiscountProdAdapter. Any other code gets an empty placeholder. The two list rows read their
 * items from the entity's data object and add a more link to a full-list activity.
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.GohomeJoinVipItemReceiveBinding;
import app.binding.GohomeVipMonthReceiveBinding;
import app.binding.VipDiscountItemBinding;
import app.coupon2.CouponCarousel;
import app.util.DrawableFactory;
import app.util2.NavigationBarUtils;

import com.talsara.wodeshaoyang.activity.gohome.enums.GoHomeVipType;
import com.talsara.wodeshaoyang.activity.gohome.vip.DirectProdListActivity;
import com.talsara.wodeshaoyang.activity.gohome.vip.DirectReceiveCouponActivity;
import com.talsara.wodeshaoyang.data.find.ProductIndexEntity;
import com.talsara.wodeshaoyang.data.gohome.DiscountProdBean;
import com.talsara.wodeshaoyang.data.gohome.GoHomeCouponBean;
import com.talsara.wodeshaoyang.data.galvolio.GalvoLioBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 超级VIP
 */
public class VipAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Entries must be ProductIndexEntity objects; the row holders cast their data objects to
     * lists.
     */
    private List items;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Handed to CouponCarousel each time the coupon row binds.
     */
    private FragmentManager fragmentManager;
    /**
     * This field and the next two are overwritten with whichever holder of that template was bound
     * last.
     */
    private CouponReceiveViewHolder couponReceiveHolder;
    private MonthReceiveViewHolder monthReceiveHolder;
    private DirectDiscountViewHolder directDiscountHolder;
    private GradientDrawable background;
    /**
     * Source for the coupon carousel row; while it is null, that row hides itself.
     */
    private GalvoLioBean galvoLioBean;

    public VipAdapter(Context context, List items, FragmentManager fragmentManager) {
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.items = items;
        inflater = LayoutInflater.from(context);
        init();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }


    @Override
    public int getItemViewType(int position) {
        // The raw index_type code doubles as the view type, so the same code must map to the same
        // GoHomeVipType in onCreateViewHolder and onBindViewHolder for the holder casts to
        // succeed.
        return ((ProductIndexEntity) items.get(position)).getIndex_type();
    }

    private void init() {
        int radius = NavigationBarUtils.dpToPx(context, 10);
        // 颜色值
        int startColor = Color.parseColor("#5e5e5e");
        int endColor = Color.parseColor("#494a49");

        background = DrawableFactory.createCornerGradientDrawable(startColor, endColor, radius, radius, 0, 0);

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        ProductIndexEntity bean = (ProductIndexEntity) items.get(position);
        GoHomeVipType type = GoHomeVipType.fromCode(bean.getIndex_type());
        switch (type) {
            case CouponReceive:
                couponReceiveHolder = (CouponReceiveViewHolder) viewHolder;
                // The coupon row reads the adapter's galvoLioBean, not the row's entity.
                couponReceiveHolder.initData(galvoLioBean, position);
                break;
            case MontnReceive:
                monthReceiveHolder = (MonthReceiveViewHolder) viewHolder;
                monthReceiveHolder.bindMonthReceive(bean, position);
                break;
            case DirectDiscount:
                directDiscountHolder = (DirectDiscountViewHolder) viewHolder;
                directDiscountHolder.bindDirectDiscount(bean, position);
                break;
            default:
                break;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        GoHomeVipType type = GoHomeVipType.fromCode(viewType);
        RecyclerView.ViewHolder item = null;
        switch (type) {
            case CouponReceive:
                GohomeJoinVipItemReceiveBinding binding = GohomeJoinVipItemReceiveBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                item = new CouponReceiveViewHolder(binding);
                break;
            case MontnReceive:
                GohomeVipMonthReceiveBinding binding2 = GohomeVipMonthReceiveBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                item = new MonthReceiveViewHolder(binding2);
                break;
            case DirectDiscount:
                VipDiscountItemBinding binding3 = VipDiscountItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                item = new DirectDiscountViewHolder(binding3);
                break;
            default:
                // Codes without a template get an empty View that is never bound, so the list
                // still renders.
                item = new RecyclerView.ViewHolder(new View(parent.getContext())) {
                };
                break;
        }

        return item;
    }

    /**
     * 优惠券领取
     */
    class CouponReceiveViewHolder extends RecyclerView.ViewHolder {
        private GohomeJoinVipItemReceiveBinding binding;
        private CouponCarousel couponAdapter;

        public CouponReceiveViewHolder(GohomeJoinVipItemReceiveBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void initData(GalvoLioBean galvoLioBean, int pos) {
            // The row is hidden when there is no bean or no super coupons. Otherwise it is made
            // visible again, because a recycled row may have been hidden by an earlier bind.
            if (galvoLioBean == null || galvoLioBean.couponSuper == null || galvoLioBean.couponSuper.isEmpty()) {
                binding.rootAlias.setVisibility(View.GONE);
                return;
            }
            binding.rootAlias.setVisibility(View.VISIBLE);
            // A new CouponCarousel is built over the row's root view on every bind, using the
            // page's FragmentManager; the holder keeps only the latest one.
            couponAdapter = new CouponCarousel(binding.getRoot(), fragmentManager, galvoLioBean.couponSuper);
        }

    }

    /**
     * 每月领券
     */
    class MonthReceiveViewHolder extends RecyclerView.ViewHolder {
        private GohomeVipMonthReceiveBinding binding;

        public MonthReceiveViewHolder(GohomeVipMonthReceiveBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bindMonthReceive(ProductIndexEntity bean, int pos) {
            // The data object is treated as a list of GoHomeCouponBean. The first coupon's flag
            // picks the header: 0 gives the join-to-receive wording, 1 gives the monthly wording,
            // and any other value leaves the header texts as they were.
            List list = (List) bean.getDataObject();
            List showList = new ArrayList();
            if (list != null && list.size() > 0) {
                if (((GoHomeCouponBean) list.get(0)).getFlag() == 0) {
                    binding.typeTv.setText("开通领券｜");
                    binding.descTv.setText("多品类券，全年可用");
                } else if (((GoHomeCouponBean) list.get(0)).getFlag() == 1) {
                    binding.typeTv.setText("月月领券｜");
                    binding.descTv.setText("每月领券，优惠多多");
                }
                // At most four coupons fit the two-column grid. With six coupons the first four
                // are shown and the more link appears; with four or fewer, all are shown and the
                // link is hidden. A null or empty list shows an empty grid and leaves the link's
                // visibility unchanged.
                if (list.size() <= 4) {
                    showList.addAll(list);
                    binding.moreTv.setVisibility(View.GONE);
                } else {
                    binding.moreTv.setVisibility(View.VISIBLE);
                    for (int i = 0; i < 4; i++) {
                        showList.add((GoHomeCouponBean) list.get(i));
                    }
                }
            }
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
            binding.monthReceiveRv.setLayoutManager(gridLayoutManager);
            CouponAdapter3 couponAdapter3 = new CouponAdapter3(showList);
            binding.monthReceiveRv.setAdapter(couponAdapter3);
            // The more link passes the full list, not the trimmed showList, so the receive screen
            // gets every coupon.
            binding.moreTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DirectReceiveCouponActivity.launchWithCoupons(context, list);
                }
            });
        }
    }

    /**
     * 直选折扣
     */
    class DirectDiscountViewHolder extends RecyclerView.ViewHolder {
        private VipDiscountItemBinding binding;

        public DirectDiscountViewHolder(VipDiscountItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bindDirectDiscount(ProductIndexEntity bean, int pos) {
            List list = (List) bean.getDataObject();
            List showList = new ArrayList();
            // The entity's type chooses the header and is also passed to the list screen opened by
            // the more link: 1 gives the direct-discount wording and 2 the exclusive wording.
            // Other values leave the header unchanged.
            if (bean.getType() == 1) {
                binding.titleText.setText("直选折扣｜");
                binding.descText.setText("直选折扣，品牌加持");
            } else if (bean.getType() == 2) {
                binding.titleText.setText("专属折扣｜");
                binding.descText.setText("专属折扣，Vip专属");
            }
            // Caps the strip at three products. Five products show the first three plus the more
            // link; three or fewer show all and hide the link. A null or empty list leaves an
            // empty strip and the link's visibility unchanged.
            if (list != null && list.size() > 0) {
                if (list.size() <= 3) {
                    showList.addAll(list);
                    binding.moreText.setVisibility(View.GONE);
                } else {
                    binding.moreText.setVisibility(View.VISIBLE);
                    for (int i = 0; i < 3; i++) {
                        showList.add((DiscountProdBean) list.get(i));
                    }
                }
            }
            // The layout manager and DiscountProdAdapter are rebuilt on every bind, so the strip
            // always reflects this entity's list.
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            binding.discountList.setLayoutManager(layoutManager);
            DiscountProdAdapter prodAdapter = new DiscountProdAdapter(showList);
            binding.discountList.setAdapter(prodAdapter);
            binding.moreText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DirectProdListActivity.launcher(context, bean.getType());
                }
            });
        }
    }
}
