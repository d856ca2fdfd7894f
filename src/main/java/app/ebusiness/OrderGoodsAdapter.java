/*
 * Renders the goods of one order as rows in a BaseAdapter list, used inside an order card. getView
 * inflates and caches a GoodsViewHolder on first use, then fills the picture, name, price,
 * quantity and an attribute or validity-date line from an EbOrderListChildBean. The row's layout
 * is tagged with its bean under R.id.selected_item, and the click listener reads that tag to open
 * the order details screen, choosing the launch mode from the orderStatus string passed to the
 * constructor.
 */
package app.ebusiness;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.ebusiness.EbussinessSupplyOrderDetailsActivity;
import com.talsara.wodeshaoyang.data.ebusiness.EbOrderListChildBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbElviZoEntity;
import com.talsara.wodeshaoyang.view.roundimage.RoundedImageView;

import java.util.List;

import app.image2.ImageLoader;
import app.util.PriceFormatter;
import app.util.OrderStatusHelper;
import app.util2.DateUtils2;
import app.util2.StringUtil;

/**
 * 订单商品列表
 */
public class OrderGoodsAdapter extends BaseAdapter {

    private Context context;
    private List goods;
    private String shopId;
    /**
     * When true, getCount caps the rows at two; with false every item in goods is shown.
     */
    private boolean limited;
    private int tradeStatus;//订单状态
    private boolean clickable = true;
    /**
     * Only the value 1 hides the price; 2 and any other value leave it visible.
     */
    private int priceMode;
    private boolean showPinLabel;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private String orderStatus;

    public OrderGoodsAdapter(Context context, List goods, String shopId, String orderStatus){
        this.context = context;
        this.goods = goods;
        this.shopId = shopId;
        this.orderStatus = orderStatus;
    }

    @Override
    public int getCount() {
        int count = goods == null ? 0 : goods.size();
        // Example: with limited set and five goods, count is 5 and the method returns 2; with one
        // good it returns 1.
        return this.limited ? (count > 2 ? 2 : count) : count;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GoodsViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.ebussiness_item_orderlist_child, null);
            holder = new GoodsViewHolder();
            holder.iconIv = (RoundedImageView) convertView.findViewById(R.id.shop_icon_iv);
            holder.nameTv = (TextView) convertView.findViewById(R.id.trade_name_tv);
            holder.priceTv = (TextView) convertView.findViewById(R.id.trade_price_tv);
            holder.attrTv = (TextView) convertView.findViewById(R.id.trade_attr_tv);
            holder.numTv = (TextView) convertView.findViewById(R.id.buy_num_tv);
            holder.layoutView = (RelativeLayout) convertView.findViewById(R.id.eb_order_layout);
            holder.pinLabelTv = (TextView) convertView.findViewById(R.id.pin_type_ct_label);
            convertView.setTag(holder);
            // The listener is attached only when a row is first inflated, so clickable is read at
            // that moment; recycled rows keep whatever listener they were created with.
            if (clickable) {
                holder.layoutView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The bean comes from the keyed tag set at the end of getView, so a
                        // recycled row always opens the order it currently shows. Status "1"
                        // launches with mode 1, "2" with mode 2, and any other status uses the
                        // launch overload without a mode.
                        EbOrderListChildBean bean = (EbOrderListChildBean) view.getTag(R.id.selected_item);
                        if (orderStatus.equals("1")) {
                            //待支付
                            EbussinessSupplyOrderDetailsActivity.launch(context, shopId, bean.getOrderId(), 1);
                        } else {
                            if (orderStatus.equals("2")) {
                                //待确认
                                EbussinessSupplyOrderDetailsActivity.launch(context, shopId, bean.getOrderId(), 2);
                            } else {
                                EbussinessSupplyOrderDetailsActivity.launch(context, shopId, bean.getOrderId());
                            }
                        }
                    }
                });
            }
        } else {
            holder = (GoodsViewHolder) convertView.getTag();
        }
        if (showPinLabel) {
            holder.pinLabelTv.setVisibility(View.VISIBLE);
        } else {
            holder.pinLabelTv.setVisibility(View.GONE);
        }

        // Rows index straight into goods, so positions must stay below goods.size(); getCount
        // already keeps them there.
        EbOrderListChildBean bean = (EbOrderListChildBean) goods.get(position);
        //图标
        imageLoader.loadImageAdaptive(holder.iconIv, bean.getGoodsPic());
        //商品名
        if (!StringUtil.isEmptyOrNull(bean.getGoodsName())) {
            holder.nameTv.setText(bean.getGoodsName());
        }

        //单价
        if (priceMode == 2) {

            holder.priceTv.setVisibility(View.VISIBLE);

        } else if (priceMode == 1) {

            holder.priceTv.setVisibility(View.GONE);

        } else {

            holder.priceTv.setVisibility(View.VISIBLE);

        }
        // A comma marks a price range. Example: "12.5,30" splits into two parts and shows both
        // formatted prices joined by " ~ ". "1,2,3" gives three parts and "5," gives one (split
        // drops the trailing empty part), so both show only the first part.
        if (bean.getGoodsPrice() != null && bean.getGoodsPrice().contains(",")) {
            String[] price = bean.getGoodsPrice().split(",");
            if (price != null && price.length == 2) {
                holder.priceTv.setText(PriceFormatter.formatPrice(price[0]) + " ~ " + PriceFormatter.formatPrice(price[1]));
            } else {
                holder.priceTv.setText(PriceFormatter.formatPrice(price[0]));
            }
        } else {
            holder.priceTv.setText(PriceFormatter.formatPrice(bean.getGoodsPrice()));
        }
        //数量
        holder.numTv.setText("x" + bean.getGoodsNumber());
        //属性
        holder.attrTv.setText("");
        // attrTv was just cleared so a recycled row does not keep an old attribute when goodsAttr
        // is null.
        int status = OrderStatusHelper.mapOrderStatus(tradeStatus);
        // Attributes are shown unless the mapped status is one of 3, 4, 5, 8, 9, 10, 11 or 12 and
        // the bean also has a consumeEnd value; only that combination switches to the validity
        // date. Each attribute pair is written as name:value, and the second pair follows a space.
        if ((status != 3 && status != 4 && status != 5 && status != 8 && status != 9
                && status != 10 && status != 11 && status != 12)
                || StringUtil.isEmptyOrNull(bean.getConsumeEnd())) {
            if (bean.getGoodsAttr() != null) {
                EbElviZoEntity attr = bean.getGoodsAttr();
                StringBuilder b = new StringBuilder();
                if (!StringUtil.isEmptyOrNull(attr.getpOneName())) {

                    b.append(attr.getpOneName()).append(":").append(attr.getOneName());
                }
                if (!StringUtil.isEmptyOrNull(attr.getpTwoname())) {
                    b.append(" ").append(attr.getpTwoname()).append(":").append(attr.getTwoName());
                }
                holder.attrTv.setText(b.toString());
            }
        } else {
            // consumeEnd holds seconds, so it is multiplied by 1000 to get milliseconds; a
            // non-numeric value makes Long.valueOf throw NumberFormatException.
            holder.attrTv.setText("有效期: " + DateUtils2.formatDateTime(Long.valueOf(bean.getConsumeEnd()) * 1000));
        }
        // This keyed tag is what the click listener reads to find the row's bean.
        holder.layoutView.setTag(R.id.selected_item, bean);
        return convertView;
    }

    private class GoodsViewHolder {

        private RoundedImageView iconIv;
        private TextView nameTv;
        private TextView priceTv;
        private TextView numTv;
        private TextView attrTv;
        private TextView pinLabelTv;
        private RelativeLayout layoutView;
    }
}
