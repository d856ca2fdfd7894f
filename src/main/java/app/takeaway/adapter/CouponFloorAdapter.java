/*
 * Builds a list of at most two rows for a takeaway exchange screen from one coupon-list entity.
 * buildItems turns the entity into placeholder floor entities whose template number, 1 or 2, is
 * also the view type. onCreateViewHolder inflates a different layout for each type.
 * onBindViewHolder passes the matching sub-list from the shared couponList field to its holder,
 * which fills a nested three-column grid. Clicks in the nested grids go to the listeners given to
 * setUncouponListener and setSuponCouponListener, which are read at click time.
 */
package app.takeaway.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.data.PublicLinkEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorDataEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorModuleDataItemEntity;
import com.talsara.wodeshaoyang.data.takeaway.SuponCouponBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayExchangeCouponListEntity;
import com.talsara.wodeshaoyang.data.takeaway.UncouponBean;

import java.util.ArrayList;
import java.util.List;

import app.image2.ImageLoader;
import app.router.LinkRouter;
import app.util2.Logger;
import app.util2.NavigationBarUtils;

/**
 * 外卖兑换
 */
public class CouponFloorAdapter extends RecyclerView.Adapter {

    /**
     * Placeholder floor entities; only their template value is read, while the row data itself
     * always comes from couponList.
     */
    private List items;
    private BaseActivity activity;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private int screenWidth, cellWidth, iconSize, blockSize, textSize;
    private Drawable remindIcon;
    private LayoutInflater inflater;
    /**
     * Source of both sub-lists; it is replaced whenever buildItems gets a non-null entity, so
     * binding always reads the latest one.
     */
    private TakeAwayExchangeCouponListEntity couponList;
    private LinkClickListener linkListener;
    private Context context;
    private Handler handler = new Handler();
    private SuponCouponClickListener suponCouponListener;
    private UncouponClickListener uncouponListener;

    public CouponFloorAdapter(Context c,TakeAwayExchangeCouponListEntity list) {
        this.context = c;
        // The context must be a BaseActivity, or this cast throws ClassCastException.
        this.activity = (BaseActivity) context;
        this.couponList = list;
        buildItems(list);
        inflater = LayoutInflater.from(context);
        initparams();
    }

    /**
     * Sizes come from the display width, e.g. on a 1080 px screen where dpToPx(context, 10) gives
     * 30 px, cellWidth = 270 + 30 = 300. textSize is a third of blockSize, e.g. 135 px * 32 / 96 =
     * 45 px.
     */
    private void initparams() {
        linkListener = new LinkClickListener();
        screenWidth = NavigationBarUtils.getDisplayMetrics2(context).widthPixels;
        cellWidth = (int) (screenWidth / 4f) + NavigationBarUtils.dpToPx(context, 10);
        int padding = (int) context.getResources().getDimension(R.dimen.home_modular_padding);

        blockSize = NavigationBarUtils.dpToPx(context, 45);
        textSize = (int) (blockSize * 32f / 96f);
        int sw = NavigationBarUtils.getDisplayMetrics2(context).widthPixels;
        remindIcon = context.getDrawable(R.mipmap.eb_activity_remind);
        iconSize = NavigationBarUtils.dpToPx(context, 16);
        // A Drawable drawn outside an ImageView has no size until its bounds are set, so the icon
        // is fixed to an iconSize square here.
        remindIcon.setBounds(0, 0, iconSize, iconSize);
    }

    /**
     * Always starts a new items list, so a null argument leaves the adapter empty while couponList
     * keeps its old value. This method does not notify the RecyclerView itself.
     */
    public void buildItems(TakeAwayExchangeCouponListEntity list) {
        items = new ArrayList();

        if (list != null){
            this.couponList = list;

            if (couponList.getExchange_uncouponlist() !=null && couponList.getExchange_uncouponlist().size() > 0){
                EbussinessFloorDataEntity entity = new EbussinessFloorDataEntity();
                entity.setTemplate(1);
                // Inserted at index 0 so the exchange-coupon row is first when present; with both
                // lists non-empty items becomes [template 1, template 2], and with only
                // super_coupon it is [template 2].
                items.add(0, entity);
            }

            if (couponList.getSuper_coupon() != null && couponList.getSuper_coupon().size() > 0){
                EbussinessFloorDataEntity entity = new EbussinessFloorDataEntity();
                entity.setTemplate(2);
                items.add(entity);
            }
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * The template number is returned unchanged as the view type, so the values 1 and 2 must match
     * the cases in onCreateViewHolder and onBindViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        EbussinessFloorDataEntity base = (EbussinessFloorDataEntity) items.get(position);
        return base.getTemplate();
    }

    public void setSuponCouponListener(SuponCouponClickListener listener) {
        this.suponCouponListener = listener;
    }

    public void setUncouponListener(UncouponClickListener listener) {
        this.uncouponListener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        EbussinessFloorDataEntity base = (EbussinessFloorDataEntity) items.get(position);
        int templateType = base.getTemplate();
        holder.itemView.setTag(position);
        switch (templateType) {
            case 1:
                UncouponViewHolder uncouponViewHolder = (UncouponViewHolder) holder;
                uncouponViewHolder.refreshData(couponList.getExchange_uncouponlist());
                break;
            case 2:
                SuponCouponViewHolder suponCouponViewHolder = (SuponCouponViewHolder) holder;
                suponCouponViewHolder.refreshData(couponList.getSuper_coupon());
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View v;

        Logger.logError("=======Home========SHOPHEAD===templateType=" + viewType);

        // Only view types 1 and 2 produce a holder, and buildItems creates no other template.
        switch (viewType) {
            case 1:
                // Inflated without a parent, so the layout root's layout_ attributes are not
                // applied and RecyclerView gives the row default params.
                v = inflater.inflate(R.layout.item_uncoupon_list_layout, null);
                holder = new UncouponViewHolder(context, v);
                break;
            case 2:
                v = inflater.inflate(R.layout.item_supon_coupon_list_layout, null);
                holder = new SuponCouponViewHolder(context, v);
                break;
        }

        return holder;
    }

    /**
     * 兑换优惠券
     */
    class UncouponViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView recyclerView;

        public UncouponViewHolder(Context context, View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.recyclerview_shop);
        }

        /**
         * Each bind creates a new layout manager and adapter rather than updating the old ones, so
         * the nested grid starts fresh every time. A null list leaves the previous grid in place.
         */
        void refreshData(List<UncouponBean> coupons) {
            if (coupons == null) return;
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
            recyclerView.setLayoutManager(gridLayoutManager);
            UncouponAdapter uncouponAdapter = new UncouponAdapter(coupons);
            recyclerView.setAdapter(uncouponAdapter);
            uncouponAdapter.setListener(new UncouponAdapter.OnUncouponClickListener() {
                @Override
                public void onSelect(UncouponBean uncouponBean, int position) {
                    // The outer listener is read when the click happens, so it may be set after
                    // binding.
                    if (uncouponListener !=null){
                        uncouponListener.onItemClick(uncouponBean, position);
                    }
                }
            });
        }
    }

    /**
     * 兑换商品
     */
    class SuponCouponViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView recyclerView;

        public SuponCouponViewHolder(Context context, View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.recyclerview_prod);
        }

        /**
         * Only reached when buildItems saw a non-empty super_coupon list; the list goes to
         * ExchangeCouponAdapter without a null check.
         */
        void refreshData(List<SuponCouponBean> suponCoupons) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
            recyclerView.setLayoutManager(gridLayoutManager);
            ExchangeCouponAdapter exchangeAdapter = new ExchangeCouponAdapter(suponCoupons);
            recyclerView.setAdapter(exchangeAdapter);
            exchangeAdapter.setListener(new ExchangeCouponAdapter.OnExchangeClickListener() {
                @Override
                public void onItemClick(SuponCouponBean suponCouponBean, int position) {
                    if (suponCouponListener !=null){
                        suponCouponListener.onItemClick(suponCouponBean, position);
                    }
                }
            });
        }
    }

    /**
     * 未使用的优惠券点击回调
     */
    public interface UncouponClickListener {
        public void onItemClick(UncouponBean uncouponBean, int position);
    }

    /**
     * 优惠券兑换的商品点击回调
     */
    public interface SuponCouponClickListener {
        public void onItemClick(SuponCouponBean suponCouponBean, int position);
    }

    /**
     * Returns the constructor's context, used both for the nested layout managers and for link
     * routing.
     */
    private Context getContext() {
        return context;
    }

    /**
     * Chooses the title getter by the clicked view's tag type: getTitle for PublicLinkEntity,
     * getLink_title for EbussinessFloorModuleDataItemEntity. Any other tag does nothing.
     */
    private class LinkClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (v.getTag() instanceof PublicLinkEntity) {
                PublicLinkEntity entity = (PublicLinkEntity) v.getTag();
                LinkRouter.launchPublicMapping(getContext(), entity.getTitle(), entity.getMapping());
            } else if (v.getTag() instanceof EbussinessFloorModuleDataItemEntity) {
                EbussinessFloorModuleDataItemEntity entity = (EbussinessFloorModuleDataItemEntity) v.getTag();
                LinkRouter.launchPublicMapping(getContext(), entity.getLink_title(), entity.getMapping());
            }
        }
    }
}
