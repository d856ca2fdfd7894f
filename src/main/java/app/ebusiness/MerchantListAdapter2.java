/*
 * Renders merchant rows for a ListView. getView recycles rows through a tag-stored ViewHolder and
 * hands each entity to bindView, which fills logo, name, address, open status, coupon tags and
 * counts. Shop names gain inline activity icons: placeholder tags picked by activity_flag bits are
 * prefixed to the name and then covered by image spans loaded once in the constructor. A row tap
 * reads the entity tagged in getView and launches the shop screen with that shop's id.
 */
package app.ebusiness;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.ebusiness.EbussinessCommonFragmentActivity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorModuleDataItemEntity;
import com.talsara.wodeshaoyang.view.SingleLineFlowLayout;

import java.util.List;

import app.checkout.CouponHelper;
import app.image2.ImageLoader;
import app.span.CenteredImageSpan;
import app.util2.NavigationBarUtils;

public class MerchantListAdapter2 extends BaseAdapter implements View.OnClickListener{

    /**
     * Holds EbussinessFloorModuleDataItemEntity objects; getItem casts each one.
     */
    public List entities;

    public Context context;

    public LayoutInflater inflater;

    public MerchantListAdapter2(Context context, List values) {
        this.context = context;
        this.entities = values;
        inflater = LayoutInflater.from(context);
        
        // Must run before any row is bound, because setActivityTitle attaches the spans created
        // here.
        loadFlagDrawables(context);
    }

    @Override
    public int getCount() {
        return entities != null ? entities.size() : 0;
    }

    @Override
    public EbussinessFloorModuleDataItemEntity getItem(int position) {
        return (EbussinessFloorModuleDataItemEntity)entities.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0; BaseAdapter's hasStableIds is false by default, so ListView does
        // not rely on these ids.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated only when ListView has none to recycle; otherwise the holder
        // stored in the tag is reused.
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated without a parent, so the layout's root layout params are not applied.
            convertView = inflater.inflate(R.layout.ebussiness_merchant_list_item, null);
            holder.shopImage = (ImageView) convertView.findViewById(R.id.shop_iv);
            holder.shopLevelImage = (ImageView) convertView.findViewById(R.id.shop_level_iv);
            holder.shopName = (TextView) convertView.findViewById(R.id.shop_name_tv);
            holder.distance = (TextView) convertView.findViewById(R.id.distance_tv);
            holder.address = (TextView) convertView.findViewById(R.id.shop_address);
            holder.closedLabel = (TextView) convertView.findViewById(R.id.iv_closedwon);
            holder.saleCount = (TextView) convertView.findViewById(R.id.sale_count_tv);
            holder.collectCount = (TextView) convertView.findViewById(R.id.collect_count_tv);
            holder.couponLayout = (SingleLineFlowLayout) 
                    convertView.findViewById(R.id.flowlayout_coupon);
            // Plain tag slot for the holder; the entity goes in a keyed tag so the two do not
            // overwrite each other.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        EbussinessFloorModuleDataItemEntity entity = getItem(position);

        bindView(holder, entity);

        // Refreshed on every bind so a recycled row reports its current entity when clicked.
        convertView.setTag(R.id.selected_position, entity);
        // One listener, the adapter itself, serves all rows and tells them apart by the keyed tag.
        convertView.setOnClickListener(this);

        return convertView;
    }

    public final void bindView(ViewHolder holder, EbussinessFloorModuleDataItemEntity entity) {

        if (entity == null) {
            return;
        }
        
        // Coupons are bound first. Every field is set on each call because recycled rows still
        // hold the previous entity's values.
        bindCouponLabels(holder.couponLayout, entity);
                
        ImageLoader.getInstance().loadImageAdaptive(holder.shopImage, entity.getLogos());

        setActivityTitle(entity, entity.getShop_name(), holder.shopName);
        
        // Cleared on each bind, so a recycled row never keeps an earlier distance.
        holder.distance.setText(null);
        holder.address.setText(entity.getAddress());
        // isclose 1 shows "暂停营业" and 2 shows "休息中"; any other value hides the label, which is
        // needed so recycled rows lose an old label.
        if (entity.getIsclose() == 1) {
            holder.closedLabel.setVisibility(View.VISIBLE);
            holder.closedLabel.setText("暂停营业");
        }else if (entity.getIsclose() == 2) {
            holder.closedLabel.setVisibility(View.VISIBLE);
            holder.closedLabel.setText("休息中");
        }else {
            holder.closedLabel.setVisibility(View.GONE);
        }

        holder.collectCount.setText("人气 " + entity.getCollect_count());
        holder.saleCount.setText("销量 " + entity.getSale_count());
    }

    // ======================================= FOR 优惠券列表 show ========================================

    public final void bindCouponLabels(ViewGroup viewGroup, EbussinessFloorModuleDataItemEntity entity) {
        // Tags are shown when the coupon list is non-empty or first_buy is non-zero. For example,
        // an empty list with first_buy 1 still goes to CouponHelper; otherwise the container is
        // hidden.
        if ((entity != null && (entity.getCoupon_label() != null)
                && entity.getCoupon_label().size() > 0) || entity.getFirst_buy() != 0) {
            CouponHelper.showCouponTagsWithDiscount(context, viewGroup, 
                    entity.getCoupon_label(), 0, false, entity.getFirst_buy());
        }
        else {
            viewGroup.setVisibility(View.GONE);
        }
    }

    // ======================================= FOR 活动 FLAG show ========================================

    public CenteredImageSpan ptNewFlag = null;

    public CenteredImageSpan ptFlag = null;

    public CenteredImageSpan msFlag = null;

    public CenteredImageSpan slFlag = null;

    /**
     * Builds all four icon spans at the same size, derived from a 13dp height.
     */
    public final void loadFlagDrawables(Context context) {
        // 加载拼团图标
        Drawable drawable = context.getDrawable(R.mipmap.ebussiness_pt_flag);
        int height = NavigationBarUtils.dpToPx(context, 13.0F);
        // Keeps a 36:29 width-to-height ratio. If dpToPx returns 39, the width is 36*39/29 = 48
        // after truncation.
        int width = (int) ((36.0F * height) / 29.0F);
        drawable.setBounds(0, 0, width, height);
        ptFlag = new CenteredImageSpan(drawable);


        Drawable ptnewDrawable = context.getDrawable(R.mipmap.ebussiness_ptnew_flag);

        // Reuses the same width and height, so all icons line up in the title.
        ptnewDrawable.setBounds(0, 0, width, height);

        ptNewFlag = new CenteredImageSpan(ptnewDrawable);

        // 加载秒杀图标
        Drawable msDrawable = context.getDrawable(R.mipmap.ebussiness_ms_flag);
        msDrawable.setBounds(0, 0, width, height);
        msFlag = new CenteredImageSpan(msDrawable);

        // 加载商家联盟图标
        Drawable slDrawable = context.getDrawable(R.mipmap.ebussiness_sl_flag);
        slDrawable.setBounds(0, 0, width, height);
        slFlag = new CenteredImageSpan(slDrawable);
    }

    // 拼团的图标
    public final String spellGroupBuyTag = "[spellgroupbuy]";

    public final String spikeTag = "[spike]";

    public final String businessAllTag = "[bussinessall]";

    public final String groupBuyTag = "[groupbuy]";

    public final void setActivityTitle(EbussinessFloorModuleDataItemEntity entity, String title, TextView txtView) {
        StringBuilder sb = new StringBuilder();
        sb.setLength(0);

        // Bits 1, 2, 4 and 8 each add one tag, in a fixed order. With flag 5 the text becomes
        // "[spellgroupbuy] [bussinessall] Name".
        if ((entity.getActivity_flag() & 1) > 0) {
            sb.append(spellGroupBuyTag);
            sb.append(" ");
        }

        if ((entity.getActivity_flag() & 2) > 0) {
            sb.append(spikeTag);
            sb.append(" ");
        }

        if ((entity.getActivity_flag() & 4) > 0) {
            sb.append(businessAllTag);
            sb.append(" ");
        }

        if ((entity.getActivity_flag() & 8) > 0) {
            sb.append(groupBuyTag);
            sb.append(" ");
        }

        sb.append(title);

        // Spans are attached only where a tag was actually added, because indexOf returns -1 for
        // an absent tag and the start >= 0 checks skip it.
        SpannableString spanString = new SpannableString(sb);
        int end = 0;
        int start = 0;
        // 拼团
        start = sb.indexOf(spellGroupBuyTag);
        end = start + spellGroupBuyTag.length();
        if (start >= 0) {            
            // Bit 1's tag gets the ptNew icon, while bit 8's groupbuy tag below gets the pt icon.
            spanString.setSpan(ptNewFlag, start, end, 1);
        }

        // 秒杀
        start = sb.indexOf(spikeTag);
        end = start + spikeTag.length();
        if (start >= 0) {            
            spanString.setSpan(msFlag, start, end, 1);
        }

        start = sb.indexOf(businessAllTag);
        end = start + businessAllTag.length();
        if (start >= 0) {            
            spanString.setSpan(slFlag, start, end, 1);
        }

        start = sb.indexOf(groupBuyTag);
        end = start + groupBuyTag.length();
        if (start >= 0) {            
            spanString.setSpan(ptFlag, start, end, 1);
        }


        // With no flag bits set, the text is just the title and carries no spans.
        txtView.setText(spanString);
    }

    // ============================end=============================

    @Override
    public void onClick(View view) {
        // Keyed tag set in getView; rows without one do nothing when tapped.
        EbussinessFloorModuleDataItemEntity selectedItem =
                (EbussinessFloorModuleDataItemEntity)view.getTag(R.id.selected_position);
        if (selectedItem != null) {
            EbussinessCommonFragmentActivity.launcher(context, 
                    1001,
                    selectedItem.getShop_id());
        }    
    }

    /**
     * Caches the row's child views so recycled rows skip findViewById.
     */
    public static class ViewHolder {
        public ImageView shopImage;

        public ImageView shopLevelImage;

        public TextView shopName;

        public TextView distance;

        public TextView address;

        public TextView closedLabel;

        public TextView saleCount;

        public TextView collectCount;
        
        public SingleLineFlowLayout couponLayout;
    }
}
