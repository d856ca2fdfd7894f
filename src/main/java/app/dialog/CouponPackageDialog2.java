/*
 * Shows a coupon-package popup: it lays out a card sized from the screen width, colours the header
 * and list from the first coupon, lists every coupon through an inner adapter, and lets the user
 * claim the package or use a single coupon. The claim button calls requestCouponPackage with this
 * dialog as the network callback. Tapping a coupon's use button may first send a product-flag
 * request, after storing the coupon in selectedCoupon. dispatchNetResponse handles both replies by
 * function number: 4900 refills the shared coupon list in place, and 5685 navigates to the stored
 * coupon. The coupon list must be non-empty, because element 0 is read directly in several places.
 */
package app.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.NetworkDialog;
import com.talsara.wodeshaoyang.core.widget.BaseListAdapter;
import com.talsara.wodeshaoyang.core.widget.CommonViewHolder;
import com.talsara.wodeshaoyang.data.coupon.CouponPackageBean;
import com.talsara.wodeshaoyang.data.helper.CouponRequestHelper;
import com.talsara.wodeshaoyang.data.helper.TakeAwayRequestHelper;

import app.analytics.CouponUtils;
import app.image2.ImageLoader;
import app.strings.Messages;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.DrawableFactory;
import app.util.JsonUtils;
import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 优惠券页面
 */
public class CouponPackageDialog2 extends NetworkDialog implements View.OnClickListener {
    private Context context;
    private CardView parentLayout;
    private ImageView headImage;
    private RelativeLayout contentLayout;
    private ImageView closeIv;
    private TextView getButton;//领取按钮
    /**
     * Element 0 decides the header image, the background colour, the claim button and the claim
     * id. On a successful claim, the list object passed to the constructor is cleared and
     * refilled, so the caller sees the new contents.
     */
    private List<CouponPackageBean> coupons;
    private ListView couponListView;
    private CouponPackageAdapter adapter;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Set by UseClickListener just before the product-flag request, and read when the 5685 reply
     * arrives in dispatchNetResponse.
     */
    private CouponPackageBean selectedCoupon;

    public CouponPackageDialog2(Context context, List<CouponPackageBean> coupons) {
        super(context, R.style.red_dialog);
        this.context = context;
        this.coupons = coupons;

        // Each size goes through dpToPx and then pxToDp, so it ends close to the given dp number.
        // These fields are declared further down but filled here, before any row is bound.
        sizeTitle = NavigationBarUtils.pxToDp(context, NavigationBarUtils.dpToPx(context, 30));
        sizeLarge = NavigationBarUtils.pxToDp(context, NavigationBarUtils.dpToPx(context, 26));
        sizeMedium = NavigationBarUtils.pxToDp(context, NavigationBarUtils.dpToPx(context, 20));
        sizeSmall = NavigationBarUtils.pxToDp(context, NavigationBarUtils.dpToPx(context, 13));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.public_dialog_coupon_message_layout);
        Window window = getWindow();

        // Clearing the decor padding and filling the whole window lets the layout itself place the
        // card and dim area, instead of the default dialog frame.
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        parentLayout = (CardView) findViewById(R.id.parent_layout);
        headImage = (ImageView) findViewById(R.id.head_iv);
        contentLayout = (RelativeLayout) findViewById(R.id.content_rl);
        couponListView = (ListView) findViewById(R.id.coupon_lv);
        closeIv = (ImageView) findViewById(R.id.close_iv);
        getButton = (TextView) findViewById(R.id.coupon_get_tv);
        // Any flag other than 0 shows the button, but the click handler below only sends a request
        // when the flag is exactly 1.
        getButton.setVisibility(coupons.get(0).getGet_flag() == 0 ? View.GONE : View.VISIBLE);
        int screenWidth = NavigationBarUtils.getScreenWidth(context);

        //640*1200
        int w = screenWidth / 6;
        // The card takes five sixths of the width. The header height keeps a 640:1200 ratio of one
        // sixth. For example, a 1080 px screen gives w = 180, a card 900 wide and a header
        // 180*1200/640 = 337 px (integer division).
        parentLayout.getLayoutParams().width = w * 5;
        headImage.getLayoutParams().height = w * 1200 / 640;

        closeIv.setOnClickListener(this);
        //加载头部背景图和颜色
        imageLoader.loadImageAdaptive(headImage, coupons.get(0).getImage());
        // bgcolor must be bare hex digits; Color.parseColor throws IllegalArgumentException on
        // anything it cannot parse. The content background must already be a GradientDrawable, or
        // the cast fails.
        int bgColor = Color.parseColor("#" + coupons.get(0).getBgcolor());
        GradientDrawable gradientDrawable = (GradientDrawable) contentLayout.getBackground();
        gradientDrawable.setColor(bgColor);

        adapter = new CouponPackageAdapter(couponListView, context, coupons);
        couponListView.setAdapter(adapter);
        couponListView.setBackgroundColor(bgColor);
        // Runs once after the first layout, when row heights are known, to cap the list height.
        couponListView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ListHeightListener());

        getButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (coupons.get(0).getGet_flag() == 1) {
                    requestCouponPackage(coupons.get(0).getParam_type());
                }
            }
        });
    }

    /**
     * Disabling the button blocks repeat taps while the request runs. The 4900 branch of
     * dispatchNetResponse cancels the progress dialog, then either hides the button or makes it
     * clickable again. The progress dialog is only shown when the context is a BaseActivity.
     */
    private void requestCouponPackage(int couponId) {
        getButton.setClickable(false);
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).showProgressDialog();
        }
        CouponRequestHelper.getCouponPackage(this, BaseApplication.getInstance().getLoginUserId(), couponId);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close_iv:
                /* 关闭 */
                dismiss();
                break;
        }
    }

    private int sizeTitle;
    private int sizeLarge;
    private int sizeMedium;
    private int sizeSmall;

    /**
     * Picks a size from the string's length: up to 3 characters uses sizeTitle, 4 uses sizeLarge,
     * 5–6 uses sizeMedium, and longer uses sizeSmall. For example, "12.5" (4) gets sizeLarge and
     * "100.00" (6) gets sizeMedium. A null or empty string leaves the current size unchanged.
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


    private class CouponPackageAdapter extends BaseListAdapter {

        /**
         * 构造方法
         *
         * @param abList   列表控件
         * @param context  上下文
         * @param listData 列表数据
         */
        public CouponPackageAdapter(AbsListView abList, Context context, List listData) {
            super(abList, listData, R.layout.coupon_message_item_layout);
        }

        @Override
        public void convert(CommonViewHolder viewHolder, Object item, boolean isChecked) {
            bindItem(viewHolder, (CouponPackageBean) item, isChecked);
        }

        public void bindItem(CommonViewHolder item, CouponPackageBean data, boolean isChecked) {
            // The first row has no top gap. Every other row gets a gap of 30/1080 of the screen
            // width, e.g. 30 px on a 1080 px screen or 20 px on a 720 px one.
            if (mPosition == 0) {
                item.findView(R.id.parent_layout).setPadding(0, 0, 0, 0);
            } else {
                int padding = BaseApplication.screenWidth * 30 / 1080;
                item.findView(R.id.parent_layout).setPadding(0, padding, 0, 0);
            }

            // Called on the bean before the use-button listener is attached; that listener later
            // reads getJumpType.
            CouponUtils.setJumpTypeForPackage(data);
            int cColor = Color.parseColor("#" + data.getBgcolor());
            // One oval drawable is shared by both cut-out views, in the coupon's own colour.
            GradientDrawable drawable = DrawableFactory.createOvalDrawable(cColor, 0, 0, 0, 0);
            item.findView(R.id.above_oval).setBackgroundDrawable(drawable);
            item.findView(R.id.next_oval).setBackgroundDrawable(drawable);


            // The use button is the inverse of the claim rule: it shows only when get_flag is 0.
            item.findView(R.id.use_tv).setVisibility(data.getGet_flag() == 0 ? View.VISIBLE : View.GONE);
            item.findView(R.id.use_tv).setOnClickListener(new UseClickListener(data));
            ((TextView) item.findView(R.id.coupon_name)).setText(data.getCoupon_name());
            ((TextView) item.findView(R.id.coupon_desc)).setText(data.getDescription());
            // Dashes in the times become dots, and "至" is added only when an end time exists. If
            // both times are empty, the text is empty.
            StringBuilder sb = new StringBuilder();
            if (!TextTimeUtils.isEmptyOrNull(data.getFrom_time())) {
                sb.append(data.getFrom_time().replace("-", "."));
            }
            if (!TextTimeUtils.isEmptyOrNull(data.getTo_time())) {
                sb.append("至");
                sb.append(data.getTo_time().replace("-", "."));
            }
            ((TextView) item.findView(R.id.coupon_endtime)).setText(sb.toString());
            TextView moneyText = (TextView) item.findView(R.id.coupon_money);
            TextView discountFlag = (TextView) item.findView(R.id.coupon_dicount_flag);
            TextView currencyText = (TextView) item.findView(R.id.coupon_currency);
            // Both markers are hidden on every bind because rows are recycled; the branch below
            // then shows the one that applies.
            discountFlag.setVisibility(View.GONE);
            currencyText.setVisibility(View.GONE);
            currencyText.setText(PriceFormatter.getCurrencySymbol());
            if (data.getType() == 1) {//打折了,显示折扣
                moneyText.setText(String.valueOf(data.getDiscount()));
                setAdaptiveTextSize("" + data.getDiscount(), moneyText);
                discountFlag.setVisibility(View.VISIBLE);
            } else {
                // The text size follows the formatted string, not the raw amount, so a longer
                // formatted price gets a smaller font.
                String money = NumberFormats.formatDisplayPrice(data.getMoney() + "");
                moneyText.setText(money);
                currencyText.setVisibility(View.VISIBLE);
                setAdaptiveTextSize(money, moneyText);
            }

            TextView numText = (TextView) item.findView(R.id.coupon_num);
            // A count of zero or below hides the label and clears its text, so a recycled row
            // shows no stale count.
            if (data.getGet_num() > 0) {
                numText.setVisibility(View.VISIBLE);
                numText.setText("共" + data.getGet_num() + "张");
            } else {
                numText.setVisibility(View.GONE);
                numText.setText("");
            }
        }

    }


    private class ListHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {

        @Override
        public void onGlobalLayout() {
            ViewGroup.LayoutParams lp = couponListView.getLayoutParams();
            // The listener removes itself first, so the height is set only once.
            couponListView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            // With three or more rows, the list is fixed to three first-row heights plus two row
            // gaps; for example, 200 px rows on a 1080 px screen give 600 + 60 = 660. Fewer rows
            // keep the layout's own height. All rows are assumed to match the height of child 0.
            if (couponListView.getAdapter().getCount() >= 3) {
                int padding = BaseApplication.screenWidth * 30 / 1080;
                lp.height = couponListView.getChildAt(0).getHeight() * 3 + padding * 2;
                couponListView.setLayoutParams(lp);
            }
        }

    }

    private class UseClickListener implements View.OnClickListener {
        private CouponPackageBean coupon;

        public UseClickListener(CouponPackageBean coupon) {
            super();
            this.coupon = coupon;
        }

        @Override
        public void onClick(View v) {
            // The dialog closes before navigating. For jump type -2, the coupon is stored and a
            // product-flag request is sent; the reply is handled in dispatchNetResponse even
            // though the dialog is already dismissed.
            dismiss();
            if (coupon.getJumpType() == -2) {
                selectedCoupon = coupon;
                TakeAwayRequestHelper.getOutProdFlag(CouponPackageDialog2.this, coupon.getPro_id() + "");
            } else {
                CouponUtils.jumpByType(context, coupon);
            }
        }
    }

    @Override
    public void dispatchNetResponse(String tag, int functionNo, String json,
                                    Object objResult) {
        // Tag "500" is success, "-1" shows a network-error toast, and any other tag shows the
        // server message taken from json.
        if (5685 == functionNo) {
            if ("500".equals(tag)) {
                if (objResult instanceof String && JsonUtils.isJson((String) objResult)) {
                    try {
                        JSONObject obj = new JSONObject((String) objResult);
                        // A status of 1 in the JSON reply opens the product detail for
                        // selectedCoupon; any other status, or a parse failure, opens the shop
                        // instead.
                        if (obj.getInt("status") == 1) {
                            CouponUtils.launchProductDetail(context, selectedCoupon);
                        } else {
                            CouponUtils.openShopByType(context, selectedCoupon);
                        }
                    } catch (JSONException e) {
                        Logger.logError(e.toString());
                        CouponUtils.openShopByType(context, selectedCoupon);
                    }
                } else {
                    AppToast.showShort(context, Messages.networkError());
                }
            } else if ("-1".equals(tag)) {
                AppToast.showShort(context, Messages.networkError());
            } else {
                AppHelper.showJsonMessageToast(context, Messages.operationFailed(), json);
            }
        } else if (4900 == functionNo) {
            // The progress dialog is cancelled before any branch, so it closes on success and on
            // failure alike.
            if (context instanceof BaseActivity) {
                ((BaseActivity) context).cancelProgressDialog();
            }
            if ("500".equals(tag)) {
                List<CouponPackageBean> coupons = (List<CouponPackageBean>) objResult;
                // A null or empty result keeps the current rows, but the claim button is still
                // hidden and the success toast still shown.
                if (coupons != null && coupons.size() > 0) {
                    this.coupons.clear();
                    this.coupons.addAll(coupons);

                    adapter.notifyDataSetChanged();
                }

                getButton.setVisibility(View.GONE);
                AppToast.showShort(context, "领取成功");
            } else if ("-1".equals(tag)) {
                getButton.setClickable(true);
                AppToast.showShort(context, Messages.networkError());
            } else {
                getButton.setClickable(true);
                AppHelper.showJsonMessageToast(context, Messages.operationFailed(), json);
            }
        }
    }

}
