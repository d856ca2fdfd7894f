/*
 * Renders a mixed list of order beans as cards in a RecyclerView, one card layout per kind of
 * order. getItemViewType turns each order's ordertype (and, for ordertype 0, buyType and
 * ebOrderSource) into a view type. onCreateViewHolder inflates the matching layout and holder, and
 * onBindViewHolder hands the order either to a holder's initData or to one of the bind methods,
 * which set status text, buttons, prices and footer height. Taps leave through three host hooks: a
 * whole-card item listener, a shared View.OnClickListener for the bottom buttons, and
 * OperationClickListener for the four-button rows. Unpaid delivery cards run pay-by countdowns,
 * kept in the timers map and stopped through cancelHolderTimer or cancelAllTimers. The listener
 * setters must run before holders are created, because holder constructors read
 * operationClickListener only once.
 */
package adapter;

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
import com.talsara.wodeshaoyang.data.find.FindProdShopCarAttrNodeEntity;
import com.talsara.wodeshaoyang.data.order.OrderAllListBean;
import com.talsara.wodeshaoyang.utils.DateUtils;
import com.talsara.wodeshaoyang.view.CircleImageView;
import com.talsara.wodeshaoyang.view.IListView;
import com.talsara.wodeshaoyang.view.MyRecyclerView;
import com.talsara.wodeshaoyang.view.roundimage.RoundedImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import app.config.ServerIds;
import app.countdown.LabeledCountdown;
import app.decor.ListDividerDecoration;
import app.dialog.OrderListDialog;
import app.ebusiness.FakeOrderAdapter;
import app.ebusiness.OrderGoodsAdapter2;
import order.detail.ShopItemAdapter;
import app.image2.ImageLoader;
import listener.OnItemClickListener;
import app.timer.CountdownTimer;
import app.util.DrawableFactory;
import app.util.IntentNavigator;
import app.util.NumberFormats;
import app.util.OrderStatusHelper;
import app.util.OrderTags;
import app.util.PriceFormatter;
import app.util.SkinTheme;
import app.util.SpanFormatter;
import app.util.SpanText;
import app.util.StringFormatter;
import app.util.UploadPaths;
import app.util.UrlBuilder;

/**
 * desc ：订单列表 Adapter <br>
 */
public class OrderListAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    /**
     * Used for resources, inflation, drawables and starting activities; also captured by every
     * holder and click listener.
     */
    private Context context;
    /**
     * Raw list whose elements are cast to OrderAllListBean wherever read; the constructor keeps
     * the caller's reference, so the caller must call the notify methods after changing it.
     */
    private List orders;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * One dp converted to pixels, passed in each argument position that createRoundDrawable calls
     * receive for the button backgrounds.
     */
    private int onePx;
    /**
     * Half a dp in pixels, passed as the second argument to every createRoundDrawable call in this
     * adapter.
     */
    private int halfPx;
    /**
     * Read once from SkinTheme in the constructor, so a later theme change reaches only adapters
     * built after it.
     */
    private int themeColor;
    /**
     * Text and background colour for secondary buttons such as evaluate; bindExpressCompanyOrder
     * and bindRunErrandOrder also switch btn1Tv to it for the evaluate action.
     */
    private int discussColor;
    /**
     * Only bindLadOrder uses this colour, to grey out the pay button while the balance payment has
     * not started (tailState 0).
     */
    private int grayColor;
    /**
     * Maps a holder's btn1Tv view to the LabeledCountdown running on it; keying by the view means
     * a recycled holder finds and can cancel the timer left by its previous order.
     */
    private HashMap timers = new HashMap();
    /**
     * Shared between onBindViewHolder and the bind methods: set to "需付款" for status 1 and "合计"
     * otherwise just before each non-group bind, and read when the price line is built.
     */
    private String payLabel = "需付款";
    /**
     * Both are computed from BaseApplication.screenWidth in the constructor; itemHeight is the
     * bottom bar height for cards with buttons and footerHeight the height for cards whose buttons
     * are all hidden.
     */
    private final int itemHeight, footerHeight;
    /**
     * Last SingleShopOrderHolder bound by onBindViewHolder; when bindSingleShopOrder runs it is
     * the same object as that method's holder argument.
     */
    private SingleShopOrderHolder singleHolder = null;
    /**
     * Last NormalOrderHolder bound by onBindViewHolder; kept as a field and otherwise not read by
     * the bind methods.
     */
    private NormalOrderHolder normalHolder = null;
    private OnItemClickListener itemClickListener;
    /**
     * Captured by SingleShopOrderHolder and NormalOrderHolder constructors for their bottom
     * buttons; the views carry their adapter position as a tag set during binding.
     */
    private View.OnClickListener operationClickListener;
    /**
     * Told the adapter position of a card whose pay countdown reached its end.
     */
    private TimerFinishListener finishListener;
    /**
     * Receives the tapped view from the four operation buttons of group and virtual order cards.
     */
    private OperationClickListener operationListener;
    /**
     * Flag icons shown at the left of the order number on group cards; loaded once in the
     * constructor and given bounds there, since setCompoundDrawables draws nothing for a drawable
     * without bounds.
     */
    private Drawable groupFlagIcon, spikeFlagIcon, pinFlagIcon, jifenFlagIcon, shareFlagIcon;
    /**
     * Called when the school banner on a school takeaway card is tapped.
     */
    private ItemActionListener itemActionListener;
    /**
     * When false, bindSchoolOrder hides the school banner even if the order names a university.
     */
    private boolean showUniversity;
    /**
     * Scratch flag of GroupOrderHolder.initData: reset to false at its start, set for group buy
     * types 1, 3 and 11, and read later in the same call to decide on member avatars.
     */
    private boolean groupEnabled; // 拼团订单标记，用于展示参团头像

    /**
     * Must be called before the list creates any holders: holder constructors attach this listener
     * only if it is non-null at that moment, and holders created earlier never receive it.
     */
    public void setOnOperationListener(View.OnClickListener listener) {
        this.operationClickListener = listener;
    }

    /**
     * Callback for the end of a pay countdown started by startCountdown.
     */
    public interface TimerFinishListener {

        /**
         * position is the adapter position the card had when its countdown was started, not
         * necessarily its position when the timer ends.
         */
        void onFinishBack(int position);
    }

    /**
     * Takes effect for timers that finish after this call, since each finish callback reads the
     * field when it fires.
     */
    public void setFinishListener(OrderListAdapter.TimerFinishListener listener) {
        this.finishListener = listener;
    }

    /**
     * Callback for the operation buttons of group and virtual order cards; the listener tells
     * buttons apart by the view it receives.
     */
    public interface OperationClickListener {

        void onOperationClick(View view);
    }

    /**
     * Read at click time by the holders' button listeners, so setting it after holders exist still
     * works, unlike setOnOperationListener.
     */
    public void setOperationListener(OrderListAdapter.OperationClickListener listener) {
        this.operationListener = listener;
    }

    /**
     * Read at click time by onClick and by the multi-goods strip, so it may be set or replaced at
     * any time.
     */
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Builds an adapter whose footerHeight includes an extra 20dp; identical to the three-argument
     * constructor called with flag 0.
     */
    public OrderListAdapter(Context context, List orders) {
        this.context = context;
        this.orders = orders;
        // Converts 1dp and 0.5dp through NavigationBarUtils.dpToPx once, so every bind reuses the
        // same pixel values.
        onePx = NavigationBarUtils.dpToPx(context, 1);
        halfPx = NavigationBarUtils.dpToPx(context, 0.5f);
        discussColor = this.context.getResources().getColor(R.color.order_list_item_discuss_btn_color);
        grayColor = this.context.getResources().getColor(R.color.gray_8d);
        themeColor = SkinTheme.getInstance().getThemeColor();
        int screenWidth = BaseApplication.screenWidth;
        // Scales a 200-unit height against a 1080-pixel-wide reference: a 720-pixel screen gives
        // 720 * 200 / 1080 = 133.33, truncated to 133.
        itemHeight = (int) (screenWidth * 200 / 1080D);
        // The footer base scales 125 units the same way (1080 pixels gives 125, 720 gives 83),
        // then adds 20dp converted by dpToPx.
        footerHeight = (int) (screenWidth * 125 / 1080D)
                + NavigationBarUtils.dpToPx(context, 20);

        // Context.getDrawable needs API 21 or later; the drawables are loaded once here and reused
        // for every group card.
        groupFlagIcon = this.context.getDrawable(R.mipmap.eb_group_flag);
        spikeFlagIcon = this.context.getDrawable(R.mipmap.eb_spike_flag);
        pinFlagIcon = this.context.getDrawable(R.mipmap.eb_pin_flag);
        jifenFlagIcon = this.context.getDrawable(R.mipmap.eb_jif_flag);
        shareFlagIcon = this.context.getDrawable(R.mipmap.eb_share_flag);

        // Bounds equal to the intrinsic size make setCompoundDrawables draw each icon at its
        // natural size.
        groupFlagIcon.setBounds(0, 0, groupFlagIcon.getIntrinsicWidth(), groupFlagIcon.getIntrinsicHeight());
        spikeFlagIcon.setBounds(0, 0, spikeFlagIcon.getIntrinsicWidth(), spikeFlagIcon.getIntrinsicHeight());
        jifenFlagIcon.setBounds(0, 0, jifenFlagIcon.getIntrinsicWidth(), jifenFlagIcon.getIntrinsicHeight());
        shareFlagIcon.setBounds(0, 0, shareFlagIcon.getIntrinsicWidth(), shareFlagIcon.getIntrinsicHeight());
        pinFlagIcon.setBounds(0, 0, pinFlagIcon.getIntrinsicWidth(), pinFlagIcon.getIntrinsicHeight());
    }

    /**
     * Same as the two-argument constructor, except that flag selects the footer height.
     */
    public OrderListAdapter(Context context, List orders, int flag) {
        this.context = context;
        this.orders = orders;
        onePx = NavigationBarUtils.dpToPx(context, 1);
        halfPx = NavigationBarUtils.dpToPx(context, 0.5f);
        discussColor = this.context.getResources().getColor(R.color.order_list_item_discuss_btn_color);
        grayColor = this.context.getResources().getColor(R.color.gray_8d);
        themeColor = SkinTheme.getInstance().getThemeColor();
        int screenWidth = BaseApplication.screenWidth;
        itemHeight = (int) (screenWidth * 200 / 1080D);
        // Only flag 0 adds the 20dp to the footer; any other value, negative ones included, leaves
        // just the scaled 125-unit height.
        if (flag == 0) {
            footerHeight = (int) (screenWidth * 125 / 1080D)
                    + NavigationBarUtils.dpToPx(context, 20);
        } else {
            footerHeight = (int) (screenWidth * 125 / 1080D);
        }

        groupFlagIcon = this.context.getDrawable(R.mipmap.eb_group_flag);
        spikeFlagIcon = this.context.getDrawable(R.mipmap.eb_spike_flag);
        pinFlagIcon = this.context.getDrawable(R.mipmap.eb_pin_flag);
        jifenFlagIcon = this.context.getDrawable(R.mipmap.eb_jif_flag);
        shareFlagIcon = this.context.getDrawable(R.mipmap.eb_share_flag);

        groupFlagIcon.setBounds(0, 0, groupFlagIcon.getIntrinsicWidth(), groupFlagIcon.getIntrinsicHeight());
        spikeFlagIcon.setBounds(0, 0, spikeFlagIcon.getIntrinsicWidth(), spikeFlagIcon.getIntrinsicHeight());
        jifenFlagIcon.setBounds(0, 0, jifenFlagIcon.getIntrinsicWidth(), jifenFlagIcon.getIntrinsicHeight());
        shareFlagIcon.setBounds(0, 0, shareFlagIcon.getIntrinsicWidth(), shareFlagIcon.getIntrinsicHeight());
        pinFlagIcon.setBounds(0, 0, pinFlagIcon.getIntrinsicWidth(), pinFlagIcon.getIntrinsicHeight());
    }

    /**
     * 获取时间差
     * */
    private String getTimeCha(String timeStr) {
        // Returns the milliseconds left in the pay window as a decimal string, or the sentinel
        // "false" when the time is empty, unparseable or already past; startCountdown checks for
        // the sentinel before calling Long.parseLong.
        if (TextTimeUtils.isEmptyOrNull(timeStr)) {
            return "false";
        }
        // A new formatter on each call, parsing in the default time zone; the input must match
        // this pattern exactly, or ParseException sends the call to the "false" result.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");  //格式化时间类
        try {
            Date date1 = simpleDateFormat.parse(timeStr);
            Date date2 = new Date();           //得到当前时间

            // The pay deadline is the order time plus 15 * 60 * 1000 = 900000 ms; an order placed
            // at 10:00:00 and checked at 10:05:00 gets 600000, returned as "600000".
            long lTime = date1.getTime() + 15*60*1000;
            // At 10:16:00 the same order is past its 10:15:00 deadline, so "false" is returned and
            // no countdown is shown.
            if (lTime < date2.getTime()) {

                return "false";     //  当前时间超过支付时间
            }

            //时间差
            return lTime - date2.getTime() + "";
        } catch (ParseException e) {
            // An unparseable time falls back to the same sentinel as an expired one, so the card
            // simply shows no countdown.
            e.printStackTrace();
            return "false";
        }
    }

    /**
     * Applies the given rounded drawable as the button's background.
     */
    private void setBtnBgDrawable(TextView btnTv, GradientDrawable orderBtnBg) {
        btnTv.setBackground(orderBtnBg);
        btnTv.setBackground(orderBtnBg);
    }

    /**
     * 商品订单设置不同的操作按钮
     */
    private void setOperationLayout(OrderAllListBean order, TextView operationBtn1,
                                    TextView operationBtn2, TextView operationBtn3, TextView operationBtn4, int buyType) {

        // Every bind starts from all four buttons INVISIBLE, because a recycled holder still shows
        // the previous order's buttons; INVISIBLE keeps each slot's space, while GONE removes it.
        operationBtn1.setVisibility(View.INVISIBLE);
        operationBtn2.setVisibility(View.INVISIBLE);
        operationBtn3.setVisibility(View.INVISIBLE);
        operationBtn4.setVisibility(View.INVISIBLE);
        // freeBuy 2 orders start with all four buttons GONE, so a status with no case below shows
        // no button row at all.
        if (order.freeBuy == 2){
            operationBtn1.setVisibility(View.GONE);
            operationBtn2.setVisibility(View.GONE);
            operationBtn3.setVisibility(View.GONE);
            operationBtn4.setVisibility(View.GONE);
            // Status 5: only btn4 is shown, labelled confirm receipt; the other three stay
            // INVISIBLE so btn4 keeps its slot.
            if (order.orderStatus == 5){
                operationBtn1.setVisibility(View.INVISIBLE);
                operationBtn2.setVisibility(View.INVISIBLE);
                operationBtn3.setVisibility(View.INVISIBLE);
                operationBtn4.setVisibility(View.VISIBLE);
                operationBtn4.setText(context.getString(R.string.eb_order_confirm_receipt));
            }
            if (order.orderStatus == 6 && order.freeBuy == 1){
                operationBtn1.setVisibility(View.INVISIBLE);
                operationBtn2.setVisibility(View.VISIBLE);
                operationBtn3.setVisibility(View.VISIBLE);
                operationBtn4.setVisibility(View.VISIBLE);
                operationBtn2.setText(context.getString(R.string.runerrands_order_del));
                operationBtn3.setText(context.getString(R.string.eb_order_buy_again));
                operationBtn4.setText(context.getString(R.string.eb_order_evaluation));
            }
            // Status 6: btn4 alone shows the delete action.
            if (order.orderStatus == 6 && order.freeBuy == 2){
                operationBtn4.setVisibility(View.VISIBLE);
                operationBtn1.setVisibility(View.INVISIBLE);
                operationBtn2.setVisibility(View.INVISIBLE);
                operationBtn3.setVisibility(View.INVISIBLE);
                operationBtn4.setText(context.getString(R.string.runerrands_order_del));
            }
            // Status 8 shows delete on btn4 unless refundStatus is 1, in which case all four stay
            // GONE from the reset above.
            if (order.orderStatus == 8) {
                if (order.refundStatus != 1) {
                    operationBtn4.setVisibility(View.VISIBLE);
                    operationBtn1.setVisibility(View.INVISIBLE);
                    operationBtn2.setVisibility(View.INVISIBLE);
                    operationBtn3.setVisibility(View.INVISIBLE);
                    operationBtn4.setText(context.getString(R.string.runerrands_order_del));
                }
            }
        }else {
            // Unpaid orders default to continue paying, cancel and buy again on btn2 to btn4;
            // group buy types 1, 3 and 11 then shift pay and cancel to btn3 and btn4 and hide
            // btn2.
            if (order.orderStatus == 1) {      //待付款
                operationBtn2.setVisibility(View.VISIBLE);
                operationBtn3.setVisibility(View.VISIBLE);
                operationBtn4.setVisibility(View.VISIBLE);
                operationBtn2.setText(context.getString(R.string.eb_order_continue_to_pay));
                operationBtn3.setText(context.getString(R.string.eb_order_cancel_order));
                operationBtn4.setText(context.getString(R.string.eb_order_buy_again));
                if (buyType == 1 || buyType == 3 || buyType == 11) {
                    operationBtn2.setVisibility(View.INVISIBLE);
                    operationBtn3.setVisibility(View.VISIBLE);
                    operationBtn4.setVisibility(View.VISIBLE);
                    operationBtn3.setText(context.getString(R.string.eb_order_continue_to_pay));
                    operationBtn4.setText(context.getString(R.string.eb_order_cancel_order));
                    // A bit test on ebbuyType: the masked value equals 8192 only when bit 13 is
                    // set, so 8196 (8192 + 4) passes and 4 does not; the pay label then becomes
                    // pay balance, provided tailStartime is positive.
                    if ((order.ebbuyType & 0x2000) == 8192) { // 开启尾款和未支付请求直接显示支付尾款
                        if (order.tailStartime > 0) {
                            operationBtn3.setText(context.getString(R.string.eb_order_pay_balance));
                        }
                    }
                }
            } else if (order.orderStatus == 5) { // 待收货
                // ebDelayedDay of 0 or less shows delayed receipt on btn1; any value of 1 or more
                // leaves btn1 INVISIBLE.
                if (order.ebDelayedDay < 1) { // 延长收货时间大于等于1时不显示此按钮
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
            // Runs after the status branches above, but each case acts only on status 2, so
            // results set for statuses 1 and 5 are not overwritten here.
            switch (buyType) {
                case 1: //团购
                case 3: //随机免单
                case 11: //阶梯团
                    if (order.orderStatus == 2) { // 已付款
                        // groupStatus 0 is an open group (invite, view members, cancel); any other
                        // value gets view members, cancel and buy again.
                        if (order.groupStatus == 0) { // 拼团
                            operationBtn2.setVisibility(View.VISIBLE);
                            operationBtn2.setText(context.getString(R.string.eb_order_invite_participants));
                            operationBtn3.setVisibility(View.VISIBLE);
                            operationBtn3.setText(context.getString(R.string.eb_order_view_members));
                            operationBtn4.setVisibility(View.VISIBLE);
                            operationBtn4.setText(context.getString(R.string.eb_order_cancel_order));
                        } else { // 拼团成功
                            operationBtn2.setVisibility(View.VISIBLE);
                            operationBtn2.setText(context.getString(R.string.eb_order_view_members));
                            operationBtn3.setVisibility(View.VISIBLE);
                            operationBtn4.setVisibility(View.VISIBLE);
                            operationBtn3.setText(context.getString(R.string.eb_order_cancel_order));
                            operationBtn4.setText(context.getString(R.string.eb_order_buy_again));
                        }
                    }
                    break;
                case 2: //秒杀
                    if (order.orderStatus == 2) { // 已付款
                        operationBtn3.setVisibility(View.VISIBLE);
                        operationBtn4.setVisibility(View.VISIBLE);
                        operationBtn3.setText(context.getString(R.string.eb_order_cancel_order));
                        operationBtn4.setText(context.getString(R.string.eb_order_buy_again));
                    }
                    break;
                // Types 4, 8, 9 and 10 decide by writeOff: 1 gives cancel plus buy again, 2 gives
                // buy again only, and any other value leaves all four INVISIBLE.
                case 4:
                case 8:
                case 9:
                case 10:
                    if (order.orderStatus == 2) { // 已付款
                        if (order.writeOff == 1) {
                            operationBtn3.setVisibility(View.VISIBLE);
                            operationBtn4.setVisibility(View.VISIBLE);
                            operationBtn3.setText(context.getString(R.string.eb_order_cancel_order));
                            operationBtn4.setText(context.getString(R.string.eb_order_buy_again));
                        }else if (order.writeOff == 2){
                            operationBtn4.setVisibility(View.VISIBLE);
                            operationBtn4.setText(context.getString(R.string.eb_order_buy_again));
                        }
                    }
                    break;
                // Type 6 follows exactly the same writeOff rules as the previous case.
                case 6:
                    if (order.orderStatus == 2) { // 已付款
                        if (order.writeOff == 1) {
                            operationBtn3.setVisibility(View.VISIBLE);
                            operationBtn4.setVisibility(View.VISIBLE);
                            operationBtn3.setText(context.getString(R.string.eb_order_cancel_order));
                            operationBtn4.setText(context.getString(R.string.eb_order_buy_again));
                        }else if (order.writeOff == 2){
                            operationBtn4.setVisibility(View.VISIBLE);
                            operationBtn4.setText(context.getString(R.string.eb_order_buy_again));
                        }
                    }
                    break;
                // Types 5 and 12 also follow the same writeOff rules.
                case 5:
                case 12:
                    if (order.orderStatus == 2) { // 已付款
                        if (order.writeOff == 1) {
                            operationBtn3.setVisibility(View.VISIBLE);
                            operationBtn4.setVisibility(View.VISIBLE);
                            operationBtn3.setText(context.getString(R.string.eb_order_cancel_order));
                            operationBtn4.setText(context.getString(R.string.eb_order_buy_again));
                        }else if (order.writeOff == 2){
                            operationBtn4.setVisibility(View.VISIBLE);
                            operationBtn4.setText(context.getString(R.string.eb_order_buy_again));
                        }
                    }
                    break;
                // Any buyType not listed above lands here, including 0 and values produced for
                // ordinary goods.
                default:
                    if (order.orderStatus == 2) { // 已付款
                        // Change address is offered only while isupAddress is below 1, shippingWay
                        // is not 4 and freeBuy is not 1; all three must hold.
                        if (order.isupAddress < 1){
                            if (order.shippingWay != 4 && order.freeBuy != 1) {
                                operationBtn2.setVisibility(View.VISIBLE);
                                operationBtn2.setText(context.getString(R.string.eb_order_change_address));
                            }
                        }
                        operationBtn3.setVisibility(View.VISIBLE);
                        operationBtn4.setVisibility(View.VISIBLE);
                        operationBtn3.setText(context.getString(R.string.eb_order_cancel_order));
                        operationBtn4.setText(context.getString(R.string.eb_order_buy_again));
                        // An ebbuyType of exactly 32 removes cancel and buy again with GONE, so a
                        // paid order of that type can end with no visible buttons, or only the
                        // change-address one.
                        if (order.ebbuyType == 32) {
                            operationBtn3.setVisibility(View.GONE);
                            operationBtn4.setVisibility(View.GONE);
                        }

                    }

                    break;
            }
            // The completed-order block runs after the switch; since the switch acts only on
            // status 2, nothing set there conflicts with this block.
            if (order.orderStatus == 6){ // 已完成
                // isCmt 0 gives delete, buy again and evaluate; any other value gives delete on
                // btn3 and buy again on btn4, with btn2 left INVISIBLE from the reset.
                if (order.isCmt == 0) { // 是否点评：0=未点评
                    operationBtn2.setVisibility(View.VISIBLE);
                    operationBtn2.setText(context.getString(R.string.runerrands_order_del));
                    operationBtn3.setVisibility(View.VISIBLE);
                    operationBtn4.setVisibility(View.VISIBLE);
                    operationBtn3.setText(context.getString(R.string.eb_order_buy_again));
                    operationBtn4.setText(context.getString(R.string.eb_order_evaluation));

                    // With a non-empty notesId other than "0" and bit value 4 set in ebbuyType,
                    // btn2 switches from delete to view members: ebbuyType 6 passes (6 & 4 = 4),
                    // ebbuyType 3 does not (3 & 4 = 0).
                    if (!TextTimeUtils.isEmptyOrNull(order.notesId) && !"0".equals(order.notesId)){
                        if ((order.ebbuyType & 4) == 4) {
                            operationBtn2.setVisibility(View.VISIBLE);
                            operationBtn2.setText(context.getString(R.string.eb_order_view_members));
                        }
                    }
                } else{
                    operationBtn3.setText(context.getString(R.string.runerrands_order_del));
                    operationBtn3.setVisibility(View.VISIBLE);
                    operationBtn4.setVisibility(View.VISIBLE);
                    operationBtn4.setText(context.getString(R.string.eb_order_buy_again));
                }
            }
            // Cancelled orders end with a delete button only, unless a refund with refundStatus 1
            // is in progress.
            if (order.orderStatus == 8) {
                if (order.refundStatus != 1) {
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
        }
    }

    @Override
    public int getItemCount() {
        // A null list reports zero items rather than failing.
        return orders == null ? 0 : orders.size();
    }

    /**
     * Stops every registered countdown and empties the map; afterwards cancelHolderTimer finds
     * nothing until startCountdown registers a new timer.
     */
    public void cancelAllTimers() {
        Iterator iter = timers.entrySet().iterator();
        while (iter.hasNext()) {
            // Each cancel is wrapped separately, so one failing entry does not stop the rest from
            // being cancelled before the map is cleared.
            try {
                Map.Entry entry = (Map.Entry) iter.next();
                LabeledCountdown timer = (LabeledCountdown) entry.getValue();
                timer.cancel();
            } catch (Exception e) {

            }
        }
        timers.clear();
    }

    @Override
    public int getItemViewType(int position) {
        // Mapping: ordertype 1 or 2 gives type 1, 3 gives 2, 4 gives 3 and 5 gives 6; ordertype 0
        // gives 5 for buyType 128, otherwise 4 for ebOrderSource 3, otherwise 3.
        if (((OrderAllListBean) orders.get(position)).ordertype == 1 || ((OrderAllListBean) orders.get(position)).ordertype == 2) {
            return 1; // 校园外卖、跑腿
        } else if (((OrderAllListBean) orders.get(position)).ordertype == 3) {
            return 2; // 代取快递
        } else if (((OrderAllListBean) orders.get(position)).ordertype == 0) {
            // buyType 128 is checked before ebOrderSource, so an ordertype-0 order with both
            // buyType 128 and ebOrderSource 3 becomes type 5, not 4.
            if (((OrderAllListBean) orders.get(position)).buyType == 128) {
                return 5; // 一卡通订单
            }
            if (((OrderAllListBean) orders.get(position)).ebOrderSource == 3) {
                return 4; //虚拟订单
            }
            return 3;
        } else if (((OrderAllListBean) orders.get(position)).ordertype == 4) {
            return 3;
        } else if (((OrderAllListBean) orders.get(position)).ordertype == 5) {
            return 6; // 代寄快递
        }
        // Any ordertype not listed gets type 0, which onCreateViewHolder inflates as a
        // SingleShopOrderHolder.
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from the current list, so the casts below succeed only if the
        // list has not changed since the holder was created without a matching notify call.
        int itemType = getItemViewType(position);
        OrderAllListBean order = (OrderAllListBean) orders.get(position);
        // Types 3, 4 and 5 are bound by the holder's own initData; the remaining types go through
        // the payLabel and bind-method path below.
        if (itemType == 4) {
            ((FakeOrderHolder) holder).initData(order, position);
        } else if (itemType == 5) {
            ((OneCardOrderHolder) holder).initData(order, position);
        } else if (itemType == 3) {
            ((GroupOrderHolder) holder).initData(order, position);
        } else {
            // payLabel must be set before the bind methods run, since they build the price line
            // from it.
            if (order.orderStatus == 1){
                payLabel = "需付款";
            }else {
                payLabel = "合计";
            }
            // The branch must agree with the holder class onCreateViewHolder made: ordertypes 1,
            // 2, 3 and 5 reach NormalOrderHolder through view types 1, 2 and 6.
            if (order.ordertype == 0 && order.ladBuy == 0) { // 单店铺商品订单
                singleHolder = (SingleShopOrderHolder) holder;
                // The bar height is reset to itemHeight before every bind, because bind methods
                // shrink it to footerHeight for button-less states; without this reset a recycled
                // card could keep the short height.
                singleHolder.bottomLayout.getLayoutParams().height = itemHeight;
                bindSingleShopOrder(order, singleHolder, position);
                singleHolder.flagTv.setText(OrderTags.buildOrderTags(context, order));
                // These tags give operationClickListener the adapter position of the tapped
                // button.
                singleHolder.btn1Layout.setTag(position);
                singleHolder.delStatusIv.setTag(position);
            } else if (order.ordertype == 1) { // 校园外卖
                // School takeaway orders share NormalOrderHolder with errand and express orders;
                // bindSchoolOrder hides the address lines that those other binds show.
                normalHolder = (NormalOrderHolder) holder;
                normalHolder.bottomLayout.getLayoutParams().height = itemHeight;
                bindSchoolOrder(order, normalHolder, position);
                normalHolder.flagTv.setText(OrderTags.buildOrderTags(context, order));
                normalHolder.btn1Layout.setTag(position);
                normalHolder.btn1Tv.setTag(position);
                normalHolder.btn2Tv.setTag(position);
                normalHolder.delStatusIv.setTag(position);
            } else if (order.ordertype == 2) { // 跑腿
                normalHolder = (NormalOrderHolder) holder;
                normalHolder.bottomLayout.getLayoutParams().height = itemHeight;
                bindRunErrandOrder(order, normalHolder, position);
                normalHolder.flagTv.setText(OrderTags.buildOrderTags(context, order));
                normalHolder.btn1Layout.setTag(position);
                normalHolder.btn1Tv.setTag(position);
                normalHolder.btn2Tv.setTag(position);
                normalHolder.delStatusIv.setTag(position);
            } else if (order.ordertype == 3) { // 代取快递
                normalHolder = (NormalOrderHolder) holder;
                normalHolder.bottomLayout.getLayoutParams().height = itemHeight;
                bindExpressCompanyOrder(order, normalHolder, position);
                normalHolder.flagTv.setText(OrderTags.buildOrderTags(context, order));
                normalHolder.btn1Layout.setTag(position);
                normalHolder.btn1Tv.setTag(position);
                normalHolder.btn2Tv.setTag(position);
                normalHolder.delStatusIv.setTag(position);
            } else if (order.ordertype == 5) { // 代寄快递
                normalHolder = (NormalOrderHolder) holder;
                normalHolder.bottomLayout.getLayoutParams().height = itemHeight;
                bindExpressOrder(order, normalHolder, position);
                normalHolder.flagTv.setText(OrderTags.buildOrderTags(context, order));
                normalHolder.btn1Layout.setTag(position);
                normalHolder.btn1Tv.setTag(position);
                normalHolder.btn2Tv.setTag(position);
                normalHolder.delStatusIv.setTag(position);
            } else if (order.ladBuy == 1 && order.ordertype == 0) { // 尾款订单
                singleHolder = (SingleShopOrderHolder) holder;
                singleHolder.bottomLayout.getLayoutParams().height = itemHeight;
                bindLadOrder(order, singleHolder, position);
                singleHolder.flagTv.setText(OrderTags.buildOrderTags(context, order));
                singleHolder.btn1Layout.setTag(position);
                singleHolder.delStatusIv.setTag(position);
            }
        }
        // Set for every view type, although only root views whose click listener is this adapter
        // (types 0, 1, 2 and 6) are read in onClick.
        holder.itemView.setTag(position);
    }

    @Override
    public void onClick(View view) {
        // Ignores taps whose view has no Integer tag, or when no item listener is registered; the
        // position passed on is the one stored at bind time.
        if (view.getTag() != null && view.getTag() instanceof Integer && itemClickListener != null) {
            int position = (Integer) view.getTag();
            itemClickListener.onItemClick(position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Types 1, 2 and 6 inflate against the parent with attachToRoot false, keeping the layout
        // params, and route root taps to onClick.
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.uni_order_activity_list_mode_22_layout, parent, false);
            view.setOnClickListener(this);
            return new NormalOrderHolder(view);
        }
        if (viewType == 2) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.order_activity_list_mode_33_layout, parent, false);
            view.setOnClickListener(this);
            return new NormalOrderHolder(view);
        }
        // Type 6 (send-express orders) reuses the layout of type 2 (pick-up express orders).
        if (viewType == 6) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.order_activity_list_mode_33_layout, parent, false);
            view.setOnClickListener(this);
            return new NormalOrderHolder(view);
        }
        if (viewType == 3) {
            // Types 3 to 5 inflate with a null root, so the root's layout_ attributes from XML are
            // not applied, and their root views get no click listener from this adapter.
            View view = LayoutInflater.from(context).inflate(R.layout.ebussiness_item_order_list, null);
            return new GroupOrderHolder(view);
        }
        if (viewType == 4) {
            View view = LayoutInflater.from(context).inflate(R.layout.ebussiness_item_fake_order, null);
            return new FakeOrderHolder(view);
        }
        if (viewType == 5) {
            View view = LayoutInflater.from(context).inflate(R.layout.ebussiness_item_onecard_order_list, null);
            return new OneCardOrderHolder(view);
        }
        // Type 0 and any unlisted type fall through to the single-shop layout.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.order_activity_list_mode_11_layout, parent, false);
        view.setOnClickListener(this);
        return new SingleShopOrderHolder(view);
    }

    /**
     * description 单店铺商品订单
     */
    private void bindSingleShopOrder(OrderAllListBean order, SingleShopOrderHolder holder, int position) {
        // Clears ALIGN_PARENT_RIGHT on btn2Layout, undoing the rule bindLadOrder adds for
        // completed orders when this holder is reused.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.btn2Layout.getLayoutParams();
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0); // 取消
        holder.btn2Layout.setLayoutParams(params);

        // Buttons and badges start hidden on every bind, and each status below turns on only what
        // it needs.
        holder.btn2Tv.setVisibility(View.INVISIBLE);
        holder.btn1Tv.setVisibility(View.INVISIBLE);
        holder.finishIv.setVisibility(View.GONE);
        holder.delStatusIv.setVisibility(View.GONE);
        // Statuses 1 and 5 show an empty status text; unlisted statuses leave statusTv as it was.
        if (order.orderStatus == 1) {   //待付款
            holder.statusTv.setText("");
        }else if (order.orderStatus == 2) { //待发货
            holder.statusTv.setText("待发货");
        }else if (order.orderStatus == 3) {
            holder.statusTv.setText("当面付款");
        } else if (order.orderStatus == 5) { //已发货
            holder.statusTv.setText("");
        } else if (order.orderStatus == 6) { //已完成
            holder.delStatusIv.setVisibility(View.VISIBLE);
            holder.statusTv.setText("");
            holder.finishIv.setVisibility(View.VISIBLE);
        } else if (order.orderStatus == 7) {
            holder.statusTv.setText("申请中");
        } else if (order.orderStatus == 8) { // 已取消
            holder.statusTv.setText("已取消");
            holder.delStatusIv.setVisibility(View.VISIBLE);
        }
        // freeBuy 1 orders replace the shop name with a fixed label.
        if (order.freeBuy == 1){
            holder.shopNameTv.setText("助力享免单");
        }else {
            holder.shopNameTv.setText(order.shopName);
        }
        List<FindProdShopCarAttrNodeEntity> attrs = order.goodsAttr;
        // Values are joined with a semicolon after each when there is more than one: ["red", "L"]
        // gives "red;L;", while a single ["red"] gives "red".
        if (attrs != null && attrs.size() > 0) {
            StringBuilder stringBuilder = new StringBuilder();
            for (FindProdShopCarAttrNodeEntity attr : order.goodsAttr) {
                stringBuilder.append(attr.getValue());
                if (order.goodsAttr.size() > 1) {
                    stringBuilder.append(";");
                }
            }
            holder.attributeTv.setText(stringBuilder.toString());
        } else {
            holder.attributeTv.setText("");
        }
        // With null or empty goodsPics neither the single-goods nor the strip layout is touched,
        // so both keep the visibility from the holder's previous bind.
        if (order.goodsPics != null && order.goodsPics.length > 0) {
            // More than one picture switches to the horizontal thumbnail strip and puts the goods
            // count in the price line.
            if (order.goodsPics.length > 1) { // 一个订单多种商品
                holder.singleLayout.setVisibility(View.GONE);
                holder.moreGoodsRv.setVisibility(View.VISIBLE);
                holder.goodsAdapter.setItems(order.goodsPics);
                // Replaced on every bind so that strip taps report this card's position to
                // itemClickListener.
                holder.goodsAdapter.setOnItemClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        itemClickListener.onItemClick(position);
                    }
                });
                String num = "";
                // Unpaid orders show actualFee, all others totalFee.
                if (order.orderStatus == 1) {
                    num = order.actualFee + "";
                } else {
                    num = order.totalFee + "";
                }
                // The label reads like "共3样商品,合计:" for a paid order with goodsCount 3.
                holder.payPriceTv.setText(SpanText.buildSpan(context, num, "共" + order.goodsCount + "样商品," + payLabel + ":"));
            } else { // 一个订单单种商品
                holder.singleLayout.setVisibility(View.VISIBLE);
                holder.moreGoodsRv.setVisibility(View.GONE);
                imageLoader.loadImageAdaptive(holder.shopIconIv, order.goodsPics[0]);
                holder.buyShopNameTv.setText(order.goodsNames);
                if (order.freeBuy == 1) {
                    holder.buyNumTv.setText("");
                } else {
                    holder.buyNumTv.setText("x" + order.goodsCount);
                }

                // Points-paid orders show goodsPrice through getShareText, rename the shop to the
                // points name plus "商城", and put jfcount in the total line instead of a fee.
                if (order.payWay.equals("jifen")) {
                    holder.priceTv.setText(StringFormatter.getShareText(context, NumberFormats.formatDisplayPrice(order.goodsPrice+"")));
                    holder.shopNameTv.setText(UploadPaths.getPointsName() + "商城");
                    holder.payPriceTv.setText(SpanText.buildTitleSpan(context, order.jfcount, payLabel + ":"));
                } else {
                    // freeBuy 1 shows a zero unit price, padded by padDecimal.
                    if (order.freeBuy == 1) {
                        holder.priceTv.setText(PriceFormatter.formatPrice(SpanFormatter.padDecimal("0")));
                    } else {
                        holder.priceTv.setText(PriceFormatter.formatPrice(SpanFormatter.padDecimal(order.goodsPrice + "")));
                    }
                    String num = "";
                    if (order.orderStatus == 1) {
                        num = order.actualFee + "";
                    } else {
                        num = order.totalFee + "";
                    }
                    holder.payPriceTv.setText(SpanText.buildSpan(context, num, payLabel + ":"));
                }

            }
        }
        // btn1 offers pay for status 1, confirm receipt for 5, and buy again (with evaluate on
        // btn2 if isCmt is not 1) for completed orders with freeBuy 0.
        if (order.orderStatus == 1) {
            holder.btn1Tv.setVisibility(View.VISIBLE);
            holder.btn1Tv.setText("去支付"); // 待付款
        } else if (order.orderStatus == 5) {  //待收货
            holder.btn1Tv.setVisibility(View.VISIBLE);
            holder.btn1Tv.setText(context.getResources().getString(R.string.order_confirm_receipt));
        }else if (order.orderStatus == 6 && order.freeBuy == 1) {
            holder.btn1Tv.setVisibility(View.GONE);
            singleHolder.bottomLayout.getLayoutParams().height = itemHeight;
        } else if (order.orderStatus == 6 && order.freeBuy == 0) { //已完成
            holder.btn1Tv.setVisibility(View.VISIBLE);
            holder.btn1Tv.setText("再次购买");
            if (order.isCmt != 1) {
                holder.btn2Tv.setVisibility(View.VISIBLE);
                holder.btn2Tv.setText(context.getString(R.string.runerrands_order_evaluate));
            }
        } else {
            holder.bottomLayout.getLayoutParams().height = footerHeight;
        }
    }
    /**
     * description 代取快递订单
     **/
    private void bindExpressCompanyOrder(OrderAllListBean order, NormalOrderHolder holder, int position) {
        // Stops any countdown left on this recycled button; otherwise the old order's timer would
        // keep rewriting btn1Tv's text.
        cancelHolderTimer(holder);
        // Fresh backgrounds on every bind, because the evaluate branch below changes btn1Tv's
        // colour and background, and a recycled holder must start from the default.
        GradientDrawable orderBtnBg = DrawableFactory.createRoundDrawable(0, halfPx, themeColor, 0, 0,
                onePx, onePx, onePx, onePx);
        GradientDrawable orderBtnBg2 = DrawableFactory.createRoundDrawable(0, halfPx, discussColor, 0, 0,
                onePx, onePx, onePx, onePx);
        // Icon shown at the right of the order name when buyType is 1; getMinimumWidth/Height
        // supply the bounds setCompoundDrawables needs.
        Drawable drawable = context.getDrawable(R.mipmap.expedited_icon);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        holder.btn1Tv.setTextColor(themeColor);
        setBtnBgDrawable(holder.btn1Tv, orderBtnBg);
        setBtnBgDrawable(holder.btn2Tv, orderBtnBg2);
        //取消显示
        holder.btn2Tv.setVisibility(View.INVISIBLE);
        holder.btn1Tv.setVisibility(View.INVISIBLE);
        //已完成默认
        holder.finishIv.setVisibility(View.GONE);
        // Both button containers and the two address lines are made visible again, since earlier
        // binds of this holder may have hidden them.
        holder.btn1Layout.setVisibility(View.VISIBLE);
        holder.btn2Layout.setVisibility(View.VISIBLE);
        holder.takeGoodsAddressTv.setVisibility(View.VISIBLE);
        holder.pickupAddressTv.setVisibility(View.VISIBLE);
        holder.delStatusIv.setVisibility(View.GONE);
        // Status 4 with a non-zero orderfrom shows appeal, refunded or rejected for orderfrom 1, 2
        // or 3, removes both buttons and shortens the bar.
        if (order.orderStatus == 4 && order.orderfrom != 0) {
            if (order.orderfrom == 1) {
                holder.statusTv.setText(context.getString(R.string.runerrands_order_appeal));
            } else if (order.orderfrom == 2) {
                holder.statusTv.setText(context.getString(R.string.runerrands_order_refunded));
            } else if (order.orderfrom == 3) {
                holder.statusTv.setText(context.getString(R.string.runerrands_order_rejected));
            }
            holder.btn2Tv.setVisibility(View.GONE);
            holder.btn1Tv.setVisibility(View.GONE);
            holder.bottomLayout.getLayoutParams().height = footerHeight;
        } else {
            // Statuses 10 and 11 show "退款中" with no buttons.
            if (order.orderStatus == 10 || order.orderStatus == 11) {
                holder.statusTv.setText("退款中");
                holder.btn1Tv.setVisibility(View.GONE);
                holder.btn2Tv.setVisibility(View.GONE);
                holder.bottomLayout.getLayoutParams().height = footerHeight;
            } else if (order.orderStatus == 8) { // 已取消（8）
                holder.statusTv.setText("已取消");
                holder.delStatusIv.setVisibility(View.VISIBLE);
                holder.btn2Tv.setText(context.getString(R.string.runerrands_order_del));
                holder.btn2Tv.setVisibility(View.GONE);
                holder.bottomLayout.getLayoutParams().height = footerHeight;
                holder.btn1Layout.setVisibility(View.GONE);
            } else if (order.orderStatus == 9) { // 待付款（9）
                holder.statusTv.setText("");
                holder.btn1Tv.setVisibility(View.VISIBLE);
                holder.btn1Tv.setText(context.getString(R.string.runerrands_order_go_pay));
            } else if (order.orderStatus == 7) { // 申请取消中
                holder.statusTv.setText("取消中");
                holder.btn1Tv.setVisibility(View.GONE);
                holder.btn2Tv.setVisibility(View.GONE);
                holder.bottomLayout.getLayoutParams().height = footerHeight;
            } else if (order.orderStatus == 1 && order.senderStatus == 0) { // 待付款
                holder.statusTv.setText("");
                holder.btn1Tv.setVisibility(View.VISIBLE);
                holder.btn2Tv.setText(context.getString(R.string.runerrands_cancel_order_label));
                holder.btn2Tv.setVisibility(View.VISIBLE);
                //初始化倒计时
                startCountdown(holder, position, order);
            } else if (order.senderStatus == 0 && (order.orderStatus == 2 || order.orderStatus == 3)) {
                holder.statusTv.setText("");
                holder.btn2Tv.setText(context.getString(R.string.runerrands_cancel_order_label));
                holder.btn2Tv.setVisibility(View.VISIBLE);
                holder.btn1Layout.setVisibility(View.GONE);
            } else if (order.senderStatus != 1 && order.senderStatus != 3) {
                if ((order.senderStatus != 2 && order.senderStatus != 4 && order.senderStatus != 5 && order.senderStatus != 6)
                        || (order.orderStatus != 2 && order.orderStatus != 3 && order.orderStatus != 5)) {
                    // Combinations that match neither inner branch, such as senderStatus 0 with
                    // status 5, change nothing and leave both buttons INVISIBLE.
                    if (order.senderStatus == 7 && order.orderStatus != 6) {
                        holder.statusTv.setText("");
                        holder.btn2Tv.setText(context.getString(R.string.runerrands_order_check_schedule)); // 查看行程
                        holder.btn2Tv.setVisibility(View.VISIBLE);
                        holder.btn1Tv.setText(context.getString(R.string.runerrands_order_confirm_receipt)); // 确认收货
                        holder.btn1Tv.setVisibility(View.VISIBLE);
                    } else if (order.orderStatus == 6) { // 已完成
                        holder.statusTv.setText("");
                        holder.finishIv.setVisibility(View.VISIBLE);
                        holder.delStatusIv.setVisibility(View.VISIBLE);
                        // Evaluate is offered only when isCmt is 0 or less and buyType is 1, and
                        // it takes btn1 with the secondary colour; otherwise the buttons go and
                        // the bar shortens.
                        if (order.isCmt <= 0 && order.buyType == 1) { // 是否点评：0=未点评，1=已点评
                            holder.btn1Tv.setTextColor(discussColor);
                            setBtnBgDrawable(holder.btn1Tv, orderBtnBg2);
                            holder.btn1Tv.setText(context.getString(R.string.runerrands_order_evaluate));
                            holder.btn1Tv.setVisibility(View.VISIBLE);
                        } else {
                            holder.btn2Tv.setVisibility(View.GONE);
                            holder.btn1Tv.setVisibility(View.GONE);
                            holder.bottomLayout.getLayoutParams().height = footerHeight;
                        }
                    }
                } else {
                    holder.statusTv.setText("");
                    holder.btn1Tv.setText(context.getString(R.string.runerrands_order_confirm_receipt));
                    holder.btn1Tv.setVisibility(View.GONE);
                    holder.btn2Tv.setText(context.getString(R.string.runerrands_order_check_schedule));
                    holder.btn2Tv.setVisibility(View.VISIBLE);
                }
            } else {
                holder.statusTv.setText("");
                holder.btn1Layout.setVisibility(View.GONE);
                holder.btn2Tv.setText(context.getString(R.string.runerrands_order_check_schedule));
                holder.btn2Tv.setVisibility(View.VISIBLE);
            }

        }
        // The goods line is cleared, since express orders have no goods name.
        holder.buyShopNameTv.setText("");
        if (order.buyType == 1) {
            holder.shopNameTv.setCompoundDrawables(null, null, drawable, null);
        } else {
            holder.shopNameTv.setCompoundDrawables(null, null, null, null);
        }

        // An empty orderName falls back to the fixed express-pickup title.
        if (TextTimeUtils.isEmptyOrNull(order.orderName)) {
            holder.shopNameTv.setText("代取快递订单");
        } else {
            holder.shopNameTv.setText(order.orderName);
        }

        imageLoader.loadImageAdaptive(holder.shopIconIv, order.orderPicture);
        // Without a courier name the label is still shown, just with nothing after the colon.
        if (!TextTimeUtils.isEmptyOrNull(order.fcompany)) {
            holder.takeGoodsAddressTv.setText("快递公司: " + order.fcompany);
        } else {
            holder.takeGoodsAddressTv.setText("快递公司: ");
        }

        if (!TextTimeUtils.isEmptyOrNull(order.taddress)) {
            holder.pickupAddressTv.setText("收货地址: " + order.taddress);
        } else {
            holder.pickupAddressTv.setText("收货地址: 请将收货地址告知配送员");
        }

        // Same amount rule as the other cards: actualFee while unpaid, totalFee otherwise.
        String price = "";
        if (order.orderStatus == 1) {
            price += order.actualFee;
        } else {
            price += order.totalFee;
        }
        holder.payPriceTv.setText(SpanText.buildSpan(context, price, payLabel + ":"));
    }

    /**
     * description 代寄快递订单
     **/
    private void bindExpressOrder(OrderAllListBean order, NormalOrderHolder holder, int position) {
        // Stops any countdown still tied to this recycled button before the card is rebuilt.
        cancelHolderTimer(holder);
        GradientDrawable orderBtnBg = DrawableFactory.createRoundDrawable(0, halfPx, themeColor, 0, 0,
                onePx, onePx, onePx, onePx);
        GradientDrawable orderBtnBg2 = DrawableFactory.createRoundDrawable(0, halfPx, discussColor, 0, 0,
                onePx, onePx, onePx, onePx);
        Drawable drawable = context.getDrawable(R.mipmap.expedited_icon);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        holder.btn1Tv.setTextColor(themeColor);
        setBtnBgDrawable(holder.btn1Tv, orderBtnBg);
        setBtnBgDrawable(holder.btn2Tv, orderBtnBg2);
        //取消显示
        holder.btn2Tv.setVisibility(View.INVISIBLE);
        holder.btn1Tv.setVisibility(View.INVISIBLE);
        //已完成默认
        holder.finishIv.setVisibility(View.GONE);
        holder.btn1Layout.setVisibility(View.VISIBLE);
        holder.btn2Layout.setVisibility(View.VISIBLE);
        holder.takeGoodsAddressTv.setVisibility(View.VISIBLE);
        holder.pickupAddressTv.setVisibility(View.VISIBLE);
        holder.delStatusIv.setVisibility(View.GONE);
        // Unlike the pickup and errand cards, the unpaid send-express card shows "待付款" as its
        // status text.
        if (order.orderStatus == 1 && order.senderStatus == 0) { // 待付款
            holder.statusTv.setText("待付款");
            holder.btn1Tv.setVisibility(View.VISIBLE);
            holder.btn2Tv.setText(context.getString(R.string.runerrands_cancel_order_label));
            holder.btn2Tv.setVisibility(View.VISIBLE);
            //初始化倒计时
            startCountdown(holder, position, order);
        } else if (order.senderStatus == 0 && (order.orderStatus == 2 || order.orderStatus == 3)) {
            holder.statusTv.setText("");
            holder.btn1Layout.setVisibility(View.GONE);
            holder.btn2Tv.setText(context.getString(R.string.runerrands_cancel_order_label));
            holder.btn2Tv.setVisibility(View.VISIBLE);
        } else if ((order.senderStatus != 1 && order.senderStatus != 2)
                || (order.orderStatus != 2 && order.orderStatus != 3 && order.orderStatus != 5)) {
            // senderStatus 3 means: status 5 shows schedule plus confirm receipt, status 6 shows
            // the finished badge with no buttons.
            if (order.senderStatus == 3 && order.orderStatus == 5) {
                holder.statusTv.setText("");
                holder.btn2Tv.setText(context.getString(R.string.runerrands_order_check_schedule));
                holder.btn2Tv.setVisibility(View.VISIBLE);
                holder.btn1Tv.setText(context.getString(R.string.runerrands_order_confirm_receipt));
                holder.btn1Tv.setVisibility(View.VISIBLE);
            } else if (order.senderStatus == 3 && order.orderStatus == 6) { // 已完成
                holder.statusTv.setText("");
                holder.finishIv.setVisibility(View.VISIBLE);
                holder.delStatusIv.setVisibility(View.VISIBLE);
                holder.btn2Tv.setVisibility(View.GONE);
                holder.btn1Tv.setVisibility(View.GONE);
                holder.bottomLayout.getLayoutParams().height = footerHeight;
            } else if (order.orderStatus == 7) { // 申请取消中
                holder.statusTv.setText("取消中");
                holder.btn1Tv.setVisibility(View.GONE);
                holder.btn2Tv.setVisibility(View.GONE);
                holder.bottomLayout.getLayoutParams().height = footerHeight;
            } else if (order.orderStatus == 8) { // 已取消
                holder.statusTv.setText("已取消");
                holder.delStatusIv.setVisibility(View.VISIBLE);
                holder.btn2Tv.setText(context.getString(R.string.runerrands_order_del));
                holder.btn2Tv.setVisibility(View.GONE);
                holder.bottomLayout.getLayoutParams().height = footerHeight;
                holder.btn1Layout.setVisibility(View.GONE);
            }
        } else {
            holder.statusTv.setText("");
            holder.btn1Layout.setVisibility(View.GONE);
            holder.btn2Tv.setText(context.getString(R.string.runerrands_order_check_schedule));
            holder.btn2Tv.setVisibility(View.VISIBLE);
        }

        holder.buyShopNameTv.setText("");
        if (order.buyType == 1) {
            holder.shopNameTv.setCompoundDrawables(null, null, drawable, null);
        } else {
            holder.shopNameTv.setCompoundDrawables(null, null, null, null);
        }
        if (TextTimeUtils.isEmptyOrNull(order.orderName)) {
            holder.shopNameTv.setText("代寄快递订单");
        } else {
            holder.shopNameTv.setText(order.orderName);
        }

        imageLoader.loadImageAdaptive(holder.shopIconIv, order.orderPicture);
        // The sender address line falls back to a prompt when faddress is empty.
        if (!TextTimeUtils.isEmptyOrNull(order.faddress)) {
            holder.takeGoodsAddressTv.setText("寄件地址: " + order.faddress);
        } else {
            holder.takeGoodsAddressTv.setText("寄件地址: 请将寄件地址告知配送员");
        }

        if (!TextTimeUtils.isEmptyOrNull(order.taddress)) {
            holder.pickupAddressTv.setText("收货地址: " + order.taddress);
        } else {
            holder.pickupAddressTv.setText("收货地址: 请将收货地址告知配送员");
        }

        String price = "";
        if (order.orderStatus == 1) {
            price += order.actualFee;
        } else {
            price += order.totalFee;
        }
        holder.payPriceTv.setText(SpanText.buildSpan(context, price, payLabel + ":"));
    }

    /**
     * description 跑腿订单
     **/
    private void bindRunErrandOrder(OrderAllListBean order, NormalOrderHolder holder, int position) {
        // Clears any countdown left on the recycled button before binding.
        cancelHolderTimer(holder);
        GradientDrawable orderBtnBg = DrawableFactory.createRoundDrawable(0, halfPx, themeColor, 0, 0,
                onePx, onePx, onePx, onePx);
        GradientDrawable orderBtnBg2 = DrawableFactory.createRoundDrawable(0, halfPx, discussColor, 0, 0,
                onePx, onePx, onePx, onePx);
        // A different icon from the express cards, shown at the right of the title only when
        // orderfrom is 4.
        Drawable drawable = context.getDrawable(R.mipmap.ele_icon);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        holder.btn1Tv.setTextColor(themeColor);
        setBtnBgDrawable(holder.btn1Tv, orderBtnBg);
        setBtnBgDrawable(holder.btn2Tv, orderBtnBg2);
        //取消显示
        holder.btn2Tv.setVisibility(View.INVISIBLE);
        holder.btn1Tv.setVisibility(View.INVISIBLE);
        //已完成默认
        holder.finishIv.setVisibility(View.GONE);
        holder.btn1Layout.setVisibility(View.VISIBLE);
        holder.btn2Layout.setVisibility(View.VISIBLE);
        holder.takeGoodsAddressTv.setVisibility(View.VISIBLE);
        holder.pickupAddressTv.setVisibility(View.VISIBLE);
        holder.delStatusIv.setVisibility(View.GONE);
        // The school banner belongs to school takeaway cards sharing this holder, so it is hidden
        // here.
        holder.uniTakeawayLayout.setVisibility(View.GONE);
        // runOrderType 1, 2 and 3 set the subtitle; no other value is handled.
        switch (order.runOrderType) {
            case 1:
                holder.buyShopNameTv.setText("帮我送");
                break;
            case 2:
                holder.buyShopNameTv.setText("帮我买");
                break;
            case 3:
                holder.buyShopNameTv.setText("帮我送（VIP）");
                break;
        }
        if (order.orderStatus == 4 && order.orderfrom != 0) {
            if (order.orderfrom == 1) {
                holder.statusTv.setText(context.getString(R.string.runerrands_order_appeal));
            } else if (order.orderfrom == 2) {
                holder.statusTv.setText(context.getString(R.string.runerrands_order_refunded));
            } else if (order.orderfrom == 3) {
                holder.statusTv.setText(context.getString(R.string.runerrands_order_rejected));
            }
            holder.btn2Tv.setVisibility(View.GONE);
            holder.btn1Tv.setVisibility(View.GONE);
            holder.bottomLayout.getLayoutParams().height = footerHeight;
        } else {
            if (order.orderStatus == 10 || order.orderStatus == 11) {
                holder.statusTv.setText("退款中");
                holder.btn1Tv.setVisibility(View.GONE);
                holder.btn2Tv.setVisibility(View.GONE);
                holder.bottomLayout.getLayoutParams().height = footerHeight;
            } else if (order.orderStatus == 8) { // 已取消（8）
                holder.statusTv.setText("已取消");
                holder.delStatusIv.setVisibility(View.VISIBLE);
                holder.btn2Tv.setText(context.getString(R.string.runerrands_order_del));
                holder.btn2Tv.setVisibility(View.GONE);
                // A cancelled purchase errand (runOrderType 2) offers order again on btn1; the
                // other types hide the btn1 container and shorten the bar.
                if (order.runOrderType == 2) {
                    holder.btn1Tv.setText(context.getString(R.string.runerrands_order_single_again));
                    holder.btn1Tv.setVisibility(View.VISIBLE);
                } else {
                    holder.bottomLayout.getLayoutParams().height = footerHeight;
                    holder.btn1Layout.setVisibility(View.GONE);
                }
            } else if (order.orderStatus == 9) { // 待付款（9）
                holder.statusTv.setText("");
                holder.btn1Tv.setVisibility(View.VISIBLE);
                holder.btn1Tv.setText(context.getString(R.string.runerrands_order_go_pay));
            } else if (order.orderStatus == 7) { // 申请取消中
                holder.statusTv.setText("取消中");
                holder.btn1Tv.setVisibility(View.GONE);
                holder.btn2Tv.setVisibility(View.GONE);
                holder.bottomLayout.getLayoutParams().height = footerHeight;
            } else if (order.orderStatus == 1 && order.senderStatus == 0) { // 待付款
                holder.statusTv.setText("");
                holder.btn1Tv.setVisibility(View.VISIBLE);
                holder.btn2Tv.setText(context.getString(R.string.runerrands_cancel_order_label));
                holder.btn2Tv.setVisibility(View.VISIBLE);
                //初始化倒计时
                startCountdown(holder, position, order);
            } else if (order.senderStatus == 0 && (order.orderStatus == 2 || order.orderStatus == 3)) {
                holder.statusTv.setText("");
                holder.btn2Tv.setText(context.getString(R.string.runerrands_cancel_order_label));
                holder.btn2Tv.setVisibility(View.VISIBLE);
                // Both paths hide btn1Layout; the non-VIP path also leaves the add-tip label on
                // btn1Tv while it is GONE.
                if (order.runOrderType == 3) {
                    holder.btn1Layout.setVisibility(View.GONE);
                } else {
                    holder.btn1Tv.setText(context.getString(R.string.runerrands_order_add_tip)); // 添加小费
                    holder.btn1Tv.setVisibility(View.GONE);
                    holder.btn1Layout.setVisibility(View.GONE);
                }
            } else if (order.senderStatus != 1 && order.senderStatus != 3) {
                // Same condition layout as the pickup card: senderStatus 2, 4, 5 or 6 with status
                // 2, 3 or 5 shows view schedule only.
                if ((order.senderStatus != 2 && order.senderStatus != 4 && order.senderStatus != 5 && order.senderStatus != 6)
                        || (order.orderStatus != 2 && order.orderStatus != 3 && order.orderStatus != 5)) {
                    if (order.senderStatus == 7 && order.orderStatus != 6) {
                        holder.statusTv.setText("");
                        holder.btn2Tv.setText(context.getString(R.string.runerrands_order_check_schedule));
                        holder.btn2Tv.setVisibility(View.VISIBLE);
                        holder.btn1Tv.setText(context.getString(R.string.runerrands_order_confirm_receipt));
                        holder.btn1Tv.setVisibility(View.VISIBLE);
                    } else if (order.orderStatus == 6) { // 已完成
                        holder.statusTv.setText("");
                        holder.finishIv.setVisibility(View.VISIBLE);
                        holder.delStatusIv.setVisibility(View.VISIBLE);
                        // Completed purchase errands offer order again, plus evaluate on btn2 when
                        // isCmt is 0 or less; other types offer evaluate on btn1 only when also
                        // orderfrom is not 4.
                        if (order.runOrderType == 2) {
                            holder.btn1Tv.setText(context.getString(R.string.runerrands_order_single_again));
                            holder.btn1Tv.setVisibility(View.VISIBLE);
                            if (order.isCmt <= 0) { // 是否点评：0=未点评，1=已点评
                                holder.btn2Tv.setText(context.getString(R.string.runerrands_order_evaluate));
                                holder.btn2Tv.setVisibility(View.VISIBLE);
                            } else {
                                holder.btn2Tv.setVisibility(View.GONE);
                            }
                        } else if (order.isCmt <= 0 && order.orderfrom != 4) { // 是否点评：0=未点评，1=已点评
                            holder.btn1Tv.setTextColor(discussColor);
                            setBtnBgDrawable(holder.btn1Tv, orderBtnBg2);
                            holder.btn1Tv.setText(context.getString(R.string.runerrands_order_evaluate));
                            holder.btn1Tv.setVisibility(View.VISIBLE);
                        } else {
                            holder.btn2Tv.setVisibility(View.GONE);
                            holder.btn1Tv.setVisibility(View.GONE);
                            holder.bottomLayout.getLayoutParams().height = footerHeight;
                        }
                    }
                } else {
                    holder.statusTv.setText("");
                    holder.btn1Layout.setVisibility(View.GONE);
                    holder.btn2Tv.setText(context.getString(R.string.runerrands_order_check_schedule));
                    holder.btn2Tv.setVisibility(View.VISIBLE);
                }
            } else {
                holder.statusTv.setText("");
                holder.btn1Layout.setVisibility(View.GONE);
                holder.btn2Tv.setText(context.getString(R.string.runerrands_order_check_schedule));
                holder.btn2Tv.setVisibility(View.VISIBLE);
            }
        }


        // orderfrom 4 gets the icon at the end of the title; any other value clears compound
        // drawables left by a previous bind.
        if (order.orderfrom == 4) {
            holder.shopNameTv.setCompoundDrawables(null, null, drawable, null);
        } else {
            holder.shopNameTv.setCompoundDrawables(null, null, null, null);
        }
        holder.shopNameTv.setText("跑腿订单");

        imageLoader.loadImageAdaptive(holder.shopIconIv, order.orderPicture);
        if (!TextTimeUtils.isEmptyOrNull(order.faddress)) {
            // runOrderType 2 labels the from-address as the purchase address, other types as the
            // pickup address; an empty faddress blanks the line.
            if (order.runOrderType == 2) {
                holder.takeGoodsAddressTv.setText("采购地址: " + order.faddress);
            } else {
                holder.takeGoodsAddressTv.setText("取件地址: " + order.faddress);
            }
        } else {
            holder.takeGoodsAddressTv.setText("");
        }

        if (!TextTimeUtils.isEmptyOrNull(order.taddress)) {
            holder.pickupAddressTv.setText("收货地址: " + order.taddress);
        } else {
            holder.pickupAddressTv.setText("收货地址: 请将收货地址告知配送员");
        }

        String price = "";
        if (order.orderStatus == 1) {
            price += order.actualFee;
        } else {
            price += order.totalFee;
        }
        holder.payPriceTv.setText(SpanText.buildSpan(context, price, payLabel + ":"));
    }

    /**
     * description 商品为一卡通订单
     **/
    public class OneCardOrderHolder extends RecyclerView.ViewHolder {
        public TextView tradeNameTv; // 店铺名称
        public TextView tradePriceTv; // 交易金额
        public RoundedImageView shopIconIv;

        /**
         * The whole card opens a WebViewActivity; the URL is built from ServerIds.appIdA and the
         * logged-in user's id, read when the card is tapped.
         */
        public OneCardOrderHolder(View itemView) {
            super(itemView);
            tradeNameTv = itemView.findViewById(R.id.trade_name_tv);
            tradePriceTv = itemView.findViewById(R.id.trade_price_tv);
            shopIconIv = itemView.findViewById(R.id.shop_icon_iv);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, WebViewActivity.class);
                    // Extras are passed under the keys "uri_key", "name" and "shareflag".
                    intent.putExtra("uri_key",
                            UrlBuilder.ecomToshopListUrl(ServerIds.appIdA, BaseApplication.getInstance().getLoginBean().id));
                    intent.putExtra("name", "到店消费订单");
                    intent.putExtra("shareflag", false);
                    context.startActivity(intent);
                }
            });
        }

        /**
         * Shows the shop picture, shop name and actualFee with the price prefix; no buttons or
         * status on this card.
         */
        private void initData(OrderAllListBean order, int position) {
            ImageLoader.getInstance().loadImageAdaptive(shopIconIv, order.ebShopPic);
            tradeNameTv.setText(order.shopName);
            tradePriceTv.setText(PriceFormatter.getPricePrefix() + NumberFormats.formatDisplayPrice(order.actualFee + ""));
        }
    }

    /**
     * description 商品为虚拟订单
     **/
    public class FakeOrderHolder extends RecyclerView.ViewHolder {
        public TextView operationBtn1, operationBtn2, operationBtn3, operationBtn4;
        public TextView orderNumberTv; // 订单编号
        public TextView activityIdTv; // 活动编号
        public IListView goodsListView; // 订单商品列表
        public TextView orderPriceTv; // 合计金额
        public TextView statisticsNumTv; // 商品统计
        public TextView countOrderNumTv; // 商品种类数

        /**
         * All listeners are attached once per holder; position-dependent data is read through view
         * tags set in initData.
         */
        public FakeOrderHolder(View itemView) {
            super(itemView);
            orderNumberTv = itemView.findViewById(R.id.order_number_tv);
            activityIdTv = itemView.findViewById(R.id.activity_id_tv);
            countOrderNumTv = itemView.findViewById(R.id.count_order_num_tv);
            goodsListView = itemView.findViewById(R.id.order_lv);
            countOrderNumTv = itemView.findViewById(R.id.count_order_num_tv);
            statisticsNumTv = itemView.findViewById(R.id.statistics_num_tv);
            orderPriceTv = itemView.findViewById(R.id.order_price_tv);
            operationBtn1 = itemView.findViewById(R.id.operation_btn1);
            operationBtn2 = itemView.findViewById(R.id.operation_btn2);
            operationBtn3 = itemView.findViewById(R.id.operation_btn3);
            operationBtn4 = itemView.findViewById(R.id.operation_btn4);
            // Each of the four buttons forwards the tapped view to operationListener, which is
            // read at click time.
            operationBtn1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (operationListener != null) {
                        operationListener.onOperationClick(v);
                    }
                }
            });

            operationBtn2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (operationListener != null) {
                        operationListener.onOperationClick(v);
                    }
                }
            });

            operationBtn3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (operationListener != null) {
                        operationListener.onOperationClick(v);
                    }
                }
            });

            operationBtn4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (operationListener != null) {
                        operationListener.onOperationClick(v);
                    }
                }
            });

            // Opens the goods dialog (mode 1) for the order whose position initData stored in the
            // tag; the order is looked up in the list at tap time.
            countOrderNumTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = (int) v.getTag();
                    List<EbOrderListChildBean> goodsList = ((OrderAllListBean) orders.get(position)).cm_goods;
                    OrderListDialog deleteDialog = new OrderListDialog(context, 1, goodsList, ((OrderAllListBean) orders.get(position)).ebbuyType);
                    deleteDialog.show();
                }
            });

            // The goods list adapter is created once per holder from the context alone; initData
            // gives it no items.
            FakeOrderAdapter adapter = new FakeOrderAdapter(context);
            goodsListView.setAdapter(adapter);
            // Any goods row tap calls IntentNavigator.startActivityClearTop for the order details
            // screen, without passing which order was tapped.
            goodsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView parent, View view, int position, long id) { // 进入订单详情
                    IntentNavigator.startActivityClearTop(context, EbussinessOrderDetailsActivity.class);
                }
            });
        }

        /**
         * ebbuyType is mapped to the buyType codes that setOperationLayout's switch expects.
         */
        private void initData(OrderAllListBean order, int position) {
            int buyType = OrderStatusHelper.mapOrderStatus(order.ebbuyType);
            countOrderNumTv.setTag(position);
            setOperationLayout(order, operationBtn1, operationBtn2, operationBtn3, operationBtn4, buyType);
        }
    }

    /**
     * description 尾款订单
     */
    private void bindLadOrder(OrderAllListBean order, SingleShopOrderHolder holder, int position) {
        // Resets buttons and badges; unlike bindSingleShopOrder, the btn2Layout alignment is not
        // cleared here.
        holder.btn2Tv.setVisibility(View.INVISIBLE);
        holder.btn1Tv.setVisibility(View.INVISIBLE);
        holder.finishIv.setVisibility(View.GONE);
        holder.delStatusIv.setVisibility(View.GONE);
        // Unpaid and cancelled balance orders show tailPrice as the balance due; all other
        // statuses show totalFee as the total.
        if (order.orderStatus == 1 || order.orderStatus == 8) {
            holder.payPriceTv.setText(SpanText.buildSpan(context, order.tailPrice + "", "共" + order.goodsCount + "件商品，应付尾款："));
        } else {
            holder.payPriceTv.setText(SpanText.buildSpan(context, order.totalFee + "", "共" + order.goodsCount + "件商品，合计："));
        }
        GradientDrawable orderBtnBg = DrawableFactory.createRoundDrawable(0, halfPx, themeColor, 0, 0,
                onePx, onePx, onePx, onePx);
        GradientDrawable orderBtnBg2 = DrawableFactory.createRoundDrawable(0, halfPx, grayColor, 0, 0,
                onePx, onePx, onePx, onePx);
        // tailState 0 overrides the price line with "未生成" and greys the pay button; tailState 1
        // restores the theme colour and background.
        if (order.orderStatus == 1 && order.tailState == 0) { // 待付款
            holder.statusTv.setText("尾款未开始支付");
            holder.payPriceTv.setText("共" + order.goodsCount + "件商品，应付尾款：未生成");
            setBtnBgDrawable(holder.btn1Tv, orderBtnBg2);
            holder.btn1Tv.setTextColor(grayColor);
        } else if (order.orderStatus == 1 && order.tailState == 1) { // 待付款
            setBtnBgDrawable(holder.btn1Tv, orderBtnBg);
            holder.btn1Tv.setTextColor(themeColor);
            holder.statusTv.setText("待付尾款");
        } else if (order.orderStatus == 2 && order.shippingWay == 0) {
            holder.statusTv.setText("待发货");
        } else if (order.orderStatus == 2 && order.shippingWay == 1) { // 到店自提
            holder.statusTv.setText("待自提");
        } else if (order.orderStatus == 3) {
            holder.statusTv.setText("当面付款");
        } else if (order.orderStatus == 5) { // 已发货
            holder.statusTv.setText("");
        } else if (order.orderStatus == 6) { // 已完成
            holder.delStatusIv.setVisibility(View.VISIBLE);
            holder.statusTv.setText("");
            holder.finishIv.setVisibility(View.VISIBLE);
        } else if (order.orderStatus == 7) {
            holder.statusTv.setText("申请中");
        } else if (order.orderStatus == 8) { // 已取消
            holder.statusTv.setText("已取消");
            holder.delStatusIv.setVisibility(View.VISIBLE);
        }

        holder.shopNameTv.setText(order.shopName);
        holder.attributeTv.setText("");
        holder.singleLayout.setVisibility(View.VISIBLE);
        holder.moreGoodsRv.setVisibility(View.GONE);
        // Requires goodsPics to be non-null with at least one entry, and always uses the
        // single-goods layout.
        imageLoader.loadImageAdaptive(holder.shopIconIv, order.goodsPics[0]);
        holder.buyShopNameTv.setText(order.goodsNames);
        // Quantity and unit price are hidden for balance orders.
        holder.buyNumTv.setVisibility(View.GONE);
        holder.priceTv.setVisibility(View.GONE);
        // Status 1 shows the pay-balance button (greyed when tailState is 0), and status 5 confirm
        // receipt.
        if (order.orderStatus == 1) {
            holder.btn1Tv.setVisibility(View.VISIBLE);
            holder.btn1Tv.setText("支付尾款"); // 待付款
        } else if (order.orderStatus == 5) {  //待收货
            holder.btn1Tv.setVisibility(View.VISIBLE);
            holder.btn1Tv.setText(context.getResources().getString(R.string.order_confirm_receipt));
        } else if (order.orderStatus == 6) { //已完成
            // Completed balance orders move btn2Layout to the right edge so evaluate takes btn1's
            // place while btn1 is GONE; bindSingleShopOrder removes this rule when the holder is
            // reused.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.btn2Layout.getLayoutParams();
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            holder.btn2Layout.setLayoutParams(params);
            holder.btn1Tv.setVisibility(View.GONE);
            if (order.isCmt != 1) {
                holder.btn2Tv.setVisibility(View.VISIBLE);
                holder.btn2Tv.setText(context.getString(R.string.runerrands_order_evaluate));
            }

        } else {
            // Other statuses (2, 3, 7, 8 and so on) collapse the bar to footerHeight.
            holder.bottomLayout.getLayoutParams().height = footerHeight;
        }
    }

    /**
     * description 单店铺商品订单
     **/
    public class SingleShopOrderHolder extends RecyclerView.ViewHolder {

        public TextView statusTv;          // 订单状态
        public TextView flagTv;
        public ImageView shopIconIv;
        public MyRecyclerView moreGoodsRv;
        public TextView shopNameTv;
        public TextView payPriceTv;
        public FrameLayout btn1Layout, btn2Layout;
        public TextView buyNumTv;
        public TextView buyShopNameTv;
        public TextView attributeTv;
        public TextView priceTv;
        public TextView btn1Tv;
        public TextView btn2Tv;
        public ImageView delStatusIv;
        public ImageView finishIv;
        public RelativeLayout singleLayout;
        public RelativeLayout bottomLayout;
        public ShopItemAdapter goodsAdapter;

        /**
         * Looks up views once per holder and sets up the thumbnail strip and button backgrounds,
         * which bind calls then reuse.
         */
        public SingleShopOrderHolder(View itemView) {
            super(itemView);
            shopNameTv = itemView.findViewById(R.id.order_list_shop_name_tv);
            statusTv = itemView.findViewById(R.id.order_list_shop_status_tv);
            shopIconIv = itemView.findViewById(R.id.order_list_shop_icon_iv);
            buyNumTv = itemView.findViewById(R.id.order_list_buy_num_tv);
            buyShopNameTv = itemView.findViewById(R.id.order_list_buy_shop_name_tv);
            attributeTv = itemView.findViewById(R.id.order_list_attribute_tv);
            priceTv = itemView.findViewById(R.id.order_list_pirce_tv);
            singleLayout = itemView.findViewById(R.id.order_list_single_shope_layout);
            moreGoodsRv = itemView.findViewById(R.id.order_list_more_shope_rv);

            payPriceTv = itemView.findViewById(R.id.order_list_pay_pirce_tv);
            flagTv = itemView.findViewById(R.id.order_list_flag_tv);
            bottomLayout = itemView.findViewById(R.id.bottom_rl);
            btn1Layout = itemView.findViewById(R.id.order_list_btn_1_click_score_layout);
            btn2Layout = itemView.findViewById(R.id.order_list_btn_2_click_score_layout);
            btn1Tv = itemView.findViewById(R.id.order_list_btn_1_tv);
            btn2Tv = itemView.findViewById(R.id.order_list_btn_2_tv);
            finishIv = itemView.findViewById(R.id.order_list_finish_iv);
            delStatusIv = itemView.findViewById(R.id.del_status_tv);

            // Multi-goods thumbnails scroll horizontally in a strip with a fixed-width divider.
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            // The divider width scales with screen width in integer math: 1080 gives 30 pixels,
            // 720 gives 20.
            int maxItemWidth = BaseApplication.screenWidth * 30 / 1080;
            ListDividerDecoration spaceItemDecoration = new ListDividerDecoration(context, 1, maxItemWidth, context.getResources().getColor(R.color.base_bg_color));
            moreGoodsRv.setHasFixedSize(true);
            moreGoodsRv.setLayoutManager(mLayoutManager);
            moreGoodsRv.addItemDecoration(spaceItemDecoration);
            // One ShopItemAdapter per holder, refilled by setItems on each bind instead of being
            // recreated.
            goodsAdapter = new ShopItemAdapter(context);
            moreGoodsRv.setAdapter(goodsAdapter);
            // Default backgrounds; the bind methods may replace them.
            GradientDrawable orderBtnBg = DrawableFactory.createRoundDrawable(0, halfPx, themeColor, 0, 0,
                    onePx, onePx, onePx, onePx);
            GradientDrawable orderBtnBg2 = DrawableFactory.createRoundDrawable(0, halfPx, discussColor, 0, 0,
                    onePx, onePx, onePx, onePx);
            btn1Tv.setTextColor(themeColor);
            setBtnBgDrawable(btn1Tv, orderBtnBg);
            setBtnBgDrawable(btn2Tv, orderBtnBg2);

            // Attached only if setOnOperationListener was called before this holder was created.
            if (operationClickListener != null) {
                btn1Layout.setOnClickListener(operationClickListener);
            }
            if (operationClickListener != null) {
                delStatusIv.setOnClickListener(operationClickListener);
            }

        }
    }

    /**
     * description 校园外卖、跑腿、快递订单
     **/
    public class NormalOrderHolder extends RecyclerView.ViewHolder {

        public TextView statusTv;
        public ImageView shopIconIv;
        public TextView shopNameTv;
        public TextView buyShopNameTv;
        public TextView payPriceTv;
        public LinearLayout uniTakeawayLayout;
        public TextView flagTv;
        public RelativeLayout bottomLayout;
        public FrameLayout btn1Layout, btn2Layout;    // 订单下方 是按钮点击处理
        public TextView btn1Tv;
        public TextView btn2Tv;
        public TextView takeGoodsAddressTv;
        public TextView pickupAddressTv;
        public TextView schoolNameTv;
        public ImageView finishIv;
        public ImageView delStatusIv;

        /**
         * Shared by school takeaway, errand and both express card types; each bind method shows or
         * hides the parts it needs.
         */
        public NormalOrderHolder(View itemView) {
                super(itemView);
                shopNameTv = itemView.findViewById(R.id.order_list_shop_name_tv);
                statusTv = itemView.findViewById(R.id.order_list_shop_status_tv);
                shopIconIv = itemView.findViewById(R.id.order_list_shop_icon_iv);
                buyShopNameTv = itemView.findViewById(R.id.order_list_buy_shop_name_tv);
                payPriceTv = itemView.findViewById(R.id.order_list_pay_pirce_tv);
                flagTv = itemView.findViewById(R.id.order_list_flag_tv);
                bottomLayout = itemView.findViewById(R.id.bottom_rl);
                btn1Layout = itemView.findViewById(R.id.order_list_btn_1_click_score_layout);
                btn2Layout = itemView.findViewById(R.id.order_list_btn_2_click_score_layout);
                btn1Tv = itemView.findViewById(R.id.order_list_btn_1_tv);
                btn2Tv = itemView.findViewById(R.id.order_list_btn_2_tv);
                finishIv = itemView.findViewById(R.id.order_list_finish_iv);
                takeGoodsAddressTv = itemView.findViewById(R.id.order_run_takegoods_address_tv);
                pickupAddressTv = itemView.findViewById(R.id.order_run_pickup_address_tv);
                delStatusIv = itemView.findViewById(R.id.del_status_tv);  // 订单状态标识
                uniTakeawayLayout = itemView.findViewById(R.id.to_uni_takeaway_main);
                schoolNameTv = itemView.findViewById(R.id.schol_name_tv);
                GradientDrawable orderBtnBg = DrawableFactory.createRoundDrawable(0, halfPx, themeColor, 0, 0,
                        onePx, onePx, onePx, onePx);
                GradientDrawable orderBtnBg2 = DrawableFactory.createRoundDrawable(0, halfPx, discussColor, 0, 0,
                        onePx, onePx, onePx, onePx);
                btn1Tv.setTextColor(themeColor);
            setBtnBgDrawable(btn1Tv, orderBtnBg);
            setBtnBgDrawable(btn2Tv, orderBtnBg2);

            // All four views share operationClickListener; onBindViewHolder tags them with the
            // position, and the listener tells them apart by view.
            if (operationClickListener != null) {
                btn1Layout.setOnClickListener(operationClickListener);
            }
            if (operationClickListener != null) {
                btn1Tv.setOnClickListener(operationClickListener);
            }
            if (operationClickListener != null) {
                btn2Tv.setOnClickListener(operationClickListener);
            }
            if (operationClickListener != null) {
                delStatusIv.setOnClickListener(operationClickListener);
            }
        }
    }

    private void bindSchoolOrder(OrderAllListBean order, NormalOrderHolder holder, int position) {
        // Replaced on every bind so the callback receives this card's order and position.
        holder.uniTakeawayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemActionListener != null) {
                    itemActionListener.onItemAction(order, position);
                }
            }
        });
        holder.btn2Tv.setVisibility(View.INVISIBLE);
        holder.btn1Tv.setVisibility(View.INVISIBLE);
        holder.finishIv.setVisibility(View.GONE);
        holder.btn1Layout.setVisibility(View.VISIBLE);
        holder.btn2Layout.setVisibility(View.VISIBLE);
        // School cards hide both address lines, which the errand and express bindings show in this
        // shared holder.
        holder.takeGoodsAddressTv.setVisibility(View.GONE);
        holder.pickupAddressTv.setVisibility(View.GONE);
        holder.delStatusIv.setVisibility(View.GONE);
        // School orders start no countdown here, but a holder last used for an unpaid errand or
        // express card may still have one on btn1Tv.
        cancelHolderTimer(holder);
        // Restores btn1's theme colour and background, which errand and express binds may have
        // switched to the evaluate style.
        holder.btn1Tv.setTextColor(themeColor);
        setBtnBgDrawable(holder.btn1Tv, DrawableFactory.createRoundDrawable(0, halfPx, themeColor, 0, 0,
                onePx, onePx, onePx, onePx));
        if (order.orderStatus == 1) {   //待付款
            holder.statusTv.setText("");
        } else if (order.orderStatus == 2) { //待发货
            // A paid order with shippingWay 1 shows "到店自提"; any other shippingWay shows "待发货".
            if (order.shippingWay == 1) { // 到店自提
                holder.statusTv.setText("到店自提");
            } else {
                holder.statusTv.setText("待发货");
            }
        } else if (order.orderStatus == 3) {
            holder.statusTv.setText("当面付款");
        } else if (order.orderStatus == 5) { //已发货
            holder.statusTv.setText("");
        } else if (order.orderStatus == 6) { //已完成
            holder.delStatusIv.setVisibility(View.VISIBLE);
            holder.statusTv.setText("");
            holder.finishIv.setVisibility(View.VISIBLE);
        } else if (order.orderStatus == 7) {
            holder.statusTv.setText("申请中");
        } else if (order.orderStatus == 8) { // 已取消
            holder.statusTv.setText("已取消");
            holder.delStatusIv.setVisibility(View.VISIBLE);
        }
        if (order.orderStatus == 1) {   //待付款
            holder.btn1Tv.setVisibility(View.VISIBLE);
            holder.btn1Tv.setText("去支付");
        } else if (order.orderStatus == 5) {  //待收货
            holder.btn1Tv.setVisibility(View.VISIBLE);
            holder.btn1Tv.setText(context.getResources().getString(R.string.order_confirm_receipt));
        } else if (order.orderStatus == 6) { //已完成
            holder.btn1Tv.setVisibility(View.VISIBLE);
            holder.btn1Tv.setText("再次购买");
            // Evaluate appears only for isCmt 0; with a positive add_jifen_cmt of 5 the label is
            // "评价得5" followed by the points name.
            if (order.isCmt == 0) {
                holder.btn2Tv.setVisibility(View.VISIBLE);
                if (order.add_jifen_cmt > 0) {
                    holder.btn2Tv.setText("评价得" + order.add_jifen_cmt + UploadPaths.getPointsName());
                } else {
                    holder.btn2Tv.setText(context.getString(R.string.runerrands_order_evaluate));
                }

            }

        } else {
            holder.bottomLayout.getLayoutParams().height = footerHeight;
        }

        holder.shopNameTv.setText(order.shopName);
        // Clears the icon that errand and express binds may have put on this shared title view.
        holder.shopNameTv.setCompoundDrawables(null, null, null, null);

        imageLoader.loadImageAdaptive(holder.shopIconIv, order.orderPicture);
        holder.buyShopNameTv.setText(order.goodsNames);
        String price = "";
        if (order.orderStatus == 1) {
            price += order.actualFee;
        } else {
            price += order.totalFee;
        }
        // More than one goods adds the count to the label, for example "共2样商品,需付款:".
        if (order.goodsCount > 1) {
            holder.payPriceTv.setText(SpanText.buildSpan(context, price, "共" + order.goodsCount + "样商品," + payLabel + ":")); // 合计
        } else {
            holder.payPriceTv.setText(SpanText.buildSpan(context, price, payLabel + ":")); // 合计
        }

        // The banner needs both a non-empty university and showUniversity true.
        if (!TextTimeUtils.isEmptyOrNull(order.university) && showUniversity) {
            holder.uniTakeawayLayout.setVisibility(View.VISIBLE);
            holder.schoolNameTv.setText(order.university);
        } else {
            holder.uniTakeawayLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Applies from the next bind; cards already shown keep their banner until rebound.
     */
    public void setShowUniversity(boolean showUniversity) {
        this.showUniversity = showUniversity;
    }

    public void setItemActionListener(ItemActionListener itemActionListener) {
        this.itemActionListener = itemActionListener;
    }

    /**
     * Callback for the school banner on school takeaway cards.
     */
    public interface ItemActionListener {

        void onItemAction(OrderAllListBean order, int position);
    }

    public class GroupOrderHolder extends RecyclerView.ViewHolder {
        public TextView statusTv,orderNumberTv, shopNameTv, closeTv, statisticsNumTv, orderPriceTv, operationBtn1,
                operationBtn2, operationBtn3, operationBtn4, countOrderNumTv;
        public IListView goodsListView;
        public CircleImageView join1Iv, join2Iv; // 参团人数
        public TextView pinTypeTv;
        public LinearLayout operationLayout;

        /**
         * Listeners are attached once; per-order data reaches them through the position tags
         * initData sets.
         */
        public GroupOrderHolder(View itemView) {
            super(itemView);
            statusTv=itemView.findViewById(R.id.order_status_tv);
            orderNumberTv = itemView.findViewById(R.id.order_number_tv);
            goodsListView = itemView.findViewById(R.id.order_lv);
            shopNameTv = itemView.findViewById(R.id.shop_name_tv);
            closeTv = itemView.findViewById(R.id.tv_is_close);
            countOrderNumTv = itemView.findViewById(R.id.count_order_num_tv);
            join1Iv = itemView.findViewById(R.id.join_num1_iv);
            pinTypeTv = itemView.findViewById(R.id.pin_type_tv);
            join2Iv = itemView.findViewById(R.id.join_num2_iv);
            statisticsNumTv = itemView.findViewById(R.id.statistics_num_tv);
            orderPriceTv = itemView.findViewById(R.id.order_price_tv);
            operationBtn1 = itemView.findViewById(R.id.operation_btn1);
            operationBtn2 = itemView.findViewById(R.id.operation_btn2);
            operationBtn3 = itemView.findViewById(R.id.operation_btn3);
            operationBtn4 = itemView.findViewById(R.id.operation_btn4);
            // The whole button row can be hidden here; initData hides it for status 7.
            operationLayout = itemView.findViewById(R.id.operation_btn_layout); // 部分状态隐藏 处理

            // Each button forwards the tapped view to operationListener, read at click time.
            operationBtn1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (operationListener != null) {
                        operationListener.onOperationClick(v);
                    }
                }
            });

            operationBtn2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (operationListener != null) {
                        operationListener.onOperationClick(v);
                    }
                }
            });

            operationBtn3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (operationListener != null) {
                        operationListener.onOperationClick(v);
                    }
                }
            });

            operationBtn4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (operationListener != null) {
                        operationListener.onOperationClick(v);
                    }
                }
            });

            // Opens the goods dialog in mode 0 with the goods and ebbuyType of the order whose
            // position is in the tag, read from the list at tap time.
            countOrderNumTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    int position = (int) v.getTag();

                    List<EbOrderListChildBean> goodsList = ((OrderAllListBean) orders.get(position)).cm_goods;
                    OrderListDialog deleteDialog = new OrderListDialog(context, 0, goodsList, ((OrderAllListBean) orders.get(position)).ebbuyType);
                    deleteDialog.show();
                }
            });

            // Leaves room between the order number and the flag icon that initData may put at its
            // left.
            orderNumberTv.setCompoundDrawablePadding(NavigationBarUtils.dpToPx(context, 10));
        }

        private void initData(OrderAllListBean order, int position) {
            // Reset first so no value from an earlier card can turn on member avatars for this
            // one.
            groupEnabled = false;
            orderNumberTv.setText("订单编号: " + order.orderNo);
            statisticsNumTv.setText("共计" + order.goodsCount + "件商品");
            // The goods-kind link appears only for more than two goods; three goods show
            // "内含3种商品>".
            if (order.cm_goods != null && order.cm_goods.size() > 2) {
                countOrderNumTv.setVisibility(View.VISIBLE);
                countOrderNumTv.setText("内含" + order.cm_goods.size() + "种商品>");
            } else {
                countOrderNumTv.setVisibility(View.GONE);
            }
            countOrderNumTv.setTag(position);
            // Made visible on every bind, because the default case below hides it for orders whose
            // mapped status has no group label.
            pinTypeTv.setVisibility(View.VISIBLE);
            Logger.logError("=================@==========1====");
            switch (OrderStatusHelper.mapFlagToStatus(order.ebbuyType)) {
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

            // Both avatar views are hidden on every bind; member avatars are left to the goods
            // adapter's isALAD flag.
            join1Iv.setVisibility(View.GONE);
              join2Iv.setVisibility(View.GONE);

            // The row is made visible again before the status check, since a previous status-7
            // order may have hidden it in this holder.
            operationLayout.setVisibility(View.VISIBLE);
            // Sets a base status text; the write-off logic further down may overwrite it for some
            // buy types.
            setDeliveryState(statusTv, order.ordertype,
                    order.orderStatus, order.shippingWay, order.writeOff);
            if (order.orderStatus == 7) { // 7
                operationLayout.setVisibility(View.GONE);
            }
            // The same mapped buyType drives the flag icons, the write-off labels and
            // setOperationLayout.
            int buyType = OrderStatusHelper.mapOrderStatus(order.ebbuyType);
            orderNumberTv.setCompoundDrawables(null, null, null, null);
            // 设置店铺名称
            shopNameTv.setText(order.shopName);
            // Shop name width depends on what shares the line: no close label allows 21 ems, or 13
            // with the goods-kind link; with the close label 12 or 8.
            if (order.ebbuyType != 32) {
                    // An isclose value other than 0 or 1 leaves closeTv and the name width as the
                    // holder last had them.
                    if (order.isclose == 0) {
                        closeTv.setVisibility(View.GONE);
                        if (countOrderNumTv.getVisibility() == View.VISIBLE) {
                            shopNameTv.setMaxEms(13);
                        } else {
                            shopNameTv.setMaxEms(21);
                        }
                    } else if (order.isclose == 1) {
                        closeTv.setVisibility(View.VISIBLE);
                        if (countOrderNumTv.getVisibility() == View.VISIBLE) {
                            shopNameTv.setMaxEms(8);
                        } else {
                            shopNameTv.setMaxEms(12);
                        }
                    }
            } else {
                closeTv.setVisibility(View.GONE);
                 if (countOrderNumTv.getVisibility() == View.VISIBLE) {
                     shopNameTv.setMaxEms(13);
                 } else {
                     shopNameTv.setMaxEms(21);
                 }
            }

            // 计算 金额
            double costFee = NumberFormats.addThree(order.actualFee,order.balance,order.redmoney);
            // The shown total adds actualFee, balance and redmoney through NumberFormats.addThree,
            // then formats it with the price prefix.
            orderPriceTv.setText(PriceFormatter.getPricePrefix() + NumberFormats.formatDisplayPrice(costFee + ""));
            Logger.logError("================================================================orderPriceTv=" + orderPriceTv.getText().toString().trim());
            // freeBuy 2 shows the share icon and a fixed shop label; the price stays the
            // three-amount total.
            if (order.freeBuy == 2){ // 助力享免单
                orderNumberTv.setCompoundDrawables(shareFlagIcon, null, null, null);
                shopNameTv.setText("助力享免单");
            }else if(order.freeBuy == 1) { // 积分商品 相关展示
                Logger.logError("==============================积分订单==================================");
                orderNumberTv.setCompoundDrawables(jifenFlagIcon, null, null, null);
                shopNameTv.setText(UploadPaths.getPointsName()+"商城");
                String pointsTip = "";
                // For points orders, balance is shown as points and actualFee as yuan; each
                // appears only when positive, and "+" only when both do.
                if (order.balance > 0){
                    pointsTip = NumberFormats.formatDisplayPrice(order.balance + "");
                }
                String balanceTip = "";
                if (order.actualFee > 0){
                    balanceTip = NumberFormats.formatDisplayPrice(order.actualFee + "");
                }
                String connectTip = "";
                if (!TextTimeUtils.isEmptyOrNull(pointsTip) && !TextTimeUtils.isEmptyOrNull(balanceTip)){
                    connectTip  = "+";
                }
                if (!TextTimeUtils.isEmptyOrNull(pointsTip)){
                    pointsTip = pointsTip + UploadPaths.getPointsName() ;
                }
                if (!TextTimeUtils.isEmptyOrNull(balanceTip)){
                    balanceTip = balanceTip + "元" ;
                }
                // A balance of 100 with actualFee 0 gives "100" plus the points name; both
                // positive gives points + "+" + yuan; both zero gives an empty price.
                orderPriceTv.setText(pointsTip  + connectTip + balanceTip);
            } else {
                // These checks are independent, so a buyType can match more than one; the group
                // types 1, 3 and 11 also turn on groupEnabled.
                if (buyType == 3 || buyType == 1 || buyType == 11) { // 普通团、阶梯团、随机免单
                    orderNumberTv.setCompoundDrawables(pinFlagIcon, null, null, null);
                    groupEnabled = true;
                }
                if (buyType == 2 || buyType == 4 || buyType == 10) {
                    orderNumberTv.setCompoundDrawables(spikeFlagIcon, null, null, null);
                }
                if (buyType == 9 || buyType == 8 || buyType == 7) {
                    orderNumberTv.setCompoundDrawables(groupFlagIcon, null, null, null);
                }
                // For these buy types, paid or shipped orders replace the status with the
                // write-off stage: writeOff 1, 2 or 3; other writeOff values keep the earlier
                // text.
                if (buyType == 3 || buyType == 4 || buyType == 5 || buyType == 8 || buyType == 9
                        || buyType == 10 || buyType == 11 || buyType == 12) {
                    if (order.orderStatus == 2 || order.orderStatus == 5) {
                        if (order.writeOff == 1) {
                            statusTv.setText("待核销");
                        } else if (order.writeOff == 2) {
                            statusTv.setText("核销中");
                        } else if (order.writeOff == 3) {
                            statusTv.setText("已完成");
                        }
                    }
                }
            }

            // The tags let operationListener find the order for the tapped button.
            operationBtn1.setTag(position);
            operationBtn2.setTag(position);
            operationBtn3.setTag(position);
            operationBtn4.setTag(position);
            setOperationLayout(order, operationBtn1, operationBtn2, operationBtn3, operationBtn4, buyType);
            // 拼团，是否显示头像 更新

            boolean isALAD=false;
            // Member avatars are requested only when the group succeeded (groupStatus 1) and the
            // buy type is one of the group types.
            if (order.groupStatus == 1){ // 拼团成功时展示拼团人头像
                if (groupEnabled){
                    isALAD = true;
                }
            }

            // ordertype 4 orders pass ordertype as the adapter's fifth argument, all others pass
            // ebbuyType; a new adapter is built on every bind.
            if (order.ordertype == 4) {
                OrderGoodsAdapter2 goodsAdapter = new OrderGoodsAdapter2(context, order.cm_goods, order.ebOrderSource, true, order.ordertype, order.freeBuy,isALAD);
                goodsListView.setAdapter(goodsAdapter);
            }else {
                OrderGoodsAdapter2 goodsAdapter = new OrderGoodsAdapter2(context, order.cm_goods, order.ebOrderSource, true, order.ebbuyType, order.freeBuy,isALAD);
                goodsListView.setAdapter(goodsAdapter);
            }
        }
    }

    /**
     * Writes a status label into statusTv from the order state, with a separate label table for
     * shippingway 13 and 14 and a write-off override when orderClass is 2.
     */
    private void setDeliveryState(TextView statusTv, int orderType, int orderstate, int shippingway, int writtenoff) {
        int orderClass = 0;
        // orderClass becomes 1 for values 1, 3 and 11, 2 for 5 and 12, and stays 0 otherwise.
        switch (orderType) {
            case 1:
            case 3:
            case 11:
                orderClass = 1;
                break;
            case 5:
            case 12:
                orderClass = 2;
                break;
            default:
                break;
        }
        // For ordinary shipping, state 2 reads "待发货", and states outside this switch (for example
        // 3) leave statusTv as it was.
        if (shippingway != 13 && shippingway != 14) {
            switch (orderstate) {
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
        } else { // 需核销的收货方式
            // For shippingway 13 or 14, state 2 and any unlisted state read "待核销"; state 2 with
            // shippingway 13 shows "待核销", not "待发货".
            switch (orderstate) {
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
        }
        // orderClass 2 overrides the label: state 2 with writtenoff 2 shows "核销中", writtenoff
        // outside 1 to 3 keeps the earlier text, and states other than 1, 2, 5 and 6 show "待核销".
        if (orderClass == 2) {
            if (orderstate == 1) {
                statusTv.setText("待付款");
            } else if (orderstate == 2 || orderstate == 5) {
                switch (writtenoff) {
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
            } else if (orderstate == 6) {
                statusTv.setText("已完成");
            } else {
                statusTv.setText("待核销");
            }
        }
    }

    /**
     * 初始化倒计时
     * */
    private void startCountdown(NormalOrderHolder holder, int position, OrderAllListBean order) {
        // Starts the pay-by countdown on btn1Tv for an unpaid delivery order. It runs only when
        // DateUtils.daysUntil(addTime) is zero or less and getTimeCha reports time left. Otherwise
        // the button shows the plain pay label and no timer is registered.
        holder.btn1Tv.setText("去支付");
        // The order id is the timer's tag, and the tick and finish callbacks act only when the tag
        // they receive equals it.
        String id = order.orderid;
        if (DateUtils.daysUntil(order.addTime) <=  0) {   //判断支付有效时间
            String timeCha = getTimeCha(order.addTime);
            if (timeCha.equals("false")) {   //不做处理，不显示倒计时
                return;
            }
            // getTimeCha returned a non-sentinel value, so this is the remaining milliseconds as a
            // decimal string.
            long countLong  = Long.parseLong(timeCha);
            // Cancels the timer already on this button before starting a new one, so two timers
            // never write to the same view.
            cancelHolderTimer(holder);
            LabeledCountdown timer = new LabeledCountdown(countLong, 100);
            timer.start();
            // put replaces any earlier entry for this button, so the map holds at most one timer
            // per button view.
            timers.put(holder.btn1Tv, timer);
            timer.setHourListener(new LabeledCountdown.LabeledTickListener() {
                @Override
                public void hourMinuteSecond(String hour, String min, String sec, String tag) {
                    if (tag.equals(id)) {
                        // Minutes and seconds arrive as strings and are parsed with
                        // Integer.valueOf; the hour value is not shown.
                        setCountdownText(holder, Integer.valueOf(min), Integer.valueOf(sec));
                    }
                }
            }, id);
            // When the countdown ends, the host is given the position this card had when the timer
            // started.
            timer.setFinishListener(new LabeledCountdown.FinishListener() {
                @Override
                public void onFinish(String tag) {
                    if (finishListener != null){
                        finishListener.onFinishBack(position);
                    }

                }
            }, id);
        }
    }

    /**
     * Builds the pay label with two-digit fields: 5 minutes 7 seconds give "去支付(剩余05:07)", and 12
     * minutes 30 seconds give "去支付(剩余12:30)".
     */
    private void setCountdownText(NormalOrderHolder holder, int min, int sec) {
        StringBuffer remainTime = new StringBuffer("去支付(剩余");
        if (min > 9) {
            remainTime.append(min);
        } else {
            remainTime.append("0").append(min);
        }
        remainTime.append(":");
        if (sec > 9) {
            remainTime.append(sec);
        } else {
            remainTime.append("0").append(sec);
        }
        remainTime.append(")");
        // setText takes any CharSequence, so the StringBuffer is passed directly.
        holder.btn1Tv.setText(remainTime);
    }

    /**
     * Cancels the timer registered for this holder's btn1Tv, if any; the map entry stays until
     * startCountdown replaces it or cancelAllTimers clears the map.
     */
    private void cancelHolderTimer(NormalOrderHolder holder) {
        CountdownTimer timer = (LabeledCountdown) timers.get(holder.btn1Tv);
        if (timer != null) {
            timer.cancel();
        }
    }

}
