/*
 * Static checkout helpers: a login check, decimal text trimming, a per-platform list of recently
 * used shop IDs kept in preference storage, coupon tag views inflated into a container, and coupon
 * popups. The tag methods form a chain in which each overload fills in one default (limit 0, not
 * compact, no new-customer discount) and passes on, so every path ends in
 * showCouponTagsWithDiscount. getShopIdList and recordRecentShop share storage through
 * shopIdStore, with the platform key used both in the store name and in the entry key.
 */
package app.checkout;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.ebusiness.EbCouponLabelBean;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import app.util.JsonUtils;
import app.util2.DateUtils2;
import app.util2.NavigationBarUtils;
import app.util2.PrefsStore;
import app.util2.TextTimeUtils;

import popup.CouponPopup2;

/**
 * 优惠券工具类
 */
public abstract class CouponHelper {

    /**
     * 是否已登录
     */
    public static boolean isLoggedIn() {
        // Login is judged only by whether the application instance holds a non-null login bean.
        return BaseApplication.getInstance().getLoginBean() != null;
    }

    /**
     * 去除小数末尾多余的0
     * 例如：1.00 → 1，1.50 → 1.5，1.23 → 1.23
     */
    public static String trimDecimal(String value) {
        // Null or empty input gives "", and text without a decimal point is returned as is, so
        // "100" is never parsed.
        if (value == null || value.isEmpty()) return "";
        if (!value.contains(".")) return value;
        // 0.00 0 0.0 只需要保留0 即可
        if (value.equals("0.00") || value.equals("0") || value.equals("0.0")) return "0";
        // Rounds to two places half up, then strips zeros: "3.456" gives "3.46", "2.50" gives
        // "2.5", and "10.00" gives "10", since toPlainString avoids "1E+1". Text that is not a
        // number makes BigDecimal throw NumberFormatException.
        return new BigDecimal(value)
                .setScale(2, RoundingMode.HALF_UP)
                .stripTrailingZeros()
                .toPlainString();
    }

    /**
     * 获取某平台最近使用的店铺ID列表
     */
    public static ArrayList getShopIdList(String platformKey) {
        // Returns null when the key is empty or nothing has been saved. Callers must handle null.
        if (TextTimeUtils.isEmptyOrNull(platformKey)) {
            return null;
        }
        // The platform's store is opened on every call, so saved lists are read after a restart.
        PrefsStore store = shopIdStore(platformKey);
        // The entry key matches the store name, so one platform's entry sits in its own store.
        String shopId = store.getString("APP_EB_SHOPID_LIST_" + platformKey);
        if (TextTimeUtils.isEmptyOrNull(shopId)) {
            return null;
        }
        // The stored value is a JSON array parsed into a raw list of String elements.
        return JsonUtils.fromJsonArray(shopId, String.class);
    }

    //记录某平台最近使用的店铺ID，最新的排在最前，最多保留10个
    public static void recordRecentShop(String platformKey, String shopId) {
        // Both the platform and the shop ID must be non-empty, otherwise nothing is stored.
        if (TextTimeUtils.isEmptyOrNull(platformKey) || TextTimeUtils.isEmptyOrNull(shopId)) {
            return;
        }
        List list = getShopIdList(platformKey);

        if (list == null) list = new ArrayList<>();
        for (int index = 0; index < list.size(); ++index) {
            // An earlier copy of this shop ID is removed so the ID appears once after being put at
            // the front.
            if (shopId.equals(list.get(index))) {
                list.remove(index);
            }
        }
        list.add(0, shopId);
        // Trims to ten entries: a full list of ten plus a new ID has eleven, so index 10, the
        // oldest, is removed.
        for (int index = 10; index < list.size(); ++index) {
            list.remove(index);
        }
        // Each platform's list goes into the store named after that platform.
        PrefsStore store = shopIdStore(platformKey);

        // Written back as JSON under the same key getShopIdList reads, replacing the previous
        // list.
        store.putValue("APP_EB_SHOPID_LIST_" + platformKey, JsonUtils.toJson3(list));
    }

    private static PrefsStore shopIdStore(String platformKey) {
        // A new PrefsStore over the application instance is built on each call instead of being
        // cached.
        return new PrefsStore(BaseApplication.getInstance(), "APP_EB_SHOPID_LIST_" + platformKey);
    }

    /**
     * 显示优惠券标签，不限制数量
     */
    public static void showCouponTags(Context ctx, ViewGroup layout, List<EbCouponLabelBean> coupons) {
        // A limit of 0 means every coupon gets a tag.
        showCouponTagsLimit(ctx, layout, coupons, 0);
    }

    /**
     * 显示优惠券标签，达到限制后不再扫描
     *
     * @param displayLimit 数量限制，0=不限制
     */
    public static void showCouponTagsLimit(Context ctx, ViewGroup layout, List<EbCouponLabelBean> coupons, int displayLimit) {
        showCouponTagsCompact(ctx, layout, coupons, displayLimit, false);
    }

    /**
     * 显示优惠券标签，达到限制后不再扫描
     *
     * @param displayLimit 数量限制，0=不限制
     */
    public static void showCouponTagsCompact(Context ctx, ViewGroup layout, List<EbCouponLabelBean> coupons, int displayLimit, boolean compact) {
        // A discount of 0 means no new-customer tag is added.
        showCouponTagsWithDiscount(ctx, layout, coupons, displayLimit, compact, 0);
    }

    /**
     * 显示优惠券标签和新客立减标签
     *
     * @param newCustomerDiscount 新客立减金额，0=无
     */
    public static void showCouponTagsWithDiscount(Context ctx, ViewGroup layout, List<EbCouponLabelBean> coupons, int displayLimit, boolean compact, double newCustomerDiscount) {
        // The container is hidden only when there are no coupons and the discount is exactly 0;
        // otherwise it is shown and refilled.
        if ((coupons == null || coupons.isEmpty()) && newCustomerDiscount == 0) {
            layout.setVisibility(View.GONE);
            return;
        }
        layout.setVisibility(View.VISIBLE);
        // Earlier tags are cleared so a repeated call on the same container does not stack tags.
        layout.removeAllViews();

        // 根据模式设置图标大小
        int iconSize = compact ? NavigationBarUtils.dpToPx(ctx, 20f) : NavigationBarUtils.dpToPx(ctx, 15f);

        // 显示新客立减标签
        if (newCustomerDiscount > 0) {
            // Inflated with no parent, so its size comes from the wrap-content params passed to
            // addView.
            View view = LayoutInflater.from(ctx).inflate(R.layout.ebussiness_coupon_tag, null);
            TextView textView = view.findViewById(R.id.tv_name);
            // A discount of 5.0 becomes "5.0", which trimDecimal turns into "5", giving "新客减5元".
            textView.setText("新客减" + trimDecimal(newCustomerDiscount + "") + "元");
            android.graphics.drawable.Drawable firstOrderDrawable = ctx.getDrawable(R.mipmap.ecom_first_order_ic);
            // Bounds must be set for setCompoundDrawables to draw the icon; iconSize is 20dp in
            // compact mode and 15dp otherwise.
            firstOrderDrawable.setBounds(0, 0, iconSize, iconSize);
            textView.setCompoundDrawables(firstOrderDrawable, null, null, null);
            textView.setCompoundDrawablePadding(NavigationBarUtils.dpToPx(ctx, 2f));
            ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layout.addView(view, lp);
        }

        // With no coupons, only the new-customer tag, if any, stays in the container.
        if (coupons == null || coupons.isEmpty()) return;

        int count = 0;
        for (EbCouponLabelBean coupon : coupons) {
            // With a limit of 3 and 5 coupons, three tags are added and the loop stops at the
            // fourth; the new-customer tag is not counted.
            if (displayLimit > 0 && count >= displayLimit) break;
            count++;
            View view = LayoutInflater.from(ctx).inflate(R.layout.ebussiness_coupon_tag, null);
            TextView textView = view.findViewById(R.id.tv_name);
            // For example, type 2 with f=100.0 and m=20.0 shows "满100减20", and type 3 with f=0 and
            // d=8.5 shows "8.5折". Other types keep the layout's own text.
            switch (coupon.getT()) {
                case 2: // 满减
                    textView.setText("满" + trimDecimal(coupon.getF() + "") + "减" + trimDecimal(coupon.getM() + ""));
                    break;
                case 3: // 折扣
                    if (coupon.getF() > 0)
                        textView.setText("满" + trimDecimal(coupon.getF() + "") + "打" + trimDecimal(coupon.getD() + "") + "折");
                    else
                        textView.setText(trimDecimal(coupon.getD() + "") + "折");
                    break;
                case 1: // 立减
                    textView.setText("立减" + trimDecimal(coupon.getM() + "") + "元");
                    break;
            }

            // 列表模式显示小图标
            if (compact) {
                android.graphics.drawable.Drawable drawable;
                // Type 3 gets the discount icon and every other type gets the deduction icon.
                if (coupon.getT() == 3) {
                    drawable = ctx.getDrawable(R.mipmap.ecom_coupon_discount_ic); // 优惠图标
                } else {
                    drawable = ctx.getDrawable(R.mipmap.ecom_coupon_deduct_ic); // 减钱图标
                }
                drawable.setBounds(0, 0, iconSize, iconSize);
                textView.setCompoundDrawables(drawable, null, null, null);
                textView.setCompoundDrawablePadding(NavigationBarUtils.dpToPx(ctx, 2f));
            }

            ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layout.addView(view, lp);
        }
    }

    /**
     * 显示订单级优惠券弹窗（带日期参数）
     *
     * @param platformKey 平台
     */
    public static CouponPopup2 showOrderPopupWithTime(Activity activity, List coupons,
                                                    double totalPrice, long timestamp, String platformKey,
                                                    View anchor, CouponPopup2.CouponCallback callback) {
        // A null coupon list opens no popup and returns null, so callers must check the result.
        if (coupons == null) return null;
        // 将时间戳（秒）转换为日期文本
        String dateStr = DateUtils2.formatDate(timestamp * 1000L); // 秒转毫秒
        CouponPopup2 popup = new CouponPopup2(activity, coupons, totalPrice, dateStr, platformKey, callback);
        popup.showAsDropDownOrderWindow(anchor);
        return popup;
    }

    /**
     * 显示订单级优惠券弹窗（无日期参数）
     *
     * @param platformKey 平台
     */
    public static void showOrderPopup(Activity activity, List coupons,
                                      String platformKey, View anchor) {
        // A null list shows nothing; the popup is not returned, so the caller cannot dismiss it
        // later.
        if (coupons == null) return;
        CouponPopup2 popup = new CouponPopup2(activity, coupons, platformKey);
        popup.showAsDropDownOrderWindow(anchor);
    }
}
