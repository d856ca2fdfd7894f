/*
 * Builds the header of the membership purchase page as a list of privilege sections. Each item is
 * a ProductIndexEntity whose index type picks a VipPrivilegeType. That type chooses the row layout
 * and holder in onCreateViewHolder and the bind method in onBindViewHolder. All holders read from
 * the single GalvoLioBean stored by setVipBean. That bean is not an item, so a row renders nothing
 * or hides itself until the bean is set and the row is bound again. A holder receives the adapter
 * position as its section number.
 */
package app.dalberio;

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
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.find.ProductIndexEntity;
import com.talsara.wodeshaoyang.data.galvolio.GalvoLioBean;
import com.talsara.wodeshaoyang.enums.VipPrivilegeType;
import com.talsara.wodeshaoyang.view.IGridView;

import app.banner.CouponLinePager;
import app.banner.VipCouponPager;
import app.util.DrawableFactory;
import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util2.NavigationBarUtils;

import java.util.List;

/**
 * 会员购买页头部
 **/

public class GalvoLioAdapter extends RecyclerView.Adapter {

    /**
     * Shared by every row. Bind methods check it for null before use.
     */
    private GalvoLioBean vipBean;

    public GalvoLioAdapter(Context context, List items, FragmentManager fragmentManager) {
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
        init();
    }

    private Context context;
    private FragmentManager fragmentManager;
    List items;
    private LayoutInflater inflater;

    /**
     * Created once in init and set as the background of every PriceHolder's price text, so all
     * price rows share this one drawable instance.
     */
    private GradientDrawable background;

    /**
     * Each field keeps only the most recently bound holder of its type and is overwritten on every
     * bind of that type.
     */
    private PriceHolder priceHolder;
    private CouponReceiveHolder receiveHolder;
    private CouponBuyHolder buyHolder;
    private ShippingFeeHolder shippingHolder;
    private ShopListHolder shopHolder;

    /**
     * Builds a corner gradient from two colour constants with a 10dp radius, converted to pixels
     * for this context. It runs in the constructor, before any holder can use the drawable.
     */
    private void init() {
        int mRadius = NavigationBarUtils.dpToPx(context, 10);

        //背景
        int start = Color.parseColor("#5e5e5e");
        int end = Color.parseColor("#494a49");

        background = DrawableFactory.createCornerGradientDrawable(start, end, mRadius, mRadius, 0, 0);
    }

    /**
     * Only stores the reference. Rows already on screen show the new data only after they are
     * bound again, for example after a notify call.
     */
    public void setVipBean(GalvoLioBean vipBean) {
        this.vipBean = vipBean;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The raw index type of each item is the view type, so items sharing a type share recycled
        // holders.
        return ((ProductIndexEntity) items.get(position)).getIndex_type();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type came from getItemViewType, so fromCode receives the same code the item
        // carries.
        VipPrivilegeType type = VipPrivilegeType.fromCode(viewType);

        RecyclerView.ViewHolder holder = null;
        switch (type){
            case Price:
                View priceView = inflater.inflate(R.layout.join_super_vip_item_price, null);
                holder = new PriceHolder(priceView);
                break;
            case CouponReceive:
                View recieveView = inflater.inflate(R.layout.join_super_vip_item_receive, null);
                holder = new CouponReceiveHolder(recieveView);
                break;
            case ShopList:
                View shopView = inflater.inflate(R.layout.join_shop_list_item_receive, null);
                holder = new ShopListHolder(shopView);
                break;
            case CouponBuy:
                View view = inflater.inflate(R.layout.join_super_vip_item_buy,null);
                holder = new CouponBuyHolder(view);
                break;
            case ShippingFee:
                View shippingView = inflater.inflate(R.layout.join_super_vip_item_shipping_fee, null);
                holder = new ShippingFeeHolder(shippingView);
                break;
            case NoData:
                View nodataView = inflater.inflate(R.layout.join_super_vip_item_nodata, null);
                holder = new NoDataHolder(nodataView);
                break;
            // Any type without a case leaves the holder null.
            default:
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder holder, int position) {
        // Recomputes the type from the item instead of the holder, so the cast in each case relies
        // on getItemViewType and this line reading the same item.
        VipPrivilegeType type = VipPrivilegeType.fromCode(((ProductIndexEntity) items.get(position)).getIndex_type());
        switch (type){
            case Price:
                priceHolder = (PriceHolder) holder;
                priceHolder.bindPrice(vipBean);
                break;
            case CouponReceive:
                receiveHolder = (CouponReceiveHolder) holder;
                receiveHolder.initData(vipBean, position);
                break;
            case ShopList:
                shopHolder = (ShopListHolder) holder;
                shopHolder.initData(vipBean, position);
                break;
            case CouponBuy:
                buyHolder = (CouponBuyHolder) holder;
                buyHolder.initData(vipBean, position);
                break;
            case ShippingFee:
                shippingHolder = (ShippingFeeHolder) holder;
                shippingHolder.initData(vipBean, position);
                break;
            // NoData rows and any unmatched type are left as inflated, with nothing bound.
            default:
                break;
        }
    }

    /**
     * Shows the membership price and duration on the shared gradient background.
     */
    class PriceHolder extends RecyclerView.ViewHolder {

        private View rootView;
        private TextView priceTv;

        private PriceHolder(View view) {
            super(view);
            rootView = view;
            priceTv = (TextView) view.findViewById(R.id.price_tv);

            priceTv.setBackground(background);
        }

        void bindPrice(GalvoLioBean vipBean) {
            if (vipBean != null) {
                String price = "";
                // Chooses the price by the logged-in user's supercoupon flag: 0 shows firstPrice,
                // any other value shows the regular price. Both are formatted by NumberFormats and
                // then PriceFormatter.
                if (BaseApplication.getInstance().getLoginBean().supercoupon == 0) {
                    price = PriceFormatter.formatPrice(NumberFormats.formatDisplayPrice(vipBean.firstPrice));
                } else {
                    price = PriceFormatter.formatPrice(NumberFormats.formatDisplayPrice(vipBean.price));
                }
                // The resource string is formatted with the price text and the bean's month count.
                priceTv.setText(context.getString(R.string.vip_privilege_price, price, vipBean.month));
            }
        }

    }

    /**
     * Section listing the coupons a member receives, shown in a VipCouponPager built from the
     * row's root view.
     */
    class CouponReceiveHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private TextView privilegeNumTv;
        private TextView privilegeDesTv;
        LinearLayout adLayout;
        private VipCouponPager couponAdapter;
        TextView dateTv;

        private CouponReceiveHolder(View view) {
            super(view);
            rootView = view;

            privilegeNumTv = (TextView) view.findViewById(R.id.privilege_num_tv);
            privilegeDesTv = (TextView) rootView.findViewById(R.id.privilege_des_tv);
            dateTv = (TextView) rootView.findViewById(R.id.tv_date);
            adLayout = (LinearLayout) rootView.findViewById(R.id.balance_ad_layout);
        }

        /**
         * A null bean or an empty couponSuper list hides the coupon area instead of the whole row,
         * so the section header views stay in place.
         */
        void initData(GalvoLioBean vipBean, int position) {
            if (vipBean != null && vipBean.couponSuper != null && !vipBean.couponSuper.isEmpty()) {
                adLayout.setVisibility(View.VISIBLE);
                couponAdapter = new VipCouponPager(rootView, fragmentManager, vipBean.couponSuper);
                // The section number is the adapter position, so moving or inserting items
                // renumbers the sections.
                privilegeNumTv.setText(context.getString(R.string.vip_privilege, position));
                // The description is formatted with the number of coupons and the membership month
                // count.
                privilegeDesTv.setText(context.getString(R.string.vip_privilege_receive, vipBean.couponSuper.size(), vipBean.month));

                LoginBean bean = BaseApplication.getInstance().getLoginBean();
                // The issue date appears only when a login exists and its supercoupon flag is 1.
                // The text is an issue-time label followed by nextissue.
                if (bean != null && bean.supercoupon == 1) {
                    dateTv.setVisibility(View.VISIBLE);
                    dateTv.setText("发放时间为：" + vipBean.nextissue);
                }
            } else {
                adLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Section showing shop logos in a grid. Each entry of shopImg is an image URL handed to
     * ShopImageAdapter.
     */
    class ShopListHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private IGridView shopGrid;
        private TextView privilegeNumTv;
        private TextView privilegeDesTv;
        private ShopImageAdapter shopAdapter;

        private ShopListHolder(View view) {
            super(view);
            rootView = view;

            shopGrid = (IGridView) view.findViewById(R.id.shop_gv);

            privilegeNumTv = (TextView) rootView.findViewById(R.id.privilege_num_tv);
            privilegeDesTv = (TextView) rootView.findViewById(R.id.privilege_des_tv);
        }

        /**
         * With no shop images the whole row's root view is hidden rather than an inner layout.
         */
        void initData(GalvoLioBean vipBean, int position) {
            if (vipBean != null && vipBean.shopImg != null && !vipBean.shopImg.isEmpty()) {
                rootView.setVisibility(View.VISIBLE);
                // A new grid adapter is built on every bind, so the grid always reflects the
                // current shopImg list.
                shopAdapter = new ShopImageAdapter(shopGrid, vipBean.shopImg);
                shopGrid.setAdapter(shopAdapter);
                privilegeNumTv.setText(context.getString(R.string.vip_privilege, position));
                // The fixed text says member coupons can be used together with shop coupons.
                privilegeDesTv.setText("会员优惠券与商家券同享");
            } else {
                rootView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Placeholder row for the NoData type; it has no views to bind.
     */
    class NoDataHolder extends RecyclerView.ViewHolder {

        public NoDataHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Section for coupon packages a member can buy, shown through a CouponLinePager.
     */
    class CouponBuyHolder extends RecyclerView.ViewHolder {
        private View rootView;

        private LinearLayout buyLayout;

        private TextView privilegeNumTv;
        private TextView privilegeDesTv;

        private CouponLinePager packageAdapter;

        public CouponBuyHolder(View itemView) {
            super(itemView);
            rootView = itemView;

            privilegeNumTv = (TextView) itemView.findViewById(R.id.privilege_num_tv);
            privilegeDesTv = (TextView) rootView.findViewById(R.id.privilege_des_tv);

            buyLayout = (LinearLayout) rootView.findViewById(R.id.buy_ll);

        }

        /**
         * A null bean or an empty package list hides only buyLayout. The header views keep
         * whatever text they already had.
         */
        void initData(GalvoLioBean vipBean, int position) {
            if (vipBean != null && vipBean.packages != null && !vipBean.packages.isEmpty()) {
                buyLayout.setVisibility(View.VISIBLE);

                // A new pager is built from the package list on every bind.
                packageAdapter = new CouponLinePager(rootView, fragmentManager, vipBean.packages, 3);
                privilegeNumTv.setText(context.getString(R.string.vip_privilege,position));
                privilegeDesTv.setText(context.getString(R.string.vip_privilege_buy, vipBean.month));
            } else {
                buyLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Section describing the free-shipping privilege: fee threshold, daily count and monthly
     * count.
     */
    class ShippingFeeHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private TextView privilegeNumTv;
        private TextView privilegeDesTv;

        private TextView shippingFreeTv;
        private TextView shippingFreeDayTv;
        private TextView shippingFreeMonthTv;

        private ShippingFeeHolder(View view) {
            super(view);
            rootView = view;

            privilegeNumTv = (TextView) view.findViewById(R.id.privilege_num_tv);
            privilegeDesTv = (TextView) rootView.findViewById(R.id.privilege_des_tv);

            shippingFreeTv = (TextView) rootView.findViewById(R.id.shipping_free_tv);
            shippingFreeDayTv = (TextView) rootView.findViewById(R.id.shipping_free_day_cnt_tv);
            shippingFreeMonthTv = (TextView) rootView.findViewById(R.id.shipping_free_month_cnt_tv);
        }

        /**
         * Runs only when the bean exists. Otherwise a recycled holder keeps the text from its
         * earlier bind.
         */
        void initData(GalvoLioBean vipBean, int position) {
            if (vipBean != null) {
                shippingFreeTv.setText(context.getString(R.string.vip_privilege_shipping_free, NumberFormats.formatDisplayPrice(vipBean.shippingFee)));
                // A count of -1 means no limit and shows "不限制". Any other value shows the number
                // followed by "次", so 2 becomes "2次". The monthly line below applies the same rule
                // with the condition written the other way round.
                shippingFreeDayTv.setText(context.getString(R.string.vip_privilege_shipping_free_day_cnt, vipBean.shippingFeeDay == -1 ? "不限制" : vipBean.shippingFeeDay + "次"));
                shippingFreeMonthTv.setText(context.getString(R.string.vip_privilege_shipping_free_month_cnt, vipBean.shippingFeeMonth != -1 ? vipBean.shippingFeeMonth + "次" : "不限制"));
                privilegeNumTv.setText(context.getString(R.string.vip_privilege, position));
                privilegeDesTv.setText(context.getString(R.string.vip_privilege_shipping));
            }
        }
    }
}
