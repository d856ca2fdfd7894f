/*
 * Clamps a requested purchase quantity against stock, activity, per-user, per-order and fixed
 * upper limits, and formats counts, file sizes, prices and ten-thousand figures into short display
 * strings. It also parses an underscore-separated video parameter string into a
 * ForumVideoParameterEntity and hands out increasing sequence numbers. Each clamp method runs its
 * checks in a fixed order: every check works on the quantity the earlier ones left and may
 * overwrite the message. The method then passes the final message to MessageUtils.showToastText
 * only if it is non-empty. The wrappers at the end forward unchanged to these methods or to
 * app.forum.video.ForumUtils.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.map.MessageUtils;
import app.util2.Logger;
import app.util2.TextTimeUtils;

import com.talsara.wodeshaoyang.data.forum.ForumBBsImagsEntity;
import com.talsara.wodeshaoyang.data.forum.ForumBBsListBean;
import com.talsara.wodeshaoyang.data.forum.ForumVideoParameterEntity;
import com.talsara.wodeshaoyang.videoplayer.video.StandardGSYVideoPlayer;

import app.image2.ImageLoader;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Holds only static members; being abstract, it is not instantiated directly.
 */
public abstract class ForumUtils {
    /**
     * 对购买数量做约束处理
     * type 为按位标志，决定各项限制触发时是否提示
     */
    public static int validatePurchaseQuantity(Context context, int orderQuantity,
                                               int singleMaxBuyNum, int specialBuyNum, int minBuyNum, int specialCanBuy, int maxBuyNumTag, int boughtCountTag, int unselected,
                                               int minBuvNumTag, int type) {
        // A single-order limit of -1 is read as 999, which the 200 cap further down then
        // overrides.
        if (singleMaxBuyNum == -1) {
            singleMaxBuyNum = 999;
        }

        // Only the text set by the last matching check survives to the toast, and several checks
        // set it to empty, which silences any earlier prompt.
        String message = "";
        // Bit 0x01 of type enables the prompt for this raise; bit 0x02 covers the cap and the
        // zeroing checks, 0x04 the 200 cap, 0x08 the already-bought check and 0x10 the final
        // minimum check.
        if (orderQuantity < minBuvNumTag) {
            if ((type & 0x01) == 0x01) {
                message = "当前特价商品必须" + minBuvNumTag + "";
            }
            orderQuantity = minBuvNumTag;
        }

        if (orderQuantity > singleMaxBuyNum) {
            if ((type & 0x02) == 0x02) {
                message = singleMaxBuyNum + "件，不能再买更多了哦";
            }
            orderQuantity = singleMaxBuyNum;
        }

        // From here the checks can only zero the quantity or cap it; none raises it again.
        if (minBuyNum == 0 && specialBuyNum == 0) {
            if ((type & 0x02) == 0x02) {
                message = "";
            }
            orderQuantity = 0;
        }

        if (specialBuyNum >= 0) {
            if (specialBuyNum < minBuyNum) {
                if ((type & 0x02) == 0x02) {
                    message = "";
                }
                orderQuantity = 0;
            }

        }
        // maxBuyNumTag below 1 disables this check; otherwise the remainder is the limit minus
        // what was already bought, e.g. 5 - 3 = 2, and a minBuyNum of 3 then zeroes the order.
        if (maxBuyNumTag >= 1) {
            int kucun = maxBuyNumTag - boughtCountTag;
            if (minBuyNum > kucun) {
                if ((type & 0x02) == 0x02) {
                    message = kucun + "件，不满足起购件数了，不能再买了哦~";
                }
                orderQuantity = 0;
            }

        }
        if (orderQuantity > 200) {
            if ((type & 0x4) == 0x4) {
                message = "";
            }
            orderQuantity = 200;
        }
        if (specialCanBuy > 0 && orderQuantity > 0) {
            if ((type & 0x8) == 0x8) {
                message = ((unselected != 0) ? "" : "") + "已经购买过了，不能再购买了哦~";
            }
            orderQuantity = 0;
        }

        // A quantity raised to minBuvNumTag at the top can fall below it again only through the
        // caps, e.g. minBuvNumTag 5 with singleMaxBuyNum 3 gives 5, then 3, then 0.
        if (orderQuantity > 0 && orderQuantity < minBuvNumTag) {
            if ((type & 0x10) == 0x10) {
                message = minBuvNumTag + "件起购，但是剩余库存不满足条件了，不能再买了哦~";
            }
            orderQuantity = 0;
        }

        if (message.length() > 0) {
            MessageUtils.showToastText(context, message);
        }

        return orderQuantity;
    }


    /*
     * 对于最多200，另外还有点就显示最多多少
     * */
    public static int clampPurchaseQuantity(Context context, int orderQuantity,
                                            int maxBuyStockNum, int rushToBuyStockNum, int isAlreadyBuyNum, int buyLimitNum, int hasAlResult, int singleTimesBuyLimitNum, int hasAlTimesResult) {
        // Example: 10 requested, stock 50, rushToBuyStockNum 8 with 3 bought gives 5, and
        // buyLimitNum 4 with 0 bought gives 4, so 4 is returned and only the "4件" text is shown.
        String message = "";
        if (maxBuyStockNum == -1) {
            maxBuyStockNum = 999;
        }
        if (orderQuantity > maxBuyStockNum) {
            message = maxBuyStockNum + "件，不能再买更多了哦";
            orderQuantity = maxBuyStockNum;
        }
        // Each limit below is active only when it is at least 1, and caps the quantity at the
        // limit minus the count already used.
        if (rushToBuyStockNum >= 1) {
            int shengyu = rushToBuyStockNum - isAlreadyBuyNum;
            if (orderQuantity > shengyu) {
                // This text shows the full activity limit, while the per-user text below shows the
                // remainder.
                message = rushToBuyStockNum + "个，您不能再购买更多了哦";
                orderQuantity = shengyu;
            }
        }
        // 触发购买上限后仍检查单次限购
        limits:
        {
            if (buyLimitNum >= 1) {
                int guomen = buyLimitNum - hasAlResult;
                if (orderQuantity > guomen) {
                    message = guomen + "件，不能再买更多了哦~";
                    orderQuantity = guomen;
                }
            }
            if (singleTimesBuyLimitNum >= 1) {
                int danci = singleTimesBuyLimitNum - hasAlTimesResult;
                if (orderQuantity > danci) {
                    message = singleTimesBuyLimitNum + "个，您不能再购买更多了哦~";
                    orderQuantity = danci;
                }
            }
        }
        // Hitting the 200 cap clears any earlier prompt, so no toast appears when it applies.
        if (orderQuantity > 200) {
            message = "";
            orderQuantity = 200;
        }
        if (message.length() > 0) {
            MessageUtils.showToastText(context, message);
        }
        return orderQuantity;
    }
    /*
    * 对于最多200，另外还有点就显示最多多少
    * */

    public static int clampQuantityTo200(Context context, int orderQuantity, int maxBuyNum, int shengyuNum) {
        // Example: 300 requested with maxBuyNum -1 and shengyuNum 250 caps to 250 with a prompt,
        // and then 200 clears the prompt, so 200 returns silently.
        String message = "";
        if (maxBuyNum == -1) {
            maxBuyNum = 999;
        }
        if (orderQuantity > maxBuyNum) {
            message = "";
            orderQuantity = maxBuyNum;
        }
        if (shengyuNum >= 1 && orderQuantity > shengyuNum) {
            message = shengyuNum + "件，请联系商家哦~";
            orderQuantity = shengyuNum;
        }
        if (orderQuantity > 200) {
            message = "";
            orderQuantity = 200;
        }
        if (message.length() > 0) {
            MessageUtils.showToastText(context, message);
        }
        return orderQuantity;
    }

    /**
     * Same steps as clampQuantityTo200, but maxBuyNum is used as given with no -1 mapping, and the
     * fixed ceiling is 2000.
     */
    public static int clampQuantityTo2000(Context context, int orderQuantity, int maxBuyNum, int shengyuNum) {
        String message = "";
        if (orderQuantity > maxBuyNum) {
            message = "";
            orderQuantity = maxBuyNum;
        }
        if (shengyuNum >= 1 && orderQuantity > shengyuNum) {
            message = shengyuNum + "件，请联系商家哦~";
            orderQuantity = shengyuNum;
        }
        if (orderQuantity > 2000) {
            message = "";
            orderQuantity = 2000;
        }
        if (message.length() > 0) {
            MessageUtils.showToastText(context, message);
        }
        return orderQuantity;
    }


    /**
     * Holds the last number handed out; nextSequence increments it first, so the first call
     * returns 1.
     */
    public static int sequence = 0;

    /**
     * Being static synchronized, calls serialize on the ForumUtils class lock, so concurrent
     * callers get distinct numbers.
     */
    public static synchronized int nextSequence() {
        return ++sequence;
    }


    /**
     * 解析视频参数数据
     *
     * @param videoParameters 视频参数
     */
    public static ForumVideoParameterEntity parseVideoParameters(String videoParameters) {
        // Stays null for empty text or when the split does not give exactly five parts.
        ForumVideoParameterEntity forumVideoParameterEntity = null;
        if (!TextTimeUtils.isEmptyOrNull(videoParameters)) {
            String[] video = videoParameters.split("_");
            // Part 1 is the time, 2 the size, 3 the width, and 4 the height up to its first '.',
            // e.g. "a_12000_3.5_720_1280.mp4" gives 12000, 3.5, 720 and 1280.
            if (video != null && video.length == 5) {
                // The entity is created before parsing, so a NumberFormatException is logged and a
                // partly filled entity is returned rather than null.
                try {
                    forumVideoParameterEntity = new ForumVideoParameterEntity();
                    forumVideoParameterEntity.setVideoWidth(Integer.valueOf(video[3]));
                    int index = video[4].indexOf(".");
                    forumVideoParameterEntity.setVideoHeight(Integer.valueOf(video[4].substring(0, index)));
                    forumVideoParameterEntity.setVideoSize(Float.valueOf(video[2]));
                    forumVideoParameterEntity.setVideoTime(Long.valueOf(video[1]));
                } catch (NumberFormatException e) {
                    Logger.logError(e.toString());
                }
            }
        }
        return forumVideoParameterEntity;
    }


    /**
     * Values of 10000 and up show as "9999+"; lower values print as they are.
     */
    public static String formatCount(int num) {
        String counts;
        if (num >= 10000) {
            counts = "9999+";
        } else {
            counts = num + "";
        }
        return counts;
    }

    public static String formatJobSeekers(int num) {
        String counts;
        // Exactly 1000 still prints the count; only values above it show the "1000+" text.
        if (num > 1000) {
            counts = "已有1000+人在这里求职";
        } else {
            counts = num + "人在这里求职";
        }
        return counts;
    }

    public static String formatCountCapped(int num) {
        String counts;
        if (num > 1000) {
            counts = "";
        } else {
            counts = num + "";
        }
        return counts;
    }

    /**
     * Sizes below 1024 print as the raw number; larger ones are divided by 1024 with at most one
     * decimal, e.g. 1536 gives "1.5" and 1024 gives "1", with no unit appended.
     */
    public static String formatFileSize(long size) {
        if (size <= 0)
            return null;
        DecimalFormat df = new DecimalFormat("#.#");
        String fileSizeString = null;
        if (size >= 1) {
            fileSizeString = df.format(size) + "";
            double sizeKb = size / 1024.0;
            if (sizeKb >= 1) {
                fileSizeString = df.format(sizeKb) + "";
            }
        }
        return fileSizeString;
    }

    /**
     * Below 100 the full double text is kept, e.g. 5.0 gives "5.0"; from 100 up the value is
     * truncated, e.g. 123.9 gives "123".
     */
    public static String formatDouble(double myDouble) {
        String countss = String.valueOf(myDouble);
        if (myDouble >= 100) {
            countss = String.valueOf((int) myDouble);
        }
        return countss;
    }

    /**
     * Returns the input unchanged when it is empty, below 100 (e.g. "99.50") or not a number; from
     * 100 up it is truncated, e.g. "150.75" gives "150".
     */
    public static String trimLargeNumberString(String text) {
        String text1 = text;
        try {
            if (!TextTimeUtils.isEmptyOrNull(text)) {
                float myFloat = Float.parseFloat(text);
                if (myFloat >= 100) {
                    text1 = String.valueOf((int) myFloat);
                }
            }
        } catch (Exception e) {

        }
        return text1;
    }

    public static String formatTenThousands(long num) {
        String counts;
        if (num < 10000) {
            counts = num + "";
        } else {
            // The decimal is the thousands digit, truncated: 12345 gives "1.2", while 150000 has a
            // zero thousands digit and gives "15" with no ".0".
            if (num % 10000 / 1000 == 0) {
                counts = num / 10000 + "";
            } else {
                counts = num / 10000 + "." + num % 10000 / 1000 + "";
            }
        }
        return counts;
    }

    public static String formatTenThousandsInt(int num) {
        String counts;
        if (num < 10000) {
            counts = num + "";
        } else {
            // Values of 10000 and up are delegated to NumberFormats.formatRatioOneDecimal with
            // divisor 10000.
            counts = NumberFormats.formatRatioOneDecimal(num, 10000) + "";
        }
        return counts;
    }

    public static String formatCappedAt999(int num) {
        String counts;
        // 999 prints as "999", and 1000 or more shows "999+"; negative values print as they are.
        if (num < 1000) {
            counts = num + "";
        } else {
            counts = "999+";
        }
        return counts;
    }

    public static String formatCappedAt999Long(long num) {
        String counts;
        if (num < 1000) {
            counts = num + "";
        } else {
            counts = "999+";
        }
        return counts;
    }

    // ---- the names the callers use ----

    /** The purchase limits of a cart line (stock, activity, per-user and per-order limits): clampPurchaseQuantity. */
    public static int validateQuantity(Context context, int orderQuantity, int maxBuyStockNum, int rushToBuyStockNum,
                                       int isAlreadyBuyNum, int buyLimitNum, int hasAlResult, int singleTimesBuyLimitNum,
                                       int hasAlTimesResult) {
        return clampPurchaseQuantity(context, orderQuantity, maxBuyStockNum, rushToBuyStockNum, isAlreadyBuyNum,
                buyLimitNum, hasAlResult, singleTimesBuyLimitNum, hasAlTimesResult);
    }

    /**
     * Forwards to clampPurchaseQuantity exactly as validateQuantity does.
     */
    public static int validateBaseQuantity(Context context, int orderQuantity, int maxBuyStockNum, int rushToBuyStockNum,
                                           int isAlreadyBuyNum, int buyLimitNum, int hasAlResult, int singleTimesBuyLimitNum,
                                           int hasAlTimesResult) {
        return clampPurchaseQuantity(context, orderQuantity, maxBuyStockNum, rushToBuyStockNum, isAlreadyBuyNum,
                buyLimitNum, hasAlResult, singleTimesBuyLimitNum, hasAlTimesResult);
    }

    /**
     * Forwards to clampPurchaseQuantity exactly as validateQuantity does.
     */
    public static int validateQuantityWithLimits(Context context, int orderQuantity, int maxBuyStockNum, int rushToBuyStockNum,
                                                 int isAlreadyBuyNum, int buyLimitNum, int hasAlResult, int singleTimesBuyLimitNum,
                                                 int hasAlTimesResult) {
        return clampPurchaseQuantity(context, orderQuantity, maxBuyStockNum, rushToBuyStockNum, isAlreadyBuyNum,
                buyLimitNum, hasAlResult, singleTimesBuyLimitNum, hasAlTimesResult);
    }

    /**
     * Forwards to clampPurchaseQuantity exactly as validateQuantity does.
     */
    public static int validatePurchaseQuantityFull(Context context, int orderQuantity, int maxBuyStockNum, int rushToBuyStockNum,
                                                   int isAlreadyBuyNum, int buyLimitNum, int hasAlResult, int singleTimesBuyLimitNum,
                                                   int hasAlTimesResult) {
        return clampPurchaseQuantity(context, orderQuantity, maxBuyStockNum, rushToBuyStockNum, isAlreadyBuyNum,
                buyLimitNum, hasAlResult, singleTimesBuyLimitNum, hasAlTimesResult);
    }

    /** A price text with its decimals dropped from 100 up (trimLargeNumberString). */
    public static String parseNumber(String text) {
        return trimLargeNumberString(text);
    }

    /**
     * Same result as parseNumber.
     */
    public static String toAmountString(String text) {
        return trimLargeNumberString(text);
    }

    public static ForumVideoParameterEntity parseVideoParameter(String videoParameters) {
        return parseVideoParameters(videoParameters);
    }

    /** The forum list's picture, video and bottom-bar binders live in app.forum.video.ForumUtils. */
    public static void bindPictures(Context context, LinearLayout imageContainer, List<ForumBBsImagsEntity> pictures) {
        app.forum.video.ForumUtils.bindPictures(context, imageContainer, pictures);
    }

    public static void bindVideoItem(Activity context, StandardGSYVideoPlayer gsyVideoPlayer, int mScreenWidth,
                                     ForumBBsListBean bean, int position, ImageLoader imageLoader, RelativeLayout productView) {
        app.forum.video.ForumUtils.bindVideoItem(context, gsyVideoPlayer, mScreenWidth, bean, position, imageLoader, productView);
    }

    public static void bindBottomView(Context context, RecyclerView.ViewHolder holder, ForumBBsListBean bean) {
        app.forum.video.ForumUtils.bindBottomView(context, holder, bean);
    }

}
