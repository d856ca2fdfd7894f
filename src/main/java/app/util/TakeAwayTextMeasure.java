/*
 * Measures in pixels how wide takeaway shop tags will draw: each tag is its text bounds at 11 dp
 * plus 16 dp of padding. These widths decide how many activity tags fit on one line. Each fit
 * method starts a running width with a pickup or invoice tag (plus, in fitSpecialTags, a
 * fee-discount tag), then adds the tags in order until the total reaches the screen width minus a
 * fixed margin. When something does not fit, it shows the arrow view that was passed in, and the
 * returned count tells the caller how many tags to show.
 */
package app.util;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwaySpecialEntity;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwaySpecialEntity;

import java.util.List;

import app.config.AppConfig;
import app.util2.NavigationBarUtils;

public abstract class TakeAwayTextMeasure {

    /**
     * titleStr must be non-null. An empty string gives just the 16 dp padding.
     */
    public static int measureTextWidth(Context mContext, String titleStr) {
        Paint pFont = new Paint();
        pFont.setTextSize(NavigationBarUtils.dpToPx(mContext, 11));
        Rect rect = new Rect();
        pFont.getTextBounds(titleStr, 0, titleStr.length(), rect);
        return rect.width() + NavigationBarUtils.dpToPx(mContext, 16);
    }


    /**
     * Counts at most one leading tag: pickup for delivery type 1 or 2, otherwise the invoice tag
     * when invoiceType is 1. A shop with both gets only the pickup width here, which is why the
     * fit methods test the invoice tag separately afterward.
     */
    public static int getPickupTagWidth(Context mContext, int deliveryType, int invoiceType) {
        int w = 0;
        boolean hasEvaluate = false;
        if (deliveryType == 1 || deliveryType == 2) {
            String str = "支持自提";
            w += measureTextWidth(mContext, str);
            hasEvaluate = true;
        }

        if (!hasEvaluate && invoiceType == 1) {
            w += measureTextWidth(mContext, "开发票");
        }

        return w;
    }

    public static int getInvoiceTagWidth(Context mContext, int invoiceType) {
        if (invoiceType == 1)
            return measureTextWidth(mContext, "开发票");
        else
            return 0;
    }

    /**
     * Adds a discount tag only for a positive deliveryFee. Its wording takes a different prefix
     * when AppConfig.buildCode is 769, and the price is formatted by
     * NumberFormats.formatDisplayPrice before it is measured.
     */
    public static int getFeeTagWidth(Context mContext, int deliveryType, int invoiceType, double deliveryFee) {
        int w = 0;
        boolean hasEvaluate = false;
        if (deliveryType == 1 || deliveryType == 2) {
            String str = "支持自提";
            w += measureTextWidth(mContext, str);
            hasEvaluate = true;
        }

        if (!hasEvaluate && invoiceType == 1) {
            w += measureTextWidth(mContext, "开发票");
        }

        if (deliveryFee > 0) {
            if (AppConfig.buildCode == 769) {
                w += measureTextWidth(mContext, "服务费减" + NumberFormats.formatDisplayPrice(deliveryFee + ""));
            } else
                w += measureTextWidth(mContext, "配送费减" + NumberFormats.formatDisplayPrice(deliveryFee + ""));
        }

        return w;
    }


    /**
     * The size is a dp value obtained by converting to pixels and back. Titles under 5 characters
     * keep the starting 25 dp, and titles of 5 or 6 characters get 22 dp.
     */
    public static float getTitleTextSize(Context mContext, String title) {
        float ft = NavigationBarUtils
                .pxToDp(mContext, NavigationBarUtils.dpToPx(mContext, 25));
        if (title.length() < 5)
            ft = ft;
        else if (title.length() >= 5 && title.length() < 7) {
            ft = NavigationBarUtils
                    .pxToDp(mContext, NavigationBarUtils.dpToPx(mContext, 22));
        } else if (title.length() > 10) {
            ft = NavigationBarUtils
                    .pxToDp(mContext, NavigationBarUtils.dpToPx(mContext, 18));
        } else {
            ft = NavigationBarUtils
                    .pxToDp(mContext, NavigationBarUtils.dpToPx(mContext, 14));
        }
        return ft;
    }

    /**
     * Returns -1 for a null or empty list; otherwise it returns the index of the first tag that
     * reaches the limit, which also equals how many tags fit. With a 200 px limit, a leading width
     * of 60 and tags of 50, 70 and 40, the total goes 110, 180, 220, so the method returns 2 and
     * shows the arrow.
     */
    public static int fitSpecialTags(Context mContext, List<TakeAwaySpecialEntity> list, int deliveryType, int invoiceType, double cheapPrice, View arrow) {
        int w = 0;
        int maxWidth = BaseApplication.getInstance().screenWidth - NavigationBarUtils.dpToPx(mContext, 125);
        // The arrow is hidden first, so it shows only when this measurement needs it.
        arrow.setVisibility(View.GONE);
        int maxRight = maxWidth;

        if (list != null && list.size() > 0) {
            w = getFeeTagWidth(mContext, deliveryType, invoiceType, cheapPrice);

            for (int i = 0; i < list.size(); i++) {
                w += measureTextWidth(mContext, list.get(i).title);
                if (w >= maxRight) {
                    arrow.setVisibility(View.VISIBLE);
                    return i;
                }
            }

            // When every tag fits but the shop has both pickup and invoice, the invoice tag left
            // out of the starting width is tested here. This step can only show the arrow; the
            // full count is still returned.
            if ((deliveryType == 1 || deliveryType == 2) && invoiceType == 1) {
                int fiseWidth = getInvoiceTagWidth(mContext, invoiceType);
                if (w + fiseWidth > maxRight) {
                    arrow.setVisibility(View.VISIBLE);
                }
            }
            return list.size();
        }
        return -1;
    }

    public static int fitSpecialTagsWithPickup(Context mContext, List<TakeAwaySpecialEntity> list, int deliveryType, int invoiceType, View arrow) {
        int w = 0;
        int maxWidth = BaseApplication.getInstance().screenWidth - NavigationBarUtils.dpToPx(mContext, 131);
        arrow.setVisibility(View.GONE);
        int maxRight = maxWidth;

        if (list != null && list.size() > 0) {

            w = getPickupTagWidth(mContext, deliveryType, invoiceType);

            for (int i = 0; i < list.size(); i++) {
                // A type 12 tag takes a fixed 53 dp in place of its text width, and a type -1 tag
                // gets 40 dp on top of its text width.
                if (list.get(i).type == 12) {
                    w += NavigationBarUtils.dpToPx(mContext, 53);
                } else
                    w += measureTextWidth(mContext, list.get(i).title);
                if (list.get(i).type == -1) {
                    w += NavigationBarUtils.dpToPx(mContext, 40);
                }
                if (w >= maxRight) {
                    arrow.setVisibility(View.VISIBLE);
                    return i;
                }
            }
            if ((deliveryType == 1 || deliveryType == 2) && invoiceType == 1) {
                int fiseWidth = getInvoiceTagWidth(mContext, invoiceType);
                if (w + fiseWidth > maxRight) {
                    arrow.setVisibility(View.VISIBLE);
                }
            }
            return list.size();
        }
        return -1;
    }

    /**
     * Works like fitSpecialTagsWithPickup, but uses plain text widths for every tag and a 118 dp
     * margin.
     */
    public static int fitUniSpecialTags(Context mContext, List<UniTakeAwaySpecialEntity> list,
                                        int deliveryType, int invoiceType, View arrow) {
        int w = 0;
        int maxWidth = BaseApplication.getInstance().screenWidth - NavigationBarUtils.dpToPx(mContext, 118);
        arrow.setVisibility(View.GONE);
        int maxRight = maxWidth;

        if (list != null && list.size() > 0) {

            w = getPickupTagWidth(mContext, deliveryType, invoiceType);

            for (int i = 0; i < list.size(); i++) {
                w += measureTextWidth(mContext, list.get(i).title);

                if (w >= maxRight) {
                    arrow.setVisibility(View.VISIBLE);
                    return i;
                }
            }
            if ((deliveryType == 1 || deliveryType == 2) && invoiceType == 1) {
                int fiseWidth = getInvoiceTagWidth(mContext, invoiceType);
                if (w + fiseWidth > maxRight) {
                    arrow.setVisibility(View.VISIBLE);
                }
            }
            return list.size();
        }
        return -1;
    }

    // ---- the names the callers use ----

    /** How many activity flags of a uni shop fit on one line before the expand arrow (fitUniSpecialTags). */
    public static int getVisibleFlagCount(Context mContext, List<UniTakeAwaySpecialEntity> list,
                                          int deliveryType, int invoiceType, View arrow) {
        return fitUniSpecialTags(mContext, list, deliveryType, invoiceType, arrow);
    }

    /**
     * Gives the same result and the same arrow side effect as getVisibleFlagCount, since both only
     * delegate.
     */
    public static int countVisibleFlags(Context mContext, List<UniTakeAwaySpecialEntity> list,
                                        int deliveryType, int invoiceType, View arrow) {
        return fitUniSpecialTags(mContext, list, deliveryType, invoiceType, arrow);
    }
}
