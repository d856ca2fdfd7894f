/*
 * Fills each row of an order list from a RebateOrderBean. BaseRecyclerAdapter supplies the item
 * layout and calls convert, which casts the object and hands it to bindOrder. bindOrder writes the
 * order number, name, creation time, image, order price and commission, then chooses a status
 * label from the numeric order status.
 */
package app.rebate.adapter;

import android.content.Context;
import android.text.Spannable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.core.widget.BaseRecyclerAdapter;
import com.talsara.wodeshaoyang.core.widget.BaseViewHolder;
import com.talsara.wodeshaoyang.data.rebate.RebateOrderBean;
import com.talsara.wodeshaoyang.utils.DateUtils;

import java.util.List;

import app.image2.ImageLoader;
import util.AppInfo;
import util.MoneyUtil;
import app.util.SpanFormatter;

public class RebateOrderAdapter extends BaseRecyclerAdapter {

    public ImageLoader imageLoader;

    public RebateOrderAdapter(Context context, List dataObjects) {
        super(context, dataObjects, R.layout.pdd_order_list_item);
        this.imageLoader = ImageLoader.getInstance();
    }

    /**
     * Every data object must be a RebateOrderBean, because the cast here is unchecked.
     */
    @Override
    public void convert(BaseViewHolder holder, Object object) {
        RebateOrderBean bean = (RebateOrderBean) object;
        bindOrder(holder, bean);
    }

    public void bindOrder(BaseViewHolder holder, RebateOrderBean order) {
        RelativeLayout rebateOrderLL = (RelativeLayout) holder.findView(R.id.root_ll);
        TextView orderNoText = (TextView) holder.findView(R.id.order_no_tv);
        TextView orderStateText = (TextView) holder.findView(R.id.order_state_tv);
        ImageView goodsImage = (ImageView) holder.findView(R.id.goods_img);
        TextView goodsNameText = (TextView) holder.findView(R.id.goods_name_tv);
        TextView orderPriceText = (TextView) holder.findView(R.id.order_price_tv);
        TextView timeText = (TextView) holder.findView(R.id.time_tv);
        TextView sourceText = (TextView) holder.findView(R.id.source_tv);
        TextView priceText = (TextView) holder.findView(R.id.price_tv);

        // The source label is hidden on every row.
        sourceText.setVisibility(View.GONE);

        //展示订单价格
        String orderPriceYuanString = MoneyUtil.format(order.orderPrice);
        // orderPrice is formatted as-is, without the 0.01 scaling that ProductIndexAdapter applies
        // to its prices.
        orderPriceText.setText(AppInfo.formatYuan(orderPriceYuanString));

        //显示佣金
        String commissionYuanString = MoneyUtil.format(order.userBrokerage);
        float mainTextSize = 26.0F;
        float subTextSize = 13.0F;
        // The commission is split into a 26-size main span and 13-size spans. mContext is the
        // context held by BaseRecyclerAdapter.
        Spannable spannable = SpanFormatter.buildPriceSpanWithCents(mContext, commissionYuanString, mainTextSize, subTextSize, subTextSize);
        priceText.setText(spannable);

        //订单编号
        orderNoText.setText("订单编号:" + order.orderNo);
        //商品名称
        goodsNameText.setText(order.good_name);
        //时间
        timeText.setText("创建时间: " + DateUtils.formatMillis(order.createTime * 1000L, "yyyy-MM-dd HH:mm:ss"));
        //商品图片
        imageLoader.loadImageAdaptive(goodsImage, order.goodsThumbnailUrl);

        // Codes 1–9 map to fixed labels, with 6 and 9 both showing 已结算. Any other code clears the
        // label text.
        switch (order.orderStatus) {
            case 1:
                //已支付
                orderStateText.setText("已支付");
                break;
            case 2:
                //已成团
                orderStateText.setText("已成团");
                break;
            case 3:
                //确认收货
                orderStateText.setText("确认收货");
                break;
            case 4:
                //审核成功
                orderStateText.setText("审核成功");
                break;
            case 5:
                //审核失败
                orderStateText.setText("审核失败");
                break;
            case 6:
                //已结算
                orderStateText.setText("已结算");

                break;
            case 7:
                //无佣金
                orderStateText.setText("无佣金");

                break;
            case 8:
                //已处罚
                orderStateText.setText("已处罚");
                break;
            case 9:
                //已结算
                orderStateText.setText("已结算");
                break;
            default:
                orderStateText.setText("");
                break;
        }
    }
}
