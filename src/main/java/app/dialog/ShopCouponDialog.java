/*
 * Shows a popup for one shop's coupons: the shop's logo and name, a coupon count, a list padded to
 * at least three rows, and a button that claims every unclaimed coupon at once. The constructor
 * stores the beans and works out pixel and text sizes. onCreate copies the shop's coupon list into
 * couponList, which the inner adapter reads, and fixes the list at three rows' height after the
 * first layout. The receive button joins the ids of unclaimed coupons into one request whose
 * result comes back to handler. That handler hides the loading dialog and, on success, opens the
 * shop's takeaway page. When nothing is left to claim, the button goes straight to that page.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.coupon.NearbyShopBean;
import com.talsara.wodeshaoyang.data.coupon.ShopCouponBean;
import com.talsara.wodeshaoyang.data.coupon.ShopCouponListBean;
import com.talsara.wodeshaoyang.data.helper.CouponRequestHelper;
import com.talsara.wodeshaoyang.data.helper.NetStatus;
import com.talsara.wodeshaoyang.view.CircleImageView;
import com.talsara.wodeshaoyang.view.IListView;

import app.image2.ImageLoader;
import app.strings.Messages;
import app.util.ActivityLauncher;
import app.util.AppHelper;
import app.util.DialogHelper;
import app.util.DrawableFactory;
import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 商铺优惠券
 */

public class ShopCouponDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private ShopCouponBean shopCoupon;
    private NearbyShopBean shop;
    private LinearLayout parentLayout;
    private LinearLayout backLayout;
    private CircleImageView shopLogo;
    private TextView shopNameText;
    private TextView couponCountText;//优惠券数量
    /**
     * The dialog's own ArrayList, filled once in onCreate; the adapter keeps the same reference.
     */
    private List<ShopCouponListBean> couponList;
    private IListView couponListView;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private ImageView closeIv;
    /**
     * 13 dp in pixels; it also feeds sizeSmall below.
     */
    private final int itemPaddingLarge;
    /**
     * 10 dp in pixels; it is passed four times as the last arguments when the background gradient
     * is built.
     */
    private final int itemPaddingSmall;
    /**
     * Set by showLoadingMessage and cleared by dismissLoading, so at most one reference is held at
     * a time.
     */
    private ProgressDialogManager loadingDialog;

    public ShopCouponDialog(Context context, ShopCouponBean shopCoupon, NearbyShopBean shop) {
        super(context, R.style.red_dialog);
        this.context = context;
        this.shopCoupon = shopCoupon;
        this.shop = shop;
        this.couponList = new ArrayList<>();
        itemPaddingLarge = NavigationBarUtils.dpToPx(this.context, 13);
        itemPaddingSmall = NavigationBarUtils.dpToPx(this.context, 10);

        sizeTitle = NavigationBarUtils.pxToDp(context, NavigationBarUtils.dpToPx(context, 30));
        sizeLarge = NavigationBarUtils.pxToDp(context, NavigationBarUtils.dpToPx(context, 26));
        sizeMedium = NavigationBarUtils.pxToDp(context, NavigationBarUtils.dpToPx(context, 20));
        // sizeSmall goes through the same dp-to-px-to-dp round trip as the others, starting from
        // the 13 dp value in itemPaddingLarge.
        sizeSmall = NavigationBarUtils.pxToDp(context, itemPaddingLarge);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.public_dialog_coupon_shop_layout);
        Window window = getWindow();

        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        parentLayout = (LinearLayout) findViewById(R.id.parent_layout);
        backLayout = (LinearLayout) findViewById(R.id.back_ll);
        shopLogo = (CircleImageView) findViewById(R.id.shop_img);
        shopNameText = (TextView) findViewById(R.id.shop_tv);
        couponCountText = (TextView) findViewById(R.id.coupon_num_tv);
        couponListView = (IListView) findViewById(R.id.coupon_lv);
        closeIv = (ImageView) findViewById(R.id.close_iv);
        CardView receiveCv = (CardView) findViewById(R.id.receive_cv);

        // The count comes from cNum, not from the size of clist.
        couponCountText.setText(shopCoupon.cNum + "张优惠券");
        shopNameText.setText(shop.shopname);

        int screenWidth = NavigationBarUtils.getScreenWidth(context);
        // Dividing before multiplying truncates first: 1080/10*9 = 972, and 1085 also gives 108*9
        // = 972.
        int w = screenWidth / 10 * 9;
        parentLayout.getLayoutParams().width = w;

        closeIv.setOnClickListener(this);
        receiveCv.setOnClickListener(this);

        int startColor = Color.parseColor("#ff4153");
        int endColor = Color.parseColor("#c40b0b");
        GradientDrawable background = DrawableFactory.createGradientDrawable(
                startColor, endColor, 315,
                0, 0, 0, 0,
                itemPaddingSmall, itemPaddingSmall, itemPaddingSmall, itemPaddingSmall
        );
        backLayout.setBackground(background);

        // clist is copied before the adapter is attached, so the first layout already has the real
        // rows. A null clist would throw a NullPointerException here.
        this.couponList.addAll(shopCoupon.clist);

        imageLoader.loadImageAdaptive(shopLogo, shop.logo);
        ShopCouponAdapter adapter = new ShopCouponAdapter(context, couponList);
        couponListView.setAdapter(adapter);
        couponListView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {
                        ViewGroup.LayoutParams lp = couponListView.getLayoutParams();
                        // One-shot listener: it removes itself, then fixes the list at three
                        // first-row heights plus two gaps of 30/1080 of the screen width. For
                        // example, 180 px rows on a 1080 px screen give 540 + 60 = 600. getCount
                        // never returns fewer than 3, so child 0 exists once rows are laid out.
                        couponListView.getViewTreeObserver().removeOnGlobalLayoutListener(
                                this);
                        int padding = BaseApplication.screenWidth * 30 / 1080;
                        lp.height = couponListView.getChildAt(0).getHeight() * 3 + padding * 2;
                        // Setting both the maximum and minimum height pins the list at exactly
                        // three rows; longer lists scroll inside that height.
                        couponListView.setMaxHeight(lp.height);
                        couponListView.setMinimumHeight(lp.height);
                    }

                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close_iv:
                dismiss();
                break;
            case R.id.receive_cv:
                /* 一次性领取所有优惠券 */
                StringBuilder couponIds = new StringBuilder();
                if (couponList != null && !couponList.isEmpty()) {
                    String markid = null;
                    for (int i = 0; i < couponList.size(); i++) {
                        if (couponList.get(i).is_get == 0) {
                            if (!TextTimeUtils.isEmptyOrNull(couponIds.toString())) {
                                couponIds.append(",");
                            }
                            couponIds.append(couponList.get(i).id);
                            if (TextTimeUtils.isEmptyOrNull(markid)) {
                                markid = couponList.get(i).markid;
                            }
                        }
                    }

                    // With ids, the claim request runs and handler finishes the flow. With none,
                    // the user goes straight to the shop. An empty couponList does nothing.
                    if (!TextTimeUtils.isEmptyOrNull(couponIds.toString())) {
                        showLoading();
                        CouponRequestHelper.gantCouponList(context, BaseApplication.getInstance().getLoginUserId(),
                                couponIds.toString(), markid, shop.id, handler);
                    } else {
                        ActivityLauncher.startTakeAwayWithAddShop(context, shop.id, shop.prodCount, null);
                        dismiss();
                    }
                }
                break;
        }
    }

    public void showLoading() {
        showLoadingMessage(null);
    }

    public void showLoadingMessage(String message) {
        // A null or blank message falls back to the default loading text from resources.
        if (TextTimeUtils.isBlankString(message)) {
            message = context.getResources().getString(R.string.loading_dialog_default_tips);
        }
        loadingDialog = DialogHelper.Indicators.showLoading(context, message, null);
    }

    public void dismissLoading() {
        // Does nothing if no loading dialog is showing; otherwise it cancels it and drops the
        // reference.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }

    /**
     * Handles the claim reply. The loading dialog is hidden first for every message, including
     * unknown what values. what 1 carries a NetStatus whose info "500" means success, which opens
     * the shop and closes the dialog; any other info shows the message from its json. what 2 is a
     * failed request and shows the same kind of message.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            dismissLoading();
            switch (msg.what) {
                case 1: {
                    NetStatus mNetStatus = (NetStatus) msg.obj;
                    /*************** 请求处理 **********/
                    if ("500".equals(mNetStatus.info)) {
                        ActivityLauncher.startTakeAwayWithAddShop(context, shop.id, shop.prodCount, null);
                        dismiss();
                    } else {
                        AppHelper.showJsonMessageToast(context,
                                Messages.networkError(), mNetStatus.json);
                    }
                }
                break;

                case 2: {
                    NetStatus mNetStatus = (NetStatus) msg.obj;
                    /*************** 请求失败处理 **********/
                    AppHelper.showJsonMessageToast(context,
                            Messages.networkError(), mNetStatus.json);
                }
                break;

                default:
                    break;
            }
        }

    };

    private int sizeTitle;
    private int sizeLarge;
    private int sizeMedium;
    private int sizeSmall;

    /**
     * Same length rule as the other coupon dialog: up to 3 characters uses sizeTitle, 4 uses
     * sizeLarge, 5–6 uses sizeMedium, and longer uses sizeSmall. A null or empty string leaves the
     * size as it was.
     */
    private void setAdaptiveTextSize(String price, TextView textView) {
        if (TextTimeUtils.isEmptyOrNull(price)) {
            return;
        }
        if (price.length() <= 3) {
            textView.setTextSize(sizeTitle);
        } else if (price.length() > 3 && price.length() <= 4) {
            textView.setTextSize(sizeLarge);
        } else if (price.length() > 4 && price.length() <= 6) {
            textView.setTextSize(sizeMedium);
        } else {
            textView.setTextSize(sizeSmall);
        }
    }

    /**
     * Pads the list to at least three positions. Positions past the real coupons map to null items
     * and are drawn as invisible placeholders, so the three-row height calculation always has rows
     * to measure.
     */
    private class ShopCouponAdapter extends BaseAdapter {
        private Context context;
        private List<ShopCouponListBean> coupons;
        private LayoutInflater inflater;

        public ShopCouponAdapter(Context context, List<ShopCouponListBean> coupons) {
            super();
            this.context = context;
            this.coupons = coupons;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public ShopCouponListBean getItem(int position) {
            // Any lookup failure, such as a position beyond the list or a null list, is swallowed
            // and yields null; getView treats null as a placeholder row.
            ShopCouponListBean coupon = null;
            try {
                coupon = coupons.get(position);
            } catch (Exception e) {
            }
            return coupon;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public int getCount() {
            // Never below 3. For example, one coupon gives 3 positions, of which 1 and 2 are
            // placeholders, while five coupons give 5.
            if (coupons == null) {
                return 3;
            } else {
                if (coupons.size() < 3)
                    return 3;
                else
                    return coupons.size();
            }
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.coupon_shop_item_layout, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            if (getItem(position) == null) {
                // INVISIBLE rather than GONE, so placeholder rows keep their height and the list
                // still measures three full rows.
                holder.getParentLayout().setVisibility(View.INVISIBLE);
            } else {
                ShopCouponListBean coupon = getItem(position);
                holder.getParentLayout().setVisibility(View.VISIBLE);
                // The end-time and description texts set here are overwritten further down: the
                // end time becomes the validity string and the description becomes
                // coupon.description.
                holder.getNameText().setText(coupon.couponName);
                holder.getEndTimeText().setText(coupon.fromTime);
                holder.getDescText().setText(coupon.couponName);

                // Both markers are set in each branch because recycled rows may carry the other
                // state.
                if (coupon.type == 1) {//打折了,显示折扣
                    holder.getMoneyText().setText(String.valueOf(coupon.discount));
                    setAdaptiveTextSize(coupon.discount + "", holder.getMoneyText());
                    holder.getDiscountFlag().setVisibility(View.VISIBLE);
                    holder.getCurrencyText().setVisibility(View.GONE);
                } else {
                    String money = NumberFormats.formatDisplayPrice(coupon.money);
                    holder.getMoneyText().setText(money);
                    holder.getCurrencyText().setVisibility(View.VISIBLE);
                    holder.getDiscountFlag().setVisibility(View.GONE);
                    setAdaptiveTextSize(money, holder.getMoneyText());
                }

                // The pack label needs both a non-empty markid and a positive count; otherwise it
                // is hidden.
                if (TextTimeUtils.isEmptyOrNull(coupon.markid) || coupon.num <= 0) {
                    holder.getPackText().setVisibility(View.GONE);
                } else {
                    holder.getPackText().setVisibility(View.VISIBLE);
                    holder.getPackText().setText("内含" + coupon.num + "张券");
                }

                holder.getDescText().setText(coupon.couponName);
                // The text always starts with the "有效期:" prefix, even when both times are empty.
                // Dashes become dots, and "至" is added only with an end time.
                StringBuilder sb = new StringBuilder("有效期:");
                if (!TextTimeUtils.isEmptyOrNull(coupon.fromTime)) {
                    sb.append(coupon.fromTime.replace("-", "."));
                }
                if (!TextTimeUtils.isEmptyOrNull(coupon.toTime)) {
                    sb.append("至");
                    sb.append(coupon.toTime.replace("-", "."));
                }

                holder.getEndTimeText().setText(sb.toString());
                holder.getDescText().setText(coupon.description);
            }

            return convertView;
        }

        /**
         * Looks the row's views up once per inflated row. The currency and discount markers start
         * hidden and the currency symbol is set up front, so getView only toggles visibility.
         */
        private class ViewHolder {
            private LinearLayout parentLayout;
            private TextView nameText;//优惠券名字
            private TextView endTimeText;//优惠券有效时间
            private TextView descText;//优惠券描述
            private TextView packText;//优惠券内包含多张
            private TextView moneyText;//优惠券金额
            private final TextView currencyText;//货币
            private final TextView discountFlag;//折扣标识(打折)

            public ViewHolder(View convertView) {
                parentLayout = (LinearLayout) convertView.findViewById(R.id.parent_layout);
                nameText = (TextView) convertView.findViewById(R.id.coupon_name);
                endTimeText = (TextView) convertView.findViewById(R.id.coupon_endtime);
                descText = (TextView) convertView.findViewById(R.id.coupon_desc);
                packText = (TextView) convertView.findViewById(R.id.coupon_pack);
                moneyText = (TextView) convertView.findViewById(R.id.coupon_money);

                TextView currencyText = (TextView) convertView.findViewById(R.id.coupon_currency);
                currencyText.setText(PriceFormatter.getCurrencySymbol());

                discountFlag = (TextView) convertView.findViewById(R.id.coupon_dicount_flag);
                this.currencyText = (TextView) convertView.findViewById(R.id.coupon_currency);
                this.discountFlag.setVisibility(View.GONE);
                this.currencyText.setVisibility(View.GONE);
                this.currencyText.setText(PriceFormatter.getCurrencySymbol());
            }

            private LinearLayout getParentLayout() {
                return parentLayout;
            }

            private TextView getNameText() {
                return nameText;
            }

            private TextView getEndTimeText() {
                return endTimeText;
            }

            private TextView getDescText() {
                return descText;
            }

            private TextView getPackText() {
                return packText;
            }

            private TextView getMoneyText() {
                return moneyText;
            }

            private TextView getCurrencyText() {
                return currencyText;
            }

            private TextView getDiscountFlag() {
                return discountFlag;
            }
        }
    }


}
