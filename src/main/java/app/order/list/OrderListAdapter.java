/*
 * Renders a mixed order list in a RecyclerView. For each order it picks a row layout and fills in
 * status text, action buttons, addresses and a price line from an OrderAllListBean.
 * getItemViewType turns ordertype and a few related fields into a view-type number,
 * onCreateViewHolder inflates the matching holder, and onBindViewHolder hands the order to a bind
 * method or to a holder's initData. State shared across binds lives on the adapter: the price
 * prefix payPendingText, the last bound holders, the groupEnabled flag, and a map of pay countdown
 * timers keyed by button view. Callers receive clicks through listener fields; holders attach
 * operationListener in their constructors, so it must be set before any row is created.
 */
package app.order.list;

import app.ebusiness.FakeOrderAdapter;
import app.ebusiness.OrderGoodsAdapter2;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.WebViewActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EbussinessOrderDetailsActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.ebusiness.EbOrderListChildBean;
import com.talsara.wodeshaoyang.data.express.CompensateEntity;
import com.talsara.wodeshaoyang.data.find.FindProdShopCarAttrNodeEntity;
import com.talsara.wodeshaoyang.data.order.OrderAllListBean;
import com.talsara.wodeshaoyang.utils.DateUtils;
import com.talsara.wodeshaoyang.view.CircleImageView;
import com.talsara.wodeshaoyang.view.IListView;
import com.talsara.wodeshaoyang.view.MyRecyclerView;
import com.talsara.wodeshaoyang.view.roundimage.RoundedImageView;

import app.dialog.OrderListDialog;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.util.DecimalFormats;
import app.util.DrawableFactory;
import app.util.NumberFormats;
import app.util.OrderStatusHelper;
import app.util.OrderTagUtils;
import app.util.PriceFormatter;
import app.util.SkinTheme;
import app.util.SpanText;
import app.util.StringFormatter;
import app.util.UploadPaths;
import app.util.UrlBuilder;
import app.util.ActivityLauncher;

import app.countdown.LabeledCountdown;

import app.timer.CountdownTimer;

import app.checkout.CouponHelper;

import app.util2.DateUtils2;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import app.config.ServerIds;

import app.decor.ListDividerDecoration;

import app.order.OrderShopAdapter;

import app.image2.ImageLoader;

import app.listener.OnItemClickListener;

/*订单列表适配器*/
public class OrderListAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    /**
     * Receives row positions from three places: the adapter's own onClick, per-row listeners set
     * in holders, and the goods strip of multi-goods rows. It is read at click time, so it can be
     * set before or after binding.
     */
    public OnItemClickListener itemClickListener;
    /**
     * Holder constructors attach this to row buttons and delete icons, and only if it is non-null
     * at that moment. A listener set after rows exist is therefore missing from those rows. It
     * tells rows apart by the Integer position tag that onBindViewHolder puts on the same views.
     */
    public View.OnClickListener operationListener;
    /**
     * Called with the bound position when a pay countdown started by startCountdown reaches its
     * end. It may stay null; the finish callback checks for that.
     */
    public OnFinishListener finishListener;
    /**
     * One flag for the whole adapter rather than one per row. GroupOrderHolder.initData resets it
     * to false, may set it to true in its price section, and reads it when building the goods
     * adapter in the same call. ReserveOrderHolder.initData also resets it.
     */
    public boolean groupEnabled;
    /**
     * The operation buttons of fake, group and reserve rows read this when clicked and pass it the
     * clicked view. Group and reserve rows put the position on those buttons as a tag, so the
     * listener can find the order.
     */
    public OnOperationClickListener operationClickListener;

    /**
     * Singleton image loader used by the bind methods for shop icons and goods pictures.
     */
    public ImageLoader imageLoader = ImageLoader.getInstance();

    public Context context;
    /**
     * Raw list whose elements are cast to OrderAllListBean on every access. A null list makes
     * getItemCount report zero rows.
     */
    public List orderList;
    /**
     * Maps a ShopOrderHolder's btn1Tv view to the LabeledCountdown driving that button's pay
     * label. A recycled holder can then find and cancel the timer left from its previous order.
     * put replaces any earlier value, so there is at most one entry per button view.
     */
    public HashMap countdownTimers = new HashMap();

    /*价格前缀：需付款 / 合计*/
    public String payPendingText = "需付款";

    /**
     * Holder most recently handled by the multi-goods or pickup branch of onBindViewHolder.
     * bindMultiGoods reads it for completed free-buy orders; when called from onBindViewHolder it
     * is the same object as the holder argument.
     */
    public MultiGoodsOrderHolder lastMultiHolder = null;
    /**
     * Holder most recently handled by the shop, errand, express or courier branch of
     * onBindViewHolder. Each of those branches assigns it before calling its bind method.
     */
    public ShopOrderHolder lastShopHolder = null;

    /**
     * One dp converted to pixels. Every button outline built in this adapter passes it to
     * DrawableFactory.createRoundDrawable.
     */
    public int unitPx;
    /**
     * Half a dp converted to pixels. It is passed together with unitPx to createRoundDrawable for
     * button outlines.
     */
    public int lineWidthPx;

    /**
     * Outline colour of the secondary button. Errand rows also use it as btn1's text colour when
     * they turn btn1 into an evaluate button.
     */
    public int discussColor;
    /**
     * Gray used only by bindPickupOrder, for the outline and text of a balance-pay button whose
     * payment has not started.
     */
    public int grayColor;
    /**
     * Theme colour read once from SkinTheme when the adapter is built. Button text and outlines
     * use this stored value from then on.
     */
    public int themeColor;

    /**
     * Full bottom-bar height, scaled from the screen width against a 1080 px reference:
     * screenWidth * 200 / 1080, truncated. A 1080 px screen gives 200 and a 720 px screen gives
     * 133. onBindViewHolder applies it before each bind.
     */
    public final int rowHeightLarge;
    /**
     * Short bottom-bar height, screenWidth * 125 / 1080 truncated: 1080 px gives 125 and 720 px
     * gives 83. Bind methods switch to it when a row shows no action buttons.
     */
    public final int rowHeightSmall;

    /**
     * Keeps the context and list exactly as given and computes pixel sizes, colours and row
     * heights once, so every bind reuses them. Holders are inner classes and read these same
     * fields in their constructors.
     */
    public OrderListAdapter(Context context, List orderList) {
        this.context = context;
        this.orderList = orderList;
        unitPx = NavigationBarUtils.dpToPx(context, 1.0f);
        lineWidthPx = NavigationBarUtils.dpToPx(this.context, 0.5f);

        discussColor = this.context.getColor(R.color.order_list_item_discuss_btn_color);
        grayColor = this.context.getColor(R.color.gray_8d);
        themeColor = SkinTheme.getInstance().getThemeColor();
        // The 1080D divisor makes the division floating point and the int cast truncates the
        // result. If screenWidth is still zero here, both row heights are zero.
        int screenWidth = BaseApplication.screenWidth;
        rowHeightLarge = (int) (screenWidth * 200 / 1080D);
        rowHeightSmall = (int) (screenWidth * 125 / 1080D);
    }

    /**
     * 设置按钮背景
     */
    private void setBtnBgDrawable(TextView tv, GradientDrawable drawable) {
        tv.setBackground(drawable);
        tv.setBackground(drawable);
    }

    /**
     * 设置顶部状态栏逻辑(重点)
     *
     * @param datatype     订单类型
     * @param orderStatus  订单状态
     * @param shippingWay  配送方式
     * @param writeOff     核销方式
     * @param senderStatus 配送状态
     * @param interOrTrans 是否是内配转单
     */
    private void setStatusText(TextView statusTv, int datatype, int orderStatus, int shippingWay,
                               int writeOff, int interOrTrans, int senderStatus) {
        // s groups the datatype values: 1, 3 and 11 give 1, 5 and 12 give 2, anything else leaves
        // 0. Only the value 2 changes the result, in the block at the end of this method.
        int s = 0;
        switch (datatype) {
            case 1:
            case 3:
            case 11:
                s = 1;
                break;
            case 5:
            case 12:
                s = 2;
                break;
        }
        String statusStr = "申请取消";
        // When interOrTrans is 1, orderStatus 1, 6, 7 and 8 map directly and every other status
        // falls back to senderStatus. For example, orderStatus 2 with senderStatus 1 gives "配送中",
        // and a senderStatus above 3 clears the text.
        if (interOrTrans == 1) // 转单
        {
            if (orderStatus == 8) {
                statusStr = "已取消";
            } else if (orderStatus == 7) {
                statusStr = "申请取消";
            } else if (orderStatus == 6) {
                statusStr = "已完成";
            } else if (orderStatus == 1) {
                statusStr = "待支付";
            } else {
                if (senderStatus == 0) {
                    statusStr = "待配送";
                } else if (senderStatus == 1 ||
                        senderStatus == 2) {
                    statusStr = "配送中";
                } else if (senderStatus == 3) {
                    statusStr = "待自提";
                } else {
                    statusStr = "";
                }
            }
            statusTv.setText(statusStr);
        } else {
            // Shipping ways 13 and 14 have no case for status 2. Any status outside 1, 5, 6, 7 and
            // 8 falls to the default "待核销".
            if (shippingWay == 13 || shippingWay == 14) {
                switch (orderStatus) {
                    case 1:
                        statusTv.setText("待付款");
                        break;
                    case 5:
                        statusTv.setText("待收货");
                        break;
                    case 6:
                        statusTv.setText("已完成");
                        break;
                    case 7:
                        statusTv.setText("申请取消");
                        break;
                    case 8:
                        statusTv.setText("已取消");
                        break;
                    default:
                        statusTv.setText("待核销");
                        break;
                }
            } else {
                // For other shipping ways, unlisted statuses such as 3 or 4 leave the text
                // untouched, so a recycled row keeps the status text it showed before.
                switch (orderStatus) {
                    case 1:
                        statusTv.setText("待付款");
                        break;
                    case 2:
                        statusTv.setText("待发货");
                        break;
                    case 5:
                        statusTv.setText("待收货");
                        break;
                    case 6:
                        statusTv.setText("已完成");
                        break;
                    case 7:
                        statusTv.setText("申请取消");
                        break;
                    case 8:
                        statusTv.setText("已取消");
                        break;
                }
            }
        }

        // For datatype 5 or 12 this block runs after the branches above and overwrites what they
        // set. Example: datatype 5, orderStatus 2, writeOff 2 and shippingWay 0 first shows "待发货",
        // then ends as "核销中". With status 2 or 5 and a writeOff outside 1 to 3, the earlier text
        // stays.
        if (s == 2) {
            switch (orderStatus) {
                case 1:
                    statusTv.setText("待付款");
                    break;
                case 2:
                case 5:
                    switch (writeOff) {
                        case 1:
                            statusTv.setText("待核销");
                            break;
                        case 2:
                            statusTv.setText("核销中");
                            break;
                        case 3:
                            statusTv.setText("已完成");
                            break;
                    }
                    break;
                case 6:
                    statusTv.setText("已完成");
                    break;
                default:
                    statusTv.setText("待核销");
                    break;
            }
        }
    }


    /**
     * 赔付功能监听
     */
    public OnCompensateClickListener compensateListener;

    /**
     * Replaces any previous listener. Express rows read the field when the compensate label is
     * clicked, so a listener set after binding still receives those clicks.
     */
    public void setCompensateListener(OnCompensateClickListener listener) {
        this.compensateListener = listener;
    }

    /**
     * Receives the bean and bound position of an express row whose compensate entity has status 0.
     */
    public interface OnCompensateClickListener {
        void onCompensateClick(OrderAllListBean bean, int position);
    }

    /**
     * 商城订单（单件或多件商品）
     */
    public final void bindMultiGoods(final OrderAllListBean orderBean, final MultiGoodsOrderHolder holder,
                                     final int position) {
        // Fills a multi-goods row in three passes: top status text and icons, then the goods area,
        // then the bottom action buttons. The goods area is a horizontal strip for several
        // pictures or a single-goods block for one. Setting the right-align rule to 0 clears the
        // rule bindPickupOrder adds for completed orders; both methods bind the same holder type
        // and rows are recycled.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.btn2Layout.getLayoutParams();
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
        holder.btn2Layout.setLayoutParams(layoutParams);
        // Both buttons start INVISIBLE, so they keep their layout space; the bottom section then
        // shows only the ones the order status needs. The completion and delete icons start hidden
        // for the same reason.
        holder.btn2Tv.setVisibility(View.INVISIBLE);
        holder.btn1Tv.setVisibility(View.INVISIBLE);
        holder.finishIv.setVisibility(View.GONE);
        holder.delStatusIv.setVisibility(View.GONE);
        // Status 1 and 5 clear the top text. Statuses outside 1 to 3 and 5 to 8 leave the previous
        // text in place. Completed (6) and cancelled (8) rows show the delete icon, and completed
        // rows also show the completion icon.
        if (orderBean.orderStatus == 1) {
            holder.statusTv.setText("");
        } else if (orderBean.orderStatus == 2) //待发货
        {
            holder.statusTv.setText("待发货");
        } else if (orderBean.orderStatus == 3) {
            holder.statusTv.setText("当面付款");
        } else if (orderBean.orderStatus == 5) {
            holder.statusTv.setText("");
        } else if (orderBean.orderStatus == 6) //已完成
        {
            holder.delStatusIv.setVisibility(View.VISIBLE);
            holder.statusTv.setText("");
            holder.finishIv.setVisibility(View.VISIBLE);
        } else if (orderBean.orderStatus == 7) //申请取消中
        {
            holder.statusTv.setText("申请中");
        } else if (orderBean.orderStatus == 8) //已取消
        {
            holder.statusTv.setText("已取消");
            holder.delStatusIv.setVisibility(View.VISIBLE);
        }

        /*加载头部信息*/
        if (orderBean.freeBuy == 1) {
            // freeBuy 1 replaces the shop name with a fixed free-order title. The points-mall
            // branch further down can replace the title again.
            holder.shopNameTv.setText("助力享免单");
        } else {
            holder.shopNameTv.setText(orderBean.shopName);
        }

        /*显示规格属性*/
        List<FindProdShopCarAttrNodeEntity> goodsAttr = orderBean.goodsAttr;
        // Joins the attribute values, adding ";" after each value when there is more than one.
        // ["red", "L"] becomes "red;L;", while ["red"] stays "red". A null or empty list clears
        // the line.
        if (goodsAttr != null && goodsAttr.size() > 0) {
            StringBuilder attrSb = new StringBuilder();
            for (FindProdShopCarAttrNodeEntity attrNodeEntity : orderBean.goodsAttr) {
                attrSb.append(attrNodeEntity.getValue());
                if (orderBean.goodsAttr.size() > 1) {
                    attrSb.append(";");
                }
            }
            holder.attributeTv.setText(attrSb.toString());
        } else {
            holder.attributeTv.setText("");
        }

        String[] goodsPics = orderBean.goodsPics;
        // A null or empty goodsPics changes neither the goods area nor the total line, so the row
        // keeps whatever the recycled view last showed there.
        if (goodsPics != null && goodsPics.length > 0) {
            if (goodsPics.length > 1) //多件商品
            {
                holder.singleShopLayout.setVisibility(View.GONE);
                holder.moreShopRv.setVisibility(View.VISIBLE);
                // The strip's adapter is created once per holder; here it only receives this
                // order's goodsPics. The click listener is replaced on every bind, so it reports
                // the current position rather than a stale one.
                holder.goodsAdapter.setShopNames(orderBean.goodsPics);
                holder.goodsAdapter.setOnItemClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemClickListener.onItemClick(position);
                    }
                });

                // Unpaid orders (status 1) show actualFee and all others show totalFee.
                // onBindViewHolder set payPendingText just before this call using the same status
                // test, so the prefix and the amount agree.
                String money;
                if (orderBean.orderStatus == 1) {
                    money = orderBean.actualFee + "";
                } else {
                    money = orderBean.totalFee + "";
                }
                // For goodsCount 3 on an unpaid order the prefix reads "共3样商品,需付款:", followed by
                // the amount that SpanText styles.
                CharSequence goodsHintSpan = SpanText.buildSpan(context, money, "共" +
                        orderBean.goodsCount + "样商品," + payPendingText + ":");
                holder.payPriceTv.setText(goodsHintSpan);
            } else //单件商品
            {
                holder.singleShopLayout.setVisibility(View.VISIBLE);
                holder.moreShopRv.setVisibility(View.GONE);

                // Single-goods block: first picture, goods name and quantity. Free-buy orders
                // leave the quantity blank.
                imageLoader.loadImageAdaptive(holder.shopIconIv, orderBean.goodsPics[0]);
                holder.buyShopNameTv.setText(orderBean.goodsNames);
                if (orderBean.freeBuy == 1) {
                    holder.buyNumTv.setText("");
                } else {
                    holder.buyNumTv.setText("x" + orderBean.goodsCount);
                }
                /*积分商城的显示*/
                if (orderBean.payWay.equals("jifen")) {
                    // Points orders ("jifen") show the unit price through
                    // StringFormatter.getShareText. They retitle the header with the configured
                    // points name and put jfcount in the total line instead of a money amount.
                    String goodsPrice = orderBean.goodsPrice + "";
                    holder.priceTv.setText(StringFormatter.getShareText(context,
                            NumberFormats.formatDisplayPrice(goodsPrice)));

                    //获取积分名字
                    holder.shopNameTv.setText(UploadPaths.getPointsName() + "商城");
                    holder.payPriceTv.setText(SpanText.buildTitleSpan(context, orderBean.jfcount,
                            payPendingText + ":"));
                } else {
                    // Free-buy rows show a zero price padded by DecimalFormats.padDecimal; all
                    // other rows pad goodsPrice the same way before PriceFormatter styles it.
                    String goodsPriceText;
                    if (orderBean.freeBuy == 1) {
                        goodsPriceText = DecimalFormats.padDecimal("0");
                    } else {
                        goodsPriceText = DecimalFormats.padDecimal(orderBean.goodsPrice + "");
                    }
                    CharSequence priceSpan = PriceFormatter.formatPrice(goodsPriceText);
                    holder.priceTv.setText(priceSpan);

                    String money;
                    if (orderBean.orderStatus == 1) {
                        money = orderBean.actualFee + "";
                    } else {
                        money = orderBean.totalFee + "";
                    }
                    holder.payPriceTv.setText(SpanText.buildSpan(context, money, payPendingText + ":"));
                }
            }
        }

        /*底部*/
        if (orderBean.orderStatus == 1) {
            // Status 1 offers pay and status 5 confirm receipt. Status 6 with freeBuy 0 offers buy
            // again, plus evaluate when isCmt is not 1. Status 7 with revokeNo 0 offers
            // revoke-cancel on btn2. Every other case shrinks the bar to rowHeightSmall until the
            // next onBindViewHolder resets it.
            holder.btn1Tv.setVisibility(View.VISIBLE);
            holder.btn1Tv.setText("去支付");
        } else if (orderBean.orderStatus == 5) //等待收货
        {
            holder.btn1Tv.setVisibility(View.VISIBLE);
            holder.btn1Tv.setText(context.getResources().getString(R.string.order_confirm_receipt));
        } else if (orderBean.orderStatus == 6 &&
                orderBean.freeBuy == 0) // 已完成
        {
            holder.btn1Tv.setVisibility(View.VISIBLE);
            holder.btn1Tv.setText("再次购买");
            if (orderBean.isCmt != 1) // 是否评论过
            {
                holder.btn2Tv.setVisibility(View.VISIBLE);
                holder.btn2Tv.setText(context.getString(R.string.runerrands_order_evaluate));
            }
        } else if (orderBean.orderStatus == 6 &&
                orderBean.freeBuy == 1) // 已完成
        {
            // Completed free-buy orders get no buttons, but the bottom bar of lastMultiHolder is
            // kept at rowHeightLarge.
            holder.btn1Tv.setVisibility(View.GONE);
            lastMultiHolder.bottomLayout.getLayoutParams().height = rowHeightLarge;
        } else if (orderBean.orderStatus == 7 &&
                orderBean.revokeNo == 0) //申请取消
        {
            holder.btn2Tv.setVisibility(View.VISIBLE);
            holder.btn2Tv.setText(context.getString(R.string.takeaway_order_title_cancel_revoke));
        } else {
            holder.bottomLayout.getLayoutParams().height = rowHeightSmall;
        }
    }

    /**
     * 跑腿订单
     */
    public final void bindNormalOrder(final OrderAllListBean bean, final ShopOrderHolder holder, final int position) {
        // 重置倒计时
        cancelCountdown(holder);

        // Binds errand orders. First it resets every view that an earlier errand, express or
        // courier bind may have changed. It then takes the first matching status branch, in this
        // order: refund outcome, refunding, cancelled, unpaid, cancelling, pay countdown, waiting
        // for a rider, in delivery, state 7, completed. Title icon, addresses and total follow.
        // Because the first match wins, orderStatus 8 with any senderStatus always lands in the
        // cancelled branch.
        CharSequence priceSpan;

        // Both backgrounds are rebuilt on every bind because the completed branch can give btn1
        // the secondary style. Without this reset, a recycled row would keep that style in other
        // states.
        GradientDrawable btn1Background = DrawableFactory.createRoundDrawable(0, lineWidthPx, themeColor, 0, 0, unitPx, unitPx, unitPx, unitPx);
        GradientDrawable btn2Background = DrawableFactory.createRoundDrawable(0, lineWidthPx, discussColor, 0, 0, unitPx, unitPx, unitPx, unitPx);

        // setCompoundDrawables draws using the drawable's own bounds, so the bounds are first set
        // to its minimum size; otherwise the icon would have no size. The icon is attached to the
        // title only when orderfrom is 4.
        Drawable drawable = context.getDrawable(R.mipmap.ele_icon);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        holder.btn1Tv.setTextColor(themeColor);
        setBtnBgDrawable(holder.btn1Tv, btn1Background);
        setBtnBgDrawable(holder.btn2Tv, btn2Background);

        // Starting state for a recycled row: buttons invisible but still taking space, both button
        // containers and both address lines shown, completion and delete icons hidden.
        holder.btn2Tv.setVisibility(View.INVISIBLE);
        holder.btn1Tv.setVisibility(View.INVISIBLE);
        holder.finishIv.setVisibility(View.GONE);
        holder.btn1Layout.setVisibility(View.VISIBLE);
        holder.btn2Layout.setVisibility(View.VISIBLE);
        holder.takeAddressTv.setVisibility(View.VISIBLE);
        holder.pickupAddressTv.setVisibility(View.VISIBLE);
        holder.delStatusIv.setVisibility(View.GONE);
        // runOrderType 1 to 4 each set a service title; any other value keeps the title the
        // recycled row had.
        int runOrderType = bean.runOrderType;
        switch (runOrderType) {
            case 1:
                holder.buyShopNameTv.setText("帮送帮取");
                break;
            case 2:
                holder.buyShopNameTv.setText("帮买帮办");
                break;
            case 3:
                holder.buyShopNameTv.setText("帮我送（VIP）");
                break;
            case 4:
                holder.buyShopNameTv.setText("全能帮帮");
                break;
        }

        // Status 4 with a non-zero orderfrom reports a refund outcome: 1 appeal, 2 refunded, 3
        // rejected. An orderfrom above 3 keeps the old status text, but the buttons are still
        // hidden and the bar shrinks.
        if (bean.orderStatus == 4 && bean.orderfrom != 0) //退款相关
        {
            if (bean.orderfrom == 1) {
                // 申诉中
                holder.statusTv.setText(context.getString(R.string.runerrands_order_appeal));
            } else if (bean.orderfrom == 2) {
                // 已退款
                holder.statusTv.setText(context.getString(R.string.runerrands_order_refunded));
            } else if (bean.orderfrom == 3) {
                // 申诉驳回
                holder.statusTv.setText(context.getString(R.string.runerrands_order_rejected));
            }
            holder.btn2Tv.setVisibility(View.GONE);
            holder.btn1Tv.setVisibility(View.GONE);
            holder.bottomLayout.getLayoutParams().height = rowHeightSmall;
        } else if (bean.orderStatus == 10 || bean.orderStatus == 11) {
            holder.statusTv.setText("退款中");
            holder.btn1Tv.setVisibility(View.GONE);
            holder.btn2Tv.setVisibility(View.GONE);
            holder.bottomLayout.getLayoutParams().height = rowHeightSmall;
        } else if (bean.orderStatus == 8) //已取消
        {
            holder.statusTv.setText("已取消");
            holder.delStatusIv.setVisibility(View.VISIBLE);
            // btn2 gets the delete label but stays hidden. Only errand type 2 gets the order-again
            // button; other types collapse btn1's container and shrink the bar.
            holder.btn2Tv.setText(context.getString(R.string.runerrands_order_del));
            holder.btn2Tv.setVisibility(View.GONE);
            if (bean.runOrderType == 2) {
                holder.btn1Tv.setText(context.getString(R.string.runerrands_order_single_again));
                holder.btn1Tv.setVisibility(View.VISIBLE);
            } else {
                holder.bottomLayout.getLayoutParams().height = rowHeightSmall;
                holder.btn1Layout.setVisibility(View.GONE);
            }
        } else if (bean.orderStatus == 9) // 未支付
        {
            holder.statusTv.setText("");
            holder.btn1Tv.setVisibility(View.VISIBLE);
            holder.btn1Tv.setText(context.getString(R.string.runerrands_order_go_pay));
        } else if (bean.orderStatus == 7) // 取消中
        {
            holder.statusTv.setText("取消中");
            holder.btn1Tv.setVisibility(View.GONE);
            holder.btn2Tv.setVisibility(View.GONE);
            holder.bottomLayout.getLayoutParams().height = rowHeightSmall;
        } else if (bean.orderStatus == 1 &&
                bean.senderStatus == 0) // 待付款(倒计时)
        {
            // Unpaid with no rider yet: btn1 becomes the pay button and btn2 cancels the order.
            // startCountdown sets btn1's text and may later replace it with the remaining time.
            holder.statusTv.setText("");
            holder.btn1Tv.setVisibility(View.VISIBLE);
            holder.btn2Tv.setText(context.getString(R.string.runerrands_cancel_order_label));
            holder.btn2Tv.setVisibility(View.VISIBLE);
            // 待支付倒计时
            startCountdown(holder, position, bean);
        } else if ((bean.senderStatus == 0 &&
                (bean.orderStatus == 2 || bean.orderStatus == 3))) {
            // Status 2 or 3 while senderStatus is still 0 can be cancelled. Every type except 3
            // also offers adding a tip; type 3 collapses btn1's container.
            holder.statusTv.setText("");
            holder.btn2Tv.setText(context.getString(R.string.runerrands_cancel_order_label));
            holder.btn2Tv.setVisibility(View.VISIBLE);
            if (bean.runOrderType == 3) {
                holder.btn1Layout.setVisibility(View.GONE);
            } else {
                holder.btn1Tv.setText(context.getString(R.string.runerrands_order_add_tip));
                holder.btn1Tv.setVisibility(View.VISIBLE);
                holder.btn1Layout.setVisibility(View.VISIBLE);
            }
        } else if ((bean.senderStatus == 1 || bean.senderStatus == 3) ||
                ((bean.senderStatus == 2 || bean.senderStatus == 4 || bean.senderStatus == 5 ||
                        bean.senderStatus == 6) &&
                        (bean.orderStatus == 2 ||
                                bean.orderStatus == 3 || bean.orderStatus == 5))) {
            // Entered when senderStatus is 1 or 3 for any orderStatus, or when it is 2, 4, 5 or 6
            // with status 2, 3 or 5. SenderStatus 3 with status 5 gives type 3 check progress plus
            // confirm receipt, and other types add tip plus confirm receipt. SenderStatus 3 with
            // any other status shows only an evaluate button. The remaining cases show check
            // progress, plus add tip for types other than 3.
            holder.statusTv.setText("");
            if (bean.senderStatus == 3) {
                if (bean.orderStatus == 5) {
                    if (bean.runOrderType == 3) {
                        holder.btn2Tv.setText(context.getString(R.string.runerrands_order_check_schedule));
                        holder.btn2Tv.setVisibility(View.VISIBLE);
                        holder.btn1Layout.setVisibility(View.VISIBLE);
                        holder.btn1Tv.setText(context.getString(R.string.runerrands_order_confirm_receipt));
                        holder.btn1Tv.setVisibility(View.VISIBLE);
                    } else {
                        holder.btn1Layout.setVisibility(View.VISIBLE);
                        holder.btn1Tv.setText(context.getString(R.string.runerrands_order_add_tip));
                        holder.btn1Tv.setVisibility(View.VISIBLE);
                        holder.btn2Tv.setText(context.getString(R.string.runerrands_order_confirm_receipt));
                        holder.btn2Tv.setVisibility(View.VISIBLE);
                    }
                } else {
                    holder.btn1Layout.setVisibility(View.GONE);
                    holder.btn1Tv.setText(context.getString(R.string.runerrands_order_add_tip));
                    holder.btn1Tv.setVisibility(View.GONE);
                    holder.btn2Tv.setText("去评价");
                    holder.btn2Tv.setVisibility(View.VISIBLE);
                }
            } else {
                if (bean.runOrderType != 3) {
                    holder.btn1Layout.setVisibility(View.VISIBLE);
                    holder.btn1Tv.setText(context.getString(R.string.runerrands_order_add_tip));
                    holder.btn1Tv.setVisibility(View.VISIBLE);
                } else {
                    holder.btn1Layout.setVisibility(View.GONE);
                }
                holder.btn2Tv.setText(context.getString(R.string.runerrands_order_check_schedule));
                holder.btn2Tv.setVisibility(View.VISIBLE);
            }
        } else if (bean.senderStatus == 7 && bean.orderStatus != 6) {
            // Sender state 7 before completion shows check progress and confirm receipt.
            // senderStatus 1 to 6 never reach here because the branch above takes them first.
            holder.statusTv.setText("");
            holder.btn2Tv.setText(context.getString(R.string.runerrands_order_check_schedule));
            holder.btn2Tv.setVisibility(View.VISIBLE);
            holder.btn1Tv.setText(context.getString(R.string.runerrands_order_confirm_receipt));
            holder.btn1Tv.setVisibility(View.VISIBLE);
        } else if (bean.orderStatus == 6) // 6.已完成
        {
            // Completed orders show both icons. Errand type 2 offers order again, plus evaluate
            // while isCmt is 0 or below. Other types turn btn1 into a secondary-style evaluate
            // button unless the order was already rated or orderfrom is 4; in that case both
            // buttons hide and the bar shrinks.
            holder.statusTv.setText("");
            holder.finishIv.setVisibility(View.VISIBLE);
            holder.delStatusIv.setVisibility(View.VISIBLE);
            if (bean.runOrderType == 2) {
                //再下一单 评价
                holder.btn1Tv.setText(context.getString(R.string.runerrands_order_single_again));
                holder.btn1Tv.setVisibility(View.VISIBLE);

                // 是否需要评价
                if (bean.isCmt <= 0) {
                    holder.btn2Tv.setText(context.getString(R.string.runerrands_order_evaluate));
                    holder.btn2Tv.setVisibility(View.VISIBLE);
                } else {
                    holder.btn2Tv.setVisibility(View.GONE);
                }
            } else {
                if (bean.isCmt <= 0 && bean.orderfrom != 4) {
                    holder.btn1Tv.setTextColor(discussColor);
                    setBtnBgDrawable(holder.btn1Tv, btn2Background);
                    holder.btn1Tv.setText(context.getString(R.string.runerrands_order_evaluate));
                    holder.btn1Tv.setVisibility(View.VISIBLE);
                } else {
                    holder.btn2Tv.setVisibility(View.GONE);
                    holder.btn1Tv.setVisibility(View.GONE);
                    holder.bottomLayout.getLayoutParams().height = rowHeightSmall;
                }
            }
        }

        // orderfrom 4 puts the icon to the right of the title. Every other row clears it, so a
        // recycled row does not keep the icon.
        if (bean.orderfrom == 4) {
            holder.shopNameTv.setCompoundDrawables(null, null, drawable, null);
        } else {
            holder.shopNameTv.setCompoundDrawables(null, null, null, null);
        }

        holder.shopNameTv.setText("跑腿订单");
        imageLoader.loadImageAdaptive(holder.shopIconIv, bean.orderPicture);

        // 设置地址
        if (!TextTimeUtils.isEmptyOrNull(bean.faddress)) {
            // The first address line depends on runOrderType. Type 2 shows a purchase line,
            // labelled as a type when order_buy_type is 2. Type 4 shows a service duration from
            // jfcount, so jfcount 30 reads "服务时长: 30分钟". Other types show a pickup address.
            if (bean.runOrderType == 2) {
                if (bean.order_buy_type == 2) {
                    holder.takeAddressTv.setText("采购类型: " + bean.faddress);
                } else {
                    holder.takeAddressTv.setText("采购地址: " + bean.faddress);
                }
            } else if (bean.runOrderType == 4) {

                holder.takeAddressTv.setText("服务时长: " + bean.jfcount + "分钟");
            } else {
                holder.takeAddressTv.setText("取件地址: " + bean.faddress);
            }
        } else {
            holder.takeAddressTv.setText("");
        }

        // The second line shows a service place for type 4, a destination when order_buy_type is
        // 2, and a delivery address otherwise. An empty taddress shows a prompt asking the user to
        // tell the rider the address.
        if (!TextTimeUtils.isEmptyOrNull(bean.taddress)) {
            if (bean.runOrderType == 4) {
                holder.pickupAddressTv.setText("服务地点: " + bean.taddress);
            } else if (bean.order_buy_type == 2) {
                holder.pickupAddressTv.setText("目的地址: " + bean.taddress);
            } else {
                holder.pickupAddressTv.setText("收货地址: " + bean.taddress);
            }
        } else {
            holder.pickupAddressTv.setText("收货地址: 请将收货地址告知配送员");
        }

        // Same amount rule as the other binds: actualFee for status 1, totalFee otherwise, shown
        // after payPendingText.
        String money;
        if (bean.orderStatus == 1) {
            money = bean.actualFee + "";
        } else {
            money = bean.totalFee + "";
        }
        priceSpan = SpanText.buildSpan(context, money, payPendingText + ":");
        holder.payPriceTv.setText(priceSpan);
    }

    /*点餐/普通订单显示*/
    public final void bindShopOrder(final OrderAllListBean orderBean, final ShopOrderHolder holder,
                                    final int position) {
        // Binds shop orders. btn1 is reset to the primary style and the errand address lines are
        // hidden, then status, buttons, shop and total are filled in. btn2's background is not
        // rebuilt, so it keeps whatever it already had. The cancelCountdown call stops any timer
        // an errand, express or courier order left on this holder.
        holder.btn1Tv.setTextColor(themeColor);
        setBtnBgDrawable(holder.btn1Tv, DrawableFactory.createRoundDrawable(0, lineWidthPx, themeColor, 0, 0, unitPx, unitPx, unitPx, unitPx));
        holder.btn2Tv.setVisibility(View.INVISIBLE);
        holder.btn1Tv.setVisibility(View.INVISIBLE);
        holder.finishIv.setVisibility(View.GONE);
        holder.btn1Layout.setVisibility(View.VISIBLE);
        holder.btn2Layout.setVisibility(View.VISIBLE);
        holder.takeAddressTv.setVisibility(View.GONE);
        holder.pickupAddressTv.setVisibility(View.GONE);
        holder.delStatusIv.setVisibility(View.GONE);

        /*加载顶部信息*/
        cancelCountdown(holder);
        // Status 2 shows a self-pickup label when shippingWay is 1 and a waiting-to-ship label
        // otherwise. Statuses 1 and 5 clear the text, and unlisted statuses keep the recycled
        // text.
        if (orderBean.orderStatus == 1) {
            holder.statusTv.setText("");
        } else if (orderBean.orderStatus == 2) //待发货
        {
            if (orderBean.shippingWay == 1) {
                //到店自提
                holder.statusTv.setText("到店自提");
            } else {
                holder.statusTv.setText("待发货");
            }
        } else if (orderBean.orderStatus == 3) {
            holder.statusTv.setText("当面付款");
        } else if (orderBean.orderStatus == 5) {
            holder.statusTv.setText("");
        } else if (orderBean.orderStatus == 6) //已完成
        {
            holder.delStatusIv.setVisibility(View.VISIBLE);
            holder.statusTv.setText("");
            holder.finishIv.setVisibility(View.VISIBLE);
        } else if (orderBean.orderStatus == 7) //申请取消中
        {
            holder.statusTv.setText("申请中");
        } else if (orderBean.orderStatus == 8) //已取消
        {
            holder.statusTv.setText("已取消");
            holder.delStatusIv.setVisibility(View.VISIBLE);
        }
        /*底部*/
        if (orderBean.orderStatus == 1) {
            holder.btn1Tv.setVisibility(View.VISIBLE);
            holder.btn1Tv.setText("去支付");
        } else if (orderBean.orderStatus == 5) {
            holder.btn1Tv.setVisibility(View.VISIBLE);
            holder.btn1Tv.setText(context.getResources().getString(R.string.order_confirm_receipt));
        } else if (orderBean.orderStatus == 6) {
            holder.btn1Tv.setVisibility(View.VISIBLE);
            holder.btn1Tv.setText("再次购买");
            // Unlike bindMultiGoods, the evaluate button appears only when isCmt is exactly 0. Its
            // label shows the reward when add_jifen_cmt is positive: 20 gives "评价得20" followed by
            // the points name.
            if (orderBean.isCmt == 0) {
                // 未评论
                holder.btn2Tv.setVisibility(View.VISIBLE);
                if (orderBean.add_jifen_cmt > 0) {
                    holder.btn2Tv.setText("评价得" + orderBean.add_jifen_cmt + UploadPaths.getPointsName());
                } else {
                    holder.btn2Tv.setText(context.getString(R.string.runerrands_order_evaluate));
                }
            }
        } else if (orderBean.orderStatus == 7 &&
                orderBean.revokeNo == 0) //申请取消
        {
            // Here the revoke-cancel action uses btn1, whereas bindMultiGoods puts it on btn2.
            holder.btn1Tv.setVisibility(View.VISIBLE);
            holder.btn1Tv.setText(context.getString(R.string.takeaway_order_title_cancel_revoke));
        } else {
            holder.bottomLayout.getLayoutParams().height = rowHeightSmall;
        }

        /*显示店铺名称*/
        holder.shopNameTv.setText(orderBean.shopName);
        // Clears any icon an errand or express bind put on the title.
        holder.shopNameTv.setCompoundDrawables(null, null, null, null);
        imageLoader.loadImageAdaptive(holder.shopIconIv, orderBean.orderPicture);
        //商品名称
        holder.buyShopNameTv.setText(orderBean.goodsNames);

        String money;
        if (orderBean.orderStatus == 1) {
            money = orderBean.actualFee + "";
        } else {
            money = orderBean.totalFee + "";
        }

        // With more than one goods line, a count is added to the prefix; goodsCount 2 on a paid
        // order reads "共2样商品,合计:".
        if (orderBean.goodsCount > 1) {
            CharSequence priceSpan = SpanText.buildSpan(context, money, "共" +
                    orderBean.goodsCount + "样商品," + payPendingText + ":");
            holder.payPriceTv.setText(priceSpan);
        } else {
            CharSequence priceSpan = SpanText.buildSpan(context, money, payPendingText + ":");
            holder.payPriceTv.setText(priceSpan);
        }
    }

    /*显示剩余时间*/
    public final void setCountdownLabel(ShopOrderHolder holder, int hour, int minute) {
        // Builds the pay label with the remaining time as hour and minute, padding 0 to 9 with a
        // leading zero. Hour 0 and minute 9 give "去支付(剩余00:09)"; values of 10 and above are
        // printed as they are. The callers are tick listeners running on this holder's button.
        StringBuffer buffer = new StringBuffer("去支付(剩余");
        if (hour > 9) {
            buffer.append(hour);
        } else {
            buffer.append("0");
            buffer.append(hour);
        }
        buffer.append(":");
        if (minute > 9) {
            buffer.append(minute);
        } else {
            buffer.append("0");
            buffer.append(minute);
        }
        buffer.append(")");
        holder.btn1Tv.setText(buffer);
    }

    /*取消支付倒计时*/
    public final void cancelCountdown(ShopOrderHolder holder) {
        // Looks up the timer registered for this holder's btn1Tv and cancels it; nothing happens
        // when there is none. The map entry stays until startCountdown replaces it or
        // cancelAllTimers clears the map.
        CountdownTimer timer = (LabeledCountdown) countdownTimers.get(holder.btn1Tv);
        if (timer != null) {
            timer.cancel();
        }
    }

    /*开始支付时候倒计时*/
    public final void startCountdown(final ShopOrderHolder holder, final int position,
                                     final OrderAllListBean orderBean) {
        // The countdown only starts when DateUtils.daysUntil gives zero or less for addTime;
        // otherwise the button shows the plain pay label.
        holder.btn1Tv.setText("去支付");
        // A countdown starts only when getTimeCha returns a millisecond count. "false" means the
        // fifteen-minute pay window has ended, or addTime is empty or cannot be parsed; the button
        // then keeps the plain pay label.
        if (DateUtils.daysUntil(orderBean.addTime) <= 0) {
            final String orderId = orderBean.orderid;
            String cha = getTimeCha(orderBean.addTime);
            if (cha.equals("false")) //已经超时了
            {
                return;
            }

            long m = Long.parseLong(cha);
            // Cancelling before the new timer is created stops any countdown this button was still
            // running for its previous order.
            cancelCountdown(holder);
            LabeledCountdown timer = new LabeledCountdown(m, 100L);
            timer.start();
            // Registering under btn1Tv replaces the previous map entry, so cancelCountdown and
            // cancelAllTimers reach the new timer.
            countdownTimers.put(holder.btn1Tv, timer);

            timer.setHourListener(new LabeledCountdown.LabeledTickListener() {
                @Override
                public void hourMinuteSecond(String day, String hour, String min, String tag) {
                    // Each tick carries the order id given when the listener was registered, and
                    // the label changes only when that tag matches. A tick for a different order
                    // therefore does not write into this row.
                    if (tag.equals(orderId)) {
                        setCountdownLabel(holder, Integer.valueOf(hour), Integer.valueOf(min));
                    }
                }
            }, orderId);

            timer.setFinishListener(new LabeledCountdown.FinishListener() {
                @Override
                public void onFinish(String orderId) {
                    // The position is the one captured at bind time, not looked up again when the
                    // countdown finishes.
                    if (finishListener != null) {
                        finishListener.onFinishBack(position);
                    }
                }
            }, orderId);

        }
    }

    /*取消所有支付倒计时*/
    public void cancelAllTimers() {
        // Cancels every timer in the map and ignores an exception from any single entry, so the
        // others still get cancelled. Then it empties the map.
        for (Iterator iter = countdownTimers.entrySet().iterator(); iter.hasNext(); ) {
            try {
                Map.Entry entry = (Map.Entry) iter.next();
                LabeledCountdown timer = (LabeledCountdown) entry.getValue();
                timer.cancel();
            } catch (Exception e) {
            }
        }
        countdownTimers.clear();
    }

    /*获取列表数据数量*/
    @Override
    public int getItemCount() {
        // A null list counts as empty, so an adapter built before the data arrives shows no rows.
        return orderList == null ? 0 : orderList.size();
    }

    /*获取数据类型*/
    @Override
    public int getItemViewType(int position) {
        // Maps each order to a view type. ordertype 1 or 2 give 1, 4 and 7 give 2, and 5 gives 6.
        // ordertype 0 gives 5 when buyType is 128, else 4 when ebOrderSource is 3, else 3.
        // ordertype 8 gives -8 when bit 0x40000 of ebbuyType is set and 8 otherwise. Any other
        // ordertype gives 0. onCreateViewHolder and onBindViewHolder must use the same numbers.
        int i;
        if (((OrderAllListBean) orderList.get(position)).ordertype == 1 || ((OrderAllListBean) orderList.get(position)).ordertype == 2) {
            i = 1;
        } else if (((OrderAllListBean) orderList.get(position)).ordertype == 0) {
            if (((OrderAllListBean) orderList.get(position)).buyType == 128) {
                i = 5;
            } else if (((OrderAllListBean) orderList.get(position)).ebOrderSource == 3) {
                i = 4;
            } else {
                i = 3;
            }
        } else if (((OrderAllListBean) orderList.get(position)).ordertype == 4) {
            i = 2;
        } else if (((OrderAllListBean) orderList.get(position)).ordertype == 5) {
            i = 6;
        } else if (((OrderAllListBean) orderList.get(position)).ordertype == 7) {
            i = 2;
        } else if (((OrderAllListBean) orderList.get(position)).ordertype == 8 &&
                (((OrderAllListBean) orderList.get(position)).ebbuyType & 0x40000) == 0x40000) {
            /*预定订单*/
            i = -8;
        } else if (((OrderAllListBean) orderList.get(position)).ordertype == 8) {
            // Reached only for ordertype 8 without bit 0x40000, because the reserve test above
            // runs first.
            i = 8;
        } else {
            i = 0;
        }
        return i;
    }

    /**
     * Returns, as a decimal string, the milliseconds left in a fifteen-minute window starting at
     * time1. It returns "false" when time1 is empty, cannot be parsed as "yyyy-MM-dd HH:mm:ss" in
     * the default time zone, or the window has ended. An order placed five minutes ago yields
     * "600000"; one placed twenty minutes ago yields "false". startCountdown turns the number back
     * into a long.
     */
    public final String getTimeCha(String time1) {
        if (TextTimeUtils.isEmptyOrNull(time1)) {
            return "false";
        }

        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date d1;
        try {
            d1 = df.parse(time1);
            Date d2 = new Date();

            // 15分钟
            long stageTime = 900000L;
            d1.setTime(d1.getTime() + stageTime);

            if (d1.getTime() < d2.getTime()) //下单时间15分钟后已早于当前时间
            {
                return "false";
            } else {
                // At the exact end of the window this returns "0" rather than "false".
                return "" + (d1.getTime() - d2.getTime());
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "false";
    }

    /*当有多个条目时，对条目进行配置*/
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Special row types go straight to their holder's initData. All other rows set the price
        // prefix, then bind according to ordertype and tag clickable views with the position for
        // operationListener and onClick. Each cast must match the holder onCreateViewHolder made
        // for the same view type, or it throws ClassCastException.
        int type = getItemViewType(position);
        OrderAllListBean orderBean = (OrderAllListBean) orderList.get(position);

        // View types 4, 5, 3, 8 and -8 are handled by their holders. All other view types go to
        // the else branch below, which chooses by ordertype.
        if (type == 4) {
            ((FakeOrderHolder) holder).initData(orderBean, position);
        }
        /*一卡通*/
        else if (type == 5) {
            ((OnecardOrderHolder) holder).initData(orderBean, position);
        }
        else if (type == 3 || type == 8) {
            ((GroupOrderHolder) holder).initData(orderBean, position);

        }
        /*预定订单*/
        else if (type == -8) {
            ((ReserveOrderHolder) holder).initData(orderBean, position);
        } else {
            /*设置价格前缀*/
            if (orderBean.orderStatus == 1) {
                // payPendingText is shared by the whole adapter and read by the bind methods, so
                // it has to be set here, before each bind. Status 1 rows use "需付款" and all others
                // "合计".
                payPendingText = "需付款";
            } else {
                payPendingText = "合计";
            }

            // The bar is reset to rowHeightLarge before binding because the bind methods set
            // rowHeightSmall when they hide their buttons; without the reset a recycled row would
            // keep the short height.
            if ((orderBean.ordertype == 0 && orderBean.ladBuy == 0) ||
                    orderBean.ordertype == 8) {
                this.lastMultiHolder = (MultiGoodsOrderHolder) holder;
                lastMultiHolder.bottomLayout.getLayoutParams().height = rowHeightLarge;

                bindMultiGoods(orderBean, lastMultiHolder, position);
                // The order tags come from OrderTagUtils. Position tags on btn1Layout and
                // delStatusIv let operationListener find the order.
                lastMultiHolder.flagTv.setText(OrderTagUtils.buildOrderTags(context, orderBean));
                lastMultiHolder.btn1Layout.setTag(position);
                lastMultiHolder.delStatusIv.setTag(position);
            } else if (orderBean.ordertype == 1) {
                this.lastShopHolder = (ShopOrderHolder) holder;
                lastShopHolder.bottomLayout.getLayoutParams().height = rowHeightLarge;

                bindShopOrder(orderBean, lastShopHolder, position);
                lastShopHolder.flagTv.setText(OrderTagUtils.buildOrderTags(context, orderBean));

                // ShopOrderHolder rows also tag btn1Tv and btn2Tv, since that holder's constructor
                // attaches operationListener to those views as well.
                lastShopHolder.btn1Layout.setTag(position);
                lastShopHolder.btn1Tv.setTag(position);
                lastShopHolder.btn2Tv.setTag(position);
                lastShopHolder.delStatusIv.setTag(position);
            } else if (orderBean.ordertype == 2) {
                this.lastShopHolder = (ShopOrderHolder) holder;
                lastShopHolder.bottomLayout.getLayoutParams().height = rowHeightLarge;

                bindNormalOrder(orderBean, lastShopHolder, position);
                lastShopHolder.flagTv.setText(OrderTagUtils.buildOrderTags(context, orderBean));
                lastShopHolder.btn1Layout.setTag(position);
                lastShopHolder.btn1Tv.setTag(position);
                lastShopHolder.btn2Tv.setTag(position);
                lastShopHolder.delStatusIv.setTag(position);
            } else if (orderBean.ordertype == 4 || orderBean.ordertype == 7) {
                this.lastShopHolder = (ShopOrderHolder) holder;
                lastShopHolder.bottomLayout.getLayoutParams().height = rowHeightLarge;

                bindExpressOrder(orderBean, lastShopHolder, position);
                lastShopHolder.flagTv.setText(OrderTagUtils.buildOrderTags(context, orderBean));
                lastShopHolder.btn1Layout.setTag(position);
                lastShopHolder.btn1Tv.setTag(position);
                lastShopHolder.btn2Tv.setTag(position);
                lastShopHolder.delStatusIv.setTag(position);
            } else if (orderBean.ordertype == 5) {
                this.lastShopHolder = (ShopOrderHolder) holder;
                lastShopHolder.bottomLayout.getLayoutParams().height = rowHeightLarge;

                bindCourierOrder(orderBean, lastShopHolder, position);
                lastShopHolder.flagTv.setText(OrderTagUtils.buildOrderTags(context, orderBean));
                lastShopHolder.btn1Layout.setTag(position);
                lastShopHolder.btn1Tv.setTag(position);
                lastShopHolder.btn2Tv.setTag(position);
                lastShopHolder.delStatusIv.setTag(position);
            } else {
                // Only ladBuy 1 with ordertype 0 is bound here, through bindPickupOrder; any other
                // order reaching this branch leaves the row as it was recycled.
                if (orderBean.ladBuy == 1 && orderBean.ordertype == 0) {
                    lastMultiHolder = (MultiGoodsOrderHolder) holder;
                    lastMultiHolder.bottomLayout.getLayoutParams().height = rowHeightLarge;

                    bindPickupOrder(orderBean, lastMultiHolder, position);
                    lastMultiHolder.flagTv.setText(OrderTagUtils.buildOrderTags(context, orderBean));
                    lastMultiHolder.btn1Layout.setTag(position);
                    lastMultiHolder.delStatusIv.setTag(position);
                }
            }
        }

        // The item view is tagged last, so onClick can report the position for rows whose root
        // view uses this adapter as click listener.
        holder.itemView.setTag(position);
    }

    /**
     * 数据的点击适配
     */
    @Override
    public void onClick(View v) {
        // Root click listener for rows inflated from the mode layouts. It ignores views without an
        // Integer tag, such as a root that has never been bound, and does nothing when no item
        // listener is set.
        if (v.getTag() == null ||
                !(v.getTag() instanceof Integer)) {
            return;
        }

        if (this.itemClickListener != null) {
            int pos = (Integer) v.getTag();
            this.itemClickListener.onItemClick(pos);
        }
    }

    /*适配条目类型的显示*/
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        // Types 1, 2 and 6 use ShopOrderHolder with different layouts. These and the default
        // multi-goods layout inflate against the parent without attaching to it and register this
        // adapter as the root click listener. Group, reserve, fake and one-card rows inflate
        // without a parent and handle their clicks inside their holders.
        if (type == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.order_activity_list_mode_22_layout, parent, false);
            view.setOnClickListener(this);
            return new ShopOrderHolder(view);
        }

        if (type == 2) {
            View view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.order_activity_list_mode_33_layout, parent, false);
            view.setOnClickListener(this);
            return new ShopOrderHolder(view);
        }

        if (type == 6) {
            View view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.order_activity_list_mode_44_layout, parent, false);
            view.setOnClickListener(this);
            return new ShopOrderHolder(view);
        }

        if (type == 3 || type == 8) {
            View v = LayoutInflater.from(context)
                    .inflate(R.layout.ebussiness_item_order_list, null);
            return new GroupOrderHolder(v);
        }

        /*预定订单*/
        if (type == -8) {
            View v = LayoutInflater.from(context)
                    .inflate(R.layout.peldalin_reserve_order_list_item, null);
            return new ReserveOrderHolder(v);
        }

        if (type == 4) {
            View v = LayoutInflater.from(context)
                    .inflate(R.layout.ebussiness_item_fake_order, null);
            return new FakeOrderHolder(v);
        }

        /*一卡通*/
        if (type == 5) {
            View v = LayoutInflater.from(context)
                    .inflate(R.layout.ebussiness_item_onecard_order_list, null);
            return new OnecardOrderHolder(v);
        }

        // 默认模式
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.order_activity_list_mode_11_layout, parent, false);
        // Type 0, and any type not listed above, falls through to the multi-goods layout.
        view.setOnClickListener(this);
        return new MultiGoodsOrderHolder(view);
    }

    // + 点击监听
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        // Replaces the previous listener; the field is read at click time.
        this.itemClickListener = itemClickListener;
    }

    /*设置、删除监听*/
    public void setOnOperationListener(View.OnClickListener operationListener) {
        // Must be called before rows are created: holders attach this listener in their
        // constructors and do not pick it up later.
        this.operationListener = operationListener;
    }

    /*设置完成监听*/
    public void setFinishListener(OnFinishListener finishListener) {
        // Optional; startCountdown's finish callback checks it for null before calling.
        this.finishListener = finishListener;
    }

    /*设置操作按钮监听*/
    public void setOperationClickListener(OnOperationClickListener operationClickListener) {
        // Read at click time, so it can be set after rows are bound.
        this.operationClickListener = operationClickListener;
    }

    // - 操作按钮监听
    public interface OnOperationClickListener {
        /**
         * Receives the clicked button. Where a position tag was set, the listener can read it from
         * the view.
         */
        void onOperationClick(View view);
    }

    // - 完成监听
    public interface OnFinishListener {
        /**
         * Receives the position captured when the countdown was started.
         */
        void onFinishBack(int position);
    }

    /*多描述商品信息*/
    public class MultiGoodsOrderHolder extends RecyclerView.ViewHolder {
        /**
         * Views of the default multi-goods layout, bound by both bindMultiGoods and
         * bindPickupOrder.
         */
        public TextView shopNameTv;
        public TextView statusTv;
        public ImageView shopIconIv;
        public TextView buyNumTv;
        public TextView buyShopNameTv;
        public TextView attributeTv;
        public TextView priceTv;
        public RelativeLayout singleShopLayout;
        public MyRecyclerView moreShopRv;
        public TextView payPriceTv;
        public TextView flagTv;
        public RelativeLayout bottomLayout;
        public FrameLayout btn1Layout;
        public FrameLayout btn2Layout;
        public TextView btn1Tv;
        public TextView btn2Tv;
        public ImageView finishIv;
        public ImageView delStatusIv;
        /**
         * Created once per holder in the constructor. bindMultiGoods refills it for orders with
         * more than one picture.
         */
        public OrderShopAdapter goodsAdapter;

        public MultiGoodsOrderHolder(View itemView) {
            // As an inner class, the holder reads the adapter's context, sizes, colours and
            // operationListener while it is being built, so those must be ready before the first
            // row is created.
            super(itemView);
            shopNameTv = (TextView) itemView.findViewById(R.id.order_list_shop_name_tv);
            statusTv = (TextView) itemView.findViewById(R.id.order_list_shop_status_tv);
            shopIconIv = (ImageView) itemView.findViewById(R.id.order_list_shop_icon_iv);
            buyNumTv = (TextView) itemView.findViewById(R.id.order_list_buy_num_tv);
            buyShopNameTv = (TextView) itemView.findViewById(R.id.order_list_buy_shop_name_tv);
            attributeTv = (TextView) itemView.findViewById(R.id.order_list_attribute_tv);
            priceTv = (TextView) itemView.findViewById(R.id.order_list_pirce_tv);
            singleShopLayout = (RelativeLayout) itemView.findViewById(R.id.order_list_single_shope_layout);
            moreShopRv = (MyRecyclerView) itemView.findViewById(R.id.order_list_more_shope_rv);
            payPriceTv = (TextView) itemView.findViewById(R.id.order_list_pay_pirce_tv);
            flagTv = (TextView) itemView.findViewById(R.id.order_list_flag_tv);
            bottomLayout = (RelativeLayout) itemView.findViewById(R.id.bottom_rl);
            btn1Layout = (FrameLayout) itemView.findViewById(R.id.order_list_btn_1_click_score_layout);
            btn2Layout = (FrameLayout) itemView.findViewById(R.id.order_list_btn_2_click_score_layout);
            btn1Tv = (TextView) itemView.findViewById(R.id.order_list_btn_1_tv);
            btn2Tv = (TextView) itemView.findViewById(R.id.order_list_btn_2_tv);
            finishIv = (ImageView) itemView.findViewById(R.id.order_list_finish_iv);
            delStatusIv = (ImageView) itemView.findViewById(R.id.del_status_tv);

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context,
                    LinearLayoutManager.HORIZONTAL, false);

            // The divider width scales from 30 px on a 1080 px screen, using integer math; a 720
            // px screen gives 20.
            int decoPx = BaseApplication.screenWidth * 30 / 1080;
            RecyclerView.ItemDecoration itemDecoration = new ListDividerDecoration(context,
                    1, decoPx, context.getColor(R.color.base_bg_color));

            // setHasFixedSize tells the RecyclerView that changes to its content will not change
            // its own size.
            moreShopRv.setHasFixedSize(true);
            moreShopRv.setLayoutManager(linearLayoutManager);
            moreShopRv.addItemDecoration(itemDecoration);
            goodsAdapter = new OrderShopAdapter(context);
            moreShopRv.setAdapter(goodsAdapter);

            // Initial button styling. bindMultiGoods does not restyle the buttons; bindPickupOrder
            // sets btn1's background and text colour itself.
            GradientDrawable btn1Background = DrawableFactory.createRoundDrawable(0, lineWidthPx, themeColor, 0, 0, unitPx, unitPx, unitPx, unitPx);
            GradientDrawable btn2Background = DrawableFactory.createRoundDrawable(0, lineWidthPx, discussColor, 0, 0, unitPx, unitPx, unitPx, unitPx);
            btn1Tv.setTextColor(themeColor);
            setBtnBgDrawable(btn1Tv, btn1Background);
            setBtnBgDrawable(btn2Tv, btn2Background);

            // Here only btn1Layout and the delete icon get operationListener; this holder attaches
            // nothing to btn2.
            if (operationListener != null)
                btn1Layout.setOnClickListener(operationListener);
            if (operationListener != null) delStatusIv.setOnClickListener(operationListener);
        }
    }

    /**
     * 点餐、跑腿、快递等订单
     */
    public class ShopOrderHolder extends RecyclerView.ViewHolder {
        /**
         * Views shared by errand, shop, express and courier rows. The two address lines are filled
         * by the errand, express and courier binds, and the paid label only by bindExpressOrder.
         */
        public TextView shopNameTv;
        public TextView statusTv;
        public ImageView shopIconIv;
        public TextView buyShopNameTv;
        public TextView payPriceTv;
        public TextView flagTv;
        public RelativeLayout bottomLayout;
        public FrameLayout btn1Layout;
        public FrameLayout btn2Layout;
        public TextView btn1Tv;
        public TextView btn2Tv;
        public ImageView finishIv;
        public TextView takeAddressTv;
        public TextView pickupAddressTv;
        public ImageView delStatusIv;
        public TextView paidTv;

        public ShopOrderHolder(View itemView) {
            super(itemView);
            shopNameTv = (TextView) itemView.findViewById(R.id.order_list_shop_name_tv);
            statusTv = (TextView) itemView.findViewById(R.id.order_list_shop_status_tv);
            shopIconIv = (ImageView) itemView.findViewById(R.id.order_list_shop_icon_iv);
            buyShopNameTv = (TextView) itemView.findViewById(R.id.order_list_buy_shop_name_tv);
            payPriceTv = (TextView) itemView.findViewById(R.id.order_list_pay_pirce_tv);
            flagTv = (TextView) itemView.findViewById(R.id.order_list_flag_tv);
            bottomLayout = (RelativeLayout) itemView.findViewById(R.id.bottom_rl);
            btn1Layout = (FrameLayout) itemView.findViewById(R.id.order_list_btn_1_click_score_layout);
            btn2Layout = (FrameLayout) itemView.findViewById(R.id.order_list_btn_2_click_score_layout);
            btn1Tv = (TextView) itemView.findViewById(R.id.order_list_btn_1_tv);
            btn2Tv = (TextView) itemView.findViewById(R.id.order_list_btn_2_tv);
            finishIv = (ImageView) itemView.findViewById(R.id.order_list_finish_iv);
            takeAddressTv = (TextView) itemView.findViewById(R.id.order_run_takegoods_address_tv);
            pickupAddressTv = (TextView) itemView.findViewById(R.id.order_run_pickup_address_tv);
            delStatusIv = (ImageView) itemView.findViewById(R.id.del_status_tv);
            paidTv = (TextView) itemView.findViewById(R.id.paid_tv);

            // Sets the starting style. Errand, express and courier binds rebuild both backgrounds
            // on every bind, while bindShopOrder rebuilds only btn1's.
            GradientDrawable btn1Background = DrawableFactory.createRoundDrawable(0, lineWidthPx, themeColor, 0, 0, unitPx, unitPx, unitPx, unitPx);
            GradientDrawable btn2Background = DrawableFactory.createRoundDrawable(0, lineWidthPx, discussColor, 0, 0, unitPx, unitPx, unitPx, unitPx);
            btn1Tv.setTextColor(themeColor);
            setBtnBgDrawable(btn1Tv, btn1Background);
            setBtnBgDrawable(btn2Tv, btn2Background);

            // operationListener goes on the btn1 container, both button texts and the delete icon,
            // provided it was set before this row was created.
            if (operationListener != null)
                btn1Layout.setOnClickListener(operationListener);
            if (operationListener != null) btn1Tv.setOnClickListener(operationListener);
            if (operationListener != null) btn2Tv.setOnClickListener(operationListener);
            if (operationListener != null) delStatusIv.setOnClickListener(operationListener);
        }
    }

    /**
     * Row for view type 4. Its four buttons forward clicks to operationClickListener, and the
     * count label opens an OrderListDialog listing the order's cm_goods.
     */
    public class FakeOrderHolder extends RecyclerView.ViewHolder {
        public TextView orderNumberTv;
        public TextView activityIdTv;
        public IListView orderLv;
        public TextView countNumTv;
        public TextView statisticsTv;
        public TextView priceTv;
        public TextView btn1;
        public TextView btn2;
        public TextView btn3;
        public TextView btn4;

        public FakeOrderHolder(View itemView) {
            super(itemView);
            orderNumberTv = (TextView) itemView.findViewById(R.id.order_number_tv);
            activityIdTv = (TextView) itemView.findViewById(R.id.activity_id_tv);
            orderLv = (IListView) itemView.findViewById(R.id.order_lv);
            countNumTv = (TextView) itemView.findViewById(R.id.count_order_num_tv);
            statisticsTv = (TextView) itemView.findViewById(R.id.statistics_num_tv);
            priceTv = (TextView) itemView.findViewById(R.id.order_price_tv);
            btn1 = (TextView) itemView.findViewById(R.id.operation_btn1);
            btn2 = (TextView) itemView.findViewById(R.id.operation_btn2);
            btn3 = (TextView) itemView.findViewById(R.id.operation_btn3);
            btn4 = (TextView) itemView.findViewById(R.id.operation_btn4);

            btn1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (operationClickListener != null) {
                        operationClickListener.onOperationClick(v);
                    }
                }
            });

            btn2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (operationClickListener != null) {
                        operationClickListener.onOperationClick(v);
                    }
                }
            });

            btn3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (operationClickListener != null) {
                        operationClickListener.onOperationClick(v);
                    }
                }
            });

            btn4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (operationClickListener != null) {
                        operationClickListener.onOperationClick(v);
                    }
                }
            });

            countNumTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position comes from the tag set in initData. The goods list and
                    // ebbuyType are read from the current list entry when the label is clicked.
                    int countPos = (Integer) v.getTag();
                    List<EbOrderListChildBean> countGoodsList =
                            ((OrderAllListBean) orderList.get(countPos)).cm_goods;
                    new OrderListDialog(context, 1, countGoodsList,
                            ((OrderAllListBean) orderList.get(countPos)).ebbuyType).show();
                }
            });

            // The list adapter is created without data here, and initData does not give it any.
            FakeOrderAdapter fakeOrderAdapter = new FakeOrderAdapter(context);
            orderLv.setAdapter(fakeOrderAdapter);

            orderLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView parent, View view, int position, long id) {
                    // Any item tap opens EbussinessOrderDetailsActivity through
                    // ActivityLauncher.startActivityClearTop; this call passes no order data.
                    ActivityLauncher.startActivityClearTop(context, EbussinessOrderDetailsActivity.class);
                }
            });
        }

        /**
         * Maps ebbuyType to a button state with OrderStatusHelper and lets setOperationLayout
         * choose the buttons. The count label gets the position tag its click listener reads.
         */
        private void initData(OrderAllListBean bean, int position) {
            int osbt = OrderStatusHelper.mapOrderStatus(bean.ebbuyType);
            countNumTv.setTag(position);
            setOperationLayout(bean, btn1, btn2, btn3, btn4, osbt);
        }
    }

    /**
     * Row for view types 3 and 8: order number, group type, status, shop, price, a goods list and
     * four operation buttons.
     */
    public class GroupOrderHolder extends RecyclerView.ViewHolder {
        public TextView statusTv;
        public TextView orderNumberTv;
        public IListView orderLv;
        public TextView shopNameTv;
        public TextView isCloseTv;
        public TextView countNumTv;
        public CircleImageView join1Iv;
        public TextView pinTypeTv;
        public CircleImageView join2Iv;
        public TextView statisticsTv;
        public TextView orderPriceTv;
        public TextView operationBtn1;
        public TextView operationBtn2;
        public TextView operationBtn3;
        public TextView operationBtn4;
        public LinearLayout btnLayout;

        /**
         * Refers to the same view as the inherited itemView; initData sets or clears its click
         * listener.
         */
        public View itemView;

        public GroupOrderHolder(View itemView) {
            super(itemView);
            statusTv = (TextView) itemView.findViewById(R.id.order_status_tv);
            orderNumberTv = (TextView) itemView
                    .findViewById(R.id.order_number_tv);
            orderLv = (IListView) itemView.findViewById(R.id.order_lv);
            shopNameTv = (TextView) itemView.findViewById(R.id.shop_name_tv);
            isCloseTv = (TextView) itemView.findViewById(R.id.tv_is_close);
            countNumTv = (TextView) itemView
                    .findViewById(R.id.count_order_num_tv);
            join1Iv = (CircleImageView) itemView
                    .findViewById(R.id.join_num1_iv);
            pinTypeTv = (TextView) itemView.findViewById(R.id.pin_type_tv);
            join2Iv = (CircleImageView) itemView
                    .findViewById(R.id.join_num2_iv);
            statisticsTv = (TextView) itemView
                    .findViewById(R.id.statistics_num_tv);
            orderPriceTv = (TextView) itemView.findViewById(R.id.order_price_tv);
            operationBtn1 = (TextView) itemView.findViewById(R.id.operation_btn1);
            operationBtn2 = (TextView) itemView.findViewById(R.id.operation_btn2);
            operationBtn3 = (TextView) itemView.findViewById(R.id.operation_btn3);
            operationBtn4 = (TextView) itemView.findViewById(R.id.operation_btn4);
            btnLayout = (LinearLayout) itemView.findViewById(R.id.operation_btn_layout);

            this.itemView = itemView;

            operationBtn1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (operationClickListener != null) {
                        operationClickListener.onOperationClick(v);
                    }
                }
            });

            operationBtn2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (operationClickListener != null) {
                        operationClickListener.onOperationClick(v);
                    }
                }
            });

            operationBtn3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (operationClickListener != null) {
                        operationClickListener.onOperationClick(v);
                    }
                }
            });

            operationBtn4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (operationClickListener != null) {
                        operationClickListener.onOperationClick(v);
                    }
                }
            });

            countNumTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the position tag set by initData. When expectDate is present it holds
                    // epoch seconds as text and is multiplied by 1000 before formatting, so "60"
                    // becomes 60000 ms. The last dialog argument is 1 for ordertype 8 and 0
                    // otherwise.
                    int countPos = (Integer) v.getTag();
                    List<EbOrderListChildBean> countGoodsList =
                            ((OrderAllListBean) orderList.get(countPos)).cm_goods;
                    String date = ((OrderAllListBean) orderList.get(countPos)).expectDate;
                    if (!TextTimeUtils.isEmptyOrNull(date)) {
                        long millis = Long.valueOf(date) * 1000L;
                        date = DateUtils2.formatDate(millis);
                    }
                    Dialog dialog = new OrderListDialog(context, 0, countGoodsList,
                            ((OrderAllListBean) orderList.get(countPos)).ebbuyType,
                            date,
                            ((OrderAllListBean) orderList.get(countPos)).ordertype == 8 ? 1 : 0);
                    dialog.show();
                }
            });

            orderNumberTv
                    .setCompoundDrawablePadding(NavigationBarUtils.dpToPx(context, 10.0f));
        }

        /**
         * Fills the row in a fixed order: counts, group type, status through setStatusText, shop
         * name width, price, then buttons and the goods list. groupEnabled is reset first and
         * decided in the price section, because the OrderGoodsAdapter2 built at the end reads it.
         */
        public final void initData(OrderAllListBean bean, final int position) {
            groupEnabled = false;
            orderNumberTv.setText("订单编号: " + bean.orderNo);
            statisticsTv.setText("共计" + bean.goodsCount + "件商品");

            // 商品
            if (bean.cm_goods != null && bean.cm_goods.size() > 2) {
                // The count link appears only for more than two kinds of goods. Its visibility
                // decides the shop name width below, so it must be set first.
                countNumTv.setVisibility(View.VISIBLE);
                countNumTv.setText("内含" + bean.cm_goods.size() + "种商品>");
            } else {
                countNumTv.setVisibility(View.GONE);
            }
            countNumTv.setTag(position);

            // 1.普通团 2.随机免单 3.团长免单 4.团长返佣 5.阶梯团
            pinTypeTv.setVisibility(View.VISIBLE);
            Logger.logError("=================@==========1====");
            // mapFlagToStatus turns ebbuyType into a group type from 1 to 5; any other result
            // hides the label.
            int groupType = OrderStatusHelper.mapFlagToStatus(bean.ebbuyType);
            switch (groupType) {
                case 1:
                    Logger.logError("=================@==========\u666e\u901a\u56e2====");
                    pinTypeTv.setText("普通团");
                    break;
                case 2:
                    Logger.logError("=================@==========\u968f\u673a\u514d\u5355====");
                    pinTypeTv.setText("随机免单");
                    break;
                case 3:
                    Logger.logError("=================@==========\u56e2\u957f\u514d\u5355====");
                    pinTypeTv.setText("团长免单");
                    break;
                case 4:
                    Logger.logError("=================@==========\u56e2\u957f\u8fd4\u4f63===");
                    pinTypeTv.setText("团长返佣");
                    break;
                case 5:
                    Logger.logError("=================@==========\u9636\u68af\u56e2====");
                    pinTypeTv.setText("阶梯团");
                    break;
                default:
                    Logger.logError("=================@==========2====");
                    pinTypeTv.setVisibility(View.GONE);
                    break;
            }
            join1Iv.setVisibility(View.GONE);
            join2Iv.setVisibility(View.GONE);
            btnLayout.setVisibility(View.VISIBLE);

            // plat_self is passed as the transfer flag and ordertype as the data type.
            setStatusText(statusTv, bean.ordertype,
                    bean.orderStatus, bean.shippingWay, bean.writeOff, bean.plat_self,
                    bean.senderStatus);

            // 设置按钮
            int osbt = OrderStatusHelper.mapOrderStatus(bean.ebbuyType);
            orderNumberTv.setCompoundDrawables(null, null, null, null);

            shopNameTv.setText(bean.shopName);
            // The shop name's width in ems depends on the room left by the closed tag and the
            // count link: 13 or 21 without the tag, 8 or 12 with it, the smaller value when the
            // count link shows. ebbuyType 32 never shows the tag. An isclose other than 0 or 1
            // keeps the recycled width and tag.
            if (bean.ebbuyType != 32) {
                if (bean.isclose == 0) {
                    isCloseTv.setVisibility(View.GONE);
                    if (countNumTv.getVisibility() == View.VISIBLE) {
                        shopNameTv.setMaxEms(13);
                    } else {
                        shopNameTv.setMaxEms(21);
                    }
                } else if (bean.isclose == 1) {
                    isCloseTv.setVisibility(View.VISIBLE);
                    if (countNumTv.getVisibility() == View.VISIBLE) {
                        shopNameTv.setMaxEms(8);
                    } else {
                        shopNameTv.setMaxEms(12);
                    }
                }
            } else {
                isCloseTv.setVisibility(View.GONE);
                if (countNumTv.getVisibility() == View.VISIBLE) {
                    shopNameTv.setMaxEms(13);
                } else {
                    shopNameTv.setMaxEms(21);
                }
            }

            // 金额
            double orderPrice = NumberFormats.computePayAmount(bean.actualFee, bean.balance, bean.redmoney);
            // The amount comes from NumberFormats.computePayAmount over actualFee, balance and
            // redmoney, shown after the currency symbol. Points orders overwrite this text below.
            orderPriceTv.setText(PriceFormatter.getCurrencySymbol() + NumberFormats.formatDisplayPrice("" + orderPrice));
            Logger.logError("================================================================orderPriceTv="
                    + orderPriceTv.getText().toString().trim());
            // freeBuy 2 only retitles the row. freeBuy 1 shows points and cash, joined by "+" only
            // when both are positive: balance 100 and actualFee 5 give the formatted 100, the
            // points name, "+", the formatted 5 and "元". Other orders may turn on group display
            // and apply write-off status.
            if (bean.freeBuy == 2) {
                shopNameTv.setText("助力享免单");
            } else if (bean.freeBuy == 1) {
                Logger.logError("==============================\u79ef\u5206\u8ba2\u5355==================================");
                shopNameTv.setText(UploadPaths.getPointsName() + "商城");
                String pointsText;
                if (bean.balance > 0.0) {
                    pointsText = NumberFormats.formatDisplayPrice("" + bean.balance);
                } else {
                    pointsText = "";
                }
                String cashText;
                if (bean.actualFee > 0.0) {
                    cashText = NumberFormats.formatDisplayPrice("" + bean.actualFee);
                } else {
                    cashText = "";
                }
                String joinText = !TextTimeUtils.isEmptyOrNull(pointsText) && !TextTimeUtils.isEmptyOrNull(cashText) ? "+" : "";
                String pointsPart = !TextTimeUtils.isEmptyOrNull(pointsText) ? pointsText + UploadPaths.getPointsName() : pointsText;
                String cashPart = !TextTimeUtils.isEmptyOrNull(cashText) ? cashText + "元" : cashText;
                orderPriceTv.setText(pointsPart + joinText + cashPart);
            } else {
                // Button states 1, 3 and 11 mark the order as group-capable for the goods adapter
                // built below.
                if (osbt == 3 || osbt == 1 || osbt == 11) {
                    groupEnabled = true;
                }
                // For these states, orders with status 2 or 5 show write-off progress in place of
                // the text setStatusText chose; a writeOff outside 1 to 3 keeps that text.
                if (osbt == 3 || osbt == 4 || osbt == 5 || osbt == 8 || osbt == 9 || osbt == 10 || osbt == 11 || osbt == 12) {
                    if (bean.orderStatus == 2 || bean.orderStatus == 5) {
                        if (bean.writeOff == 1) {
                            statusTv.setText("待核销");
                        } else if (bean.writeOff == 2) {
                            statusTv.setText("核销中");
                        } else if (bean.writeOff == 3) {
                            statusTv.setText("已完成");
                        }
                    }
                }
            }

            // These tags let operationClickListener find the order from the clicked button.
            operationBtn1.setTag(position);
            operationBtn2.setTag(position);
            operationBtn3.setTag(position);
            operationBtn4.setTag(position);
            setOperationLayout(bean, operationBtn1, operationBtn2, operationBtn3, operationBtn4, osbt);

            // A new goods adapter is made on every bind. The group flag it receives is true only
            // when groupStatus is 1 and groupEnabled was set above.
            OrderGoodsAdapter2 goodsAdapter = new OrderGoodsAdapter2(context,
                    bean.cm_goods, bean.ebOrderSource, true, bean.ebbuyType, bean.freeBuy,
                    (bean.groupStatus == 1 && groupEnabled), bean.ordertype == 8 ? 1 : 0);
            if (!TextTimeUtils.isEmptyOrNull(bean.expectDate)) {
                long millis = Long.valueOf(bean.expectDate) * 1000L;
                String date = DateUtils2.formatDate(millis);
                goodsAdapter.setUseDate(date);
            }
            orderLv.setAdapter(goodsAdapter);

            // Only orders with bit 0x40 of ebbuyType open on a row tap. Other rows clear the
            // listener, so a recycled row does not keep the previous one.
            if ((bean.ebbuyType & 0x40) == 0x40) {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(position);
                        }
                    }
                });
            } else {
                itemView.setOnClickListener(null);
            }
        }
    }

    /**
     * Row for reservation orders (view type -8), with shop picture, reserved time, party details,
     * contact, amount and two buttons.
     */
    public class ReserveOrderHolder extends RecyclerView.ViewHolder {

        public TextView statusTv;
        public TextView orderNumberTv;
        public TextView shopNameTv;
        public ImageView shopPicIv;
        public TextView timeTv;
        public TextView descTv;
        public TextView mobileTv;
        public TextView moneyTv;
        public TextView operationBtn3;
        public TextView operationBtn4;
        public ImageLoader imageLoader;

        public View itemView;

        public ReserveOrderHolder(View itemView) {
            super(itemView);

            statusTv = (TextView) itemView.findViewById(R.id.order_status_tv);
            orderNumberTv = (TextView) itemView
                    .findViewById(R.id.order_number_tv);
            shopNameTv = (TextView) itemView.findViewById(R.id.shop_name_tv);
            shopPicIv = (ImageView) itemView.findViewById(R.id.shop_pic_iv);
            timeTv = (TextView) itemView.findViewById(R.id.time_tv);
            descTv = (TextView) itemView.findViewById(R.id.desc_tv);
            mobileTv = (TextView) itemView.findViewById(R.id.mobile_tv);
            moneyTv = (TextView) itemView.findViewById(R.id.money_tv);
            operationBtn3 = (TextView) itemView.findViewById(R.id.operation_btn3);
            operationBtn4 = (TextView) itemView.findViewById(R.id.operation_btn4);


            this.itemView = itemView;

            orderNumberTv
                    .setCompoundDrawablePadding(NavigationBarUtils.dpToPx(context, 10.0f));

            // A holder-level reference to the same singleton loader the adapter uses.
            imageLoader = ImageLoader.getInstance();

            operationBtn3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (operationClickListener != null) {
                        operationClickListener.onOperationClick(v);
                    }
                }
            });

            operationBtn4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (operationClickListener != null) {
                        operationClickListener.onOperationClick(v);
                    }
                }
            });
        }

        /**
         * expectDate is parsed as epoch seconds, so it must be present and numeric. For status 2,
         * 3 and 5, accept_flag 0 shows not yet accepted and any other value shows waiting for
         * arrival; unlisted statuses keep the recycled text.
         */
        private void initData(OrderAllListBean bean, final int position) {
            groupEnabled = false;
            orderNumberTv.setText("订单编号: " + bean.orderNo);

            orderNumberTv.setCompoundDrawables(null, null, null, null);

            shopNameTv.setText(bean.shopName);

            long millis = Long.parseLong(bean.expectDate) * 1000L;
            Date expectDate = new Date(millis);
            timeTv.setText("预定时间：" +
                    DateUtils.formatDateWithPattern(expectDate, "yyyy-MM-dd HH:mm"));
            descTv.setText("人数桌型：" + bean.orderName);
            mobileTv.setText("联系方式：" +
                    bean.tcontact + "," + bean.tmobile);

            // A zero total shows a free-reservation label. Otherwise the row shows the currency
            // symbol, the total trimmed by CouponHelper.trimDecimal, then "元".
            moneyTv.setText(bean.totalFee == 0.0 ? "免费预定" :
                    PriceFormatter.getCurrencySymbol() +
                            CouponHelper.trimDecimal(String.valueOf(bean.totalFee)) + "元");
            // 加载图片
            imageLoader.loadImageAdaptive(shopPicIv, bean.ebShopPic);

            // 设置按钮
            operationBtn3.setTag(position);
            operationBtn4.setTag(position);

            if (bean.orderStatus == 1) { //待支付
                statusTv.setText("待支付");
            } else if (bean.orderStatus == 2 ||
                    bean.orderStatus == 3 || bean.orderStatus == 5) {
                statusTv.setText(bean.accept_flag == 0 ? "待接单" : "待到店");
            } else if (bean.orderStatus == 6) {
                statusTv.setText("已完成");
            } else if (bean.orderStatus == 7) {
                statusTv.setText("申请取消");
            } else if (bean.orderStatus == 8) {
                statusTv.setText("已取消");
            }

            // 设置点击操作
            if (bean.orderStatus == 1) { //待支付
                // Pending payment shows pay and cancel. Completed, cancelling or cancelled orders
                // show only reserve again. Other statuses show cancel and reserve again. btn4's
                // visibility is never changed here, so it stays as the layout set it.
                operationBtn3.setVisibility(View.VISIBLE);
                operationBtn3.setText(context.getString(R.string.eb_order_continue_to_pay));
                operationBtn4.setText(context.getString(R.string.eb_order_cancel_order));
            } else if (bean.orderStatus == 6 ||
                    bean.orderStatus == 7 || bean.orderStatus == 8) {
                operationBtn3.setVisibility(View.INVISIBLE);
                operationBtn4.setText(context.getString(R.string.dd_order_reserve_again));
            } else {
                operationBtn3.setVisibility(View.VISIBLE);
                operationBtn3.setText(context.getString(R.string.eb_order_cancel_order));
                operationBtn4.setText(context.getString(R.string.dd_order_reserve_again));
            }

            // Every reserve row opens on tap through itemClickListener with its bound position.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(position);
                    }
                }
            });
        }
    }

    /**
     * One-card row (view type 5) showing a shop picture, name and actualFee. A tap opens a web
     * page instead of reporting the position.
     */
    public class OnecardOrderHolder extends RecyclerView.ViewHolder {
        public TextView tradeNameTv;
        public TextView tradePriceTv;
        public RoundedImageView shopIconIv;

        public OnecardOrderHolder(View itemView) {
            super(itemView);
            tradeNameTv = (TextView) itemView.findViewById(R.id.trade_name_tv);
            tradePriceTv = (TextView) itemView.findViewById(R.id.trade_price_tv);
            shopIconIv = (RoundedImageView) itemView.findViewById(R.id.shop_icon_iv);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The page URL is built from ServerIds.appIdA and the logged-in user's id,
                    // titled for in-store orders, with sharing turned off.
                    Intent intent = new Intent(context, WebViewActivity.class);
                    String shopId = ServerIds.appIdA;
                    String uri = UrlBuilder.ecomToshopListUrl(shopId,
                            BaseApplication.getInstance().getLoginBean().id);
                    intent.putExtra("uri_key", uri);
                    intent.putExtra("name", "到店消费订单");
                    intent.putExtra("shareflag", false);
                    context.startActivity(intent);
                }
            });
        }

        /**
         * actualFee is shown after the currency symbol, formatted by
         * NumberFormats.formatDisplayPrice.
         */
        private void initData(OrderAllListBean bean, int position) {
            ImageLoader.getInstance().loadImageAdaptive(shopIconIv, bean.ebShopPic);
            tradeNameTv.setText(bean.shopName);
            tradePriceTv.setText(PriceFormatter.getCurrencySymbol() +
                    NumberFormats.formatDisplayPrice(bean.actualFee + ""));
        }
    }

    /**
     * 统一按钮状态去处理
     *
     * @param bean             数据bean
     * @param operationBtn1    选择1
     * @param operationBtn2    选择2
     * @param operationBtn3    选择3
     * @param operationBtn4    选择4
     * @param defOrderBtnState 订单类型
     */
    public final void setOperationLayout(OrderAllListBean bean,
                                         TextView operationBtn1, TextView operationBtn2, TextView operationBtn3,
                                         TextView operationBtn4, int defOrderBtnState) {
        // Chooses which of the four buttons show and what they say by writing them in sequence.
        // All four are first reset to INVISIBLE, then blocks for payment, receipt, the button
        // state, completion, cancellation and cancel requests follow, each overwriting what came
        // before. INVISIBLE keeps a button's space so the visible ones stay in their slots, while
        // GONE collapses it. freeBuy 2 orders use a shorter set that starts from GONE.
        operationBtn1.setVisibility(View.INVISIBLE);
        operationBtn2.setVisibility(View.INVISIBLE);
        operationBtn3.setVisibility(View.INVISIBLE);
        operationBtn4.setVisibility(View.INVISIBLE);

        if (bean.freeBuy == 2) {
            operationBtn1.setVisibility(View.GONE);
            operationBtn2.setVisibility(View.GONE);
            operationBtn3.setVisibility(View.GONE);
            operationBtn4.setVisibility(View.GONE);
            // Free-buy orders awaiting receipt show only confirm receipt, on btn4.
            if (bean.orderStatus == 5) //待收货
            {
                operationBtn1.setVisibility(View.INVISIBLE);
                operationBtn2.setVisibility(View.INVISIBLE);
                operationBtn3.setVisibility(View.INVISIBLE);
                operationBtn4.setVisibility(View.VISIBLE);
                operationBtn4.setText(context.getString(R.string.eb_order_confirm_receipt));
            }

            if (bean.orderStatus == 6 &&
                    bean.freeBuy == 1) { //完成
                operationBtn1.setVisibility(View.INVISIBLE);
                operationBtn2.setVisibility(View.VISIBLE);
                operationBtn3.setVisibility(View.VISIBLE);
                operationBtn4.setVisibility(View.VISIBLE);
                operationBtn2.setText(context.getString(R.string.runerrands_order_del));
                operationBtn3.setText(context.getString(R.string.eb_order_buy_again));
                operationBtn4.setText(context.getString(R.string.eb_order_evaluation));
            }

            // Completed free-buy orders show only delete, on btn4.
            if (bean.orderStatus == 6 &&
                    bean.freeBuy == 2) { //完成
                operationBtn4.setVisibility(View.VISIBLE);
                operationBtn1.setVisibility(View.INVISIBLE);
                operationBtn2.setVisibility(View.INVISIBLE);
                operationBtn3.setVisibility(View.INVISIBLE);
                operationBtn4.setText(context.getString(R.string.runerrands_order_del));
            }

            // Cancelled free-buy orders without refundStatus 1 show only delete; with refundStatus
            // 1 all four stay GONE.
            if (bean.orderStatus == 8 &&
                    bean.refundStatus != 1) { //已取消时只显示删除按钮
                operationBtn4.setVisibility(View.VISIBLE);
                operationBtn1.setVisibility(View.INVISIBLE);
                operationBtn2.setVisibility(View.INVISIBLE);
                operationBtn3.setVisibility(View.INVISIBLE);
                operationBtn4.setText(context.getString(R.string.runerrands_order_del));
            }

            // A pending cancel request hides the other buttons and offers revoke on btn4 while
            // revokeNo is 0.
            if (bean.orderStatus == 7) {//申请取消
                operationBtn1.setVisibility(View.INVISIBLE);
                operationBtn2.setVisibility(View.INVISIBLE);
                operationBtn3.setVisibility(View.INVISIBLE);
                if (bean.revokeNo == 0) {
                    // 是否已撤销
                    operationBtn4.setVisibility(View.VISIBLE);
                    operationBtn4.setText(context.getString(R.string.takeaway_order_title_cancel_revoke));
                }
            }

        } else {
            // Unpaid orders show pay, cancel and buy again. Group states 1, 3 and 11 move pay and
            // cancel to btn3 and btn4. When bit 0x2000 of ebbuyType is set and tailStartime is
            // positive, btn3 asks for the balance payment instead.
            if (bean.orderStatus == 1) { //待付款
                operationBtn2.setVisibility(View.VISIBLE);
                operationBtn3.setVisibility(View.VISIBLE);
                operationBtn4.setVisibility(View.VISIBLE);
                operationBtn2.setText(context.getString(R.string.eb_order_continue_to_pay));
                operationBtn3.setText(context.getString(R.string.eb_order_cancel_order));
                operationBtn4.setText(context.getString(R.string.eb_order_buy_again));

                if (defOrderBtnState == 1 ||
                        defOrderBtnState == 3 ||
                        defOrderBtnState == 11) {
                    operationBtn2.setVisibility(View.INVISIBLE);
                    operationBtn3.setVisibility(View.VISIBLE);
                    operationBtn4.setVisibility(View.VISIBLE);
                    operationBtn3.setText(context.getString(R.string.eb_order_continue_to_pay));
                    operationBtn4.setText(context.getString(R.string.eb_order_cancel_order));

                    // 有尾款时显示支付尾款
                    if ((bean.ebbuyType & 0x2000) == 0x2000 &&
                            bean.tailStartime > 0L) {
                        operationBtn3.setText(context.getString(R.string.eb_order_pay_balance));
                    }
                }
            } else if (bean.orderStatus == 5) { //待收货
                // Delayed receipt is offered only while ebDelayedDay is below 1.
                if (bean.ebDelayedDay < 1) {
                    operationBtn1.setVisibility(View.VISIBLE);
                    operationBtn1.setText(context.getString(R.string.eb_order_delayed_receipt));
                }

                operationBtn2.setVisibility(View.VISIBLE);
                operationBtn2.setText(context.getString(R.string.eb_order_cancel_order));

                operationBtn3.setVisibility(View.VISIBLE);
                operationBtn4.setVisibility(View.VISIBLE);
                operationBtn3.setText(context.getString(R.string.eb_order_buy_again));
                operationBtn4.setText(context.getString(R.string.eb_order_confirm_receipt));
            }

            // Only status 2 orders change here. Group states depend on groupStatus: 0 gives
            // invite, members and cancel, anything else gives members, cancel and buy again.
            // States 4, 5, 6, 8, 9, 10 and 12 give cancel and buy again for writeOff 1, or only
            // buy again for writeOff 2. State 2 gives cancel and buy again. Other states do the
            // same, adding change address when isupAddress is below 1, shippingWay is not 4 and
            // freeBuy is not 1.
            switch (defOrderBtnState) {
                case 1:
                case 3:
                case 11:
                    if (bean.orderStatus == 2) {
                        if (bean.groupStatus == 0) {
                            operationBtn2.setVisibility(View.VISIBLE);
                            operationBtn2.setText(context.getString(R.string.eb_order_invite_participants));
                            operationBtn3.setVisibility(View.VISIBLE);
                            operationBtn3.setText(context.getString(R.string.eb_order_view_members));
                            operationBtn4.setVisibility(View.VISIBLE);
                            operationBtn4.setText(context.getString(R.string.eb_order_cancel_order));
                        } else {
                            operationBtn2.setVisibility(View.VISIBLE);
                            operationBtn2.setText(context.getString(R.string.eb_order_view_members));
                            operationBtn3.setVisibility(View.VISIBLE);
                            operationBtn4.setVisibility(View.VISIBLE);
                            operationBtn3.setText(context.getString(R.string.eb_order_cancel_order));
                            operationBtn4.setText(context.getString(R.string.eb_order_buy_again));
                        }
                    }
                    break;
                case 2:
                    if (bean.orderStatus == 2) {
                        operationBtn3.setVisibility(View.VISIBLE);
                        operationBtn4.setVisibility(View.VISIBLE);
                        operationBtn3.setText(context.getString(R.string.eb_order_cancel_order));
                        operationBtn4.setText(context.getString(R.string.eb_order_buy_again));
                    }
                    break;
                case 4:
                case 8:
                case 9:
                case 10:
                    if (bean.orderStatus == 2) {
                        if (bean.writeOff == 1) {
                            operationBtn3.setVisibility(View.VISIBLE);
                            operationBtn4.setVisibility(View.VISIBLE);
                            operationBtn3.setText(context.getString(R.string.eb_order_cancel_order));
                            operationBtn4.setText(context.getString(R.string.eb_order_buy_again));
                        } else if (bean.writeOff == 2) {
                            operationBtn4.setVisibility(View.VISIBLE);
                            operationBtn4.setText(context.getString(R.string.eb_order_buy_again));
                        }
                    }
                    break;
                case 5:
                case 12:
                    if (bean.orderStatus == 2) {
                        if (bean.writeOff == 1) {
                            operationBtn3.setVisibility(View.VISIBLE);
                            operationBtn4.setVisibility(View.VISIBLE);
                            operationBtn3.setText(context.getString(R.string.eb_order_cancel_order));
                            operationBtn4.setText(context.getString(R.string.eb_order_buy_again));
                        } else if (bean.writeOff == 2) {
                            operationBtn4.setVisibility(View.VISIBLE);
                            operationBtn4.setText(context.getString(R.string.eb_order_buy_again));
                        }
                    }
                    break;
                case 6:
                    if (bean.orderStatus == 2) {
                        if (bean.writeOff == 1) {
                            operationBtn3.setVisibility(View.VISIBLE);
                            operationBtn4.setVisibility(View.VISIBLE);
                            operationBtn3.setText(context.getString(R.string.eb_order_cancel_order));
                            operationBtn4.setText(context.getString(R.string.eb_order_buy_again));
                        } else if (bean.writeOff == 2) {
                            operationBtn4.setVisibility(View.VISIBLE);
                            operationBtn4.setText(context.getString(R.string.eb_order_buy_again));
                        }
                    }
                    break;
                default:
                    if (bean.orderStatus == 2) {
                        if (bean.isupAddress < 1 && bean.shippingWay != 4 && bean.freeBuy != 1) {
                            operationBtn2.setVisibility(View.VISIBLE);
                            operationBtn2.setText(context.getString(R.string.eb_order_change_address));
                        }
                        operationBtn3.setVisibility(View.VISIBLE);
                        operationBtn4.setVisibility(View.VISIBLE);
                        operationBtn3.setText(context.getString(R.string.eb_order_cancel_order));
                        operationBtn4.setText(context.getString(R.string.eb_order_buy_again));
                    }
                    break;
            }

            // Completed and not yet rated: delete, buy again and evaluate. btn2 switches to view
            // members when notesId is set and not "0" and bit 4 of ebbuyType is set. Already
            // rated: delete on btn3 and buy again on btn4.
            if (bean.orderStatus == 6) { //完成
                if (bean.isCmt == 0) // 是否评论过
                {
                    operationBtn2.setVisibility(View.VISIBLE);
                    operationBtn2.setText(context.getString(R.string.runerrands_order_del));
                    operationBtn3.setVisibility(View.VISIBLE);
                    operationBtn4.setVisibility(View.VISIBLE);
                    operationBtn3.setText(context.getString(R.string.eb_order_buy_again));
                    operationBtn4.setText(context.getString(R.string.eb_order_evaluation));

                    if (TextTimeUtils.isEmptyOrNull(bean.notesId) == false &&
                            !"0".equals(bean.notesId)) {
                        if ((bean.ebbuyType & 4) == 4) {
                            operationBtn2.setVisibility(View.VISIBLE);
                            operationBtn2.setText(context.getString(R.string.eb_order_view_members));
                        }
                    }
                } else {
                    operationBtn3.setText(context.getString(R.string.runerrands_order_del));
                    operationBtn3.setVisibility(View.VISIBLE);
                    operationBtn4.setVisibility(View.VISIBLE);
                    operationBtn4.setText(context.getString(R.string.eb_order_buy_again));
                }
            }

            // Runs after the switch, so it overrides it. Cancelled orders show only delete, or no
            // buttons at all when refundStatus is 1.
            if (bean.orderStatus == 8) { //已取消
                if (bean.refundStatus != 1) {
                    operationBtn1.setVisibility(View.INVISIBLE);
                    operationBtn2.setVisibility(View.INVISIBLE);
                    operationBtn3.setVisibility(View.INVISIBLE);
                    operationBtn4.setVisibility(View.VISIBLE);
                    operationBtn4.setText(context.getString(R.string.runerrands_order_del));
                } else {
                    operationBtn1.setVisibility(View.GONE);
                    operationBtn2.setVisibility(View.GONE);
                    operationBtn3.setVisibility(View.GONE);
                    operationBtn4.setVisibility(View.GONE);
                }
            }

            // Runs last, so a pending cancel request hides btn1 to btn3 whatever was chosen
            // before. When revokeNo is non-zero, btn4 keeps its earlier state.
            if (bean.orderStatus == 7) {//申请取消
                operationBtn1.setVisibility(View.INVISIBLE);
                operationBtn2.setVisibility(View.INVISIBLE);
                operationBtn3.setVisibility(View.INVISIBLE);
                if (bean.revokeNo == 0) {
                    // 是否已撤销
                    operationBtn4.setVisibility(View.VISIBLE);
                    operationBtn4.setText(context.getString(R.string.takeaway_order_title_cancel_revoke));
                }
            }
        }
    }

    /*显示代取快递订单*/
    public final void bindExpressOrder(final OrderAllListBean orderBean, final ShopOrderHolder holder,
                                       final int position) {
        // Binds pickup-express orders (ordertype 4 and 7). It follows the same reset and
        // first-match status pattern as bindNormalOrder, keyed on senderStatus 0 to 3 and
        // orderStatus. It then fills a courier company line, a delivery address line, the total,
        // and an optional compensate label.
        CharSequence priceSpan;

        cancelCountdown(holder);
        GradientDrawable btn1Background = DrawableFactory.createRoundDrawable(0, lineWidthPx, themeColor, 0, 0, unitPx, unitPx, unitPx, unitPx);
        GradientDrawable btn2Background = DrawableFactory.createRoundDrawable(0, lineWidthPx, discussColor, 0, 0, unitPx, unitPx, unitPx, unitPx);

        Drawable drawable = context.getDrawable(R.mipmap.expedited_icon);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        holder.btn1Tv.setTextColor(themeColor);
        setBtnBgDrawable(holder.btn1Tv, btn1Background);
        setBtnBgDrawable(holder.btn2Tv, btn2Background);

        holder.btn2Tv.setVisibility(View.INVISIBLE);
        holder.btn1Tv.setVisibility(View.INVISIBLE);
        holder.finishIv.setVisibility(View.GONE);
        holder.btn1Layout.setVisibility(View.VISIBLE);
        holder.btn2Layout.setVisibility(View.VISIBLE);
        holder.takeAddressTv.setVisibility(View.VISIBLE);
        holder.pickupAddressTv.setVisibility(View.VISIBLE);
        holder.delStatusIv.setVisibility(View.GONE);

        /*加载顶部信息*/
        if (orderBean.orderStatus == 1 && orderBean.senderStatus == 0) {
            // Unpaid with no pickup yet: the pay countdown runs on btn1 and btn2 cancels.
            holder.statusTv.setText("");
            holder.btn1Tv.setVisibility(View.VISIBLE);
            holder.btn2Tv.setText(context.getString(R.string.runerrands_cancel_order_label));
            holder.btn2Tv.setVisibility(View.VISIBLE);

            // 待支付倒计时
            startCountdown(holder, position, orderBean);
        } else if (orderBean.senderStatus == 0 &&
                (orderBean.orderStatus == 2 || orderBean.orderStatus == 3)) {
            holder.statusTv.setText("");
            holder.btn2Tv.setText(context.getString(R.string.runerrands_cancel_order_label));
            holder.btn2Tv.setVisibility(View.VISIBLE);
            holder.btn1Layout.setVisibility(View.GONE);
        } else if (((orderBean.senderStatus == 1 || orderBean.senderStatus == 2) &&
                (orderBean.orderStatus == 2 ||
                        orderBean.orderStatus == 3 || orderBean.orderStatus == 5))) {
            // senderStatus 1 or 2 with status 2, 3 or 5 still allows cancel but hides btn1's
            // container.
            holder.statusTv.setText("");
            holder.btn1Layout.setVisibility(View.GONE);
            holder.btn2Tv.setText(context.getString(R.string.runerrands_cancel_order_label));
            holder.btn2Tv.setVisibility(View.VISIBLE);
        } else if (orderBean.senderStatus == 3 && orderBean.orderStatus == 5) {
            // senderStatus 3 with status 5 offers cancel and confirm receipt.
            holder.statusTv.setText("");
            holder.btn2Tv.setText(context.getString(R.string.runerrands_cancel_order_label));
            holder.btn2Tv.setVisibility(View.VISIBLE);
            holder.btn1Tv.setText(context.getString(R.string.runerrands_order_confirm_receipt));
            holder.btn1Tv.setVisibility(View.VISIBLE);
        } else if (orderBean.senderStatus == 3 && orderBean.orderStatus == 6) {
            // senderStatus 3 with status 6 shows both icons, no buttons and the short bar. A
            // completed order with any other senderStatus matches no branch, so its status area
            // keeps the reset state.
            holder.statusTv.setText("");
            holder.finishIv.setVisibility(View.VISIBLE);
            holder.delStatusIv.setVisibility(View.VISIBLE);
            holder.btn2Tv.setVisibility(View.GONE);
            holder.btn1Tv.setVisibility(View.GONE);
            holder.bottomLayout.getLayoutParams().height = rowHeightSmall;
        } else if (orderBean.orderStatus == 7) {
            //取消中
            holder.statusTv.setText("取消中");
            holder.btn1Tv.setVisibility(View.GONE);
            if (orderBean.revokeNo == 0) {
                // 是否已撤销
                holder.btn2Tv.setVisibility(View.VISIBLE);
                holder.btn2Tv.setText(context.getString(R.string.takeaway_order_title_cancel_revoke));
            } else {
                holder.bottomLayout.getLayoutParams().height = rowHeightSmall;
            }
        } else if (orderBean.orderStatus == 8) {
            //已取消
            holder.statusTv.setText("已取消");
            holder.delStatusIv.setVisibility(View.VISIBLE);
            holder.btn2Tv.setText(context.getString(R.string.runerrands_order_del));
            holder.btn2Tv.setVisibility(View.GONE);
            holder.bottomLayout.getLayoutParams().height = rowHeightSmall;
            holder.btn1Layout.setVisibility(View.GONE);
        }

        // The goods line is cleared, and buyType 1 adds the icon beside the title.
        holder.buyShopNameTv.setText("");
        if (orderBean.buyType == 1) {
            holder.shopNameTv.setCompoundDrawables(null, null, drawable, null);
        } else {
            holder.shopNameTv.setCompoundDrawables(null, null, null, null);
        }

        // 设置头名称头像等
        if (TextTimeUtils.isEmptyOrNull(orderBean.orderName)) {
            holder.shopNameTv.setText("代取快递订单");
        } else {
            holder.shopNameTv.setText(orderBean.orderName);
        }

        imageLoader.loadImageAdaptive(holder.shopIconIv, orderBean.orderPicture);

        // 快递公司
        if (!TextTimeUtils.isEmptyOrNull(orderBean.shopName)) {
            // For these orders shopName holds the courier company; when it is empty the label is
            // left with no name.
            holder.takeAddressTv.setText("快递公司: " + orderBean.shopName);
        } else {
            holder.takeAddressTv.setText("快递公司: ");
        }

        // 收货地址
        if (!TextTimeUtils.isEmptyOrNull(orderBean.taddress)) {
            holder.pickupAddressTv.setText("收货地址: " + orderBean.taddress);
        } else {
            holder.pickupAddressTv.setText("收货地址: 请将收货地址告知配送员");
        }

        String money;
        if (orderBean.orderStatus == 1) {
            money = orderBean.actualFee + "";
        } else {
            money = orderBean.totalFee + "";
        }
        priceSpan = SpanText.buildSpan(context, money, payPendingText + ":");
        holder.payPriceTv.setText(priceSpan);

        // 赔付
        CompensateEntity compensate = orderBean.compensate;
        // The compensate label shows only when a compensate entity exists with status 0. Its
        // listener is replaced on each bind so it reports this row's bean and position. Rows
        // without one hide the label.
        if (compensate != null && compensate.status == 0) {
            holder.paidTv.setVisibility(View.VISIBLE);
            holder.paidTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (compensateListener != null)
                        compensateListener.onCompensateClick(orderBean, position);
                }
            });
        } else {
            holder.paidTv.setVisibility(View.GONE);
        }
    }

    /*显示代寄快递订单*/
    public final void bindCourierOrder(final OrderAllListBean orderBean, final ShopOrderHolder holder,
                                       final int position) {
        // Binds send-express orders (ordertype 5) with the same structure as bindExpressOrder.
        // Here rows with senderStatus 1 to 3 offer check progress instead of cancel. A cancelling
        // row hides both buttons, and the address lines show the delivery address first, then the
        // sender's. This method never touches paidTv.
        CharSequence priceSpan;
        cancelCountdown(holder);

        GradientDrawable btn1Background = DrawableFactory.createRoundDrawable(0, lineWidthPx, themeColor, 0, 0, unitPx, unitPx, unitPx, unitPx);
        GradientDrawable btn2Background = DrawableFactory.createRoundDrawable(0, lineWidthPx, discussColor, 0, 0, unitPx, unitPx, unitPx, unitPx);

        Drawable drawable = context.getDrawable(R.mipmap.expedited_icon);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        holder.btn1Tv.setTextColor(themeColor);
        setBtnBgDrawable(holder.btn1Tv, btn1Background);
        setBtnBgDrawable(holder.btn2Tv, btn2Background);

        holder.btn2Tv.setVisibility(View.INVISIBLE);
        holder.btn1Tv.setVisibility(View.INVISIBLE);
        holder.finishIv.setVisibility(View.GONE);
        holder.btn1Layout.setVisibility(View.VISIBLE);
        holder.btn2Layout.setVisibility(View.VISIBLE);
        holder.takeAddressTv.setVisibility(View.VISIBLE);
        holder.pickupAddressTv.setVisibility(View.VISIBLE);
        holder.delStatusIv.setVisibility(View.GONE);

        /*加载顶部信息*/
        if (orderBean.orderStatus == 1 && orderBean.senderStatus == 0) {
            // Unlike the other errand-style binds, unpaid rows here also show a pay-pending status
            // text alongside the countdown.
            holder.statusTv.setText("待付款");
            holder.btn1Tv.setVisibility(View.VISIBLE);
            holder.btn2Tv.setText(context.getString(R.string.runerrands_cancel_order_label));
            holder.btn2Tv.setVisibility(View.VISIBLE);

            // 待支付倒计时
            startCountdown(holder, position, orderBean);
        } else if (orderBean.senderStatus == 0 &&
                (orderBean.orderStatus == 2 || orderBean.orderStatus == 3)) {
            holder.statusTv.setText("");
            holder.btn2Tv.setText(context.getString(R.string.runerrands_cancel_order_label));
            holder.btn2Tv.setVisibility(View.VISIBLE);
            holder.btn1Layout.setVisibility(View.GONE);
        } else if (((orderBean.senderStatus == 1 || orderBean.senderStatus == 2) &&
                (orderBean.orderStatus == 2 || orderBean.orderStatus == 3 || orderBean.orderStatus == 5))) {
            holder.statusTv.setText("");
            holder.btn1Layout.setVisibility(View.GONE);
            holder.btn2Tv.setText(context.getString(R.string.runerrands_order_check_schedule));
            holder.btn2Tv.setVisibility(View.VISIBLE);
        } else if (orderBean.senderStatus == 3 && orderBean.orderStatus == 5) {
            holder.statusTv.setText("");
            holder.btn2Tv.setText(context.getString(R.string.runerrands_order_check_schedule));
            holder.btn2Tv.setVisibility(View.VISIBLE);
            holder.btn1Tv.setText(context.getString(R.string.runerrands_order_confirm_receipt));
            holder.btn1Tv.setVisibility(View.VISIBLE);
        } else if (orderBean.senderStatus == 3 && orderBean.orderStatus == 6) {
            holder.statusTv.setText("");
            holder.finishIv.setVisibility(View.VISIBLE);
            holder.delStatusIv.setVisibility(View.VISIBLE);
            holder.btn2Tv.setVisibility(View.GONE);
            holder.btn1Tv.setVisibility(View.GONE);
            holder.bottomLayout.getLayoutParams().height = rowHeightSmall;
        } else if (orderBean.orderStatus == 7) {
            //取消中
            holder.statusTv.setText("取消中");
            holder.btn1Tv.setVisibility(View.GONE);
            holder.btn2Tv.setVisibility(View.GONE);
            holder.bottomLayout.getLayoutParams().height = rowHeightSmall;
        } else if (orderBean.orderStatus == 8) {
            //已取消
            holder.statusTv.setText("已取消");
            holder.delStatusIv.setVisibility(View.VISIBLE);
            holder.btn2Tv.setText(context.getString(R.string.runerrands_order_del));
            holder.btn2Tv.setVisibility(View.GONE);
            holder.bottomLayout.getLayoutParams().height = rowHeightSmall;
            holder.btn1Layout.setVisibility(View.GONE);
        }

        holder.buyShopNameTv.setText("");
        if (orderBean.buyType == 1) {
            holder.shopNameTv.setCompoundDrawables(null, null, drawable, null);
        } else {
            holder.shopNameTv.setCompoundDrawables(null, null, null, null);
        }

        // 设置头名称头像等
        if (TextTimeUtils.isEmptyOrNull(orderBean.orderName)) {
            holder.shopNameTv.setText("代寄快递订单");
        } else {
            holder.shopNameTv.setText(orderBean.orderName);
        }

        imageLoader.loadImageAdaptive(holder.shopIconIv, orderBean.orderPicture);

        // 收货地址
        if (!TextTimeUtils.isEmptyOrNull(orderBean.taddress)) {
            holder.takeAddressTv.setText("收货地址: " + orderBean.taddress);
        } else {
            holder.takeAddressTv.setText("收货地址: 请将收货地址告知配送员");
        }

        // 寄件地址
        if (!TextTimeUtils.isEmptyOrNull(orderBean.faddress)) {
            holder.pickupAddressTv.setText("寄件地址: " + orderBean.faddress);
        } else {
            holder.pickupAddressTv.setText("寄件地址: 请将寄件地址告知配送员");
        }

        String money;
        if (orderBean.orderStatus == 1) {
            money = orderBean.actualFee + "";
        } else {
            money = orderBean.totalFee + "";
        }
        priceSpan = SpanText.buildSpan(context, money, payPendingText + ":");
        holder.payPriceTv.setText(priceSpan);
    }

    /*尾款订单状态显示*/
    public final void bindPickupOrder(final OrderAllListBean orderBean, final MultiGoodsOrderHolder holder,
                                      final int position) {
        // Binds deposit-and-balance orders (ladBuy 1) on the multi-goods holder, always as a
        // single-goods block. Unpaid and cancelled orders show the balance still due; other
        // statuses show the full total. A balance that has not started (tailState 0) greys out the
        // pay button and replaces the total line with "未生成".
        holder.btn2Tv.setVisibility(View.INVISIBLE);
        holder.btn1Tv.setVisibility(View.INVISIBLE);
        holder.finishIv.setVisibility(View.GONE);
        holder.delStatusIv.setVisibility(View.GONE);

        // 待付款和已取消时显示尾款
        boolean isFull;
        // Status 6 uses totalFee under the "合计" label, while status 1 or 8 uses tailPrice under
        // the balance-due label; goodsCount 2 puts "共2件商品" in front of either label.
        if (orderBean.orderStatus != 1 &&
                orderBean.orderStatus != 8) {
            isFull = true;
        } else {
            isFull = false;
        }

        if (isFull) {
            CharSequence priceSpan = SpanText.buildSpan(context, orderBean.totalFee + "",
                    "共" + orderBean.goodsCount + "件商品，合计：");
            holder.payPriceTv.setText(priceSpan);
        } else {
            CharSequence priceSpan = SpanText.buildSpan(context, orderBean.tailPrice + "",
                    "共" + orderBean.goodsCount + "件商品，应付尾款：");
            holder.payPriceTv.setText(priceSpan);
        }

        /*设置尾款状态*/
        GradientDrawable btn1Background = DrawableFactory.createRoundDrawable(0, lineWidthPx, themeColor, 0, 0, unitPx, unitPx, unitPx, unitPx);
        // Gray outline variant used while the balance payment has not started.
        GradientDrawable btn2Background = DrawableFactory.createRoundDrawable(0, lineWidthPx, grayColor, 0, 0, unitPx, unitPx, unitPx, unitPx);
        if (orderBean.orderStatus == 1 &&
                orderBean.tailState == 0) {
            holder.statusTv.setText("尾款未开始支付");
            holder.payPriceTv.setText("共" + orderBean.goodsCount + "件商品，应付尾款：未生成");
            setBtnBgDrawable(holder.btn1Tv, btn2Background);
            holder.btn1Tv.setTextColor(grayColor);
        } else if (orderBean.orderStatus == 1 &&
                orderBean.tailState == 1) {
            setBtnBgDrawable(holder.btn1Tv, btn1Background);
            holder.btn1Tv.setTextColor(themeColor);
            holder.statusTv.setText("待付尾款");
        } else if (orderBean.orderStatus == 2 &&
                orderBean.shippingWay == 0) {
            holder.statusTv.setText("待发货");
        } else if (orderBean.orderStatus == 2 &&
                orderBean.shippingWay == 1) {
            holder.statusTv.setText("待自提");
        } else if (orderBean.orderStatus == 3) {
            holder.statusTv.setText("当面付款");
        } else if (orderBean.orderStatus == 5) {
            holder.statusTv.setText("");
        } else if (orderBean.orderStatus == 6) {
            holder.delStatusIv.setVisibility(View.VISIBLE);
            holder.statusTv.setText("");
            holder.finishIv.setVisibility(View.VISIBLE);
        } else if (orderBean.orderStatus == 7) {
            holder.statusTv.setText("申请中");
        } else if (orderBean.orderStatus == 8) {
            holder.statusTv.setText("已取消");
            holder.delStatusIv.setVisibility(View.VISIBLE);
        }

        /*加载头部信息*/
        holder.shopNameTv.setText(orderBean.shopName);

        // 规格属性
        holder.attributeTv.setText("");

        holder.singleShopLayout.setVisibility(View.VISIBLE);
        holder.moreShopRv.setVisibility(View.GONE);

        // goodsPics must hold at least one entry here, because the first picture is read without
        // checking the length.
        imageLoader.loadImageAdaptive(holder.shopIconIv, orderBean.goodsPics[0]);
        holder.buyShopNameTv.setText(orderBean.goodsNames);
        // Quantity and unit price are hidden for these orders; the total line carries the amount
        // instead.
        holder.buyNumTv.setVisibility(View.GONE);
        holder.priceTv.setVisibility(View.GONE);

        if (orderBean.orderStatus == 1) {
            holder.btn1Tv.setVisibility(View.VISIBLE);
            holder.btn1Tv.setText("支付尾款");
        } else if (orderBean.orderStatus == 5) { //等待收货
            holder.btn1Tv.setVisibility(View.VISIBLE);
            holder.btn1Tv.setText(context.getResources().getString(R.string.order_confirm_receipt));
        } else if (orderBean.orderStatus == 6) { //已完成
            // Completed orders move btn2 to the right edge because btn1 is gone. bindMultiGoods
            // clears this rule on its next bind of the holder.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.btn2Layout.getLayoutParams();
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            holder.btn2Layout.setLayoutParams(layoutParams);
            holder.btn1Tv.setVisibility(View.GONE);

            if (orderBean.isCmt != 1) {
                holder.btn2Tv.setVisibility(View.VISIBLE);
                holder.btn2Tv.setText(context.getString(R.string.runerrands_order_evaluate));
            }
        } else {
            // Statuses with no button shrink the bottom bar to rowHeightSmall.
            holder.bottomLayout.getLayoutParams().height = rowHeightSmall;
        }
    }

}
