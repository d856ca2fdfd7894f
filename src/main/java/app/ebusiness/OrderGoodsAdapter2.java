/*
 * Renders the goods lines of a personal order, one row per EbOrderListChildBean in items, using
 * OrderListItemBinding. When compact is set, at most two rows are shown. The constructor fields
 * listType, shopType, mode, compact, statusType and showLabel decide several things: which flag
 * icon precedes the name, whether the price shows, which date text appears, and which detail
 * screen a click opens. initDrawables prepares the shared flag icons once, and applyGoodsTag
 * attaches them. getView stores each bound bean on its row's root view, so the click listener,
 * created once per inflated view, always acts on the current row.
 */
package app.ebusiness;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.peldalin.PeldaLinOrderDetailsActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EBussinessProdDetailsActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EbussinessOrderDetailsActivity;
import com.talsara.wodeshaoyang.activity.order.OrderListDetailsActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.ebusiness.EbOrderListChildBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbElviZoEntity;

import java.util.List;

import app.binding.OrderListItemBinding;
import app.image2.ImageLoader;
import app.util.OrderStatusHelper;
import app.util.PriceFormatter;
import app.util2.DateUtils2;
import app.util2.DimensionUtil;
import app.util2.StringUtil;

/**
 * 个人订单中商品信息列表
 */
public class OrderGoodsAdapter2 extends BaseAdapter {

    public Context context;
    public List items;
    /**
     * Passed unchanged to the order detail screens when a row is clicked.
     */
    public int mode;
    public boolean compact;
    /**
     * Mapped through OrderStatusHelper in getView to decide whether a validity date is shown.
     */
    public int statusType;
    public int listType;

    /**
     * Each of these Drawable instances is shared by every row that shows that flag.
     */
    public Drawable groupFlag, spikeFlag, pinFlag, superFlag, firstBuyIcon, commodityIcon, jifFlag, shareFlag, hotelFlag;

    public boolean showLabel;

    public int shopType;

    /**
     * Read at click time, so changing it takes effect without rebinding rows.
     */
    public boolean clickable;

    public ImageLoader imageLoader = ImageLoader.getInstance();

    /**
     * Three constructor overloads exist; when they are omitted, showLabel defaults to false and
     * shopType to 0. clickable always starts true.
     */
    public OrderGoodsAdapter2(Context context, List items, int mode, boolean compact, int statusType, int listType) {
        super();
        this.clickable = true;
        this.context = context;
        this.items = items;
        this.mode = mode;
        this.compact = compact;
        this.statusType = statusType;
        this.listType = listType;
        initDrawables();
    }

    public OrderGoodsAdapter2(Context context, List items, int mode, boolean compact, int statusType, int listType, boolean showLabel) {
        super();
        this.clickable = true;
        this.context = context;
        this.items = items;
        this.mode = mode;
        this.compact = compact;
        this.statusType = statusType;
        this.listType = listType;
        this.showLabel = showLabel;
        initDrawables();
    }

    public OrderGoodsAdapter2(Context context, List items, int mode, boolean compact, int statusType, int listType, boolean showLabel, int shopType) {
        super();
        this.clickable = true;
        this.context = context;
        this.items = items;
        this.mode = mode;
        this.compact = compact;
        this.statusType = statusType;
        this.listType = listType;
        this.showLabel = showLabel;
        this.shopType = shopType;
        initDrawables();
    }

    /**
     * Called by each constructor after context is assigned. setCompoundDrawables draws with the
     * bounds already set, so every icon needs setBounds here. Most icons keep their intrinsic
     * size; commodityIcon is forced to 15dp square.
     */
    public final void initDrawables() {
        groupFlag = context.getDrawable(R.mipmap.eb_group_flag);
        hotelFlag = context.getDrawable(R.mipmap.hotel_hui_icon);
        spikeFlag = context.getDrawable(R.mipmap.eb_spike_flag);
        pinFlag = context.getDrawable(R.mipmap.eb_pin_flag);
        jifFlag = context.getDrawable(R.mipmap.eb_jif_flag);
        shareFlag = context.getDrawable(R.mipmap.eb_share_flag);
        superFlag = context.getDrawable(R.mipmap.eb_super_flag);
        firstBuyIcon = context.getDrawable(R.mipmap.commodity_first_buy_ic);
        commodityIcon = context.getDrawable(R.mipmap.commodity_07);

        groupFlag.setBounds(0, 0, groupFlag.getIntrinsicWidth(), groupFlag.getIntrinsicHeight());
        spikeFlag.setBounds(0, 0, spikeFlag.getIntrinsicWidth(), spikeFlag.getIntrinsicHeight());
        jifFlag.setBounds(0, 0, jifFlag.getIntrinsicWidth(), jifFlag.getIntrinsicHeight());
        shareFlag.setBounds(0, 0, shareFlag.getIntrinsicWidth(), shareFlag.getIntrinsicHeight());
        pinFlag.setBounds(0, 0, pinFlag.getIntrinsicWidth(), pinFlag.getIntrinsicHeight());
        superFlag.setBounds(0, 0, superFlag.getIntrinsicWidth(), superFlag.getIntrinsicHeight());
        firstBuyIcon.setBounds(0, 0, firstBuyIcon.getIntrinsicWidth(), firstBuyIcon.getIntrinsicHeight());
        hotelFlag.setBounds(0, 0, hotelFlag.getIntrinsicWidth(), hotelFlag.getIntrinsicHeight());
        commodityIcon.setBounds(0, 0, DimensionUtil.dpToPx(context, 15.0F), DimensionUtil.dpToPx(context, 15.0F));
    }

    @Override
    public int getCount() {
        // A null list counts as empty. In compact mode the count is capped, so five goods show as
        // two rows.
        int ret = items == null ? 0 : items.size();
        if (compact && ret > 2)
            ret = 2;
        return ret;
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself rather than the bean, so callers needing the bean must index
        // items directly.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        // A row is inflated only when no view can be recycled, so the click listener is attached
        // once per inflated view and reads its bean from the tag at click time.
        if (convertView == null) {
            holder = new ViewHolder(OrderListItemBinding.inflate(LayoutInflater.from(context)));
            convertView = holder.binding.getRoot();
            convertView.setTag(holder);

            holder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!clickable)
                        return;
                    EbOrderListChildBean jsonNode = (EbOrderListChildBean) v.getTag(R.id.selected_item);
                    // listType 2 and 1 open the same order page with modes 3 and 0. Other list
                    // types go by shopType: in compact mode 0 opens the order, in full mode the
                    // product, and any other shop type opens the PeldaLin order.
                    if (listType == 2) {
                        OrderListDetailsActivity.launcher(context, jsonNode.getOrderId(), BaseApplication.getInstance().getLoginUserId(), 3);
                    } else if (listType == 1) {
                        OrderListDetailsActivity.launcher(context, jsonNode.getOrderId(), BaseApplication.getInstance().getLoginUserId(), 0);
                    } else {
                        if (shopType == 0) {
                            if (compact) {
                                EbussinessOrderDetailsActivity.launchActivity(context, jsonNode.getOrderId(), mode);
                            } else {
                                EBussinessProdDetailsActivity.launcher(context, jsonNode.getGoodsId());
                            }
                        } else {
                            PeldaLinOrderDetailsActivity.launchActivity(context, jsonNode.getOrderId(), mode);
                        }
                    }

                }
            });
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Set on every bind because recycled views keep the visibility from their previous row.
        if (showLabel)
            holder.binding.pinTypeCtLabel.setVisibility(View.VISIBLE);
        else holder.binding.pinTypeCtLabel.setVisibility(View.GONE);

        EbOrderListChildBean eo = (EbOrderListChildBean) items.get(i);

        imageLoader.loadImageAdaptive(holder.binding.shopIconIv,eo.getGoodsPic());


        // An empty name also clears the compound drawables so a recycled row does not keep the
        // previous row's flag.
        if(!StringUtil.isEmptyOrNull(eo.getGoodsName()))
            applyGoodsTag(eo.getGoods_type(),eo.getGoodsName(),holder.binding.tradeNameTv);
        else {
            holder.binding.tradeNameTv.setText("");
            holder.binding.tradeNameTv.setCompoundDrawables(null, null, null, null);
        }

        // The price is hidden only for listType 1.
        if (listType == 2) {
            holder.binding.tradePriceTv.setVisibility(View.VISIBLE);
        } else if (listType == 1) {
            holder.binding.tradePriceTv.setVisibility(View.GONE);
        } else {
            holder.binding.tradePriceTv.setVisibility(View.VISIBLE);
        }

        // A comma-separated price is a range: "10,20" shows formatPrice("10") + " ~ " +
        // formatPrice("20"). Any other split length shows only the first part; "10," splits to
        // ["10"] because split drops trailing empty strings.
        if (eo.getGoodsPrice() != null && eo.getGoodsPrice().contains(",")) {
            String[] s = eo.getGoodsPrice().split(",");
            if (s != null && s.length == 2) holder.binding.tradePriceTv.setText(PriceFormatter.formatPrice(s[0]) + " ~ " + PriceFormatter.formatPrice(s[1]));
            else holder.binding.tradePriceTv.setText(PriceFormatter.formatPrice(s[0]));
        } else {
            holder.binding.tradePriceTv.setText(PriceFormatter.formatPrice(eo.getGoodsPrice()));
        }


        holder.binding.buyNumTv.setText("x" + eo.getGoodsNumber());

        boolean needDate = false;

        // A use date is needed only for shopType 1 when ptype has bit 8, 16 or 32 set; for
        // example, ptype 24 qualifies and ptype 4 does not.
        if (shopType == 1) {
            if ((eo.getPtype() & 8) == 8 || (eo.getPtype() & 16) == 16 || (eo.getPtype()&32) == 32) {
                needDate = true;
            }
        }

        int o = OrderStatusHelper.mapOrderStatus(statusType);

        String attr = "";
        // Builds "pOne:one", then adds " pTwo:two" when a second attribute name exists. If only
        // the second name is present, the text starts with a space.
        if (eo.getGoodsAttr() != null) {
            EbElviZoEntity ea = eo.getGoodsAttr();
            StringBuilder sb = new StringBuilder();
            if (!StringUtil.isEmptyOrNull(ea.getpOneName())) {
                sb.append(ea.getpOneName());
                sb.append(":");
                sb.append(ea.getOneName());
            }
            if (!StringUtil.isEmptyOrNull(ea.getpTwoname())) {
                sb.append(" ");
                sb.append(ea.getpTwoname());
                sb.append(":");
                sb.append(ea.getTwoName());
            }
            attr = sb.toString();
        }

        String date = "";

        // A validity date is shown only when no use date is needed, the mapped status is one of
        // the listed values and consumeEnd is non-empty. consumeEnd is in seconds and is
        // multiplied by 1000 to give milliseconds for formatting.
        if (!needDate && (o == 3 || o == 4 || o == 5 || o == 8 || o == 9 || o == 10 || o == 11 || o == 12) && !StringUtil.isEmptyOrNull(eo.getConsumeEnd())) {
            date = "有效期: " + DateUtils2.formatDateTime(Long.valueOf(eo.getConsumeEnd()) * 1000L);
        }

        // With no attributes, the validity date moves up into the attribute line and is cleared,
        // so dateTv hides instead of leaving a gap.
        if (attr.equals("") && !date.equals("")) {
            attr = date;
            date = "";
        }

        if (attr.equals("")) {
            holder.binding.tradeAttrTv.setVisibility(View.GONE);
        } else {
            holder.binding.tradeAttrTv.setText(attr);
            holder.binding.tradeAttrTv.setVisibility(View.VISIBLE);
        }

        // date is only ever filled when needDate is false, so the useDate text appears exactly
        // when needDate is true. A date that is still set here means attributes took the attribute
        // line.
        if (!needDate && date.equals("")) {
            holder.binding.dateTv.setVisibility(View.GONE);
        } else {
            if (date.equals("")) {
                // useDate must be set through setUseDate before rows are bound for this text to
                // carry a value.
                holder.binding.dateTv.setText("使用日期: " + useDate);
            } else {
                holder.binding.dateTv.setText(date);
            }
            holder.binding.dateTv.setVisibility(View.VISIBLE);
        }


        // Tags are joined with "|", so ["a","b"] shows "a|b".
        if (eo.getPtag() != null && eo.getPtag().size() > 0) {
            holder.binding.ptagTv.setVisibility(View.VISIBLE);
            StringBuilder ptagBuilder = new StringBuilder();
            for (int a = 0; a <eo.getPtag().size(); a++) {
                if (a == 0) {
                    ptagBuilder.append(eo.getPtag().get(a));
                } else {
                    ptagBuilder.append("|" + eo.getPtag().get(a));
                }
            }
            holder.binding.ptagTv.setText(ptagBuilder.toString());
        } else {
            holder.binding.ptagTv.setVisibility(View.GONE);
        }

        if(StringUtil.isEmptyOrNull(eo.getRemark())){

            holder.binding.remarkTv.setVisibility(View.GONE);

        }else{

            holder.binding.remarkTv.setVisibility(View.VISIBLE);
            holder.binding.remarkTv.setText(eo.getRemark());

        }

        // 缓存数据方便取用
        holder.binding.getRoot().setTag(R.id.selected_item, eo);

        return convertView;
    }

    /**
     * Stored as the untagged view tag, while the bean uses the R.id.selected_item key, so the two
     * never overwrite each other.
     */
    public class ViewHolder {
        public OrderListItemBinding binding;

        public ViewHolder(OrderListItemBinding binding) {
            this.binding = binding;
        }
    }

    public String useDate;

    public void setUseDate(String useDate) {
        this.useDate = useDate;
    }

    /**
     * listType 1 and 2 override goods_type. Otherwise the bits are tested in the order 2, 4, 8,
     * 16, 64, 128 and the first match wins, so goods_type 6 gets the spike flag even though bit 4
     * is set. Values with none of these bits, such as 32, get no icon.
     */
    public final void applyGoodsTag(int goods_type, String goodsName, TextView txt) {
        txt.setText(goodsName);
        if (listType == 1) {
            txt.setCompoundDrawables(jifFlag, null, null, null);
        } else if (listType == 2) {
            txt.setCompoundDrawables(shareFlag, null, null, null);
        } else if ((goods_type & 2) == 2) {
            txt.setCompoundDrawables(spikeFlag, null, null, null);
        } else if ((goods_type & 4) == 4) {
            txt.setCompoundDrawables(pinFlag, null, null, null);
        } else if ((goods_type & 8) == 8) {
            txt.setCompoundDrawables(groupFlag, null, null, null);
        } else if ((goods_type & 16) == 16) {
            txt.setCompoundDrawables(superFlag, null, null, null);
        } else if ((goods_type & 64) == 64) {
            txt.setCompoundDrawables(hotelFlag, null, null, null);
        } else if((goods_type&128)==128) {

            //首购标识按店铺类型区分
            if(shopType==0){

                txt.setCompoundDrawables(firstBuyIcon, null, null, null);

            }else{

                txt.setCompoundDrawables(commodityIcon, null, null, null);
            }

        } else {
            txt.setCompoundDrawables(null, null, null, null);
        }
    }
}
