/*
 * Turns a list of child-order beans into list rows that show each item's image, name, price,
 * quantity and either its attributes or a validity date. The constructors set flags that never
 * change afterwards (isJump, orderSource, isLimit, orderType, freeBuy, pintuanStatus), and these
 * decide the row count, what each row shows and where a tap leads. getView inflates a row only
 * when no recycled view is given and caches its child views in a ViewHolder. It then rebinds every
 * field and stores the current bean on the order layout, so the shared click listener always opens
 * the row now on screen.
 */
package com.talsara.wodeshaoyang.activity.ebusinessuni;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.ebusiness.EbOrderListChildBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbElviZoEntity;
import com.talsara.wodeshaoyang.view.roundimage.RoundedImageView;

import java.util.List;

import app.image2.ImageLoader;
import app.util.OrderStatusHelper;
import app.util.PriceFormatter;
import app.util2.DateUtils2;
import app.util2.TextTimeUtils;

public class EbussinessOrderListChildItemAdapter extends BaseAdapter {

    private Context mContext;
    private List<EbOrderListChildBean> childOrderList;
    private ImageLoader mImageLoader = ImageLoader.getInstance();
    /**
     * Defaults to true, so the two shortest constructors leave taps enabled, while the longer ones
     * leave the int and boolean flags at 0 and false unless passed.
     */
    private boolean isJump = true;
    private int orderSource;
    private boolean isLimit;
    private int orderType;
    private int freeBuy;
    private boolean pintuanStatus;

    public EbussinessOrderListChildItemAdapter(Context context, List<EbOrderListChildBean> list) {
        this.mContext = context;
        this.childOrderList = list;
    }

    public EbussinessOrderListChildItemAdapter(Context context, List<EbOrderListChildBean> list, boolean isJump) {
        this.mContext = context;
        this.childOrderList = list;
        this.isJump = isJump;
    }

    public EbussinessOrderListChildItemAdapter(Context context, List<EbOrderListChildBean> list, int orderSource, boolean isLimit, int orderType, int freeBuy) {
        this.mContext = context;
        this.childOrderList = list;
        this.orderSource = orderSource;
        this.isLimit = isLimit;
        this.orderType = orderType;
        this.freeBuy = freeBuy;
    }

    public EbussinessOrderListChildItemAdapter(Context context, List<EbOrderListChildBean> list, int orderSource, boolean isLimit, int orderType, int freeBuy, boolean pintuanStatus) {
        this.mContext = context;
        this.childOrderList = list;
        this.orderSource = orderSource;
        this.isLimit = isLimit;
        this.orderType = orderType;
        this.freeBuy = freeBuy;
        this.pintuanStatus = pintuanStatus;
    }

    @Override
    public int getCount() {
        // A null list counts as empty; with isLimit the count is capped, so a list of 5 with
        // isLimit set reports 2 rows.
        int count = 0;
        if (childOrderList == null) {
            count = 0;
        } else {
            count = childOrderList.size();
        }

        if (isLimit && count > 2) {
            return 2;
        }

        return count;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position as an Integer rather than the bean; the bean itself comes from
        // childOrderList in getView.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder = null;
        if (convertView == null) {
            // Inflated without a parent, and only for a new row, so the holder lookups and the
            // click listener below run once per recycled view.
            convertView = LayoutInflater.from(this.mContext).inflate(R.layout.ebussiness_item_orderlist_child, null);
            viewHolder = new ViewHolder();
            viewHolder.shopIconIv = (RoundedImageView) convertView.findViewById(R.id.shop_icon_iv);
            viewHolder.tradeNameTv = (TextView) convertView.findViewById(R.id.trade_name_tv);
            viewHolder.tradePriceTv = (TextView) convertView.findViewById(R.id.trade_price_tv);
            viewHolder.tradeAttrTv = (TextView) convertView.findViewById(R.id.trade_attr_tv);
            viewHolder.buyNumTv = (TextView) convertView.findViewById(R.id.buy_num_tv);
            viewHolder.orderLayout = (RelativeLayout) convertView.findViewById(R.id.eb_order_layout);
            // 拼团item
            viewHolder.pinTypeCtLabel = (TextView) convertView.findViewById(R.id.pin_type_ct_label);
            convertView.setTag(viewHolder);

            // The listener is attached only when the view is first created, so it must not capture
            // this call's entity; it reads the bean back from the tag set at the end of getView.
            if (isJump) {
                viewHolder.orderLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EbOrderListChildBean entity = (EbOrderListChildBean) view.getTag(R.id.selected_item);
                        // Routing order is freeBuy 2, then freeBuy 1, then isLimit with orderType
                        // 4, then other limited orders, and finally the product page by goods id
                        // for unlimited lists.
                        if (freeBuy == 2) {
                            OrderListDetailsActivity.launcher(mContext, entity.getOrderId(), BaseApplication.getInstance().getLoginUserId(), 3);
                        } else if (freeBuy == 1) {
                            OrderListDetailsActivity.launcher(mContext, entity.getOrderId(), BaseApplication.getInstance().getLoginUserId(), 0);
                        } else {
                            if (isLimit) {
                                if (orderType == 4) {
                                    EbussinessOrderDetailsActivity.launchActivity(mContext, entity.getOrderId(), orderSource, null, 0, true);
                                } else {
                                    EbussinessOrderDetailsActivity.launchActivity(mContext, entity.getOrderId(), orderSource);
                                }
                            } else {
                                EBussinessProdDetailsActivity.launcher(mContext, entity.getGoodsId());
                            }
                        }

                    }
                });
            }
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Set on every bind, both ways, so a recycled row does not keep the label state of the row
        // it showed before.
        if (pintuanStatus) {
            viewHolder.pinTypeCtLabel.setVisibility(View.VISIBLE);
        } else {
            viewHolder.pinTypeCtLabel.setVisibility(View.GONE);
        }

        EbOrderListChildBean entity = childOrderList.get(position);

        mImageLoader.loadImageAdaptive(viewHolder.shopIconIv, entity.getGoodsPic());
        if (!TextTimeUtils.isEmptyOrNull(entity.getGoodsName())) {
            viewHolder.tradeNameTv.setText(entity.getGoodsName());
        } else {
            viewHolder.tradeNameTv.setText("");
        }

        // freeBuy 1 hides the price view, but the price text is still filled in below.
        if (freeBuy == 2) {
            viewHolder.tradePriceTv.setVisibility(View.VISIBLE);
        }
        else if (freeBuy == 1) {
            viewHolder.tradePriceTv.setVisibility(View.GONE);
        }
        else {
            viewHolder.tradePriceTv.setVisibility(View.VISIBLE);
        }

        // A comma marks a price range: "10,20" becomes formatPrice("10") + " ~ " +
        // formatPrice("20"). Java's split drops trailing empty parts, so "10," gives one element
        // and only the first price is shown, as does "10,20,30".
        if (entity.getGoodsPrice() != null && entity.getGoodsPrice().contains(",")) {//显示区间价格
            String[] array = entity.getGoodsPrice().split(",");
            if (array != null && array.length == 2) {//拼接区间价格
                viewHolder.tradePriceTv.setText(PriceFormatter.formatPrice(array[0]) + " ~ " + PriceFormatter.formatPrice(array[1]));
            } else {//降级单一价格展示
                viewHolder.tradePriceTv.setText(PriceFormatter.formatPrice(array[0]));
            }
        } else {//单一价格展示
            viewHolder.tradePriceTv.setText(PriceFormatter.formatPrice(entity.getGoodsPrice()));
        }

        viewHolder.buyNumTv.setText("x" + entity.getGoodsNumber());

        // Cleared first so a recycled row keeps no old attribute text when goodsAttr is null.
        viewHolder.tradeAttrTv.setText("");

        // The validity branch needs both a mapped status in the listed set and a non-empty
        // consumeEnd. Otherwise the attribute text is built instead.
        int orderStatus = OrderStatusHelper.mapOrderStatus(orderType);
        // these statuses show the validity period instead of the goods attributes
        if (((orderStatus == 3)
                || (orderStatus == 4)
                || (orderStatus == 5)
                || (orderStatus == 8)
                || (orderStatus == 9)
                || (orderStatus == 10)
                || (orderStatus == 11)
                || (orderStatus == 12))
                && !TextTimeUtils.isEmptyOrNull(entity.getConsumeEnd())) {
            // consumeEnd is read as seconds and multiplied by 1000 for milliseconds; a non-numeric
            // value makes Long.valueOf throw NumberFormatException.
            viewHolder.tradeAttrTv.setText("有效期: " + DateUtils2.formatDateTime(Long.valueOf(entity.getConsumeEnd()) * 1000));
        } else {
            if (entity.getGoodsAttr() != null) {
                EbElviZoEntity attr = entity.getGoodsAttr();
                // Builds "name:value" pairs, for example "Color:Red Size:L". If only the second
                // name is present, the text starts with a space.
                StringBuilder sb = new StringBuilder();
                if (!TextTimeUtils.isEmptyOrNull(attr.getpOneName())) {
                    sb.append(attr.getpOneName());
                    sb.append(":");
                    sb.append(attr.getOneName());
                }

                if (!TextTimeUtils.isEmptyOrNull(attr.getpTwoname())) {
                    sb.append(" ");
                    sb.append(attr.getpTwoname());
                    sb.append(":");
                    sb.append(attr.getTwoName());
                }
                viewHolder.tradeAttrTv.setText(sb.toString());
            }
        }

        // Order type 4 shows the validity date when one is present, replacing whatever attribute
        // text was set above.
        if (orderType == 4 && !TextTimeUtils.isEmptyOrNull(entity.getConsumeEnd())) {
            viewHolder.tradeAttrTv.setText("有效期: " + DateUtils2.formatDateTime(Long.valueOf(entity.getConsumeEnd()) * 1000));
        }

        // Must stay after binding on every call, because the click listener reads this tag to find
        // the tapped row's order and goods ids.
        viewHolder.orderLayout.setTag(R.id.selected_item, entity);

        return convertView;
    }

    /**
     * Holds the looked-up child views for one row so rebinding skips findViewById; it is stored as
     * the row view's tag and read back for recycled rows.
     */
    public class ViewHolder {
        RoundedImageView shopIconIv;
        TextView tradeNameTv;
        TextView tradePriceTv;
        TextView tradeAttrTv;
        TextView buyNumTv;
        RelativeLayout orderLayout;
        // 拼团-团形象标签
        TextView pinTypeCtLabel;

        /**
         * The private constructor limits creation to the enclosing adapter.
         */
        private ViewHolder() {}
    }
}
