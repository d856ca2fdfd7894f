/*
 * Validates coupons, turns their fields into display text, and routes users to the screen each
 * coupon can be spent on. isCouponUsable runs a chain of checks and shows a toast for the first
 * one that fails. buildRangeText and buildCouponDescription build user-facing text, and
 * buildRangeText also writes a numeric jump type onto the coupon. The applyShopJumpType and
 * setJumpType* methods compute that same jump type without building text. jumpByType later
 * switches on the stored value to open an activity or a bottom menu, so a jump type must be
 * assigned before jumpByType is called. The menu built by showJumpDialog is kept in a static field
 * that its click handlers read back to dismiss it.
 */
package app.analytics;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.coupon.CouponUseStoreActivity;
import com.talsara.wodeshaoyang.activity.delivery.RunErrandsMainMapActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EbussinessCommonFragmentActivity;
import com.talsara.wodeshaoyang.activity.find.FindMerchantActivity;
import com.talsara.wodeshaoyang.activity.optimization.OptimizationIndexActivity;
import com.talsara.wodeshaoyang.activity.takeaway.TakeAwayInTypeActivity;
import com.talsara.wodeshaoyang.activity.takeaway.TakeAwayMainActivity;
import com.talsara.wodeshaoyang.activity.takeaway.TakeAwayProductDetailActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.OinviteBean;
import com.talsara.wodeshaoyang.data.coupon.CouponBean;
import com.talsara.wodeshaoyang.data.coupon.CouponPackageBean;
import com.talsara.wodeshaoyang.data.coupon.NewCouponPackageBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayOutShopBean;
import com.talsara.wodeshaoyang.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

import app.dialog.BottomMenuDialog;
import app.strings.AppConfig;
import util.ActivityNavigator;
import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util.StringFormatter;
import app.util.AppToast;
import app.util2.Logger;
import app.util2.TextTimeUtils;

/**
 * 优惠券工具类
 */

public abstract class CouponUtils {

    /**
     * Holds the last menu built by showJumpDialog. Each menu item's click handler dismisses
     * whatever this field holds at click time, so building a second menu while the first is open
     * redirects the first menu's dismiss calls to the second.
     */
    public static BottomMenuDialog dialog;

    /**
     * Used by the click handlers in showJumpDialog instead of a captured local, so they act on the
     * current value of the static field.
     */
    public static BottomMenuDialog getDialog() {
        return dialog;
    }

    /**
     * Checks run in a fixed order: start date, end date, daily time window, use channel,
     * section-use rule, then the errands rule. The first failing check shows one short toast and
     * returns false, so the user sees at most one message per call. Returns true only when every
     * check is passed.
     */
    public static boolean isCouponUsable(Context context, CouponBean couponBean) {

        //判断起始时间
        if (DateUtils.compareDates(DateUtils.currentDate(), couponBean.getFrom_time()) < 0) {
            // Reached when compareDates ranks today before from_time, meaning the coupon's
            // validity has not started yet.
            AppToast.showShort(context, AppConfig.getInvalidDateTip());
            return false;
        }

        //判断终止时间
        if (TextTimeUtils.isEmptyOrNull(couponBean.getTo_time())
                && DateUtils.compareDates(DateUtils.currentDate(), couponBean.getTo_time()) > 0) {
            // Shows the same invalid-date tip as the start check, so the user cannot tell from the
            // message which bound failed.
            AppToast.showShort(context, AppConfig.getInvalidDateTip());
            return false;
        }

        //判断时间区间
        if (couponBean.getTimeInterval() != null && couponBean.getTimeInterval().size() >= 2) {
            // Entry 0 is read as the window start and entry 1 as its end. Any entries after index
            // 1 are ignored, and a list with fewer than two entries skips this check entirely.
            List<String> intervalList = couponBean.getTimeInterval();
            if (!DateUtils.isTimeNotBeforeNow(intervalList.get(1)) || DateUtils.isTimeAfterNow(intervalList.get(0))) {
                AppToast.showShort(context, AppConfig.getInvalidTimeIntervalTip());
                return false;
            }
        }

        //判断使用渠道
        if ((couponBean.getUseChannel() & 1) != 1) {
            // Entered whenever bit 1 of useChannel is clear. The message lists the other channel
            // bits that are set, in the order bit 2 (H5) then bit 4 (mini-program), joined by "、".
            // For example, useChannel 6 gives "仅限H5、小程序使用，请重新选择".
            StringBuffer sb = new StringBuffer();
            sb.append("仅限");
            int flag = 0;
            if (((couponBean.getUseChannel()) & 1) == 1) {
                sb.append("APP");
                flag = 1;
            }

            if (((couponBean.getUseChannel()) & 2) == 2) {
                if (flag == 1) {
                    sb.append("、H5");
                } else {
                    sb.append("H5");
                    flag = 1;
                }
            }

            if (((couponBean.getUseChannel()) & 4) == 4) {
                if (flag == 1) {
                    sb.append("、小程序");
                } else {
                    sb.append("小程序");
                }
            }

            sb.append("使用，请重新选择");

            AppToast.showShort(context, sb.toString());
            return false;
        }

        // A type-1 coupon whose type field has bit 4 set is rejected when sectionUse is 0.
        if (couponBean.getTypeId() == 1 && ((couponBean.getType() & 4) == 4)) {
            if (couponBean.getSectionUse() == 0) {
                AppToast.showShort(context, AppConfig.getSectionUseTip());
                return false;
            }
        }

        // A type-4 (errands) coupon is rejected only when scouponFlag is 0 and superId is
        // positive. Every other combination passes this check.
        if (couponBean.getTypeId() == 4) {
            if (couponBean.getScouponFlag() == 0) {
                if (couponBean.getSuperId() > 0) {
                    AppToast.showShort(context, AppConfig.getErrandsCouponTip());
                    return false;
                }
            }
        }

        return true;
    }


    /**
     * Builds text for an invite reward by copying the invite's shop id, type id, company count and
     * shop name into a temporary CouponBean. That bean is reused for the range text, and a
     * minimum-spend sentence is then appended. The jump type that buildRangeText sets on the
     * temporary bean is discarded.
     */
    public static StringBuffer buildInviteDescription(OinviteBean inviteBean, Context context) {
        StringBuffer sb = new StringBuffer();
        // Only the four fields set below are filled. Actype keeps whatever default CouponBean
        // gives it, and that value decides which branch buildRangeText takes.
        CouponBean couponBean = new CouponBean();
        couponBean.setShopid(inviteBean.p_shopid);
        couponBean.setTypeId(inviteBean.p_type_id);
        couponBean.setCompany_cnt(inviteBean.p_com_cnt);
        couponBean.setShopname(inviteBean.p_shopname);
        // The range sentence comes first and the spend condition is appended after it, so the
        // result reads range text followed by threshold text.
        sb.append(buildRangeText(context, couponBean));
        float price = 0.0f;
        // An empty or null p_required leaves price at 0, which selects the no-threshold sentence
        // below.
        if (!TextTimeUtils.isEmptyOrNull(inviteBean.p_required)) {
            try {
                price = Float.parseFloat(inviteBean.p_required);
            } catch (Exception e) {
                // Any parse failure, such as non-numeric text, is treated like a missing threshold
                // rather than being passed to the caller.
                price = 0.0f;
            }
        }
        // Zero and negative thresholds both use description2. Only a positive price is formatted
        // into description1.
        if (price <= 0.0f) {
            sb.append(context.getString(R.string.coupon_item_description2));
        } else {
            // StringBuffer.append(float) renders the value with a decimal part, so an input of
            // "20" becomes "20.0" before NumberFormats and PriceFormatter reshape it.
            String required = new StringBuffer().append(price).toString();
            sb.append(StringFormatter.format(context.getString(R.string.coupon_item_description1),
                    PriceFormatter.formatPrice(NumberFormats.formatNumber(required))));
        }
        return sb;
    }

    /**
     * 构建使用范围字符串，并设置跳转类型
     */
    public static StringBuffer buildRangeText(Context context, CouponBean couponBean) {
        // Both the text and the jump type are produced here. The coupon's jumpType is overwritten
        // as a side effect, so callers that only want the text still change the bean.
        StringBuffer sb = new StringBuffer();
        //shopid 的低 4 位为商家范围标志
        boolean shopItemCircleFriend = ((couponBean.getShopid()) & 1) == 1;
        // Each flag tests one bit of shopid. These flags are consulted only when shopid is nonzero
        // and below 15; otherwise shopid is treated as a whole value.
        boolean shopItemSuperFriend = ((couponBean.getShopid()) & 2) == 2;
        boolean shopItemCircleOut = ((couponBean.getShopid()) & 4) == 4;
        boolean shopItemSuperOut = ((couponBean.getShopid()) & 8) == 8;

        if (couponBean.getTypeId() == 4) {
            //专享跑腿
            sb.append("跑腿");
            couponBean.setJumpType(8);
        } else if (couponBean.getActype() == 2) {
            sb.append(context.getResources().getString(R.string.coupon_item_range1, couponBean.getShopname()));
            couponBean.setJumpType(-1);
        } else if (couponBean.getActype() == 3) {
            sb.append(context.getResources().getString(R.string.coupon_item_range1, couponBean.getShopname()));
            couponBean.setJumpType(-2);
        } else if (couponBean.getActype() == 1) {
            // Actype 1 sets the jump type but appends no text, so the returned buffer is empty in
            // this case.
            couponBean.setJumpType(-3);
        } else if (couponBean.getTypeId() == 2) {
            sb.append("全部产地优选商品可用；");
            couponBean.setJumpType(3);
        } else {
            // Type ids other than 1 and 3 (and the 4 and 2 already handled above) reach no branch.
            // They append nothing and leave jumpType unchanged.
            if (couponBean.getTypeId() == 1) {
                // Nonzero values below 15 are read as a set of bit flags. Zero means all
                // merchants. A value of 15 or more goes to the single-shop text built from the
                // shop name.
                if (couponBean.getShopid() < 15 && couponBean.getShopid() != 0) {
                    // The tests run in order, so a pair of set bits matched earlier wins. For
                    // shopid 5, bits 1 and 4 are set: the first four pair tests fail, and the
                    // fifth matches (bit 1 set, bits 2 and 8 clear). That gives the all-takeaway
                    // text and jump type 1.
                    if (shopItemCircleFriend && shopItemSuperFriend) {
                        sb.append("全部网购类、外卖类商家可用；");
                        couponBean.setJumpType(1);
                    } else if (shopItemCircleFriend && shopItemSuperOut) {
                        sb.append("可在");
                        sb.append(couponBean.getCompany_cnt());
                        sb.append("个网购类商家使用；全部外卖商家可用；");
                        couponBean.setJumpType(0);
                    } else if (shopItemCircleOut && shopItemSuperFriend) {
                        sb.append("全部网购类商家可用；");
                        sb.append("可在");
                        sb.append(couponBean.getCompany_cnt());
                        sb.append("个商家使用；");
                        couponBean.setJumpType(0);
                    } else if (shopItemCircleOut && shopItemSuperOut) {
                        sb.append("可在");
                        sb.append(couponBean.getCompany_cnt());
                        sb.append("个商家使用；");
                        couponBean.setJumpType(0);
                    } else if (shopItemCircleFriend && (!shopItemSuperFriend && !shopItemSuperOut)) {
                        sb.append("全部外卖类商家可用；");
                        couponBean.setJumpType(1);
                    } else if (shopItemCircleOut && (!shopItemSuperFriend && !shopItemSuperOut)) {
                        sb.append("可在");
                        sb.append(couponBean.getCompany_cnt());
                        sb.append("个商家使用；");
                        couponBean.setJumpType(0);
                    } else if (shopItemSuperFriend && (!shopItemCircleFriend && !shopItemCircleOut)) {
                        sb.append("全部网购类商家可用；");
                        couponBean.setJumpType(2);
                    } else if (shopItemSuperOut && (!shopItemCircleFriend && !shopItemCircleOut)) {
                        sb.append("可在");
                        sb.append(couponBean.getCompany_cnt());
                        sb.append("个商家使用；");
                        couponBean.setJumpType(0);
                    }
                } else {
                    // Shopid 15, which has all four flag bits set, also lands here and is shown as
                    // a single named shop with jump type -1.
                    if (couponBean.getShopid() == 0) {
                        sb.append("全部网购类、外卖类商家可用；");
                        couponBean.setJumpType(1);
                    } else {
                        sb.append(context.getResources().getString(R.string.coupon_item_range1,
                                couponBean.getShopname()));
                        couponBean.setJumpType(-1);
                    }

                }
            } else if (couponBean.getTypeId() == 3) {
                // Type 3 uses the same bit tests as type 1. Its texts also mention that all
                // origin-selection goods qualify. The all-merchant and single-bit cases map to
                // dialog jump types 5, 6 and 7 instead of 1 and 2.
                if (couponBean.getShopid() < 15 && couponBean.getShopid() != 0) {
                    if (shopItemCircleFriend && shopItemSuperFriend) {
                        sb.append("全场通用，跑腿服务除外；");
                        couponBean.setJumpType(5);
                    } else if (shopItemCircleFriend && shopItemSuperOut) {
                        sb.append("可在");
                        sb.append(couponBean.getCompany_cnt());
                        sb.append("个网购类商家使用；全部外卖商家可用；全部产地优选商品可用；");
                        couponBean.setJumpType(0);
                    } else if (shopItemCircleOut && shopItemSuperFriend) {
                        sb.append("全部网购类商家可用；");
                        sb.append("可在");
                        sb.append(couponBean.getCompany_cnt());
                        sb.append("个商家使用；全部产地优选商品可用；");
                        couponBean.setJumpType(0);
                    } else if (shopItemCircleOut && shopItemSuperOut) {
                        sb.append("全部产地优选商品可用；");
                        sb.append("可在");
                        sb.append(couponBean.getCompany_cnt());
                        sb.append("个商家使用；");
                        couponBean.setJumpType(0);
                    } else if (shopItemCircleFriend && (!shopItemSuperFriend && !shopItemSuperOut)) {
                        sb.append("全部外卖类商家可用；");
                        sb.append("全部产地优选商品可用；");
                        couponBean.setJumpType(6);
                    } else if (shopItemCircleOut && (!shopItemSuperFriend && !shopItemSuperOut)) {
                        sb.append("全部产地优选商品可用；");
                        sb.append("可在");
                        sb.append(couponBean.getCompany_cnt());
                        sb.append("个商家使用；");
                        couponBean.setJumpType(0);
                    } else if (shopItemSuperFriend && (!shopItemCircleFriend && !shopItemCircleOut)) {
                        sb.append("全部网购类商家可用；");
                        sb.append("全部产地优选商品可用；");
                        couponBean.setJumpType(7);
                    } else if (shopItemSuperOut && (!shopItemCircleFriend && !shopItemCircleOut)) {
                        sb.append("全部产地优选商品可用；");
                        sb.append("可在");
                        sb.append(couponBean.getCompany_cnt());
                        sb.append("个商家使用；");
                        couponBean.setJumpType(0);
                    }
                } else {
                    // The zero and single-shop fallbacks match the type-1 branch exactly,
                    // including their text and jump types.
                    if (couponBean.getShopid() == 0) {
                        sb.append("全部网购类、外卖类商家可用；");
                        couponBean.setJumpType(1);
                    } else {
                        sb.append(context.getResources().getString(R.string.coupon_item_range1,
                                couponBean.getShopname()));
                        couponBean.setJumpType(-1);
                    }

                }
            }
        }
        return sb;
    }

    /**
     * Assigns the same jump type buildRangeText would choose for this coupon, but builds no text.
     * If a branch of buildRangeText changes, this method and its two package overloads need the
     * same change to stay consistent.
     */
    public static void applyShopJumpType(CouponBean couponBean) {
        boolean shopItemCircleFriend = ((couponBean.getShopid()) & 1) == 1;
        boolean shopItemSuperFriend = ((couponBean.getShopid()) & 2) == 2;
        boolean shopItemCircleOut = ((couponBean.getShopid()) & 4) == 4;
        boolean shopItemSuperOut = ((couponBean.getShopid()) & 8) == 8;

        // Type id 4 is tested before actype, so an errands coupon gets jump type 8 whatever its
        // actype is.
        if (couponBean.getTypeId() == 4) {
            //专享跑腿
            couponBean.setJumpType(8);
        } else if (couponBean.getActype() == 2) {
            couponBean.setJumpType(-1);
        } else if (couponBean.getActype() == 3) {
            couponBean.setJumpType(-2);
        } else if (couponBean.getActype() == 1) {
            couponBean.setJumpType(-3);
        } else if (couponBean.getTypeId() == 2) {
            couponBean.setJumpType(3);
        } else {
            if (couponBean.getTypeId() == 1) {
                if (couponBean.getShopid() < 15 && couponBean.getShopid() != 0) {
                    if (shopItemCircleFriend && shopItemSuperFriend) {
                        couponBean.setJumpType(1);
                    } else if (shopItemCircleFriend && shopItemSuperOut) {
                        couponBean.setJumpType(0);
                    } else if (shopItemCircleOut && shopItemSuperFriend) {
                        couponBean.setJumpType(0);
                    } else if (shopItemCircleOut && shopItemSuperOut) {
                        couponBean.setJumpType(0);
                    } else if (shopItemCircleFriend && (!shopItemSuperFriend && !shopItemSuperOut)) {
                        couponBean.setJumpType(1);
                    } else if (shopItemCircleOut && (!shopItemSuperFriend && !shopItemSuperOut)) {
                        couponBean.setJumpType(0);
                    } else if (shopItemSuperFriend && (!shopItemCircleFriend && !shopItemCircleOut)) {
                        couponBean.setJumpType(2);
                    } else if (shopItemSuperOut && (!shopItemCircleFriend && !shopItemCircleOut)) {
                        couponBean.setJumpType(0);
                    }
                } else {
                    if (couponBean.getShopid() == 0) {
                        couponBean.setJumpType(1);
                    } else {
                        couponBean.setJumpType(-1);
                    }

                }
            } else if (couponBean.getTypeId() == 3) {
                if (couponBean.getShopid() < 15 && couponBean.getShopid() != 0) {
                    if (shopItemCircleFriend && shopItemSuperFriend) {
                        couponBean.setJumpType(5);
                    } else if (shopItemCircleFriend && shopItemSuperOut) {
                        couponBean.setJumpType(0);
                    } else if (shopItemCircleOut && shopItemSuperFriend) {
                        couponBean.setJumpType(0);
                    } else if (shopItemCircleOut && shopItemSuperOut) {
                        couponBean.setJumpType(0);
                    } else if (shopItemCircleFriend && (!shopItemSuperFriend && !shopItemSuperOut)) {
                        couponBean.setJumpType(6);
                    } else if (shopItemCircleOut && (!shopItemSuperFriend && !shopItemSuperOut)) {
                        couponBean.setJumpType(0);
                    } else if (shopItemSuperFriend && (!shopItemCircleFriend && !shopItemCircleOut)) {
                        couponBean.setJumpType(7);
                    } else if (shopItemSuperOut && (!shopItemCircleFriend && !shopItemCircleOut)) {
                        couponBean.setJumpType(0);
                    }
                } else {
                    if (couponBean.getShopid() == 0) {
                        couponBean.setJumpType(1);
                    } else {
                        couponBean.setJumpType(-1);
                    }

                }
            }
        }
    }

    /**
     * Same decision table as the CouponBean overload, read through this bean's getType_id getter.
     */
    public static void applyShopJumpType(CouponPackageBean bean) {
        boolean shopItemCircleFriend = ((bean.getShopid()) & 1) == 1;
        boolean shopItemSuperFriend = ((bean.getShopid()) & 2) == 2;
        boolean shopItemCircleOut = ((bean.getShopid()) & 4) == 4;
        boolean shopItemSuperOut = ((bean.getShopid()) & 8) == 8;

        if (bean.getType_id() == 4) {
            //专享跑腿
            bean.setJumpType(8);
        } else if (bean.getActype() == 2) {
            bean.setJumpType(-1);
        } else if (bean.getActype() == 3) {
            bean.setJumpType(-2);
        } else if (bean.getActype() == 1) {
            bean.setJumpType(-3);
        } else if (bean.getType_id() == 2) {
            bean.setJumpType(3);
        } else {
            if (bean.getType_id() == 1) {
                if (bean.getShopid() < 15 && bean.getShopid() != 0) {
                    if (shopItemCircleFriend && shopItemSuperFriend) {
                        bean.setJumpType(1);
                    } else if (shopItemCircleFriend && shopItemSuperOut) {
                        bean.setJumpType(0);
                    } else if (shopItemCircleOut && shopItemSuperFriend) {
                        bean.setJumpType(0);
                    } else if (shopItemCircleOut && shopItemSuperOut) {
                        bean.setJumpType(0);
                    } else if (shopItemCircleFriend && (!shopItemSuperFriend && !shopItemSuperOut)) {
                        bean.setJumpType(1);
                    } else if (shopItemCircleOut && (!shopItemSuperFriend && !shopItemSuperOut)) {
                        bean.setJumpType(0);
                    } else if (shopItemSuperFriend && (!shopItemCircleFriend && !shopItemCircleOut)) {
                        bean.setJumpType(2);
                    } else if (shopItemSuperOut && (!shopItemCircleFriend && !shopItemCircleOut)) {
                        bean.setJumpType(0);
                    }
                } else {
                    if (bean.getShopid() == 0) {
                        bean.setJumpType(1);
                    } else {
                        bean.setJumpType(-1);
                    }

                }
            } else if (bean.getType_id() == 3) {
                if (bean.getShopid() < 15 && bean.getShopid() != 0) {
                    if (shopItemCircleFriend && shopItemSuperFriend) {
                        bean.setJumpType(5);
                    } else if (shopItemCircleFriend && shopItemSuperOut) {
                        bean.setJumpType(0);
                    } else if (shopItemCircleOut && shopItemSuperFriend) {
                        bean.setJumpType(0);
                    } else if (shopItemCircleOut && shopItemSuperOut) {
                        bean.setJumpType(0);
                    } else if (shopItemCircleFriend && (!shopItemSuperFriend && !shopItemSuperOut)) {
                        bean.setJumpType(6);
                    } else if (shopItemCircleOut && (!shopItemSuperFriend && !shopItemSuperOut)) {
                        bean.setJumpType(0);
                    } else if (shopItemSuperFriend && (!shopItemCircleFriend && !shopItemCircleOut)) {
                        bean.setJumpType(7);
                    } else if (shopItemSuperOut && (!shopItemCircleFriend && !shopItemCircleOut)) {
                        bean.setJumpType(0);
                    }
                } else {
                    if (bean.getShopid() == 0) {
                        bean.setJumpType(1);
                    } else {
                        bean.setJumpType(-1);
                    }

                }
            }
        }
    }

    /**
     * Same decision table again, for the newer package bean. Type ids outside 1 to 4 with no
     * special actype leave the jump type untouched.
     */
    public static void applyShopJumpType(NewCouponPackageBean bean) {
        boolean shopItemCircleFriend = ((bean.getShopid()) & 1) == 1;
        boolean shopItemSuperFriend = ((bean.getShopid()) & 2) == 2;
        boolean shopItemCircleOut = ((bean.getShopid()) & 4) == 4;
        boolean shopItemSuperOut = ((bean.getShopid()) & 8) == 8;

        if (bean.getType_id() == 4) {
            //专享跑腿
            bean.setJumpType(8);
        } else if (bean.getActype() == 2) {
            bean.setJumpType(-1);
        } else if (bean.getActype() == 3) {
            bean.setJumpType(-2);
        } else if (bean.getActype() == 1) {
            bean.setJumpType(-3);
        } else if (bean.getType_id() == 2) {
            bean.setJumpType(3);
        } else {
            if (bean.getType_id() == 1) {
                if (bean.getShopid() < 15 && bean.getShopid() != 0) {
                    if (shopItemCircleFriend && shopItemSuperFriend) {
                        bean.setJumpType(1);
                    } else if (shopItemCircleFriend && shopItemSuperOut) {
                        bean.setJumpType(0);
                    } else if (shopItemCircleOut && shopItemSuperFriend) {
                        bean.setJumpType(0);
                    } else if (shopItemCircleOut && shopItemSuperOut) {
                        bean.setJumpType(0);
                    } else if (shopItemCircleFriend && (!shopItemSuperFriend && !shopItemSuperOut)) {
                        bean.setJumpType(1);
                    } else if (shopItemCircleOut && (!shopItemSuperFriend && !shopItemSuperOut)) {
                        bean.setJumpType(0);
                    } else if (shopItemSuperFriend && (!shopItemCircleFriend && !shopItemCircleOut)) {
                        bean.setJumpType(2);
                    } else if (shopItemSuperOut && (!shopItemCircleFriend && !shopItemCircleOut)) {
                        bean.setJumpType(0);
                    }
                } else {
                    if (bean.getShopid() == 0) {
                        bean.setJumpType(1);
                    } else {
                        bean.setJumpType(-1);
                    }

                }
            } else if (bean.getType_id() == 3) {
                if (bean.getShopid() < 15 && bean.getShopid() != 0) {
                    if (shopItemCircleFriend && shopItemSuperFriend) {
                        bean.setJumpType(5);
                    } else if (shopItemCircleFriend && shopItemSuperOut) {
                        bean.setJumpType(0);
                    } else if (shopItemCircleOut && shopItemSuperFriend) {
                        bean.setJumpType(0);
                    } else if (shopItemCircleOut && shopItemSuperOut) {
                        bean.setJumpType(0);
                    } else if (shopItemCircleFriend && (!shopItemSuperFriend && !shopItemSuperOut)) {
                        bean.setJumpType(6);
                    } else if (shopItemCircleOut && (!shopItemSuperFriend && !shopItemSuperOut)) {
                        bean.setJumpType(0);
                    } else if (shopItemSuperFriend && (!shopItemCircleFriend && !shopItemCircleOut)) {
                        bean.setJumpType(7);
                    } else if (shopItemSuperOut && (!shopItemCircleFriend && !shopItemCircleOut)) {
                        bean.setJumpType(0);
                    }
                } else {
                    if (bean.getShopid() == 0) {
                        bean.setJumpType(1);
                    } else {
                        bean.setJumpType(-1);
                    }

                }
            }
        }
    }

    /**
     * 构建优惠券说明文字：使用时间、使用时段、描述、区间券、使用渠道、限定手机号、面值
     */
    public static StringBuffer buildCouponDescription(CouponBean couponBean) {
        // Counts the item numbers shown. The date line always prints "1" and the time-window line
        // always prints "2", while later items print ++flag. With no dates or window but a
        // description, the description is therefore numbered 2.
        int flag = 1;
        StringBuffer sb = new StringBuffer();

        //使用时间
        if (!TextTimeUtils.isEmptyOrNull(couponBean.getFrom_time()) || !TextTimeUtils.isEmptyOrNull(couponBean.getTo_time())) {
            // Appears when either bound exists. With only to_time set, the output is "1.至"
            // followed by the end date.
            sb.append(1);
            sb.append(".");
            if (!TextTimeUtils.isEmptyOrNull(couponBean.getFrom_time())) {
                sb.append(couponBean.getFrom_time());
            }
            if (!TextTimeUtils.isEmptyOrNull(couponBean.getTo_time())) {
                sb.append("至");
                sb.append(couponBean.getTo_time());
            }
        }

        //使用时段，序号固定为 2
        if (couponBean.getTimeInterval() != null && !couponBean.getTimeInterval().isEmpty()) {
            // Each item after the first starts on a new line. The buffer length stands in for "an
            // earlier item was written".
            if (sb.length() > 0) {
                sb.append("\n");
            }
            // Setting flag to 2 after this item keeps the next items at 3 and up, whether or not
            // the date line was written.
            sb.append(2);
            sb.append(".");
            sb.append("限");
            for (int i = 0; i < couponBean.getTimeInterval().size(); i++) {
                if (i != 0) {
                    sb.append("-");
                }
                sb.append(couponBean.getTimeInterval().get(i));
            }
            sb.append("时段使用");
            flag = 2;
        }

        //描述
        if (!TextTimeUtils.isEmptyOrNull(couponBean.getDescription())) {
            if (sb.length() > 0) {
                sb.append("\n");
            }

            // Pre-increment: with dates only, flag is 1 and the description is numbered 2. After a
            // time window, it is numbered 3.
            sb.append(++flag);

            sb.append(".");
            sb.append(couponBean.getDescription());

        }

        //区间券
        if (couponBean.getSectionMoneys() != null && !couponBean.getSectionMoneys().isEmpty()) {
            if (sb.length() > 0) {
                sb.append("\n");
            }
            sb.append(++flag);
            sb.append(".");
            StringBuffer sbFragment = new StringBuffer();
            // The total of all section amounts, added through NumberFormats, is shown ahead of the
            // per-use list. For amounts 5 and 10 the text reads "区间券15.0" plus the unit, followed
            // by "第1次可使用5" and "第2次可使用10" joined by commas.
            double fullPrice = 0.0;
            for (int i = 0; i < couponBean.getSectionMoneys().size(); i++) {
                // The amount is also appended as the per-use text below, so the printed total is a
                // double (with ".0") while each part keeps its own string form.
                fullPrice = NumberFormats.add(fullPrice, couponBean.getSectionMoneys().get(i));
                sbFragment.append("第").append(i + 1).append("次可使用").append(couponBean.getSectionMoneys().get(i)).append(PriceFormatter.getPriceUnit());
                if (i < (couponBean.getSectionMoneys().size() - 1)) {
                    sbFragment.append(",");
                }
            }
            sb.append("区间券").append(fullPrice).append(PriceFormatter.getPriceUnit()).append(",").append(sbFragment);
        }

        //渠道
        if (couponBean.getUseChannel() != 0) {
            // Zero means no channel restriction and adds no line. Any nonzero value lists the set
            // bits: 1 is APP, 2 is H5 and 4 is mini-program. For example, 3 gives
            // "仅限APP、H5在线支付时使用".
            if (sb.length() > 0) {
                sb.append("\n");
            }
            sb.append(++flag);
            sb.append(".");
            sb.append("仅限");

            // Tracks whether a channel name has already been written, so the separator "、" goes
            // only between names.
            int num = 0;
            if (((couponBean.getUseChannel()) & 1) == 1) {
                sb.append("APP");
                num = 1;
            }

            if (((couponBean.getUseChannel()) & 2) == 2) {
                if (num == 1) {
                    sb.append("、H5");
                } else {
                    sb.append("H5");
                    num = 1;
                }
            }

            if (((couponBean.getUseChannel()) & 4) == 4) {
                if (num == 1) {
                    sb.append("、小程序");
                } else {
                    sb.append("小程序");
                }
            }

            sb.append("在线支付时使用");

        }

        //限定手机号码
        if (couponBean.getUseSelf() == 1 && BaseApplication.getInstance().getLoginBean() != null) {
            // Shown only when useSelf is 1 and a user is logged in. The mobile number comes from
            // the current login rather than from the coupon.
            if (sb.length() > 0) {
                sb.append("\n");
            }
            sb.append(++flag);
            sb.append(".");
            // The login bean is fetched again here. The line relies on it being the same non-null
            // value checked in the condition above.
            sb.append("仅限手机号" + BaseApplication.getInstance().getLoginBean().mobile + "使用");
        }
        // A non-empty section_data suppresses the type-bit test below, so at most one face-value
        // line is written.
        if (!TextTimeUtils.isEmptyOrNull(couponBean.getSection_data())) {
            if (sb.length() > 0) {
                sb.append("\n");
            }
            sb.append(++flag);
            sb.append(".");
            sb.append("面值" + couponBean.getSection_data());
        } else {
            //面值
            if ((couponBean.getType() & 0x80) == 128) {
                // Only bit 0x80 of type matters here. When it is set and section_data is empty,
                // the face value is printed as "无" (none).
                if (sb.length() > 0) {
                    sb.append("\n");
                }
                sb.append(++flag);
                sb.append(".");
                sb.append("面值" + " 无");
            }
        }

        // Returns an empty buffer when none of the fields above produce a line.
        return sb;
    }

    /**
     * Opens the product detail screen with a one-element product list and the shop id converted to
     * a string. A null coupon does nothing.
     */
    public static void launchProductDetail(Context context, CouponBean coupon) {
        if (coupon == null) {
            return;
        }

        ArrayList<String> productIds = new ArrayList<String>();
        productIds.add(coupon.getProId());
        TakeAwayProductDetailActivity.launcher(context, "" + coupon.getShopid(), productIds, 0);
    }

    /**
     * Converts the package's product id to a string before adding it, since the detail screen
     * takes a list of strings.
     */
    public static void launchProductDetail(Context context, CouponPackageBean coupon) {
        if (coupon == null) {
            return;
        }

        ArrayList<String> productIds = new ArrayList<String>();
        productIds.add("" + coupon.getPro_id());
        TakeAwayProductDetailActivity.launcher(context, "" + coupon.getShopid(), productIds, 0);
    }

    /**
     * Same launch as the other overloads, for the newer package bean.
     */
    public static void launchProductDetail(Context context, NewCouponPackageBean coupon) {
        if (coupon == null) {
            return;
        }

        ArrayList<String> productIds = new ArrayList<String>();
        productIds.add("" + coupon.getPro_id());
        TakeAwayProductDetailActivity.launcher(context, "" + coupon.getShopid(), productIds, 0);
    }

    /**
     * Starts the errands map screen. NEW_TASK lets this be called with a non-activity context.
     */
    public static void launchErrandsMap(Context context) {
        //前往跑腿地图界面

        Intent intent = new Intent();
        intent.setClass(context, RunErrandsMainMapActivity.class);
        // setFlags replaces any flags on the new intent, and addFlags then adds the same flag
        // again, so NEW_TASK is the only flag set.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Shop type 1 opens a takeaway shop page and shop type 0 opens the online-shop page with code
     * 1001. Any other shop type, or a null coupon, does nothing.
     */
    public static void openShopByType(Context context, CouponBean couponBean) {
        if (couponBean == null) {
            return;
        }

        // The product count is passed both inside the shop bean and as a separate argument to the
        // navigator.
        if (couponBean.getShoptype() == 1) {
            TakeAwayOutShopBean outShopBean = new TakeAwayOutShopBean();
            outShopBean.id = "" + couponBean.getShopid();
            outShopBean.prod_count = couponBean.getProd_count();
            ActivityNavigator.startTakeAwayShop(context, outShopBean, outShopBean.prod_count, 0);
        } else if (couponBean.getShoptype() == 0) {
            // The shop id is passed as a string. The meaning of 1001 lies inside
            // EbussinessCommonFragmentActivity.
            EbussinessCommonFragmentActivity.launcher(context, 1001, String.valueOf(couponBean.getShopid()));
        }
    }

    /**
     * Same routing as the CouponBean overload, except that prod_count arrives as text and must be
     * parsed.
     */
    public static void openShopByType(Context context, CouponPackageBean coupon) {
        if (coupon == null) {
            return;
        }

        if (coupon.getShoptype() == 1) {
            TakeAwayOutShopBean outShopBean = new TakeAwayOutShopBean();
            outShopBean.id = "" + coupon.getShopid();
            int prod_count = 0;
            if (!TextTimeUtils.isEmptyOrNull(coupon.getProd_count())) {
                // Empty or null text becomes 0. Non-numeric text makes Integer.parseInt throw
                // NumberFormatException out of this method.
                prod_count = Integer.parseInt(coupon.getProd_count());
            }
            outShopBean.prod_count = prod_count;
            ActivityNavigator.startTakeAwayShop(context, outShopBean, outShopBean.prod_count, 0);
        } else if (coupon.getShoptype() == 0) {
            EbussinessCommonFragmentActivity.launcher(context, 1001, String.valueOf(coupon.getShopid()));
        }
    }

    /**
     * Same routing and parsing as the CouponPackageBean overload.
     */
    public static void openShopByType(Context context, NewCouponPackageBean coupon) {
        if (coupon == null) {
            return;
        }

        if (coupon.getShoptype() == 1) {
            TakeAwayOutShopBean outShopBean = new TakeAwayOutShopBean();
            outShopBean.id = "" + coupon.getShopid();
            int prod_count = 0;
            if (!TextTimeUtils.isEmptyOrNull(coupon.getProd_count())) {
                prod_count = Integer.parseInt(coupon.getProd_count());
            }
            outShopBean.prod_count = prod_count;
            ActivityNavigator.startTakeAwayShop(context, outShopBean, outShopBean.prod_count, 0);
        } else if (coupon.getShoptype() == 0) {
            EbussinessCommonFragmentActivity.launcher(context, 1001, String.valueOf(coupon.getShopid()));
        }
    }

    /**
     * Opens the in-type takeaway page keyed by the coupon's config id, parsed from text.
     */
    public static void openInTypePage(Context context, CouponBean coupon) {
        if (coupon == null) {
            return;
        }

        Bundle bundle = new Bundle();
        // An empty or null cfgId is sent as 0. Non-numeric text throws NumberFormatException
        // before the screen starts.
        bundle.putInt("TAKEAWAY_COUPON_CFGID", TextTimeUtils.isEmptyOrNull(coupon.getCfgId()) ? 0 : Integer.parseInt(coupon.getCfgId()));
        ActivityNavigator.startActivityWithBundle(context, TakeAwayInTypeActivity.class, bundle);
    }

    /**
     * Unlike the CouponBean overload, the package's own id is sent under the config-id key, and
     * the intent is built directly instead of going through ActivityNavigator.
     */
    public static void openInTypePage(Context context, CouponPackageBean coupon) {
        if (coupon == null) {
            return;
        }

        Bundle bundle = new Bundle();
        // The extra is named TAKEAWAY_COUPON_CFGID but carries getId(), which is what the target
        // screen receives for package coupons.
        bundle.putInt("TAKEAWAY_COUPON_CFGID", coupon.getId());
        Intent intent = new Intent(context, TakeAwayInTypeActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Mirrors the CouponPackageBean overload, sending the id as the config id.
     */
    public static void openInTypePage(Context context, NewCouponPackageBean coupon) {
        if (coupon == null) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putInt("TAKEAWAY_COUPON_CFGID", coupon.getId());
        Intent intent = new Intent(context, TakeAwayInTypeActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 跳转到相应的界面
     */
    public static void jumpByType(Context context, CouponPackageBean coupon) {

        // Expects the jump type to have been set already, for example by setJumpTypeForPackage. A
        // bean left at its default jump type is routed by whatever that default is.
        if (coupon == null) {
            return;
        }

        // Logs the chosen jump type at error level on every call, whether or not a screen opens.
        Logger.logError("====================1==============================bean.getJumpType() = " + coupon.getJumpType());
        // -2 and any value not listed, such as 9 to 14 or 10000, fall to default and open nothing.
        switch (coupon.getJumpType()) {
            case -3:
                openInTypePage(context, coupon);
                break;
            case -1:
                openShopByType(context, coupon);
                break;
            case 0:
                CouponUseStoreActivity.launcher(context, "" + coupon.getId());
                break;
            case 1:
                //外卖首页
                TakeAwayMainActivity.launchClearTop(context);
                break;
            case 2:
                FindMerchantActivity.launcher(context);
                break;
            case 3:
                ActivityNavigator.startActivityClearTop(context, OptimizationIndexActivity.class);
                break;
            // Cases 4 to 7 differ only in which of the three menu items appear. The flags are, in
            // order, origin selection, takeaway and online shopping; case 4 shows takeaway and
            // online shopping.
            case 4:
                showJumpDialog(context, false, true, true).show();
                break;
            case 5:
                showJumpDialog(context, true, true, true).show();
                break;
            case 6:
                showJumpDialog(context, true, true, false).show();
                break;
            case 7:
                showJumpDialog(context, true, false, true).show();
                break;
            case 8:
                //专享跑腿
                launchErrandsMap(context);
                break;
            // No action, and no feedback is shown to the user.
            default:
                break;
        }
    }

    /**
     * 跳转到相应的界面
     */
    public static void jumpByType(Context context, NewCouponPackageBean coupon) {

        // Same routing as the CouponPackageBean overload. The two switches must be kept in step.
        if (coupon == null) {
            return;
        }

        Logger.logError("====================1==============================bean.getJumpType() = " + coupon.getJumpType());
        // A jump type of -2 is stored by the setters but, as in the other overload, opens nothing
        // here.
        switch (coupon.getJumpType()) {
            case -3:
                openInTypePage(context, coupon);
                break;
            case -1:
                openShopByType(context, coupon);
                break;
            case 0:
                CouponUseStoreActivity.launcher(context, "" + coupon.getId());
                break;
            case 1:
                //外卖首页
                TakeAwayMainActivity.launchClearTop(context);
                break;
            case 2:
                FindMerchantActivity.launcher(context);
                break;
            case 3:
                ActivityNavigator.startActivityClearTop(context, OptimizationIndexActivity.class);
                break;
            case 4:
                showJumpDialog(context, false, true, true).show();
                break;
            case 5:
                showJumpDialog(context, true, true, true).show();
                break;
            case 6:
                showJumpDialog(context, true, true, false).show();
                break;
            case 7:
                showJumpDialog(context, true, false, true).show();
                break;
            case 8:
                //专享跑腿
                launchErrandsMap(context);
                break;
            default:
                break;
        }
    }

    /**
     * 处理优惠券的跳转类型
     */
    public static void setJumpTypeForCoupon(CouponBean bean) {

        // Each special type id returns right after setting its jump type, so later rules never
        // override it.
        if (bean.getTypeId() == 4)    //专享跑腿
        {
            bean.setJumpType(8);
            return;
        }

        // Type ids 8 through 256 are powers of two and map one-to-one onto jump types 9 to 14.
        if (bean.getTypeId() == 8) {
            bean.setJumpType(9);
            return;
        }

        if (bean.getTypeId() == 16) {
            bean.setJumpType(10);
            return;
        }

        if (bean.getTypeId() == 32) {
            bean.setJumpType(11);
            return;
        }

        if (bean.getTypeId() == 64) {
            bean.setJumpType(12);
            return;
        }

        if (bean.getTypeId() == 128) {
            bean.setJumpType(13);
            return;
        }

        if (bean.getTypeId() == 256) {
            bean.setJumpType(14);
            return;
        }

        // Only type 1 is refined further. Any other type id not matched above, including 2 and 3,
        // ends in the else branch with jump type 10000.
        if (bean.getTypeId() == 1) {
            int actype = bean.getActype();
            switch (actype) {
                case 1:
                    bean.setJumpType(-3);
                    break;
                case 2:
                    bean.setJumpType(-1);
                    break;
                case 3:
                    bean.setJumpType(-2);
                    break;
                default:
                    // Ctype 4 goes straight to the takeaway home (1). Ctype 5 always delegates to
                    // applyShopJumpType. Any other ctype delegates only when shopid is below 15,
                    // so shopid 15 or more keeps the previous jump type.
                    int ctype = bean.getCtype();
                    if (ctype == 4) {
                        bean.setJumpType(1);
                    } else if (ctype == 5) {
                        applyShopJumpType(bean);
                    } else {
                        // For example, type 1, actype 0, ctype 0 and shopid 2 reach
                        // applyShopJumpType, which sees only bit 2 set and stores 2 (merchant
                        // finder).
                        if (bean.getShopid() < 15) {
                            applyShopJumpType(bean);
                        }
                    }
                    break;
            }
        } else
            bean.setJumpType(10000);
    }

    /**
     * 处理优惠券的跳转类型
     */
    public static void setJumpTypeForPackage(CouponPackageBean bean) {

        // Errands packages are fixed to jump type 8 before actype is read.
        if (bean.getType_id() == 4)    //专享跑腿
        {
            bean.setJumpType(8);
            return;
        }
        // Unlike setJumpTypeForCoupon, this method does not filter on type id here. A shopid below
        // 15 always delegates, and applyShopJumpType then handles type ids 1, 2 and 3.
        int actype = bean.getActype();
        switch (actype) {
            case 1:
                bean.setJumpType(-3);
                break;
            case 2:
                bean.setJumpType(-1);
                break;
            case 3:
                bean.setJumpType(-2);
                break;
            default:
                // A shopid of 15 or more leaves the jump type as it was, so jumpByType then acts
                // on the bean's prior value.
                if (bean.getShopid() < 15) {
                    applyShopJumpType(bean);
                }
                break;
        }
    }
    /**
     * 处理优惠券的跳转类型
     */
    public static void setJumpTypeForNewPackage(NewCouponPackageBean bean) {

        // Same rules as setJumpTypeForPackage, applied to the newer package bean.
        if (bean.getType_id() == 4)    //专享跑腿
        {
            bean.setJumpType(8);
            return;
        }
        int actype = bean.getActype();
        switch (actype) {
            case 1:
                bean.setJumpType(-3);
                break;
            case 2:
                bean.setJumpType(-1);
                break;
            case 3:
                bean.setJumpType(-2);
                break;
            default:
                // Delegates only for shopid below 15. Larger ids keep the existing jump type.
                if (bean.getShopid() < 15) {
                    applyShopJumpType(bean);
                }
                break;
        }
    }

    /**
     * Builds a bottom menu with one item for each flag that is true, in the order origin
     * selection, takeaway, then online shopping. The menu is stored in the static field before it
     * is returned, and the caller must call show() on it.
     */
    public static BottomMenuDialog showJumpDialog(final Context context, boolean showOptimization, boolean showTakeAway, boolean showEbusiness) {

        // With all three flags false, no items are added, but a dialog is still created and
        // stored.
        BottomMenuDialog.Builder builder = new BottomMenuDialog.Builder(context);

        if (showOptimization) {
            builder.addItem("产地优选全场", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityNavigator.startActivityClearTop(context, OptimizationIndexActivity.class);
                    // Dismisses through the static field after navigating. This works because
                    // create() assigns the field before any click can happen.
                    getDialog().dismiss();
                }
            });
        }

        if (showTakeAway) {
            builder.addItem("外卖全场", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TakeAwayMainActivity.launchClearTop(context);
                    getDialog().dismiss();
                }
            });
        }

        if (showEbusiness) {
            builder.addItem("网购全场", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FindMerchantActivity.launcher(context);
                    getDialog().dismiss();
                }
            });
        }

        // Overwrites any earlier dialog in the static field. Handlers on an older, still-open menu
        // will now dismiss this one instead.
        dialog = builder.create();

        return dialog;
    }
}
