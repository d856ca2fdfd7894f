/*
 * Builds a RecyclerView list of membership privilege rows, one per entry in items, where each
 * entry's index type code picks the kind of row. getItemViewType returns that code,
 * onCreateViewHolder decodes it with VipPrivilegeType.fromCode to inflate a layout and build a
 * holder, and onBindViewHolder decodes it again to fill that holder from vipBean. Every row reads
 * the same vipBean, so setVipBean should come before binding. Rows bound while it is null are left
 * unfilled or partly hidden. The inner holders read the outer adapter's context, fragmentManager
 * and background.
 */
package adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.find.ProductIndexEntity;
import com.talsara.wodeshaoyang.data.galvolio.GalvoLioBean;
import com.talsara.wodeshaoyang.enums.VipPrivilegeType;
import com.talsara.wodeshaoyang.view.IGridView;

import java.util.List;

import app.banner.CouponLinePager;
import app.banner.VipCouponPager;
import app.dalberio.ShopImageAdapter;
import app.util.DrawableFactory;
import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util2.NavigationBarUtils;

/**
 * 超级会员特权列表
 */
public class GalvoLioAdapter extends RecyclerView.Adapter {
    public Context context;
    public LayoutInflater inflater;
    /**
     * Entries must be ProductIndexEntity, because getItemViewType and onBindViewHolder cast each
     * one.
     */
    public List items;

    /**
     * These five fields each hold the most recent holder bound for their kind of row, and each
     * bind overwrites the field.
     */
    public PriceViewHolder priceHolder;
    public ShippingFeeViewHolder shippingFeeHolder;
    public CouponBuyViewHolder couponBuyHolder;
    public CouponReceiveViewHolder couponReceiveHolder;
    public ShopListViewHolder shopListHolder;
    public GalvoLioBean vipBean;
    /**
     * Passed to VipCouponPager and CouponLinePager when the coupon rows build their pagers.
     */
    public FragmentManager fragmentManager;
    /**
     * Built once in init and set on every price row's text, so all price rows share this one
     * drawable instance.
     */
    public GradientDrawable background;

    public GalvoLioAdapter(Context context, List items, FragmentManager fragmentManager) {
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.items = items;

        inflater = LayoutInflater.from(context);
        // init reads context, so it has to run after that field is set.
        init();
    }

    private void init() {
        // 10 dp is converted to pixels for this device and used for the first two corner arguments
        // below; the last two are zero.
        int roundRadius = NavigationBarUtils.dpToPx(context, 10.0F);
        int fillColor = Color.parseColor("#5e5e5e");
        int gradientColor = Color.parseColor("#494a49");
        background = DrawableFactory.createCornerGradientDrawable(fillColor, gradientColor, roundRadius, roundRadius, 0, 0);
    }

    /**
     * Only stores the bean and does not notify the adapter, so rows already on screen show the new
     * bean only after they are bound again.
     */
    public void setVipBean(GalvoLioBean bean) {
        this.vipBean = bean;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        ProductIndexEntity info = (ProductIndexEntity) items.get(position);
        // The raw code is returned as the view type, so RecyclerView pools holders by privilege
        // kind and onCreateViewHolder receives the same code.
        return info.getIndex_type();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The type is decoded from the entry again, so the cast in each case matches the holder
        // that onCreateViewHolder built for the same code. NoData has no case here, so that row
        // stays as it was inflated.
        VipPrivilegeType type = VipPrivilegeType.fromCode(((ProductIndexEntity) items.get(position)).getIndex_type());
        switch (type) {
            case Price:
                priceHolder = (PriceViewHolder) viewHolder;
                priceHolder.bindPrice(vipBean);
                break;
            case CouponReceive:
                couponReceiveHolder = (CouponReceiveViewHolder) viewHolder;
                // position is passed on and shown as the privilege's number text.
                couponReceiveHolder.initData(vipBean, position);
                break;
            case ShopList:
                shopListHolder = (ShopListViewHolder) viewHolder;
                shopListHolder.initData(vipBean, position);
                break;
            case CouponBuy:
                couponBuyHolder = (CouponBuyViewHolder) viewHolder;
                couponBuyHolder.initData(vipBean, position);
                break;
            case ShippingFee:
                shippingFeeHolder = (ShippingFeeViewHolder) viewHolder;
                shippingFeeHolder.initData(vipBean, position);
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any kind that has no case below.
        RecyclerView.ViewHolder holder = null;
        VipPrivilegeType type = VipPrivilegeType.fromCode(viewType);
        switch (type) {
            case Price:
                View priceView = inflater.inflate(R.layout.join_super_vip_item_price, null);
                holder = new PriceViewHolder(priceView);
                break;
            case CouponReceive:
                View contionView = inflater.inflate(R.layout.join_super_vip_item_receive, null);
                holder = new CouponReceiveViewHolder(contionView);
                break;
            case ShopList:
                View shopListView = inflater.inflate(R.layout.join_shop_list_item_receive, null);
                holder = new ShopListViewHolder(shopListView);
                break;
            case CouponBuy:
                View couponView = inflater.inflate(R.layout.join_super_vip_item_buy, null);
                holder = new CouponBuyViewHolder(couponView);
                break;
            case ShippingFee:
                View shippingFeeView = inflater.inflate(R.layout.join_super_vip_item_shipping_fee, null);
                holder = new ShippingFeeViewHolder(shippingFeeView);
                break;
            case NoData:
                View noDataView = inflater.inflate(R.layout.join_super_vip_item_nodata, null);
                holder = new NoDataViewHolder(noDataView);
                break;
        }

        return holder;
    }

    /**
     * 会员月租金
     */
    public class PriceViewHolder extends RecyclerView.ViewHolder {
        public View view;
        public TextView priceText;

        public PriceViewHolder(View view) {
            super(view);
            this.view = view;
            priceText = view.findViewById(R.id.price_tv);
            priceText.setBackground(background);
        }

        public void bindPrice(GalvoLioBean vipBean) {
            // With a null bean the text keeps whatever it showed before, for example from a
            // recycled row.
            if (null != vipBean) {
                String price;
                if (BaseApplication.getInstance().getLoginBean().supercoupon == 0) { // supercoupon 为 0 时显示首次价格
                    price = PriceFormatter.formatPrice(NumberFormats.formatDisplayPrice(vipBean.firstPrice));
                } else {
                    price = PriceFormatter.formatPrice(NumberFormats.formatDisplayPrice(vipBean.price));
                }
                // The chosen price is formatted for display and then inserted, together with
                // vipBean.month, into the vip_privilege_price string.
                priceText.setText(context.getString(R.string.vip_privilege_price, price, vipBean.month));
            }
        }
    }

    /**
     * 会员每月优惠券
     */
    public class CouponReceiveViewHolder extends RecyclerView.ViewHolder {
        public View view;
        public VipCouponPager couponAdapter;
        public TextView privilegeNumText;
        public TextView privilegeDesText;
        public LinearLayout balanceLayout;

        public CouponReceiveViewHolder(View view) {
            super(view);
            this.view = view;
            privilegeNumText = view.findViewById(R.id.privilege_num_tv);
            privilegeDesText = view.findViewById(R.id.privilege_des_tv);
            balanceLayout = view.findViewById(R.id.balance_ad_layout);
        }

        /**
         * The pager is created with the bean's coupon list and rebuilt when that list changes.
         * Otherwise later binds only call notifyDataChanged.
         */
        public void initData(GalvoLioBean vipBean, int position) {
            if (null != vipBean && null != vipBean.couponSuper
                    && !vipBean.couponSuper.isEmpty()) {
                balanceLayout.setVisibility(View.VISIBLE);
                // The check compares list references, not contents. A different list object
                // rebuilds the pager, while the same list changed in place only gets
                // notifyDataChanged.
                if (null == couponAdapter || couponAdapter.items != vipBean.couponSuper) {
                    couponAdapter = new VipCouponPager(view, fragmentManager, vipBean.couponSuper);
                } else {
                    couponAdapter.notifyDataChanged();
                }
                // position is the adapter position; for example, a row at position 2 formats the
                // number text with 2.
                privilegeNumText.setText(context.getString(R.string.vip_privilege, position));
                // The description is formatted with the number of coupons in the list and with
                // vipBean.month.
                privilegeDesText.setText(context.getString(R.string.vip_privilege_receive, vipBean.couponSuper.size(), vipBean.month));
            } else {
                // Only the balance layout is hidden. A later bind that has coupons shows it again.
                balanceLayout.setVisibility(View.GONE);
            }

        }

    }

    /**
     * 会员优惠券+商家券
     */
    public class ShopListViewHolder extends RecyclerView.ViewHolder {
        public View view;
        public ShopImageAdapter shopAdapter;
        public TextView privilegeNumText;
        public TextView privilegeDesText;
        public IGridView shopGrid;

        public ShopListViewHolder(View view) {
            super(view);
            this.view = view;
            shopGrid = view.findViewById(R.id.shop_gv);
            privilegeNumText = this.view.findViewById(R.id.privilege_num_tv);
            privilegeDesText = this.view.findViewById(R.id.privilege_des_tv);
        }

        public void initData(GalvoLioBean vipBean, int position) {
            if (null != vipBean && null != vipBean.shopImg && !vipBean.shopImg.isEmpty()) {
                view.setVisibility(View.VISIBLE);
                // Unlike the coupon rows, a new ShopImageAdapter is built and set on the grid on
                // every bind that has images.
                shopAdapter = new ShopImageAdapter(shopGrid, vipBean.shopImg);
                shopGrid.setAdapter(shopAdapter);
                privilegeNumText.setText(context.getString(R.string.vip_privilege, position));
                // The description here is fixed text, not a formatted string resource.
                privilegeDesText.setText("会员优惠券与商家券同享");
            } else {
                // The whole item view is hidden here. A later bind with shop images shows it again.
                view.setVisibility(View.GONE);
            }

        }

    }

    /**
     * 会员购买优惠券包
     */
    public class CouponBuyViewHolder extends RecyclerView.ViewHolder {
        public View view;
        public CouponLinePager couponAdapter;
        public TextView privilegeNumText;
        public TextView privilegeDesText;
        public LinearLayout buyLayout;

        public CouponBuyViewHolder(View view) {
            super(view);
            this.view = view;
            privilegeNumText = view.findViewById(R.id.privilege_num_tv);
            privilegeDesText = this.view.findViewById(R.id.privilege_des_tv);
            buyLayout = this.view.findViewById(R.id.buy_ll);
        }

        public void initData(GalvoLioBean vipBean, int position) {
            if (null != vipBean && null != vipBean.packages
                    && !vipBean.packages.isEmpty()) {
                // The pager is rebuilt when the package list changes and otherwise only notified,
                // as in CouponReceiveViewHolder.
                buyLayout.setVisibility(View.VISIBLE);
                if (null == couponAdapter || couponAdapter.items != vipBean.packages) {
                    couponAdapter = new CouponLinePager(view, fragmentManager, vipBean.packages, 3);
                } else {
                    couponAdapter.notifyDataChanged();
                }
                privilegeNumText.setText(context.getString(R.string.vip_privilege, position));
                // Only the month is formatted into this description; the package count is not
                // shown.
                privilegeDesText.setText(context.getString(R.string.vip_privilege_buy, vipBean.month));
            } else {
                // Only the buy layout is hidden; the number and description texts keep their
                // previous values.
                buyLayout.setVisibility(View.GONE);
            }

        }

    }

    /**
     * 会员免配送费
     */
    public class ShippingFeeViewHolder extends RecyclerView.ViewHolder {
        public View view;
        public TextView shippingFreeText;
        public TextView privilegeNumText;
        public TextView privilegeDesText;

        public ShippingFeeViewHolder(View view) {
            super(view);
            this.view = view;
            privilegeNumText = view.findViewById(R.id.privilege_num_tv);
            privilegeDesText = this.view.findViewById(R.id.privilege_des_tv);
            shippingFreeText = this.view.findViewById(R.id.shipping_free_tv);
        }

        public void initData(GalvoLioBean vipBean, int position) {
            if (null != vipBean) {
                // The shipping fee is formatted for display before it is inserted. With a null
                // bean, all three texts keep their previous values.
                shippingFreeText.setText(context.getString(R.string.vip_privilege_shipping_free, NumberFormats.formatDisplayPrice(vipBean.shippingFee)));
                privilegeNumText.setText(context.getString(R.string.vip_privilege, position));
                privilegeDesText.setText(context.getString(R.string.vip_privilege_shipping));
            }
        }

    }

    /**
     * Holds the empty-state layout and has no views to fill.
     */
    public class NoDataViewHolder extends RecyclerView.ViewHolder {

        public NoDataViewHolder(View view) {
            super(view);
        }
    }
}
