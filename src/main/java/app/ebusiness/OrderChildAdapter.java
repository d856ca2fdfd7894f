/*
 * Supplies ListView-style rows for a child list of order goods, one row per EbOrderListChildBean.
 * Each row shows a picture, name, unit price or price range, quantity, and either a validity date
 * or attribute text. For order types "4", "5" and "6" it compares the listed total with the real
 * price and shows a refund or extra-charge note. Rows are recycled through an OrderChildHolder
 * kept as the view tag. The fields limited, priceMode, showPinType and orderStatus are read on
 * every getView call and shape what each row shows.
 */
package app.ebusiness;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.ebusiness.EbOrderListChildBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbElviZoEntity;
import com.talsara.wodeshaoyang.view.roundimage.RoundedImageView;

import java.util.List;

import app.image2.ImageLoader;
import app.util.NumberFormats;
import app.util.OrderStatusHelper;
import app.util.PriceFormatter;
import app.util2.DateUtils2;
import app.util2.StringUtil;

/**
 * 市场订单列表的子列表
 */
public class OrderChildAdapter extends BaseAdapter {

    private Context context;
    private List items;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private String pageTag;
    private int orderStatus;
    private String orderType;
    private boolean showDescription = true;

    /**
     * When true, getCount caps the list at two rows, so 5 items give 2 and 1 item gives 1.
     */
    private boolean limited;
    
    /**
     * A value of 1 hides the unit price, and any other value shows it.
     */
    private int priceMode;// 价格显示
    private boolean showPinType;

    public OrderChildAdapter(Context context, List items, String pageTag, String orderType) {
        this.context = context;
        this.items = items;
        this.pageTag = pageTag;
        this.orderType = orderType;
    }

    @Override
    public int getCount() {
        int count = items == null ? 0 : items.size();
        if (limited) {
            return count > 2 ? 2 : count;
        } else {
            return count;
        }
    }

    @Override
    public Object getItem(int arg0) {
        // Returns the position itself rather than the bean, since getView reads items directly.
        return arg0;
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(int arg0, View arg1, ViewGroup arg2) {
        View view = null;
        OrderChildHolder holder = null;
        // Builds the row and its holder only when there is no view to recycle, and otherwise
        // reuses the holder stored in the tag.
        if (arg1 == null) {
            view = LayoutInflater.from(context).inflate(R.layout.ebussiness_supply_item_orderlist_child, null);
            holder = new OrderChildHolder();
            holder.goodsImage = (RoundedImageView)view.findViewById(R.id.shop_icon_iv);
            holder.goodsName = (TextView)view.findViewById(R.id.trade_name_tv);
            holder.priceText = (TextView)view.findViewById(R.id.trade_price_tv);
            holder.attrText = (TextView)view.findViewById(R.id.trade_attr_tv);
            holder.buyNumText = (TextView)view.findViewById(R.id.buy_num_tv);
            holder.orderLayout = (LinearLayout)view.findViewById(R.id.eb_order_layout);
            holder.pinTypeLabel = (TextView)view.findViewById(R.id.pin_type_ct_label);
            holder.descLayout = (LinearLayout)view.findViewById(R.id.ll_desc);
            holder.descText = (TextView)view.findViewById(R.id.tv_desc);
            view.setTag(holder);
        } else {
            view = arg1;
            holder = (OrderChildHolder)view.getTag();
        }
        if (showPinType) {
        	holder.pinTypeLabel.setVisibility(View.VISIBLE);
		}else{
			holder.pinTypeLabel.setVisibility(View.GONE);
		}
        final EbOrderListChildBean item = (EbOrderListChildBean)items.get(arg0);
        imageLoader.loadImageAdaptive(holder.goodsImage, item.getGoodsPic());

        //款项说明
        if (orderType.equals("4") || 
        		orderType.equals("5")  ||
        		orderType.equals("6")) {
			StringBuilder sb = new StringBuilder();
			// total is the unit price times the ordered number, and payTotal is the real price
			// after display formatting, parsed back to a double. For example, 10 × 3 = 30 against
			// a real price of 28.5 gives an offset of 1.5 and a refund note, while a real price of
			// 31 gives an offset of -1 and an extra-charge note.
			double total  = NumberFormats.multiply3(item.getGoodsPrice(), item.getGoodsNumber());
			double payTotal  = Double.parseDouble(NumberFormats.formatDisplayPrice(item.getGoods_price_real()));
			// Double.parseDouble throws on a null or non-numeric value.
			double goodsNumberReal = Double.parseDouble(item.getGoods_number_real());
			// The note is hidden when the real number is negative or NaN, or when the two totals
			// are exactly equal.
			if (!(goodsNumberReal >= 0) || total == payTotal) {
				holder.descLayout.setVisibility(View.GONE);
			}else{
				holder.descLayout.setVisibility(View.VISIBLE);
				double offset = NumberFormats.subtract3(total, payTotal);
				sb.append("非常抱歉，");
				if (item.getGoods_type()==1) {
					sb.append("因重量变动，");
				}else{
					sb.append("因数量变动，");
				}
				if (total>payTotal) {
					sb.append("在订单完成后将为你退款"+NumberFormats.roundTwoDecimals(Math.abs(offset))+"元");
				}
				
				if (total<payTotal) {
					sb.append("需补差价"+Math.abs(offset)+"元");
				}
			}
			// In the hidden case sb is empty, so the text is cleared as well.
			holder.descText.setText(sb.toString());
		}else{
			holder.descLayout.setVisibility(View.GONE);
		}

        // The name is written only when present, and otherwise the view keeps its previous text.
        if (!StringUtil.isEmptyOrNull(item.getGoodsName())) {
            holder.goodsName.setText(item.getGoodsName());
        }
        if (priceMode == 2) {
            holder.priceText.setVisibility(View.VISIBLE);// 保持原有标价，不隐藏
        } else if (priceMode == 1) {
            holder.priceText.setVisibility(View.GONE);// 隐藏单价
        } else {
            holder.priceText.setVisibility(View.VISIBLE);
        }
        
        // A comma marks a price range. Exactly two parts show "low ~ high", and any other count
        // shows only the first part, so "10,20" shows both and "10,20,30" shows only 10.
        if (item.getGoodsPrice()!=null && item.getGoodsPrice().contains("," )) {
        	String[] gEdom = item.getGoodsPrice().split(",");
			if (gEdom!=null  && gEdom.length == 2) {
				holder.priceText.setText(PriceFormatter.formatPrice(gEdom[0])+" ~ "+PriceFormatter.formatPrice(gEdom[1]));
			}else{
				holder.priceText.setText(PriceFormatter.formatPrice(gEdom[0]));
			}
			
		}else{
			holder.priceText.setText(PriceFormatter.formatPrice(item.getGoodsPrice())); // 单价
		}
        
        holder.buyNumText.setText("x" + item.getGoodsNumber());

        // Cleared first so recycled rows start with empty text.
        holder.attrText.setText("");
        // After mapping, statuses 3, 4, 5 and 8 to 12 show the validity end date when one exists.
        // consumeEnd is treated as seconds and scaled by 1000 before formatting.
        int status = OrderStatusHelper.mapOrderStatus(orderStatus);
        if ((status == 3 || 
        		status == 4
        		|| status == 5 
        		|| status == 8
        		|| status == 9
                || status == 10
                || status == 11 
                || status == 12
                )
            && !StringUtil.isEmptyOrNull(item.getConsumeEnd())){
        	long validTime = Long.valueOf(item.getConsumeEnd());
            holder.attrText.setText("有效期: " + DateUtils2.formatDateTime(validTime * 1000));
        } else {
            if (item.getGoodsAttr() != null) {
                EbElviZoEntity attr = item.getGoodsAttr();
                // Builds "group:value" pairs, with the second pair preceded by a space. Each pair
                // appears only when its group name is non-empty.
                StringBuilder aName = new StringBuilder();
                if(!StringUtil.isEmptyOrNull(attr.getpOneName())){
                	aName.append(attr.getpOneName()).append(":").append(attr.getOneName());
                }
                if (!StringUtil.isEmptyOrNull(attr.getpTwoname())) {
                   	 aName.append(" ").append(attr.getpTwoname()).append(":").append(attr.getTwoName());
                }
               holder.attrText.setText(aName.toString());
            }
        }
        
        // Attaches the bean to the row layout under R.id.selected_item so that code holding the
        // view can read it back.
        holder.orderLayout.setTag(R.id.selected_item, item);
        
        return view;
    }

    class OrderChildHolder {
        private RoundedImageView goodsImage;
        private TextView goodsName;
        private TextView priceText;
        private TextView attrText;
        private TextView buyNumText;
        private LinearLayout orderLayout;
        private TextView pinTypeLabel;
        private LinearLayout descLayout;
        private TextView descText;
    }

}
