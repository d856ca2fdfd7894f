/*
 * Binds a mixed list of OrderAllListBean orders to a RecyclerView, choosing a row layout and
 * holder from each order's ordertype, buyType and ebOrderSource. onCreateViewHolder inflates the
 * layout for a view type. onBindViewHolder either passes the bean to the holder's own initData
 * (e-business, in-store and one-card rows) or sets the shared payMoneyName label and calls one of
 * the set…Order methods, which reset and then fill status text, prices and action buttons. Pending
 * errand and courier orders get a 15-minute payment countdown stored in timerMap, one per button
 * view. Clicks leave through OnItemClickListener, onOperationListener, OperationInterface and
 * FinishClick, and the clicked views carry their adapter position as a tag.
 */
package com.talsara.wodeshaoyang.activity.ebusinessuni;

import app.ebusiness.FakeOrderAdapter;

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

import listener.OnItemClickListener;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.WebViewActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.ebusiness.EbOrderListChildBean;
import com.talsara.wodeshaoyang.data.find.FindProdShopCarAttrNodeEntity;
import com.talsara.wodeshaoyang.data.order.OrderAllListBean;
import com.talsara.wodeshaoyang.utils.DateUtils;
import com.talsara.wodeshaoyang.view.CircleImageView;
import com.talsara.wodeshaoyang.view.IListView;
import com.talsara.wodeshaoyang.view.MyRecyclerView;
import com.talsara.wodeshaoyang.view.roundimage.RoundedImageView;

import app.dialog.OrderListDialog;

import app.config.ServerIds;

import app.countdown.LabeledCountdown;

import app.decor.ListDividerDecoration;

import app.order.OrderShopAdapter;

import app.image2.ImageLoader;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.util.OrderTagUtils;
import app.util.DrawableFactory;
import app.util.SkinTheme;
import app.util.SpanText;
import app.util.ActivityLauncher;
import app.util.UploadPaths;
import app.util.SpanFormatter;
import app.util.UrlBuilder;
import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util.OrderStatusHelper;
import app.util.StringFormatter;

import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

/**
 * Implements View.OnClickListener itself so that onCreateViewHolder can register the adapter on
 * the row views of the shared order layouts. onClick then turns the row's position tag into an
 * item click.
 */
public class OrderListAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    /**
     * View type ids returned by getItemViewType and matched again in onCreateViewHolder and
     * onBindViewHolder. ORDER_AREA_MODE (0) is the fallback for an ordertype that no other branch
     * matches, and it inflates an OrderHolder.
     */
    private static final int ORDER_AREA_MODE = 0;
    private static final int ORDER_EBUSSINESS_MODE = 3;
    private static final int ORDER_EBUSSINESS_ONE_CARD_MODE = 5;
    private static final int ORDER_EBUSSINESS_VIRTUAL_MODE = 4;
    private static final int ORDER_EXPRESS_MODE = 2;
    private static final int ORDER_EXPRESS_SEND_MODE = 6;
    private static final int ORDER_INSTORE_MODE = 4;
    private static final int ORDER_RUN_AND_TAKEAWAY_MODE = 1;
    /**
     * Set by OrderListHolder.initData: reset to false at the start of every bind, then set to true
     * only for pin types 1, 3 and 11. The same bind reads it to compute groupOrder, so no value
     * carries over between rows.
     */
    private boolean isPinOrder;
    /**
     * Receives the adapter position captured when a countdown was started, once that countdown
     * reaches its end; may be null, and time() checks for that.
     */
    private FinishClick mFinishClick;
    private Context mContext;
    private List<OrderAllListBean> mOrderAllList;
    private OnItemClickListener mItemClickListener;
    /**
     * One shared loader from ImageLoader.getInstance(), used for every thumbnail this adapter
     * binds.
     */
    private ImageLoader mImageLoader = ImageLoader.getInstance();
    /**
     * Maps each holder's first button TextView to the countdown currently driving its text.
     * Because RecyclerView reuses holders, keying by the view lets stopTime find and cancel the
     * timer left by the row the view showed before.
     */
    private HashMap<TextView, LabeledCountdown> timerMap = new HashMap<>();
    /**
     * Label shown before the amount due. onBindViewHolder rewrites it before every call into the
     * shared-layout setters, using the pay-pending text for orderStatus 1 and the total text
     * otherwise. The setters only read it, so they must run after that assignment.
     */
    private String payMoneyName = "需付款";
    /**
     * Attached to holder buttons only inside the holder constructors. A listener set after a
     * holder has been created never reaches that holder's buttons.
     */
    private View.OnClickListener onOperationListener;
    /**
     * Hold the holder most recently bound in onBindViewHolder; each bind overwrites them before
     * the matching set…Order method runs.
     */
    private OrderHolder mOrderHolder = null;
    private TakeAwayAndRunHolder takeAndRunHolder = null;
    /**
     * Pixel sizes and colours shared by every button background built with
     * DrawableFactory.createRoundDrawable: a corner size of 1 dp, a 0.5 dp stroke, the cancel
     * colour, the theme's operation colour and the gray ladder colour.
     */
    private int btnRadio;
    private int btnStrokeWidth;
    private int cancelBtnColor;
    private int operationBtnColor;
    private int ladderBtnColor;
    /**
     * Row bottom-area heights scaled from BaseApplication.screenWidth against a 1080-pixel
     * reference. mDp_200 is 200/1080 of the width and mDp_85 is 125/1080 of it.
     */
    private final int mDp_200;
    private final int mDp_85;
    /**
     * Flag icons drawn beside the order number in OrderListHolder rows. Their bounds are set once
     * in the constructor and the objects are then shared by all rows.
     */
    private Drawable groupDrawable, spikeDrawable, pinDrawable, jifDrawable, shareDrawable;

    /**
     * Takes the list by reference: getItemCount and every bind read mOrderAllList directly, so
     * later changes to the caller's list appear after the caller notifies the adapter. All sizes,
     * colours and drawables are resolved here, once.
     */
    public OrderListAdapter(Context context, List<OrderAllListBean> list) {
        this.mContext = context;
        this.mOrderAllList = list;
        // Converts the 1.0 dp corner and 0.5 dp stroke to pixels for the current density.
        btnRadio = NavigationBarUtils.dpToPx(mContext, 1.0f);
        btnStrokeWidth = NavigationBarUtils.dpToPx(mContext, 0.5f);
        cancelBtnColor = mContext.getResources().getColor(R.color.order_list_item_discuss_btn_color);
        ladderBtnColor = mContext.getResources().getColor(R.color.gray_8d);
        // The operation colour follows the active skin theme. It is read once, so a theme change
        // takes effect only in a new adapter.
        operationBtnColor = SkinTheme.getInstance().getThemeColor();
        // Worked example: on a 1080-pixel-wide screen mDp_200 = 200 and mDp_85 = 125. On 720
        // pixels, 720*200/1080.0 = 133.3 gives 133 and 720*125/1080.0 = 83.3 gives 83, truncated
        // by the int cast.
        int dp_200 = BaseApplication.screenWidth;
        mDp_200 = (int) (dp_200 * 200 / 1080.0);
        mDp_85 = (int) (dp_200 * 125 / 1080.0);
        groupDrawable = mContext.getDrawable(R.mipmap.eb_group_flag);
        spikeDrawable = mContext.getDrawable(R.mipmap.eb_spike_flag);
        pinDrawable = mContext.getDrawable(R.mipmap.eb_pin_flag);
        jifDrawable = mContext.getDrawable(R.mipmap.eb_jif_flag);
        shareDrawable = mContext.getDrawable(R.mipmap.eb_share_flag);
        // setCompoundDrawables draws a drawable only within its bounds. Without these
        // intrinsic-size bounds the flag icons placed on orderNumberTv would not show.
        groupDrawable.setBounds(0, 0, groupDrawable.getIntrinsicWidth(), groupDrawable.getIntrinsicHeight());
        spikeDrawable.setBounds(0, 0, spikeDrawable.getIntrinsicWidth(), spikeDrawable.getIntrinsicHeight());
        jifDrawable.setBounds(0, 0, jifDrawable.getIntrinsicWidth(), jifDrawable.getIntrinsicHeight());
        shareDrawable.setBounds(0, 0, shareDrawable.getIntrinsicWidth(), shareDrawable.getIntrinsicHeight());
        pinDrawable.setBounds(0, 0, pinDrawable.getIntrinsicWidth(), pinDrawable.getIntrinsicHeight());
    }

    /**
     * Holder for the single-shop goods layout. It shows either one thumbnail with name, count and
     * price, or a horizontal strip of thumbnails when there are several goods. setPublicOrder and
     * setLadderOrder bind it.
     */
    public class OrderHolder extends RecyclerView.ViewHolder {

        TextView orderListShopNameTv;
        TextView orderListShopStatusTv;
        ImageView orderListShopIconIv;
        TextView orderListBuyNumTv;
        TextView orderListBuyShopNameTv;
        TextView orderListAttributeTv;
        TextView orderListPirceTv;
        RelativeLayout orderListSingleShopeLayout;
        MyRecyclerView orderListMoreShopeRv;
        TextView orderListPayPirceTv;
        TextView orderListFlagTv;
        RelativeLayout bottomRl;

        FrameLayout orderListBtn1Layout;
        FrameLayout orderListBtn2Layout;
        TextView orderListBtn1Tv;
        TextView orderListBtn2Tv;
        OrderShopAdapter pictureAdapter;
        ImageView orderListFinishIv;
        ImageView delStatusTv;


        public OrderHolder(View itemView) {
            super(itemView);
            orderListShopNameTv = itemView.findViewById(R.id.order_list_shop_name_tv);
            orderListShopStatusTv = itemView.findViewById(R.id.order_list_shop_status_tv);
            orderListShopIconIv = itemView.findViewById(R.id.order_list_shop_icon_iv);
            orderListBuyNumTv = itemView.findViewById(R.id.order_list_buy_num_tv);
            orderListBuyShopNameTv = itemView.findViewById(R.id.order_list_buy_shop_name_tv);
            orderListAttributeTv = itemView.findViewById(R.id.order_list_attribute_tv);
            orderListPirceTv = itemView.findViewById(R.id.order_list_pirce_tv);
            orderListSingleShopeLayout = itemView.findViewById(R.id.order_list_single_shope_layout);
            orderListMoreShopeRv = itemView.findViewById(R.id.order_list_more_shope_rv);
            orderListPayPirceTv = itemView.findViewById(R.id.order_list_pay_pirce_tv);
            orderListFlagTv = itemView.findViewById(R.id.order_list_flag_tv);
            bottomRl = itemView.findViewById(R.id.bottom_rl);

            orderListBtn1Layout = itemView.findViewById(R.id.order_list_btn_1_click_score_layout);
            orderListBtn2Layout = itemView.findViewById(R.id.order_list_btn_2_click_score_layout);
            orderListBtn1Tv = itemView.findViewById(R.id.order_list_btn_1_tv);
            orderListBtn2Tv = itemView.findViewById(R.id.order_list_btn_2_tv);
            orderListFinishIv = itemView.findViewById(R.id.order_list_finish_iv);
            delStatusTv = itemView.findViewById(R.id.del_status_tv);

            // The thumbnail strip scrolls horizontally and has its own layout manager, decoration
            // and OrderShopAdapter, created once per holder and reused on every bind.
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
            // Divider spacing scaled to the screen width: 1080 px gives 30, 720 px gives
            // 30*720/1080 = 20.
            int deciration = 30 * BaseApplication.screenWidth / 1080;
            ListDividerDecoration decoration = new ListDividerDecoration(mContext, 1, deciration, mContext.getResources().getColor(R.color.base_bg_color));
            // Tells the RecyclerView that adapter content changes do not change its size, which
            // lets it skip a relayout when setShopNames refreshes the pictures.
            orderListMoreShopeRv.setHasFixedSize(true);
            orderListMoreShopeRv.setLayoutManager(layoutManager);
            orderListMoreShopeRv.addItemDecoration(decoration);//添加分割线
            pictureAdapter = new OrderShopAdapter(mContext);
            orderListMoreShopeRv.setAdapter(pictureAdapter);

            // Outline backgrounds built with btnStrokeWidth and btnRadio: button 1 in the theme
            // colour, button 2 in the cancel colour. setLadderOrder later swaps button 1 to the
            // gray ladder style for unpaid tails.
            GradientDrawable btn1Bg = DrawableFactory.createRoundDrawable(0, btnStrokeWidth, operationBtnColor, 0, 0, btnRadio, btnRadio, btnRadio, btnRadio);
            GradientDrawable btn2Bg = DrawableFactory.createRoundDrawable(0, btnStrokeWidth, cancelBtnColor, 0, 0, btnRadio, btnRadio, btnRadio, btnRadio);
            orderListBtn1Tv.setTextColor(operationBtnColor);
            setBtnBgDrawable(orderListBtn1Tv, btn1Bg);
            setBtnBgDrawable(orderListBtn2Tv, btn2Bg);
            // In this holder only button 1's layout and the delete icon get the operation
            // listener. onBindViewHolder tags both with the position so the listener knows the
            // row.
            if (onOperationListener != null) orderListBtn1Layout.setOnClickListener(onOperationListener);
            if (onOperationListener != null) delStatusTv.setOnClickListener(onOperationListener);
        }
    }

    /**
     * 外卖、跑腿和快递订单
     */
    public class TakeAwayAndRunHolder extends RecyclerView.ViewHolder {

        TextView orderListShopNameTv;
        TextView orderListShopStatusTv;
        ImageView orderListShopIconIv;
        TextView orderListBuyShopNameTv;
        TextView orderListPayPirceTv;
        TextView orderListFlagTv;
        RelativeLayout bottomRl;

        FrameLayout orderListBtn1Layout;
        FrameLayout orderListBtn2Layout;
        TextView orderListBtn1Tv;
        TextView orderListBtn2Tv;
        ImageView orderListFinishIv;
        TextView orderRunTakegoodsAddressTv;
        TextView orderRunPickupAddressTv;
        ImageView delStatusTv;

        /**
         * Holder shared by takeaway, errand, courier pick-up and courier send rows. The pickup and
         * take-goods text views are used for addresses or the courier company, depending on which
         * setter binds it.
         */
        public TakeAwayAndRunHolder(View itemView) {
            super(itemView);
            orderListShopNameTv = itemView.findViewById(R.id.order_list_shop_name_tv);
            orderListShopStatusTv = itemView.findViewById(R.id.order_list_shop_status_tv);
            orderListShopIconIv = itemView.findViewById(R.id.order_list_shop_icon_iv);
            orderListBuyShopNameTv = itemView.findViewById(R.id.order_list_buy_shop_name_tv);
            orderListPayPirceTv = itemView.findViewById(R.id.order_list_pay_pirce_tv);
            orderListFlagTv = itemView.findViewById(R.id.order_list_flag_tv);
            bottomRl = itemView.findViewById(R.id.bottom_rl);

            orderListBtn1Layout = itemView.findViewById(R.id.order_list_btn_1_click_score_layout);
            orderListBtn2Layout = itemView.findViewById(R.id.order_list_btn_2_click_score_layout);
            orderListBtn1Tv = itemView.findViewById(R.id.order_list_btn_1_tv);
            orderListBtn2Tv = itemView.findViewById(R.id.order_list_btn_2_tv);
            orderListFinishIv = itemView.findViewById(R.id.order_list_finish_iv);
            orderRunTakegoodsAddressTv = itemView.findViewById(R.id.order_run_takegoods_address_tv);
            orderRunPickupAddressTv = itemView.findViewById(R.id.order_run_pickup_address_tv);
            delStatusTv = itemView.findViewById(R.id.del_status_tv);

            // Initial button styling. The errand and courier setters rebuild these backgrounds on
            // every bind, because a completed order may have restyled button 1 with the cancel
            // colours.
            GradientDrawable btn1Bg = DrawableFactory.createRoundDrawable(0, btnStrokeWidth, operationBtnColor, 0, 0, btnRadio, btnRadio, btnRadio, btnRadio);
            GradientDrawable btn2Bg = DrawableFactory.createRoundDrawable(0, btnStrokeWidth, cancelBtnColor, 0, 0, btnRadio, btnRadio, btnRadio, btnRadio);
            orderListBtn1Tv.setTextColor(operationBtnColor);
            setBtnBgDrawable(orderListBtn1Tv, btn1Bg);
            setBtnBgDrawable(orderListBtn2Tv, btn2Bg);
            // Unlike OrderHolder, both button text views also get the listener, so a tap on either
            // text reaches onOperationListener with the position tag set in onBindViewHolder.
            if (onOperationListener != null) orderListBtn1Layout.setOnClickListener(onOperationListener);
            if (onOperationListener != null) orderListBtn1Tv.setOnClickListener(onOperationListener);
            if (onOperationListener != null) orderListBtn2Tv.setOnClickListener(onOperationListener);
            if (onOperationListener != null) delStatusTv.setOnClickListener(onOperationListener);
        }
    }

    /**
     * Single place where button backgrounds are applied; each call replaces the view's previous
     * background.
     */
    private void setBtnBgDrawable(TextView tv, GradientDrawable drawable) {
        tv.setBackground(drawable);
    }

    /**
     * Binds ordinary single-shop orders. It first resets every view a previous row may have
     * changed: the right-alignment rule, both buttons, the finish icon and the delete icon. Then
     * it sets status text, title, attributes, thumbnails, price and buttons from the bean.
     */
    private void setPublicOrder(OrderAllListBean bean, OrderHolder holder, final int position) {
        // 清除按钮2靠右对齐的规则
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.orderListBtn2Layout.getLayoutParams();
        // addRule with 0 removes ALIGN_PARENT_RIGHT, which setLadderOrder adds for completed
        // ladder orders. Without this, a recycled holder would keep button 2 pinned to the right.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
        holder.orderListBtn2Layout.setLayoutParams(layoutParams);
        // INVISIBLE keeps the buttons' space in the layout while hiding them. The status switch at
        // the end makes the needed ones visible again.
        holder.orderListBtn2Tv.setVisibility(View.INVISIBLE);
        holder.orderListBtn1Tv.setVisibility(View.INVISIBLE);
        holder.orderListFinishIv.setVisibility(View.GONE);
        holder.delStatusTv.setVisibility(View.GONE);
        // Status text by orderStatus. Statuses 1 and 5 clear the text, 6 also shows the finish and
        // delete icons, and 8 shows the delete icon. Any other status keeps the text the recycled
        // view had before.
        switch (bean.orderStatus) {
            case 1:
                holder.orderListShopStatusTv.setText("");
                break;
            case 2:
                holder.orderListShopStatusTv.setText("待发货");
                break;
            case 3:
                holder.orderListShopStatusTv.setText("当面付款");
                break;
            case 5:
                holder.orderListShopStatusTv.setText("");
                break;
            case 6:
                holder.delStatusTv.setVisibility(View.VISIBLE);
                holder.orderListShopStatusTv.setText("");
                holder.orderListFinishIv.setVisibility(View.VISIBLE);
                break;
            case 7:
                holder.orderListShopStatusTv.setText("申请中");
                break;
            case 8:
                holder.orderListShopStatusTv.setText("已取消");
                holder.delStatusTv.setVisibility(View.VISIBLE);
                break;
        }

        // A freeBuy value of 1 replaces the shop name with a fixed free-order title. The points
        // branch below can overwrite it again for single-item rows paid with "jifen".
        if (bean.freeBuy == 1) {
            holder.orderListShopNameTv.setText("助力享免单");
        } else {
            holder.orderListShopNameTv.setText(bean.shopName);
        }
        // Joins attribute values. A single value gets no separator; with two or more, each value
        // is followed by ';', so values red and L become "red;L;".
        if (bean.goodsAttr != null && bean.goodsAttr.size() > 0) {
            StringBuilder stringBuffer = new StringBuilder();
            for (FindProdShopCarAttrNodeEntity attrNodeEntity : bean.goodsAttr) {
                stringBuffer.append(attrNodeEntity.getValue());
                if (bean.goodsAttr.size() > 1) {
                    stringBuffer.append(";");
                }
            }
            String attributeStr = stringBuffer.toString();
            holder.orderListAttributeTv.setText(attributeStr);
        } else {
            holder.orderListAttributeTv.setText("");
        }
        // Thumbnails decide the layout: more than one picture shows the horizontal strip, exactly
        // one shows the single-item block. A null or empty goodsPics array leaves thumbnails,
        // price and name text as the recycled view had them.
        if (bean.goodsPics != null && bean.goodsPics.length > 0) {
            if (bean.goodsPics.length > 1) {
                holder.orderListSingleShopeLayout.setVisibility(View.GONE);
                holder.orderListMoreShopeRv.setVisibility(View.VISIBLE);
                holder.pictureAdapter.setShopNames(bean.goodsPics);
                // The thumbnail click calls mItemClickListener with no null check, so
                // setOnItemClickListener has to have been called before a thumbnail in the strip
                // is tapped. The position is the one captured in this bind.
                holder.pictureAdapter.setOnItemClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mItemClickListener.onItemClick(position);
                    }
                });

                // Unpaid orders (status 1) show actualFee and all others show totalFee. The number
                // is turned into a string by concatenation with an empty string.
                String price = "";
                if (bean.orderStatus == 1) {
                    price = price + bean.actualFee;
                } else {
                    price = price + bean.totalFee;
                }
                // Example: goodsCount 3 with payMoneyName set to the pay-pending label builds
                // "共3样商品,需付款", and ":" is appended before it is passed with the price to
                // SpanText.buildSpan.
                String total = "共" + bean.goodsCount + "样商品," + payMoneyName;
                holder.orderListPayPirceTv.setText(SpanText.buildSpan(mContext, price, total + ":"));
            } else {
                holder.orderListSingleShopeLayout.setVisibility(View.VISIBLE);
                holder.orderListMoreShopeRv.setVisibility(View.GONE);
                mImageLoader.loadImageAdaptive(holder.orderListShopIconIv, bean.goodsPics[0]);
                holder.orderListBuyShopNameTv.setText(bean.goodsNames);

                if (bean.freeBuy == 1) {
                    holder.orderListBuyNumTv.setText("");
                } else {
                    holder.orderListBuyNumTv.setText("x" + bean.goodsCount);
                }
                // Calls equals on payWay, so payWay must be non-null for single-item rows. Points
                // orders show goodsPrice through StringFormatter, retitle the row with the points
                // name, and show jfcount as the amount.
                if (bean.payWay.equals("jifen")) {
                    holder.orderListPirceTv.setText(StringFormatter.getShareText(mContext, NumberFormats.formatDisplayPrice("" + bean.goodsPrice)));
                    holder.orderListShopNameTv.setText(UploadPaths.getPointsName() + "商城");
                    holder.orderListPayPirceTv.setText(SpanText.buildTitleSpan(mContext, bean.jfcount, payMoneyName + ":"));
                } else {
                    // Free orders (freeBuy 1) show a zero goods price, padded by
                    // SpanFormatter.padDecimal the same way as a real price.
                    if (bean.freeBuy == 1) {
                        holder.orderListPirceTv.setText(PriceFormatter.formatPrice(SpanFormatter.padDecimal("0")));
                    } else {
                        holder.orderListPirceTv.setText(PriceFormatter.formatPrice(SpanFormatter.padDecimal("" + bean.goodsPrice)));
                    }

                    String price = "";
                    if (bean.orderStatus == 1) {
                        price = price + bean.actualFee;
                    } else {
                        price = price + bean.totalFee;
                    }
                    holder.orderListPayPirceTv.setText(SpanText.buildSpan(mContext, price, payMoneyName + ":"));
                }
            }
        }
        // Action button by status: pay for 1, confirm receipt for 5, and buy-again plus an
        // optional evaluate button for 6. Any other status shrinks the bottom area to mDp_85.
        switch (bean.orderStatus) {
            case 1:
                holder.orderListBtn1Tv.setVisibility(View.VISIBLE);
                holder.orderListBtn1Tv.setText("去支付");
                break;
            case 5:
                holder.orderListBtn1Tv.setVisibility(View.VISIBLE);
                holder.orderListBtn1Tv.setText(mContext.getResources().getString(R.string.order_confirm_receipt));
                break;
            case 6:
                // For completed orders, freeBuy 0 offers buy-again and, unless isCmt is 1, the
                // evaluate button. freeBuy 1 hides button 1 and sets mOrderHolder's bottom height
                // to mDp_200. Any other freeBuy value uses mDp_85.
                if (bean.freeBuy == 0) {
                    holder.orderListBtn1Tv.setVisibility(View.VISIBLE);
                    holder.orderListBtn1Tv.setText("再次购买");
                    if (bean.isCmt != 1) {
                        holder.orderListBtn2Tv.setVisibility(View.VISIBLE);
                        holder.orderListBtn2Tv.setText(mContext.getString(R.string.runerrands_order_evaluate));
                    }
                } else if (bean.freeBuy == 1) {
                    holder.orderListBtn1Tv.setVisibility(View.GONE);
                    mOrderHolder.bottomRl.getLayoutParams().height = mDp_200;
                } else {
                    holder.bottomRl.getLayoutParams().height = mDp_85;
                }
                break;
            default:
                holder.bottomRl.getLayoutParams().height = mDp_85;
                break;
        }
    }

    /**
     * 待支付订单倒计时
     */
    private void time(final TakeAwayAndRunHolder holder, final int position, OrderAllListBean bean) {
        // Starts the pending-payment countdown for errand and courier rows. It sets the base
        // go-pay label first, so the button reads correctly even when no timer is started.
        holder.orderListBtn1Tv.setText(mContext.getString(R.string.runerrands_order_go_pay));
        // Only orders for which DateUtils.daysUntil(addTime) returns zero or less get a countdown.
        // Other orders keep the plain go-pay label.
        if (DateUtils.daysUntil(bean.addTime) <= 0) {
            final String key = bean.orderid;
            String timeCha = getTimeCha(bean.addTime);
            // getTimeCha returns the literal "false" when addTime is empty, cannot be parsed, or
            // is more than 15 minutes old. The button then keeps the static label and no timer
            // runs.
            if (timeCha.equals("false")) {
                return;
            } else {
                long futureMillis = Long.parseLong(timeCha);
                // Cancels the timer the reused button view may still hold before starting a new
                // one. Otherwise two timers would write to the same TextView.
                stopTime(holder);

                // futureMillis is the remaining part of the 15-minute window. The timer is started
                // before it is stored under the button view in timerMap.
                LabeledCountdown timer = new LabeledCountdown(futureMillis, 100L);
                timer.start();
                timerMap.put(holder.orderListBtn1Tv, timer);
                // Each tick passes back the tag given at registration, the order id. Only ticks
                // whose tag matches this order's id update the button, and only minutes and
                // seconds are shown.
                timer.setHourListener(new LabeledCountdown.LabeledTickListener() {
                    @Override
                    public void hourMinuteSecond(String hour, String minute, String second, String tag) {
                        if (tag.equals(key)) {
                            showTime(holder, Integer.valueOf(minute), Integer.valueOf(second));
                        }
                    }
                }, key);
                // At the end of the countdown the host is told the adapter position captured at
                // bind time. mFinishClick is checked for null because it is optional.
                timer.setFinishListener(new LabeledCountdown.FinishListener() {
                    @Override
                    public void onFinish(String tag) {
                        if (mFinishClick != null)
                            mFinishClick.onFinishBack(position);
                    }
                }, key);
            }
        }
    }


    /**
     * 显示剩余支付时间（分:秒）
     *
     * @param holder
     * @param minute
     * @param second
     */
    private void showTime(final TakeAwayAndRunHolder holder, int minute, int second) {
        // Builds "去支付(剩余MM:SS)" with two-digit fields. Example: minute 7 and second 5 give
        // "去支付(剩余07:05)", while minute 12 and second 30 give "去支付(剩余12:30)".
        StringBuffer text = new StringBuffer("去支付(剩余");
        if (minute > 9)
            text.append(minute);
        else {
            text.append("0");
            text.append(minute);
        }

        text.append(":");
        if (second > 9)
            text.append(second);
        else {
            text.append("0");
            text.append(second);
        }
        text.append(")");
        holder.orderListBtn1Tv.setText(text);
    }

    /**
     * 取消 定时器
     *
     * @param holder
     */
    private void stopTime(final TakeAwayAndRunHolder holder) {
        // Looks up the timer by the holder's first button view, since that is the key time()
        // stores it under.
        LabeledCountdown timer = timerMap.get(holder.orderListBtn1Tv);  //上一个定时器
        if (timer != null) {
            // Cancels the timer but leaves the entry in timerMap. The next time() call for this
            // view replaces it with put.
            timer.cancel();
        }
    }

    /**
     * Stops every countdown started through time() and empties the map. Afterwards no tick or
     * finish callback from these timers updates a button.
     */
    public void cancelAllTimers() {
        Iterator<Map.Entry<TextView, LabeledCountdown>> iterator = timerMap.entrySet().iterator();
        while (iterator.hasNext()) {
            // A failure cancelling one timer is swallowed so that the others are still cancelled
            // and the map is still cleared.
            try {
                iterator.next().getValue().cancel();
            } catch (Exception e) {
            }
        }
        timerMap.clear();
    }

    /*返回时间差（下单后15分钟内的剩余毫秒数）*/
    private String getTimeCha(String addTime) {
        // Returns the milliseconds left in the 15-minute payment window as a decimal string, or
        // "false" when there is no window. time() parses the string back with Long.parseLong.
        if (TextTimeUtils.isEmptyOrNull(addTime)) return "false";
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
        String preTime;
        // 15 * 60 * 1000 = 900000 ms, the length of the payment window added to the order time.
        long out = 15 * 60 * 1000;
        try {
            Date quhaom = df.parse(addTime);
            // addTime must match yyyy-MM-dd HH:mm:ss; a ParseException yields "false". The
            // deadline is held as a string and parsed back to a long below.
            preTime = quhaom.getTime() + out + "";
        } catch (ParseException e) {
            e.printStackTrace();
            return "false";
        }
        Date d = new Date();
        long psubT;
        // Example: an order placed at 12:00:00 checked at 12:05:00 has a deadline of 12:15:00, so
        // 600000 is returned. Checked at 12:16:00, the deadline is already past and "false" is
        // returned.
        psubT = (Long.parseLong(preTime) - d.getTime());
        if ((Long.parseLong(preTime)) < d.getTime()) {
            return "false";
        } else {
            return psubT + "";
        }
    }

    /**
     * 外卖订单
     */
    private void setTakeawayOrder(OrderAllListBean bean, TakeAwayAndRunHolder holder, final int position) {
        // Binds takeaway orders. It hides the address lines used by errand and courier rows,
        // restores both button layouts and the delete icon state, and hides the buttons until the
        // status switch shows them.
        holder.orderListBtn2Tv.setVisibility(View.INVISIBLE);
        holder.orderListBtn1Tv.setVisibility(View.INVISIBLE);
        holder.orderListFinishIv.setVisibility(View.GONE);
        holder.orderListBtn1Layout.setVisibility(View.VISIBLE);
        holder.orderListBtn2Layout.setVisibility(View.VISIBLE);
        holder.orderRunTakegoodsAddressTv.setVisibility(View.GONE);
        holder.orderRunPickupAddressTv.setVisibility(View.GONE);
        holder.delStatusTv.setVisibility(View.GONE);
        // The holder may have shown a pending errand or courier order before, so its countdown is
        // cancelled. Otherwise the old timer would keep rewriting this row's button.
        stopTime(holder);
        // Restores the operation style on button 1, since the errand and courier setters switch it
        // to the cancel colours for completed orders.
        holder.orderListBtn1Tv.setTextColor(operationBtnColor);
        setBtnBgDrawable(holder.orderListBtn1Tv, DrawableFactory.createRoundDrawable(0, btnStrokeWidth, operationBtnColor, 0, 0, btnRadio, btnRadio, btnRadio, btnRadio));

        // Same status text as setPublicOrder, except that status 2 reads as a pickup-in-store
        // label when shippingWay is 1.
        switch (bean.orderStatus) {
            case 1:
                holder.orderListShopStatusTv.setText("");
                break;
            case 2:
                if (bean.shippingWay == 1) {
                    holder.orderListShopStatusTv.setText("到店自提");
                } else {
                    holder.orderListShopStatusTv.setText("待发货");
                }
                break;
            case 3:
                holder.orderListShopStatusTv.setText("当面付款");
                break;
            case 5:
                holder.orderListShopStatusTv.setText("");
                break;
            case 6:
                holder.delStatusTv.setVisibility(View.VISIBLE);
                holder.orderListShopStatusTv.setText("");
                holder.orderListFinishIv.setVisibility(View.VISIBLE);
                break;
            case 7:
                holder.orderListShopStatusTv.setText("申请中");
                break;
            case 8:
                holder.orderListShopStatusTv.setText("已取消");
                holder.delStatusTv.setVisibility(View.VISIBLE);
                break;
        }

        // Button rules by status: 1 offers payment, 5 confirms receipt, and 6 offers buy-again
        // plus evaluate when isCmt is 0. Other statuses shrink the bottom area to mDp_85.
        switch (bean.orderStatus) {
            case 1:
                holder.orderListBtn1Tv.setVisibility(View.VISIBLE);
                holder.orderListBtn1Tv.setText("去支付");
                break;
            case 5:
                holder.orderListBtn1Tv.setVisibility(View.VISIBLE);
                holder.orderListBtn1Tv.setText(mContext.getResources().getString(R.string.order_confirm_receipt));
                break;
            case 6:
                holder.orderListBtn1Tv.setVisibility(View.VISIBLE);
                holder.orderListBtn1Tv.setText("再次购买");
                if (bean.isCmt == 0) {
                    holder.orderListBtn2Tv.setVisibility(View.VISIBLE);
                    // When add_jifen_cmt is positive the evaluate button names the reward. For
                    // example, 20 shows "评价得20" followed by the points name from UploadPaths.
                    if (bean.add_jifen_cmt > 0) {
                        holder.orderListBtn2Tv.setText("评价得" + bean.add_jifen_cmt + UploadPaths.getPointsName());
                    } else {
                        holder.orderListBtn2Tv.setText(mContext.getString(R.string.runerrands_order_evaluate));
                    }
                }
                break;
            default:
                holder.bottomRl.getLayoutParams().height = mDp_85;
                break;
        }
        holder.orderListShopNameTv.setText(bean.shopName);
        // Clears any right-side icon an errand or courier order put on the shop name in this
        // reused view.
        holder.orderListShopNameTv.setCompoundDrawables(null, null, null, null);
        mImageLoader.loadImageAdaptive(holder.orderListShopIconIv, bean.orderPicture);
        holder.orderListBuyShopNameTv.setText(bean.goodsNames);

        // As in the other setters, unpaid orders show actualFee and others show totalFee.
        String price = "";
        if (bean.orderStatus == 1) {
            price = price + bean.actualFee;
        } else {
            price = price + bean.totalFee;
        }
        // More than one item adds the count to the label. Example: goodsCount 2 gives "共2样商品,"
        // followed by payMoneyName and a colon; a count of 0 or 1 shows only payMoneyName and the
        // colon.
        if (bean.goodsCount > 1) {
            String total = "共" + bean.goodsCount + "样商品," + payMoneyName;
            holder.orderListPayPirceTv.setText(SpanText.buildSpan(mContext, price, total + ":"));
        } else {
            holder.orderListPayPirceTv.setText(SpanText.buildSpan(mContext, price, payMoneyName + ":"));
        }

    }

    /**
     * 一卡通订单
     */
    public class OrderOnecardHolder extends RecyclerView.ViewHolder {

        TextView tradeNameTv;
        TextView tradePriceTv;
        RoundedImageView shopIconIv;

        /**
         * Holder for one-card orders. The whole row opens a web page, so it has no buttons or
         * position tags.
         */
        public OrderOnecardHolder(View itemView) {
            super(itemView);
            tradeNameTv = itemView.findViewById(R.id.trade_name_tv);
            tradePriceTv = itemView.findViewById(R.id.trade_price_tv);
            shopIconIv = itemView.findViewById(R.id.shop_icon_iv);
            // Every one-card row opens the same store-order list in WebViewActivity, with the URL
            // built from ServerIds.appIdA and the logged-in user's id. The order bound to the row
            // does not change the target.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    String url = UrlBuilder.ecomToshopListUrl(ServerIds.appIdA, BaseApplication.getInstance().getUniLoginInfo().getId());
                    intent.putExtra("uri_key", url);
                    intent.putExtra("name", "到店消费订单");
                    intent.putExtra("shareflag", false);
                    mContext.startActivity(intent);
                }
            });
        }

        /**
         * Shows the shop picture, the shop name and actualFee prefixed with the currency symbol
         * from PriceFormatter.
         */
        private void initData(OrderAllListBean bean, int position) {
            ImageLoader.getInstance().loadImageAdaptive(shopIconIv, bean.ebShopPic);
            tradeNameTv.setText(bean.shopName);
            tradePriceTv.setText(PriceFormatter.getCurrencySymbol() + NumberFormats.formatDisplayPrice("" + bean.actualFee));
        }
    }

    /**
     * Holder for e-business orders. It shows a status, the order number with a type flag, a
     * group-buy label, a nested list of goods in orderLv and up to four operation buttons laid out
     * by setOperationLayout.
     */
    public class OrderListHolder extends RecyclerView.ViewHolder {

        TextView orderStatusTv;
        TextView orderNumberTv;
        IListView orderLv;
        TextView shopNameTv;
        TextView tv_is_close;
        TextView countOrderNumTv;
        CircleImageView join1IconIv;
        TextView pinTypeTv;
        CircleImageView join2IconIv;
        TextView statisticsNumTv;
        TextView orderPriceTv;
        TextView operationBtn1;
        TextView operationBtn2;
        TextView operationBtn3;
        TextView operationBtn4;
        LinearLayout operationBtnLayout;

        /**
         * Listeners are attached once here. Each bind only sets position tags, so every click
         * reads the row from the tag rather than from a captured bean.
         */
        public OrderListHolder(View view) {
            super(view);

            orderStatusTv = view.findViewById(R.id.order_status_tv);
            orderNumberTv = view.findViewById(R.id.order_number_tv);
            orderLv = view.findViewById(R.id.order_lv);
            shopNameTv = view.findViewById(R.id.shop_name_tv);
            tv_is_close = view.findViewById(R.id.tv_is_close);
            countOrderNumTv = view.findViewById(R.id.count_order_num_tv);
            join1IconIv = view.findViewById(R.id.join_num1_iv);
            pinTypeTv = view.findViewById(R.id.pin_type_tv);
            join2IconIv = view.findViewById(R.id.join_num2_iv);
            statisticsNumTv = view.findViewById(R.id.statistics_num_tv);
            orderPriceTv = view.findViewById(R.id.order_price_tv);

            operationBtn1 = view.findViewById(R.id.operation_btn1);
            operationBtn2 = view.findViewById(R.id.operation_btn2);
            operationBtn3 = view.findViewById(R.id.operation_btn3);
            operationBtn4 = view.findViewById(R.id.operation_btn4);
            operationBtnLayout = view.findViewById(R.id.operation_btn_layout);

            // All four buttons forward the clicked view to mOperationListener. It is read at click
            // time, so setOperationListener may be called after holders exist; the receiver gets
            // the position from the view's tag.
            operationBtn1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOperationListener != null) mOperationListener.onOperationClick(v);
                }
            });
            operationBtn2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOperationListener != null) mOperationListener.onOperationClick(v);
                }
            });
            operationBtn3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOperationListener != null) mOperationListener.onOperationClick(v);
                }
            });
            operationBtn4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOperationListener != null) mOperationListener.onOperationClick(v);
                }
            });
            // Reads the position tag set in initData and opens OrderListDialog in mode 0 with that
            // order's cm_goods and ebbuyType. The tag must be set before the view can be tapped.
            countOrderNumTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = (int) v.getTag();
                    List<EbOrderListChildBean> list = mOrderAllList.get(position).cm_goods;
                    OrderListDialog orderListDialog = new OrderListDialog(mContext, 0, list, mOrderAllList.get(position).ebbuyType);
                    orderListDialog.show();
                }
            });
            // Adds 10 dp between the order number text and the flag icon placed on its left.
            orderNumberTv.setCompoundDrawablePadding(NavigationBarUtils.dpToPx(mContext, 10.0f));
        }

        /**
         * Binds an e-business order. The order matters: countOrderNumTv's visibility is set before
         * the shop name width is chosen from it, and isPinOrder is set before groupOrder is
         * computed from it.
         */
        private void initData(final OrderAllListBean bean, final int position) {
            // Reset before the flag logic below, which only ever sets it to true.
            isPinOrder = false;
            orderNumberTv.setText("订单编号: " + bean.orderNo);

            statisticsNumTv.setText("共计" + bean.goodsCount + "件商品");
            // The "内含N种商品>" summary appears only when there are more than two kinds of goods. For
            // example, three entries in cm_goods show "内含3种商品>"; two or fewer hide it.
            if (bean.cm_goods != null && bean.cm_goods.size() > 2) {
                countOrderNumTv.setVisibility(View.VISIBLE);
                countOrderNumTv.setText("内含" + bean.cm_goods.size() + "种商品>");
            } else {
                countOrderNumTv.setVisibility(View.GONE);
            }
            countOrderNumTv.setTag(position);
            pinTypeTv.setVisibility(View.VISIBLE);
            Logger.logError("=================@==========1====");
            // OrderStatusHelper.mapFlagToStatus turns ebbuyType into a group-buy label id from 1
            // to 5. Any other result hides the label. This mapping is separate from
            // mapOrderStatus, which gives pinType below.
            switch (OrderStatusHelper.mapFlagToStatus(bean.ebbuyType)) {
                case 1:
                    Logger.logError("=================@==========普通团====");
                    pinTypeTv.setText("普通团");
                    break;
                case 2:
                    Logger.logError("=================@==========随机免单====");
                    pinTypeTv.setText("随机免单");
                    break;
                case 3:
                    Logger.logError("=================@==========团长免单====");
                    pinTypeTv.setText("团长免单");
                    break;
                case 4:
                    Logger.logError("=================@==========团长返佣===");
                    pinTypeTv.setText("团长返佣");
                    break;
                case 5:
                    Logger.logError("=================@==========阶梯团====");
                    pinTypeTv.setText("阶梯团");
                    break;
                default:
                    Logger.logError("=================@==========2====");
                    pinTypeTv.setVisibility(View.GONE);
                    break;
            }


            // Participant avatars are always hidden here. The button layout is shown again in case
            // a previous status-7 row hid it.
            join1IconIv.setVisibility(View.GONE);
            join2IconIv.setVisibility(View.GONE);
            operationBtnLayout.setVisibility(View.VISIBLE);
            // The status text comes from setDeliveryState and may then be overwritten by the
            // write-off text further down for certain pin types.
            setDeliveryState(orderStatusTv, bean.ordertype, bean.orderStatus, bean.shippingWay, bean.writeOff);
            // Orders with status 7 show no operation buttons at all.
            if (bean.orderStatus == 7) {
                operationBtnLayout.setVisibility(View.GONE);
            }
            // pinType drives the flag icon, the write-off status override and the button layout
            // chosen by setOperationLayout.
            int pinType = OrderStatusHelper.mapOrderStatus(bean.ebbuyType);

            // Clears the flag left by the previous row before one of the branches below may set a
            // new one.
            orderNumberTv.setCompoundDrawables(null, null, null, null);
            shopNameTv.setText(bean.shopName);
            // The shop name's width in ems shrinks to leave room for the closed tag and the
            // goods-count summary: 21 with neither, 13 with the summary, 12 with the closed tag
            // only, and 8 with both. ebbuyType 32 never shows the closed tag.
            if (bean.ebbuyType != 32) {
                if (bean.isclose == 0) {
                    tv_is_close.setVisibility(View.GONE);
                    if (countOrderNumTv.getVisibility() == View.VISIBLE) {
                        shopNameTv.setMaxEms(13);
                    } else {
                        shopNameTv.setMaxEms(21);
                    }
                } else if (bean.isclose == 1) {
                    tv_is_close.setVisibility(View.VISIBLE);
                    if (countOrderNumTv.getVisibility() == View.VISIBLE) {
                        shopNameTv.setMaxEms(8);
                    } else {
                        shopNameTv.setMaxEms(12);
                    }
                }
            } else {
                tv_is_close.setVisibility(View.GONE);
                if (countOrderNumTv.getVisibility() == View.VISIBLE) {
                    shopNameTv.setMaxEms(13);
                } else {
                    shopNameTv.setMaxEms(21);
                }
            }
            // The displayed total is the sum of actualFee, balance and redmoney computed by
            // NumberFormats.addThree, formatted after the currency symbol.
            double price = NumberFormats.addThree(bean.actualFee, bean.balance, bean.redmoney);
            orderPriceTv.setText(PriceFormatter.getCurrencySymbol() + NumberFormats.formatDisplayPrice("" + price));
            Logger.logError("================================================================orderPriceTv=" + orderPriceTv.getText().toString().trim());
            // freeBuy 2 shows the share flag and a free-order title. freeBuy 1 is a points-mall
            // order, and every other value falls through to the pin-type flags.
            if (bean.freeBuy == 2) {
                orderNumberTv.setCompoundDrawables(shareDrawable, null, null, null);
                shopNameTv.setText("助力享免单");
            } else if (bean.freeBuy == 1) {
                Logger.logError("==============================积分订单==================================");
                orderNumberTv.setCompoundDrawables(jifDrawable, null, null, null);
                shopNameTv.setText(UploadPaths.getPointsName() + "商城");
                // Builds a points-plus-cash price. Parts that are zero or less are dropped, and
                // "+" appears only when both are present. For example, balance 100 with actualFee
                // 5 shows the formatted 100, the points name, "+", the formatted 5 and "元".
                String jifen = bean.balance > 0 ? NumberFormats.formatDisplayPrice("" + bean.balance) : "";
                String price1 = bean.actualFee > 0 ? NumberFormats.formatDisplayPrice("" + bean.actualFee) : "";

                String add = "";
                if (!TextTimeUtils.isEmptyOrNull(jifen) && !TextTimeUtils.isEmptyOrNull(price1))
                    add = "+";
                jifen = !TextTimeUtils.isEmptyOrNull(jifen) ? jifen + UploadPaths.getPointsName() : jifen;
                price1 = !TextTimeUtils.isEmptyOrNull(price1) ? price1 + "元" : price1;
                orderPriceTv.setText(jifen + add + price1);
            } else {
                // Flag icon by pinType: pin for 1, 3 and 11 (which also marks a pin order), spike
                // for 2, 4 and 10, and group for 7, 8 and 9. Other pin types keep the cleared
                // number text.
                if (pinType == 3 || pinType == 1 || pinType == 11) {
                    orderNumberTv.setCompoundDrawables(pinDrawable, null, null, null);
                    isPinOrder = true;
                }
                if (pinType == 2 || pinType == 4 || pinType == 10) {
                    orderNumberTv.setCompoundDrawables(spikeDrawable, null, null, null);
                }
                if (pinType == 9 || pinType == 8 || pinType == 7) {
                    orderNumberTv.setCompoundDrawables(groupDrawable, null, null, null);
                }
                // For these pin types, paid (2) and receiving (5) orders show the write-off state
                // instead of the delivery text. writeOff 1, 2 and 3 give pending, in progress and
                // done; other values keep the setDeliveryState text.
                if (pinType == 3 || pinType == 4 || pinType == 5 || pinType == 8 || pinType == 9 || pinType == 10 || pinType == 11 || pinType == 12) {
                    if (bean.orderStatus == 2 || bean.orderStatus == 5) {
                        switch (bean.writeOff) {
                            case 1:
                                //未核销
                                orderStatusTv.setText("待核销");
                                break;
                            case 2:
                                //核销中
                                orderStatusTv.setText("核销中");
                                break;
                            case 3:
                                //核销完成
                                orderStatusTv.setText("已完成");
                                break;
                        }
                    }
                }
            }

            // The receiver of operation clicks reads these tags to find the order, so they must be
            // refreshed on every bind.
            operationBtn1.setTag(position);
            operationBtn2.setTag(position);
            operationBtn3.setTag(position);
            operationBtn4.setTag(position);
            setOperationLayout(bean, operationBtn1, operationBtn2, operationBtn3, operationBtn4, pinType);
            // Only a pin order whose groupStatus is 1 is passed to the child adapter as a group
            // order.
            boolean groupOrder = bean.groupStatus == 1 && isPinOrder;
            // The child adapter takes ordertype for ordertype 4 and ebbuyType otherwise. A new
            // adapter is made on every bind.
            if (bean.ordertype == 4) {
                EbussinessOrderListChildItemAdapter adapter = new EbussinessOrderListChildItemAdapter(mContext, bean.cm_goods, bean.ebOrderSource, true, bean.ordertype, bean.freeBuy,groupOrder);
                orderLv.setAdapter(adapter);
            } else {
                EbussinessOrderListChildItemAdapter adapter = new EbussinessOrderListChildItemAdapter(mContext, bean.cm_goods, bean.ebOrderSource, true, bean.ebbuyType, bean.freeBuy,groupOrder);
                orderLv.setAdapter(adapter);
            }
        }
    }

    /**
     * Holder for in-store orders (ordertype 0 with ebOrderSource 3). The nested list shows
     * FakeOrderAdapter content set once in the constructor, and each bind only refreshes tags and
     * buttons.
     */
    public class OrderMultiListHolder extends RecyclerView.ViewHolder {

        TextView orderNumberTv;
        TextView activityIdTv;
        TextView countOrderNumTv;
        IListView orderLv;
        TextView statisticsNumTv;
        TextView orderPriceTv;
        TextView operationBtn1;
        TextView operationBtn2;
        TextView operationBtn3;
        TextView operationBtn4;

        /**
         * Button clicks go to mOperationListener exactly as in OrderListHolder.
         */
        public OrderMultiListHolder(View view) {
            super(view);

            orderNumberTv = view.findViewById(R.id.order_number_tv);
            activityIdTv = view.findViewById(R.id.activity_id_tv);
            countOrderNumTv = view.findViewById(R.id.count_order_num_tv);
            orderLv = view.findViewById(R.id.order_lv);
            countOrderNumTv = view.findViewById(R.id.count_order_num_tv);
            statisticsNumTv = view.findViewById(R.id.statistics_num_tv);
            orderPriceTv = view.findViewById(R.id.order_price_tv);

            operationBtn1 = view.findViewById(R.id.operation_btn1);
            operationBtn2 = view.findViewById(R.id.operation_btn2);
            operationBtn3 = view.findViewById(R.id.operation_btn3);
            operationBtn4 = view.findViewById(R.id.operation_btn4);
            operationBtn1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOperationListener != null) mOperationListener.onOperationClick(v);
                }
            });
            operationBtn2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOperationListener != null) mOperationListener.onOperationClick(v);
                }
            });
            operationBtn3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOperationListener != null) mOperationListener.onOperationClick(v);
                }
            });
            operationBtn4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOperationListener != null) mOperationListener.onOperationClick(v);
                }
            });
            // Opens OrderListDialog in mode 1 for the tagged row, where OrderListHolder uses mode
            // 0.
            countOrderNumTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = (int) v.getTag();
                    List<EbOrderListChildBean> list = mOrderAllList.get(position).cm_goods;
                    new OrderListDialog(mContext, 1, list, mOrderAllList.get(position).ebbuyType)
                            .show();
                }
            });
            // The nested list's adapter is created once per holder. Its content does not depend on
            // the bound order.
            FakeOrderAdapter fakeOrderAdapter = new FakeOrderAdapter(mContext);
            orderLv.setAdapter(fakeOrderAdapter);
            // Any item tap starts EbussinessOrderDetailsActivity through
            // ActivityLauncher.startActivityClearTop, without passing the row's order.
            orderLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    ActivityLauncher.startActivityClearTop(mContext, EbussinessOrderDetailsActivity.class);
                }
            });
        }

        /**
         * Computes pinType the same way OrderListHolder does, so in-store rows get the same button
         * rules.
         */
        private void initData(final OrderAllListBean bean, final int position) {
            int pinType = OrderStatusHelper.mapOrderStatus(bean.ebbuyType);
            // Only the buttons and the position tags are bound per row; the rest of the layout
            // stays as set in the constructor.
            countOrderNumTv.setTag(position);
            operationBtn1.setTag(position);
            operationBtn2.setTag(position);
            operationBtn3.setTag(position);
            operationBtn4.setTag(position);
            setOperationLayout(bean, operationBtn1, operationBtn2, operationBtn3, operationBtn4, pinType);
        }
    }


    /**
     * Sets the text and visibility of the four e-business buttons. All four start INVISIBLE so
     * their space is kept, then the blocks run in order and each may overwrite what an earlier one
     * set. The status 6 and status 8 blocks at the end have the final say.
     */
    private void setOperationLayout(OrderAllListBean bean, TextView operationBtn1, TextView operationBtn2, TextView operationBtn3, TextView operationBtn4, int pinType) {
        operationBtn1.setVisibility(View.INVISIBLE);
        operationBtn2.setVisibility(View.INVISIBLE);
        operationBtn3.setVisibility(View.INVISIBLE);
        operationBtn4.setVisibility(View.INVISIBLE);
        // freeBuy 2 orders start with every button GONE. Only receiving (5), completed (6) and
        // cancelled (8) orders then show a single button 4.
        if (bean.freeBuy == 2) {
            operationBtn1.setVisibility(View.GONE);
            operationBtn2.setVisibility(View.GONE);
            operationBtn3.setVisibility(View.GONE);
            operationBtn4.setVisibility(View.GONE);
            // A receiving free order shows only confirm receipt on button 4; buttons 1 to 3 are
            // INVISIBLE so button 4 keeps its position.
            if (bean.orderStatus == 5) {
                operationBtn1.setVisibility(View.INVISIBLE);
                operationBtn2.setVisibility(View.INVISIBLE);
                operationBtn3.setVisibility(View.INVISIBLE);
                operationBtn4.setVisibility(View.VISIBLE);
                operationBtn4.setText(mContext.getString(R.string.eb_order_confirm_receipt));
            }
            if (bean.orderStatus == 6 && bean.freeBuy == 1) {
                operationBtn1.setVisibility(View.INVISIBLE);
                operationBtn2.setVisibility(View.VISIBLE);
                operationBtn3.setVisibility(View.VISIBLE);
                operationBtn4.setVisibility(View.VISIBLE);
                operationBtn2.setText(mContext.getString(R.string.runerrands_order_del));
                operationBtn3.setText(mContext.getString(R.string.eb_order_buy_again));
                operationBtn4.setText(mContext.getString(R.string.eb_order_evaluation));
            }
            // A completed free order offers only deletion, on button 4.
            if (bean.orderStatus == 6 && bean.freeBuy == 2) {
                operationBtn4.setVisibility(View.VISIBLE);
                operationBtn1.setVisibility(View.INVISIBLE);
                operationBtn2.setVisibility(View.INVISIBLE);
                operationBtn3.setVisibility(View.INVISIBLE);
                operationBtn4.setText(mContext.getString(R.string.runerrands_order_del));
            }

            // A cancelled free order shows delete unless refundStatus is 1, in which case all
            // buttons stay GONE.
            if (bean.orderStatus == 8) {
                if (bean.refundStatus != 1) {
                    operationBtn4.setVisibility(View.VISIBLE);
                    operationBtn1.setVisibility(View.INVISIBLE);
                    operationBtn2.setVisibility(View.INVISIBLE);
                    operationBtn3.setVisibility(View.INVISIBLE);
                    operationBtn4.setText(mContext.getString(R.string.runerrands_order_del));
                }
            }
        } else {
            // Unpaid orders offer continue-to-pay, cancel and buy-again on buttons 2 to 4.
            if (bean.orderStatus == 1) {
                operationBtn2.setVisibility(View.VISIBLE);
                operationBtn3.setVisibility(View.VISIBLE);
                operationBtn4.setVisibility(View.VISIBLE);

                operationBtn2.setText(mContext.getString(R.string.eb_order_continue_to_pay));
                operationBtn3.setText(mContext.getString(R.string.eb_order_cancel_order));
                operationBtn4.setText(mContext.getString(R.string.eb_order_buy_again));
                // Group types 1, 3 and 11 move payment and cancel to buttons 3 and 4 and drop
                // buy-again.
                if (pinType == 1 || pinType == 3 || pinType == 11) {
                    operationBtn2.setVisibility(View.INVISIBLE);
                    operationBtn3.setVisibility(View.VISIBLE);
                    operationBtn4.setVisibility(View.VISIBLE);
                    operationBtn3.setText(mContext.getString(R.string.eb_order_continue_to_pay));
                    operationBtn4.setText(mContext.getString(R.string.eb_order_cancel_order));
                    // 0x2000 is 8192, so this checks that bit 13 of ebbuyType is set. With
                    // tailStartime above 0, the pay button becomes pay-balance.
                    if ((bean.ebbuyType & 0x2000) == 8192 && bean.tailStartime > 0) {
                        //缴纳定金，支付尾款
                        operationBtn3.setText(mContext.getString(R.string.eb_order_pay_balance));
                    }
                }
            } else if (bean.orderStatus == 5) {
                //延期收货的情况下，不显示延迟收货
                if (bean.ebDelayedDay < 1) {
                    operationBtn1.setVisibility(View.VISIBLE);
                    operationBtn1.setText(mContext.getString(R.string.eb_order_delayed_receipt));
                }

                // Receiving orders always offer cancel, buy-again and confirm receipt on buttons 2
                // to 4, in addition to the optional delayed-receipt button 1.
                operationBtn2.setVisibility(View.VISIBLE);
                operationBtn2.setText(mContext.getString(R.string.eb_order_cancel_order));
                operationBtn3.setVisibility(View.VISIBLE);
                operationBtn4.setVisibility(View.VISIBLE);
                operationBtn3.setText(mContext.getString(R.string.eb_order_buy_again));
                operationBtn4.setText(mContext.getString(R.string.eb_order_confirm_receipt));
            }



            // Paid orders (status 2) get buttons by pinType. The rules for 4, 8, 9 and 10, for 5
            // and 12, and for 6 are the same: writeOff 1 gives cancel and buy-again, writeOff 2
            // only buy-again, and other writeOff values add nothing.
            switch (pinType) {
                case 2:
                    if (bean.orderStatus == 2) {
                        operationBtn3.setVisibility(View.VISIBLE);
                        operationBtn4.setVisibility(View.VISIBLE);

                        operationBtn3.setText(mContext.getString(R.string.eb_order_cancel_order));
                        operationBtn4.setText(mContext.getString(R.string.eb_order_buy_again));
                    }
                    break;
                case 4:
                case 8:
                case 9:
                case 10:
                    if (bean.orderStatus == 2) {
                        switch (bean.writeOff) {
                            case 1:
                                operationBtn3.setVisibility(View.VISIBLE);
                                operationBtn4.setVisibility(View.VISIBLE);
                                operationBtn3.setText(mContext.getString(R.string.eb_order_cancel_order));
                                operationBtn4.setText(mContext.getString(R.string.eb_order_buy_again));
                                break;
                            case 2:
                                operationBtn4.setVisibility(View.VISIBLE);
                                operationBtn4.setText(mContext.getString(R.string.eb_order_buy_again));
                                break;
                        }
                    }
                    break;
                case 5:
                case 12:
                    if (bean.orderStatus == 2) {
                        switch (bean.writeOff) {
                            case 1:
                                operationBtn3.setVisibility(View.VISIBLE);
                                operationBtn4.setVisibility(View.VISIBLE);
                                operationBtn3.setText(mContext.getString(R.string.eb_order_cancel_order));
                                operationBtn4.setText(mContext.getString(R.string.eb_order_buy_again));
                                break;
                            case 2:
                                operationBtn4.setVisibility(View.VISIBLE);
                                operationBtn4.setText(mContext.getString(R.string.eb_order_buy_again));
                                break;
                        }
                    }
                    break;
                case 6:
                    if (bean.orderStatus == 2) {
                        switch (bean.writeOff) {
                            case 1:
                                operationBtn3.setVisibility(View.VISIBLE);
                                operationBtn4.setVisibility(View.VISIBLE);
                                operationBtn3.setText(mContext.getString(R.string.eb_order_cancel_order));
                                operationBtn4.setText(mContext.getString(R.string.eb_order_buy_again));
                                break;
                            case 2:
                                operationBtn4.setVisibility(View.VISIBLE);
                                operationBtn4.setText(mContext.getString(R.string.eb_order_buy_again));
                                break;
                        }
                    }
                    break;
                // Group types with status 2 depend on groupStatus: 0 offers invite, view members
                // and cancel; any other value offers view members, cancel and buy-again.
                case 1:
                case 3:
                case 11:
                    if (bean.orderStatus == 2) {
                        if (bean.groupStatus == 0) {
                            operationBtn2.setVisibility(View.VISIBLE);
                            operationBtn2.setText(mContext.getString(R.string.eb_order_invite_participants));
                            operationBtn3.setVisibility(View.VISIBLE);
                            operationBtn3.setText(mContext.getString(R.string.eb_order_view_members));
                            operationBtn4.setVisibility(View.VISIBLE);
                            operationBtn4.setText(mContext.getString(R.string.eb_order_cancel_order));
                        } else {
                            operationBtn2.setVisibility(View.VISIBLE);
                            operationBtn2.setText(mContext.getString(R.string.eb_order_view_members));
                            operationBtn3.setVisibility(View.VISIBLE);
                            operationBtn4.setVisibility(View.VISIBLE);
                            operationBtn3.setText(mContext.getString(R.string.eb_order_cancel_order));
                            operationBtn4.setText(mContext.getString(R.string.eb_order_buy_again));
                        }

                    }
                    break;
                default:
                    // Other pin types with status 2 offer cancel and buy-again, except ebbuyType
                    // 32, which hides both.
                    if (bean.orderStatus == 2) {
                        if (bean.isupAddress < 1 && bean.shippingWay != 4 && bean.freeBuy != 1) {
                            operationBtn2.setVisibility(View.GONE);
                            operationBtn2.setText(mContext.getString(R.string.eb_order_change_address));
                        }

                        operationBtn3.setVisibility(View.VISIBLE);
                        operationBtn4.setVisibility(View.VISIBLE);
                        operationBtn3.setText(mContext.getString(R.string.eb_order_cancel_order));
                        operationBtn4.setText(mContext.getString(R.string.eb_order_buy_again));
                        if (bean.ebbuyType == 32) {
                            operationBtn3.setVisibility(View.GONE);
                            operationBtn4.setVisibility(View.GONE);
                        }
                    }
                    break;
            }
            // Completed orders: when isCmt is 0, buttons are delete, buy-again and evaluate.
            // Otherwise they are delete on button 3 and buy-again on button 4. This block runs
            // after the pinType switch and overrides anything it set.
            if (bean.orderStatus == 6) {
                if (bean.isCmt == 0) {
                    operationBtn2.setVisibility(View.VISIBLE);
                    operationBtn2.setText(mContext.getString(R.string.runerrands_order_del));
                    operationBtn3.setVisibility(View.VISIBLE);
                    operationBtn4.setVisibility(View.VISIBLE);
                    operationBtn3.setText(mContext.getString(R.string.eb_order_buy_again));
                    operationBtn4.setText(mContext.getString(R.string.eb_order_evaluation));
                    // With a notesId that is neither empty nor "0" and bit 4 (value 4) set in
                    // ebbuyType, button 2 changes from delete to view members.
                    if (!TextTimeUtils.isEmptyOrNull(bean.notesId) && !"0".equals(bean.notesId)) {
                        if ((bean.ebbuyType & 4) == 4) {
                            operationBtn2.setVisibility(View.VISIBLE);
                            operationBtn2.setText(mContext.getString(R.string.eb_order_view_members));
                        }
                    }
                } else {
                    operationBtn3.setText(mContext.getString(R.string.runerrands_order_del));
                    operationBtn3.setVisibility(View.VISIBLE);
                    operationBtn4.setVisibility(View.VISIBLE);
                    operationBtn4.setText(mContext.getString(R.string.eb_order_buy_again));
                }
            }
            // Cancelled orders show only delete unless refundStatus is 1. In that case all four
            // buttons become GONE and the row shows no operations.
            if (bean.orderStatus == 8) {
                if (bean.refundStatus != 1) {
                    operationBtn1.setVisibility(View.INVISIBLE);
                    operationBtn2.setVisibility(View.INVISIBLE);
                    operationBtn3.setVisibility(View.INVISIBLE);
                    operationBtn4.setVisibility(View.VISIBLE);
                    operationBtn4.setText(mContext.getString(R.string.runerrands_order_del));
                } else {
                    operationBtn1.setVisibility(View.GONE);
                    operationBtn2.setVisibility(View.GONE);
                    operationBtn3.setVisibility(View.GONE);
                    operationBtn4.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 根据订单类型、状态、配送方式和核销状态设置状态文字
     *
     * @param deliveryStateTv
     * @param writeoff
     */
    private void setDeliveryState(TextView deliveryStateTv, int orderPayType, int status, int shippingWay, int writeoff) {
        // orderPayType receives bean.ordertype. The status text is first chosen by shipping way
        // and status, then ordertype 5 or 12 (objectType 2) overrides it with the write-off state.
        int objectType = 0;
        switch (orderPayType) {
            case 1:
            case 3:
            case 11:
                objectType = 1;
                break;
            case 5:
            case 12:
                objectType = 2;
                break;
        }
        // shippingWay 13 or 14 changes the default: any status other than 1, 5, 6, 7 and 8 reads
        // as awaiting write-off.
        if ((shippingWay == 13 || shippingWay == 14)) {
            switch (status) {
                case 1:
                    deliveryStateTv.setText("待付款");
                    break;
                case 5:
                    deliveryStateTv.setText("待收货");
                    break;
                case 6:
                    deliveryStateTv.setText("已完成");
                    break;
                case 7:
                    deliveryStateTv.setText("申请取消");
                    break;
                case 8:
                    deliveryStateTv.setText("已取消");
                    break;
                default:
                    deliveryStateTv.setText("待核销");
                    break;
            }

        } else
            switch (status) {
                case 1:
                    deliveryStateTv.setText("待付款");
                    break;
                case 2:
                    deliveryStateTv.setText("待发货");
                    break;
                case 5:
                    deliveryStateTv.setText("待收货");
                    break;
                case 6:
                    deliveryStateTv.setText("已完成");
                    break;
                case 7:
                    deliveryStateTv.setText("申请取消");
                    break;
                case 8:
                    deliveryStateTv.setText("已取消");
                    break;
            }
        // Example: ordertype 5, status 2 and writeoff 2 end as "核销中" whatever the shipping way.
        // Status 2 or 5 with a writeoff outside 1 to 3 keeps the earlier text, and statuses other
        // than 1, 2, 5 and 6 read as awaiting write-off.
        if (objectType == 2) {
            switch (status) {
                case 1:
                    deliveryStateTv.setText("待付款");
                    break;
                case 2:
                case 5:
                    switch (writeoff) {
                        case 1:
                            //未核销
                            deliveryStateTv.setText("待核销");
                            break;
                        case 2:
                            //核销中
                            deliveryStateTv.setText("核销中");
                            break;
                        case 3:
                            //核销完成
                            deliveryStateTv.setText("已完成");
                            break;
                    }
                    break;
                case 6:
                    deliveryStateTv.setText("已完成");
                    break;
                default:
                    deliveryStateTv.setText("待核销");
                    break;
            }
        }
    }

    //跑腿
    private void setRunErrandsOrder(OrderAllListBean bean, TakeAwayAndRunHolder holder, final int position) {
        // Binds errand orders. After resets, a chain of else-if branches runs where the first
        // match wins, so order matters. Statuses 4, 10/11, 8, 9 and 7 are checked before the
        // senderStatus cases.
        stopTime(holder);

        GradientDrawable btn1Bg = DrawableFactory.createRoundDrawable(0, btnStrokeWidth, operationBtnColor, 0, 0, btnRadio, btnRadio, btnRadio, btnRadio);
        GradientDrawable btn2Bg = DrawableFactory.createRoundDrawable(0, btnStrokeWidth, cancelBtnColor, 0, 0, btnRadio, btnRadio, btnRadio, btnRadio);
        // Icon shown at the right of the title for orderfrom 4. Its bounds come from the minimum
        // size, because setCompoundDrawables needs explicit bounds.
        Drawable bg = mContext.getDrawable(R.mipmap.ele_icon);
        bg.setBounds(0, 0, bg.getMinimumWidth(), bg.getMinimumHeight());
        holder.orderListBtn1Tv.setTextColor(operationBtnColor);
        setBtnBgDrawable(holder.orderListBtn1Tv, btn1Bg);
        setBtnBgDrawable(holder.orderListBtn2Tv, btn2Bg);

        // Resets everything an earlier row may have changed: both buttons hidden but keeping their
        // space, both layouts visible, address lines shown, and the finish and delete icons
        // hidden.
        holder.orderListBtn2Tv.setVisibility(View.INVISIBLE);
        holder.orderListBtn1Tv.setVisibility(View.INVISIBLE);
        holder.orderListFinishIv.setVisibility(View.GONE);
        holder.orderListBtn1Layout.setVisibility(View.VISIBLE);
        holder.orderListBtn2Layout.setVisibility(View.VISIBLE);
        holder.orderRunTakegoodsAddressTv.setVisibility(View.VISIBLE);
        holder.orderRunPickupAddressTv.setVisibility(View.VISIBLE);
        holder.delStatusTv.setVisibility(View.GONE);

        // runOrderType picks the service label shown in place of a goods name. Values other than
        // 1, 2 and 3 keep the previous text.
        switch (bean.runOrderType) {
            case 1:
                holder.orderListBuyShopNameTv.setText("帮我送");
                break;
            case 2:
                holder.orderListBuyShopNameTv.setText("帮我买");
                break;
            case 3:
                holder.orderListBuyShopNameTv.setText("帮我送（VIP）");
                break;
        }

        // Status 4 with a non-zero orderfrom is an after-sale state: 1 appeal, 2 refunded, 3
        // rejected. No buttons are shown and the bottom area shrinks to mDp_85.
        if (bean.orderStatus == 4 && bean.orderfrom != 0) {
            if (bean.orderfrom == 1) {
                holder.orderListShopStatusTv.setText(mContext.getString(R.string.runerrands_order_appeal));//orderfrom=1是申诉中，2是已退款，
            } else if (bean.orderfrom == 2) {
                holder.orderListShopStatusTv.setText(mContext.getString(R.string.runerrands_order_refunded));//orderfrom=1是申诉中，2是已退款，
            } else if (bean.orderfrom == 3) {
                holder.orderListShopStatusTv.setText(mContext.getString(R.string.runerrands_order_rejected));//orderfrom=1是申诉中，2是已退款，
            }
            holder.orderListBtn2Tv.setVisibility(View.GONE);
            holder.orderListBtn1Tv.setVisibility(View.GONE);
            holder.bottomRl.getLayoutParams().height = mDp_85;
        } else if (bean.orderStatus == 10 || bean.orderStatus == 11) {
            // Statuses 10 and 11 both read as refund in progress, with no buttons.
            holder.orderListShopStatusTv.setText("退款中");
            holder.orderListBtn1Tv.setVisibility(View.GONE);
            holder.orderListBtn2Tv.setVisibility(View.GONE);
            holder.bottomRl.getLayoutParams().height = mDp_85;
        } else if (bean.orderStatus == 8) {
            // Cancelled errands set the delete text on button 2 but leave it GONE. Only
            // runOrderType 2 offers order-again on button 1; other types hide button 1's layout
            // and shrink the row.
            holder.orderListShopStatusTv.setText("已取消");
            holder.delStatusTv.setVisibility(View.VISIBLE);
            holder.orderListBtn2Tv.setText(mContext.getString(R.string.runerrands_order_del));
            holder.orderListBtn2Tv.setVisibility(View.GONE);
            if (bean.runOrderType == 2) {
                holder.orderListBtn1Tv.setText(mContext.getString(R.string.runerrands_order_single_again));
                holder.orderListBtn1Tv.setVisibility(View.VISIBLE);
            } else {
                holder.bottomRl.getLayoutParams().height = mDp_85;
                holder.orderListBtn1Layout.setVisibility(View.GONE);
            }
        } else if (bean.orderStatus == 9) {
            holder.orderListShopStatusTv.setText("");
            holder.orderListBtn1Tv.setVisibility(View.VISIBLE);
            holder.orderListBtn1Tv.setText(mContext.getString(R.string.runerrands_order_go_pay));
        } else if (bean.orderStatus == 7) {
            holder.orderListShopStatusTv.setText("取消中");
            holder.orderListBtn1Tv.setVisibility(View.GONE);
            holder.orderListBtn2Tv.setVisibility(View.GONE);
            holder.bottomRl.getLayoutParams().height = mDp_85;
        } else if (bean.orderStatus == 1 && bean.senderStatus == 0) {
            // Unpaid and not yet taken: button 1 becomes the go-pay countdown started by time(),
            // and button 2 offers cancellation.
            holder.orderListShopStatusTv.setText("");
            holder.orderListBtn1Tv.setVisibility(View.VISIBLE);
            holder.orderListBtn2Tv.setText(mContext.getString(R.string.runerrands_cancel_order_label));
            holder.orderListBtn2Tv.setVisibility(View.VISIBLE);
            time(holder, position, bean);
        } else if (bean.senderStatus == 0 && (bean.orderStatus == 2 || bean.orderStatus == 3)) {
            holder.orderListShopStatusTv.setText("");
            holder.orderListBtn2Tv.setText(mContext.getString(R.string.runerrands_cancel_order_label));
            holder.orderListBtn2Tv.setVisibility(View.VISIBLE);

            // Paid but not taken: only cancellation is offered. Button 1's layout is GONE for
            // every runOrderType; the other types also get the add-tip text and a GONE button.
            if (bean.runOrderType == 3) {
                holder.orderListBtn1Layout.setVisibility(View.GONE);
            } else {
                holder.orderListBtn1Tv.setText(mContext.getString(R.string.runerrands_order_add_tip));
                holder.orderListBtn1Tv.setVisibility(View.GONE);
                holder.orderListBtn1Layout.setVisibility(View.GONE);
            }

        } else if (bean.senderStatus == 1 || bean.senderStatus == 3) {
            // senderStatus 1 or 3 shows only the progress button, whatever the orderStatus,
            // because this branch is tested before any completed-order check.
            holder.orderListShopStatusTv.setText("");
            holder.orderListBtn1Layout.setVisibility(View.GONE);
            holder.orderListBtn2Tv.setText(mContext.getString(R.string.runerrands_order_check_schedule));
            holder.orderListBtn2Tv.setVisibility(View.VISIBLE);
        } else if ((bean.senderStatus == 2 || bean.senderStatus == 4 || bean.senderStatus == 5 || bean.senderStatus == 6) && (bean.orderStatus == 2 || bean.orderStatus == 3 || bean.orderStatus == 5)) {
            holder.orderListShopStatusTv.setText("");
            holder.orderListBtn1Layout.setVisibility(View.GONE);
            holder.orderListBtn2Tv.setText(mContext.getString(R.string.runerrands_order_check_schedule));
            holder.orderListBtn2Tv.setVisibility(View.VISIBLE);
        } else if (bean.senderStatus == 7 && (bean.orderStatus != 6)) {
            // senderStatus 7 on an order that is not yet complete offers both the progress check
            // and confirm receipt.
            holder.orderListShopStatusTv.setText("");
            holder.orderListBtn2Tv.setText(mContext.getString(R.string.runerrands_order_check_schedule));
            holder.orderListBtn2Tv.setVisibility(View.VISIBLE);
            holder.orderListBtn1Tv.setText(mContext.getString(R.string.runerrands_order_confirm_receipt));
            holder.orderListBtn1Tv.setVisibility(View.VISIBLE);
        } else if (bean.orderStatus == 6) {
            // Completed errands show the finish and delete icons. Order type 2 offers order-again
            // plus evaluate while isCmt is 0 or less; other types offer only evaluate, on button 1
            // with the cancel style, unless orderfrom is 4.
            holder.orderListShopStatusTv.setText("");
            holder.orderListFinishIv.setVisibility(View.VISIBLE);
            holder.delStatusTv.setVisibility(View.VISIBLE);
            if (bean.runOrderType == 2) {
                holder.orderListBtn1Tv.setText(mContext.getString(R.string.runerrands_order_single_again));
                holder.orderListBtn1Tv.setVisibility(View.VISIBLE);
                if (bean.isCmt <= 0) {
                    holder.orderListBtn2Tv.setText(mContext.getString(R.string.runerrands_order_evaluate));
                    holder.orderListBtn2Tv.setVisibility(View.VISIBLE);
                } else {
                    holder.orderListBtn2Tv.setVisibility(View.GONE);
                }
            } else {
                //已完成
                if (bean.isCmt <= 0 && bean.orderfrom != 4) {
                    holder.orderListBtn1Tv.setTextColor(cancelBtnColor);
                    setBtnBgDrawable(holder.orderListBtn1Tv, btn2Bg);
                    holder.orderListBtn1Tv.setText(mContext.getString(R.string.runerrands_order_evaluate));
                    holder.orderListBtn1Tv.setVisibility(View.VISIBLE);
                } else {
                    holder.orderListBtn2Tv.setVisibility(View.GONE);
                    holder.orderListBtn1Tv.setVisibility(View.GONE);
                    holder.bottomRl.getLayoutParams().height = mDp_85;
                }
            }
        }

        if (bean.orderfrom == 4) {
            holder.orderListShopNameTv.setCompoundDrawables(null, null, bg, null);
        } else {
            holder.orderListShopNameTv.setCompoundDrawables(null, null, null, null);
        }
        holder.orderListShopNameTv.setText("跑腿订单");
        mImageLoader.loadImageAdaptive(holder.orderListShopIconIv, bean.orderPicture);
        // For runOrderType 2 the first address line is the purchase address; for other types it is
        // the pickup address. An empty faddress clears the line.
        if (!TextTimeUtils.isEmptyOrNull(bean.faddress)) {
            if (bean.runOrderType == 2)
                holder.orderRunTakegoodsAddressTv.setText("采购地址: " + bean.faddress);
            else
                holder.orderRunTakegoodsAddressTv.setText("取件地址: " + bean.faddress);
        } else {
            holder.orderRunTakegoodsAddressTv.setText("");
        }
        // An empty taddress shows a prompt to tell the courier the address instead of a blank
        // line.
        if (!TextTimeUtils.isEmptyOrNull(bean.taddress))
            holder.orderRunPickupAddressTv.setText("收货地址: " + bean.taddress);
        else
            holder.orderRunPickupAddressTv.setText("收货地址: 请将收货地址告知配送员");

        // Same price rule as the other setters: actualFee while unpaid (status 1), totalFee
        // otherwise.
        String price = "";
        if (bean.orderStatus == 1) {
            price = price + bean.actualFee;
        } else {
            price = price + bean.totalFee;
        }
        holder.orderListPayPirceTv.setText(SpanText.buildSpan(mContext, price, payMoneyName + ":"));
    }

    //代取快递
    private void setExpressOrder(OrderAllListBean bean, TakeAwayAndRunHolder holder, final int position) {
        // Binds courier pick-up orders with the same reset and first-match status chain as
        // errands. The differences are the expedited icon, the courier company line, and
        // evaluation gated on buyType 1.
        stopTime(holder);
        GradientDrawable btn1Bg = DrawableFactory.createRoundDrawable(0, btnStrokeWidth, operationBtnColor, 0, 0, btnRadio, btnRadio, btnRadio, btnRadio);
        GradientDrawable btn2Bg = DrawableFactory.createRoundDrawable(0, btnStrokeWidth, cancelBtnColor, 0, 0, btnRadio, btnRadio, btnRadio, btnRadio);
        // The expedited icon appears at the right of the title when buyType is 1.
        Drawable bg = mContext.getDrawable(R.mipmap.expedited_icon);
        bg.setBounds(0, 0, bg.getMinimumWidth(), bg.getMinimumHeight());
        holder.orderListBtn1Tv.setTextColor(operationBtnColor);
        setBtnBgDrawable(holder.orderListBtn1Tv, btn1Bg);
        setBtnBgDrawable(holder.orderListBtn2Tv, btn2Bg);

        holder.orderListBtn2Tv.setVisibility(View.INVISIBLE);
        holder.orderListBtn1Tv.setVisibility(View.INVISIBLE);
        holder.orderListFinishIv.setVisibility(View.GONE);
        holder.orderListBtn1Layout.setVisibility(View.VISIBLE);
        holder.orderListBtn2Layout.setVisibility(View.VISIBLE);
        holder.orderRunTakegoodsAddressTv.setVisibility(View.VISIBLE);
        holder.orderRunPickupAddressTv.setVisibility(View.VISIBLE);
        holder.delStatusTv.setVisibility(View.GONE);

        // Status 4 after-sale text follows the same orderfrom mapping as errands (1 appeal, 2
        // refunded, 3 rejected), with no buttons and the short bottom area.
        if (bean.orderStatus == 4 && bean.orderfrom != 0) {
            if (bean.orderfrom == 1) {
                holder.orderListShopStatusTv.setText(mContext.getString(R.string.runerrands_order_appeal));//orderfrom=1是申诉中，2是已退款，
            } else if (bean.orderfrom == 2) {
                holder.orderListShopStatusTv.setText(mContext.getString(R.string.runerrands_order_refunded));//orderfrom=1是申诉中，2是已退款，
            } else if (bean.orderfrom == 3) {
                holder.orderListShopStatusTv.setText(mContext.getString(R.string.runerrands_order_rejected));//orderfrom=1是申诉中，2是已退款，
            }
            holder.orderListBtn2Tv.setVisibility(View.GONE);
            holder.orderListBtn1Tv.setVisibility(View.GONE);
            holder.bottomRl.getLayoutParams().height = mDp_85;
        } else    if (bean.orderStatus == 10 || bean.orderStatus == 11) {
            holder.orderListShopStatusTv.setText("退款中");
            holder.orderListBtn1Tv.setVisibility(View.GONE);
            holder.orderListBtn2Tv.setVisibility(View.GONE);
            holder.bottomRl.getLayoutParams().height = mDp_85;
        }
        else if(bean.orderStatus == 8) {
            // A cancelled pick-up shows the delete icon only; both buttons are hidden and the row
            // is shortened.
            holder.orderListShopStatusTv.setText("已取消");
            holder.delStatusTv.setVisibility(View.VISIBLE);
            holder.orderListBtn2Tv.setText(mContext.getString(R.string.runerrands_order_del));
            holder.orderListBtn2Tv.setVisibility(View.GONE);
            holder.bottomRl.getLayoutParams().height = mDp_85;
            holder.orderListBtn1Layout.setVisibility(View.GONE);
        } else if(bean.orderStatus == 9) {
            holder.orderListShopStatusTv.setText("");
            holder.orderListBtn1Tv.setVisibility(View.VISIBLE);
            holder.orderListBtn1Tv.setText(mContext.getString(R.string.runerrands_order_go_pay));
        } else if(bean.orderStatus == 7) {
                holder.orderListShopStatusTv.setText("取消中");
                holder.orderListBtn1Tv.setVisibility(View.GONE);
                holder.orderListBtn2Tv.setVisibility(View.GONE);
                holder.bottomRl.getLayoutParams().height = mDp_85;
        } else if(bean.orderStatus == 1 && bean.senderStatus == 0) {
            holder.orderListShopStatusTv.setText("");
            holder.orderListBtn1Tv.setVisibility(View.VISIBLE);
            holder.orderListBtn2Tv.setText(mContext.getString(R.string.runerrands_cancel_order_label));
            holder.orderListBtn2Tv.setVisibility(View.VISIBLE);
            time(holder, position, bean);
        } else if (bean.senderStatus == 0 && (bean.orderStatus == 2 || bean.orderStatus == 3)) {
            holder.orderListShopStatusTv.setText("");
            holder.orderListBtn2Tv.setText(mContext.getString(R.string.runerrands_cancel_order_label));
            holder.orderListBtn2Tv.setVisibility(View.VISIBLE);
            holder.orderListBtn1Layout.setVisibility(View.GONE);
        } else if (bean.senderStatus == 1 || bean.senderStatus == 3) {
            holder.orderListShopStatusTv.setText("");
            holder.orderListBtn1Layout.setVisibility(View.GONE);
            holder.orderListBtn2Tv.setText(mContext.getString(R.string.runerrands_order_check_schedule));
            holder.orderListBtn2Tv.setVisibility(View.VISIBLE);
        } else if ((bean.senderStatus == 2 || bean.senderStatus == 4 || bean.senderStatus == 5 || bean.senderStatus == 6) && (bean.orderStatus == 2 || bean.orderStatus == 3 || bean.orderStatus == 5)) {
            // For senderStatus 2, 4, 5 or 6 while paid or receiving, only the progress button is
            // visible; button 1 gets the confirm text but stays GONE.
            holder.orderListShopStatusTv.setText("");
            holder.orderListBtn1Tv.setText(mContext.getString(R.string.runerrands_order_confirm_receipt));
            holder.orderListBtn1Tv.setVisibility(View.GONE);
            holder.orderListBtn2Tv.setText(mContext.getString(R.string.runerrands_order_check_schedule));
            holder.orderListBtn2Tv.setVisibility(View.VISIBLE);
        } else if (bean.senderStatus == 7 && bean.orderStatus != 6) {
            holder.orderListShopStatusTv.setText("");
            holder.orderListBtn2Tv.setText(mContext.getString(R.string.runerrands_order_check_schedule));
            holder.orderListBtn2Tv.setVisibility(View.VISIBLE);
            holder.orderListBtn1Tv.setText(mContext.getString(R.string.runerrands_order_confirm_receipt));
            holder.orderListBtn1Tv.setVisibility(View.VISIBLE);
        } else if (bean.orderStatus == 6) {
            holder.orderListShopStatusTv.setText("");
            holder.orderListFinishIv.setVisibility(View.VISIBLE);
            holder.delStatusTv.setVisibility(View.VISIBLE);
            // Completed pick-ups offer evaluation on a cancel-styled button 1 only when isCmt is 0
            // or less and buyType is 1; otherwise both buttons are hidden and the row is
            // shortened.
            if (bean.isCmt <= 0 && bean.buyType == 1) {
                holder.orderListBtn1Tv.setTextColor(cancelBtnColor);
                setBtnBgDrawable(holder.orderListBtn1Tv, btn2Bg);
                holder.orderListBtn1Tv.setText(mContext.getString(R.string.runerrands_order_evaluate));
                holder.orderListBtn1Tv.setVisibility(View.VISIBLE);
            } else {
                holder.orderListBtn2Tv.setVisibility(View.GONE);
                holder.orderListBtn1Tv.setVisibility(View.GONE);
                holder.bottomRl.getLayoutParams().height = mDp_85;
            }
        }

        // Clears the goods-name line, since pick-up rows show the order name in the title instead.
        holder.orderListBuyShopNameTv.setText("");
        if (bean.buyType == 1) {
            holder.orderListShopNameTv.setCompoundDrawables(null, null, bg, null);
        } else {
            holder.orderListShopNameTv.setCompoundDrawables(null, null, null, null);
        }
        // Uses the order's own name as the title when present, otherwise a fixed pick-up label.
        if (TextTimeUtils.isEmptyOrNull(bean.orderName))
            holder.orderListShopNameTv.setText("代取快递订单");
        else
            holder.orderListShopNameTv.setText(bean.orderName);
        mImageLoader.loadImageAdaptive(holder.orderListShopIconIv, bean.orderPicture);
        // The first address view shows the courier company; an empty fcompany leaves only the
        // label.
        if (!TextTimeUtils.isEmptyOrNull(bean.fcompany))
            holder.orderRunTakegoodsAddressTv.setText("快递公司: " + bean.fcompany);
        else
            holder.orderRunTakegoodsAddressTv.setText("快递公司: ");
        if (!TextTimeUtils.isEmptyOrNull(bean.taddress))
            holder.orderRunPickupAddressTv.setText("收货地址: " + bean.taddress);
        else
            holder.orderRunPickupAddressTv.setText("收货地址: 请将收货地址告知配送员");

        String price = "";
        if (bean.orderStatus == 1) {
            price = price + bean.actualFee;
        } else {
            price = price + bean.totalFee;
        }
        holder.orderListPayPirceTv.setText(SpanText.buildSpan(mContext, price, payMoneyName + ":"));
    }

    /**
     * Binds ladder (deposit and balance) orders into OrderHolder. goodsPics must be non-null and
     * non-empty, because its first element is loaded without a check. Count and price views are
     * hidden, since only the amount line carries money.
     */
    private void setLadderOrder(OrderAllListBean bean, OrderHolder holder, final int position) {
        holder.orderListBtn2Tv.setVisibility(View.INVISIBLE);
        holder.orderListBtn1Tv.setVisibility(View.INVISIBLE);
        holder.orderListFinishIv.setVisibility(View.GONE);
        holder.delStatusTv.setVisibility(View.GONE);

        String price = "";
        // Unpaid (1) and cancelled (8) orders show tailPrice as the balance due; all others show
        // totalFee as the total. For example, goodsCount 2 and totalFee 99 show "共2件商品，合计：" with
        // 99.
        if (bean.orderStatus != 1 && bean.orderStatus != 8) {
            price = price + bean.totalFee;
            String total = "共" + bean.goodsCount + "件商品，合计：";
            holder.orderListPayPirceTv.setText(SpanText.buildSpan(mContext, price, total));
        } else {
            price = price + bean.tailPrice;
            String total = "共" + bean.goodsCount + "件商品，应付尾款：";
            holder.orderListPayPirceTv.setText(SpanText.buildSpan(mContext, price, total));
        }

        GradientDrawable btn1Bg = DrawableFactory.createRoundDrawable(0, btnStrokeWidth, operationBtnColor, 0, 0, btnRadio, btnRadio, btnRadio, btnRadio);
        GradientDrawable ladderBg = DrawableFactory.createRoundDrawable(0, btnStrokeWidth, ladderBtnColor, 0, 0, btnRadio, btnRadio, btnRadio, btnRadio);
        // Unpaid with tailState 0 means no balance has been generated: the amount line is replaced
        // by a not-generated text and button 1 turns gray. tailState 1 restores the theme style on
        // button 1.
        if (bean.orderStatus == 1 && bean.tailState == 0) {
            holder.orderListShopStatusTv.setText("尾款未开始支付");
            holder.orderListPayPirceTv.setText("共" + bean.goodsCount + "件商品，应付尾款：未生成");
            // Button styles set here persist in the reused holder. setPublicOrder does not restyle
            // button 1, so a row it binds next may keep the gray ladder style.
            setBtnBgDrawable(holder.orderListBtn1Tv, ladderBg);
            holder.orderListBtn1Tv.setTextColor(ladderBtnColor);
        } else if (bean.orderStatus == 1 && bean.tailState == 1) {
            setBtnBgDrawable(holder.orderListBtn1Tv, btn1Bg);
            holder.orderListBtn1Tv.setTextColor(operationBtnColor);
            holder.orderListShopStatusTv.setText("待付尾款");
        } else if (bean.orderStatus == 2 && bean.shippingWay == 0) {
            holder.orderListShopStatusTv.setText("待发货");
        } else if (bean.orderStatus == 2 && bean.shippingWay == 1) {
            holder.orderListShopStatusTv.setText("待自提");
        } else if (bean.orderStatus == 3) {
            holder.orderListShopStatusTv.setText("当面付款");
        } else if (bean.orderStatus == 5) {
            holder.orderListShopStatusTv.setText("");
        } else if (bean.orderStatus == 6) {
            holder.delStatusTv.setVisibility(View.VISIBLE);
            holder.orderListShopStatusTv.setText("");
            holder.orderListFinishIv.setVisibility(View.VISIBLE);
        } else if (bean.orderStatus == 7) {
            holder.orderListShopStatusTv.setText("申请中");
        } else if (bean.orderStatus == 8) {
            holder.orderListShopStatusTv.setText("已取消");
            holder.delStatusTv.setVisibility(View.VISIBLE);
        }
        holder.orderListShopNameTv.setText(bean.shopName);
        holder.orderListAttributeTv.setText("");
        holder.orderListSingleShopeLayout.setVisibility(View.VISIBLE);
        holder.orderListMoreShopeRv.setVisibility(View.GONE);

        // Ladder orders always use the single-item block, even when several pictures are present.
        mImageLoader.loadImageAdaptive(holder.orderListShopIconIv, bean.goodsPics[0]);
        holder.orderListBuyShopNameTv.setText(bean.goodsNames);
        // These two views are GONE after this bind, and setPublicOrder does not make them visible
        // again.
        holder.orderListBuyNumTv.setVisibility(View.GONE);
        holder.orderListPirceTv.setVisibility(View.GONE);

        if (bean.orderStatus == 1) {
            holder.orderListBtn1Tv.setVisibility(View.VISIBLE);
            holder.orderListBtn1Tv.setText("支付尾款");
        } else if (bean.orderStatus == 5) {
            holder.orderListBtn1Tv.setVisibility(View.VISIBLE);
            holder.orderListBtn1Tv.setText(mContext.getResources().getString(R.string.order_confirm_receipt));
        } else if (bean.orderStatus == 6) {
            // 按钮2靠右对齐
            RelativeLayout.LayoutParams linearLayoutParam = (RelativeLayout.LayoutParams) holder.orderListBtn2Layout.getLayoutParams();
            // Completed ladder orders pin button 2 to the right, where button 1 would sit.
            // setPublicOrder removes this rule at the start of its bind.
            linearLayoutParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            holder.orderListBtn2Layout.setLayoutParams(linearLayoutParam);
            holder.orderListBtn1Tv.setVisibility(View.GONE);
            if (bean.isCmt != 1) {
                holder.orderListBtn2Tv.setVisibility(View.VISIBLE);
                holder.orderListBtn2Tv.setText(mContext.getString(R.string.runerrands_order_evaluate));
            }
        } else {
            // Statuses other than 1, 5 and 6 have no buttons, so the bottom area shrinks to
            // mDp_85.
            holder.bottomRl.getLayoutParams().height = mDp_85;
        }
    }

    //代寄快递
    private void setExpressSendOrder(OrderAllListBean bean, TakeAwayAndRunHolder holder, final int position) {
        // Binds courier send orders using the same reset pattern; the first matching branch sets
        // status and buttons.
        stopTime(holder);
        GradientDrawable btn1Bg = DrawableFactory.createRoundDrawable(0, btnStrokeWidth, operationBtnColor, 0, 0, btnRadio, btnRadio, btnRadio, btnRadio);
        GradientDrawable btn2Bg = DrawableFactory.createRoundDrawable(0, btnStrokeWidth, cancelBtnColor, 0, 0, btnRadio, btnRadio, btnRadio, btnRadio);
        Drawable bg = mContext.getDrawable(R.mipmap.expedited_icon);
        bg.setBounds(0, 0, bg.getMinimumWidth(), bg.getMinimumHeight());
        holder.orderListBtn1Tv.setTextColor(operationBtnColor);
        setBtnBgDrawable(holder.orderListBtn1Tv, btn1Bg);
        setBtnBgDrawable(holder.orderListBtn2Tv, btn2Bg);

        holder.orderListBtn2Tv.setVisibility(View.INVISIBLE);
        holder.orderListBtn1Tv.setVisibility(View.INVISIBLE);
        holder.orderListFinishIv.setVisibility(View.GONE);
        holder.orderListBtn1Layout.setVisibility(View.VISIBLE);
        holder.orderListBtn2Layout.setVisibility(View.VISIBLE);
        holder.orderRunTakegoodsAddressTv.setVisibility(View.VISIBLE);
        holder.orderRunPickupAddressTv.setVisibility(View.VISIBLE);
        holder.delStatusTv.setVisibility(View.GONE);

        // Unlike the other courier types, an unpaid send order also shows a pay-pending status
        // text next to the countdown.
        if (bean.orderStatus == 1 && bean.senderStatus == 0) {
            holder.orderListShopStatusTv.setText("待付款");
            holder.orderListBtn1Tv.setVisibility(View.VISIBLE);
            holder.orderListBtn2Tv.setText(mContext.getString(R.string.runerrands_cancel_order_label));
            holder.orderListBtn2Tv.setVisibility(View.VISIBLE);
            time(holder, position, bean);
        } else if (bean.senderStatus == 0 && (bean.orderStatus == 2 || bean.orderStatus == 3)) {
            holder.orderListShopStatusTv.setText("");
            holder.orderListBtn2Tv.setText(mContext.getString(R.string.runerrands_cancel_order_label));
            holder.orderListBtn2Tv.setVisibility(View.VISIBLE);
            holder.orderListBtn1Layout.setVisibility(View.GONE);
        } else if ((bean.senderStatus == 1 || bean.senderStatus == 2) && (bean.orderStatus == 2 || bean.orderStatus == 3 || bean.orderStatus == 5)) {
            holder.orderListShopStatusTv.setText("");
            holder.orderListBtn1Layout.setVisibility(View.GONE);
            holder.orderListBtn2Tv.setText(mContext.getString(R.string.runerrands_order_check_schedule));
            holder.orderListBtn2Tv.setVisibility(View.VISIBLE);
        } else if (bean.senderStatus == 3 && bean.orderStatus == 5) {
            holder.orderListShopStatusTv.setText("");
            holder.orderListBtn2Tv.setText(mContext.getString(R.string.runerrands_order_check_schedule));
            holder.orderListBtn2Tv.setVisibility(View.VISIBLE);
            holder.orderListBtn1Tv.setText(mContext.getString(R.string.runerrands_order_confirm_receipt));
            holder.orderListBtn1Tv.setVisibility(View.VISIBLE);
        } else if (bean.senderStatus == 3 && bean.orderStatus == 6) {
            holder.orderListShopStatusTv.setText("");
            holder.orderListFinishIv.setVisibility(View.VISIBLE);
            holder.delStatusTv.setVisibility(View.VISIBLE);
            holder.orderListBtn2Tv.setVisibility(View.GONE);
            holder.orderListBtn1Tv.setVisibility(View.GONE);
            holder.bottomRl.getLayoutParams().height = mDp_85;
        } else if (bean.orderStatus == 7) {
            holder.orderListShopStatusTv.setText("取消中");
            holder.orderListBtn1Tv.setVisibility(View.GONE);
            holder.orderListBtn2Tv.setVisibility(View.GONE);
            holder.bottomRl.getLayoutParams().height = mDp_85;
        } else if (bean.orderStatus == 8) {
            holder.orderListShopStatusTv.setText("已取消");
            holder.delStatusTv.setVisibility(View.VISIBLE);
            holder.orderListBtn2Tv.setText(mContext.getString(R.string.runerrands_order_del));
            holder.orderListBtn2Tv.setVisibility(View.GONE);
            holder.bottomRl.getLayoutParams().height = mDp_85;
            holder.orderListBtn1Layout.setVisibility(View.GONE);
        }

        holder.orderListBuyShopNameTv.setText("");
        if (bean.buyType == 1) {
            holder.orderListShopNameTv.setCompoundDrawables(null, null, bg, null);
        } else {
            holder.orderListShopNameTv.setCompoundDrawables(null, null, null, null);
        }
        if (TextTimeUtils.isEmptyOrNull(bean.orderName))
            holder.orderListShopNameTv.setText("代寄快递订单");
        else
            holder.orderListShopNameTv.setText(bean.orderName);
        mImageLoader.loadImageAdaptive(holder.orderListShopIconIv, bean.orderPicture);
        // For send orders the two address views are swapped compared with pick-ups: the first
        // shows the receiving address (taddress) and the second the sending address (faddress),
        // each with a prompt when empty.
        if (!TextTimeUtils.isEmptyOrNull(bean.taddress))
            holder.orderRunTakegoodsAddressTv.setText("收货地址: " + bean.taddress);
        else
            holder.orderRunTakegoodsAddressTv.setText("收货地址: 请将收货地址告知配送员");
        if (!TextTimeUtils.isEmptyOrNull(bean.faddress))
            holder.orderRunPickupAddressTv.setText("寄件地址: " + bean.faddress);
        else
            holder.orderRunPickupAddressTv.setText("寄件地址: 请将寄件地址告知配送员");

        String price = "";
        if (bean.orderStatus == 1) {
            price = price + bean.actualFee;
        } else {
            price = price + bean.totalFee;
        }
        holder.orderListPayPirceTv.setText(SpanText.buildSpan(mContext, price, payMoneyName + ":"));
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so the adapter can exist before data arrives.
        return mOrderAllList == null ? 0 : mOrderAllList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Example mapping: ordertype 1 or 2 gives view type 1, 3 gives 2, and 5 gives 6. Ordertype
        // 0 gives 5 for buyType 128, 4 for ebOrderSource 3, and 3 otherwise. Ordertype 4 gives 3,
        // and anything else falls back to 0.
        if (mOrderAllList.get(position).ordertype == 1 || mOrderAllList.get(position).ordertype == 2) {
            return ORDER_RUN_AND_TAKEAWAY_MODE;
        } else if (mOrderAllList.get(position).ordertype == 3) {
            return ORDER_EXPRESS_MODE;
        } else if (mOrderAllList.get(position).ordertype == 0) {
            if (mOrderAllList.get(position).buyType == 128)
                return ORDER_EBUSSINESS_ONE_CARD_MODE;
            else {
                if (mOrderAllList.get(position).ebOrderSource == 3)
                    return ORDER_INSTORE_MODE;
                else
                    return ORDER_EBUSSINESS_MODE;
            }
        } else if (mOrderAllList.get(position).ordertype == 4) {
            return ORDER_EBUSSINESS_MODE;
        } else if (mOrderAllList.get(position).ordertype == 5) {
            return ORDER_EXPRESS_SEND_MODE;
        }
        return ORDER_AREA_MODE;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder mHolder, int position) {
        // The view type is recomputed from the bean, so the cast below matches the holder
        // onCreateViewHolder built for the same type.
        int type = getItemViewType(position);
        OrderAllListBean bean = mOrderAllList.get(position);
        if (type == ORDER_INSTORE_MODE) {
            ((OrderMultiListHolder) mHolder).initData(bean, position);
        } else if (type == ORDER_EBUSSINESS_ONE_CARD_MODE) {
            ((OrderOnecardHolder) mHolder).initData(bean, position);
        } else if (type == ORDER_EBUSSINESS_MODE) {
            ((OrderListHolder) mHolder).initData(bean, position);

        } else {
            // Sets the shared label for this row before any set…Order call reads it: the
            // pay-pending label for status 1, the total label otherwise.
            if (bean.orderStatus == 1) {
                payMoneyName = "需付款";
            } else {
                payMoneyName = "合计";
            }
            // Within the shared layouts the setter is picked by ordertype and ladBuy. Each branch
            // resets the bottom height to mDp_200 before the setter, which may shrink it to
            // mDp_85.
            if (bean.ordertype == 0 && bean.ladBuy == 0) {
                mOrderHolder = (OrderHolder) mHolder;
                mOrderHolder.bottomRl.getLayoutParams().height = mDp_200;
                setPublicOrder(bean, mOrderHolder, position);
                mOrderHolder.orderListFlagTv.setText(OrderTagUtils.buildOrderTags(mContext, bean));
                // Position tags on the buttons tell onOperationListener which row was tapped. They
                // are refreshed on every bind because holders are reused.
                mOrderHolder.orderListBtn1Layout.setTag(position);
                mOrderHolder.delStatusTv.setTag(position);
            } else if (bean.ordertype == 1) {
                takeAndRunHolder = (TakeAwayAndRunHolder) mHolder;
                takeAndRunHolder.bottomRl.getLayoutParams().height = mDp_200;
                setTakeawayOrder(bean, takeAndRunHolder, position);
                takeAndRunHolder.orderListFlagTv.setText(OrderTagUtils.buildOrderTags(mContext, bean));
                takeAndRunHolder.orderListBtn1Layout.setTag(position);
                takeAndRunHolder.orderListBtn1Tv.setTag(position);
                takeAndRunHolder.orderListBtn2Tv.setTag(position);
                takeAndRunHolder.delStatusTv.setTag(position);

            } else if (bean.ordertype == 2) {
                takeAndRunHolder = (TakeAwayAndRunHolder) mHolder;
                takeAndRunHolder.bottomRl.getLayoutParams().height = mDp_200;
                setRunErrandsOrder(bean, takeAndRunHolder, position);
                takeAndRunHolder.orderListFlagTv.setText(OrderTagUtils.buildOrderTags(mContext, bean));
                takeAndRunHolder.orderListBtn1Layout.setTag(position);
                takeAndRunHolder.orderListBtn1Tv.setTag(position);
                takeAndRunHolder.orderListBtn2Tv.setTag(position);
                takeAndRunHolder.delStatusTv.setTag(position);

            } else if (bean.ordertype == 3) {
                takeAndRunHolder = (TakeAwayAndRunHolder) mHolder;
                takeAndRunHolder.bottomRl.getLayoutParams().height = mDp_200;
                setExpressOrder(bean, takeAndRunHolder, position);
                takeAndRunHolder.orderListFlagTv.setText(OrderTagUtils.buildOrderTags(mContext, bean));
                takeAndRunHolder.orderListBtn1Layout.setTag(position);
                takeAndRunHolder.orderListBtn1Tv.setTag(position);
                takeAndRunHolder.orderListBtn2Tv.setTag(position);
                takeAndRunHolder.delStatusTv.setTag(position);

            }else if (bean.ordertype == 5) {
                takeAndRunHolder = (TakeAwayAndRunHolder) mHolder;
                takeAndRunHolder.bottomRl.getLayoutParams().height = mDp_200;
                setExpressSendOrder(bean, takeAndRunHolder, position);
                takeAndRunHolder.orderListFlagTv.setText(OrderTagUtils.buildOrderTags(mContext, bean));
                takeAndRunHolder.orderListBtn1Layout.setTag(position);
                takeAndRunHolder.orderListBtn1Tv.setTag(position);
                takeAndRunHolder.orderListBtn2Tv.setTag(position);
                takeAndRunHolder.delStatusTv.setTag(position);

            } else if (bean.ladBuy == 1 && bean.ordertype == 0) {
                mOrderHolder = (OrderHolder) mHolder;
                mOrderHolder.bottomRl.getLayoutParams().height = mDp_200;
                setLadderOrder(bean, mOrderHolder, position);
                mOrderHolder.orderListFlagTv.setText(OrderTagUtils.buildOrderTags(mContext, bean));
                mOrderHolder.orderListBtn1Layout.setTag(position);
                mOrderHolder.delStatusTv.setTag(position);

            }
        }
        // The row tag is what onClick reads to report an item click for the row.
        mHolder.itemView.setTag(position);
    }

    @Override
    public void onClick(View v) {
        // Ignores taps on views whose tag is missing or not an Integer, and does nothing while no
        // item listener is set.
        if (v.getTag() != null && v.getTag() instanceof Integer && mItemClickListener != null) {
            int position = (int) v.getTag();
            mItemClickListener.onItemClick(position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Shared-layout rows inflate against the parent without attaching, and the adapter becomes
        // their row click listener. The e-business, in-store and one-card rows are inflated with a
        // null root and handle their own clicks.
        RecyclerView.ViewHolder mHolder;
        View view = null;
        if (viewType == ORDER_RUN_AND_TAKEAWAY_MODE) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_activity_list_mode_22_layout, parent, false);
            view.setOnClickListener(this);
            mHolder = new TakeAwayAndRunHolder(view);
        } else if (viewType == ORDER_EXPRESS_MODE) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_activity_list_mode_33_layout, parent, false);
            view.setOnClickListener(this);
            mHolder = new TakeAwayAndRunHolder(view);
        } else if (viewType == ORDER_EXPRESS_SEND_MODE) {
            // Courier send rows reuse the courier pick-up layout and holder; only the binding
            // method differs.
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_activity_list_mode_33_layout, parent, false);
            view.setOnClickListener(this);
            mHolder = new TakeAwayAndRunHolder(view);
        } else if (viewType == ORDER_EBUSSINESS_MODE) {
            view = LayoutInflater.from(mContext).inflate(R.layout.ebussiness_item_order_list, null);
            mHolder = new OrderListHolder(view);
        } else if (viewType == ORDER_INSTORE_MODE) {
            view = LayoutInflater.from(mContext).inflate(R.layout.ebussiness_item_fake_order, null);
            mHolder = new OrderMultiListHolder(view);
        } else if (viewType == ORDER_EBUSSINESS_ONE_CARD_MODE) {
            view = LayoutInflater.from(mContext).inflate(R.layout.ebussiness_item_onecard_order_list, null);
            mHolder = new OrderOnecardHolder(view);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_activity_list_mode_11_layout, parent, false);
            view.setOnClickListener(this);
            mHolder = new OrderHolder(view);
        }
        return mHolder;
    }

    /**
     * Callback for a pending-payment countdown that has run out, with the adapter position
     * captured when the countdown was started.
     */
    public interface FinishClick {
        public void onFinishBack(int position);
    }

    /**
     * May be set at any time; time() reads the field only when a countdown ends.
     */
    public void setFinishClick(FinishClick finishClick) {
        mFinishClick = finishClick;
    }

    /**
     * Required before a thumbnail in the multi-picture strip is tapped, because that click calls
     * the listener without a null check. Row taps check for null.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mItemClickListener = onItemClickListener;
    }

    /**
     * Must be called before holders are created: OrderHolder and TakeAwayAndRunHolder attach this
     * listener only in their constructors, and holders built earlier never get it.
     */
    public void setOnOperationListener(View.OnClickListener listener) {
        this.onOperationListener = listener;
    }

    /**
     * Read at click time by the e-business and in-store holders' buttons, so it can be replaced or
     * cleared while the list is on screen.
     */
    private OperationInterface mOperationListener;

    public interface OperationInterface {
        public void onOperationClick(View view);
    }

    /**
     * Buttons in OrderListHolder and OrderMultiListHolder forward clicks here; the clicked view's
     * tag holds the order's adapter position.
     */
    public void setOperationListener(OperationInterface listener) {
        this.mOperationListener = listener;
    }


}
