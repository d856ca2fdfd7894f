/*
 * Turns coupon data into navigation and display text. resolveJumpType and resolveJumpTypeByActype
 * write an integer jump type onto a CouponBean from its type id, activity type, ctype and shop id
 * bit flags. jumpByType reads the jump type of a CouponPackageBean and hands off to the open
 * helpers or to a bottom menu from createChooseDialog. buildRuleDescription formats a coupon's
 * usage rules as numbered lines. The last menu built is kept in a static field, and that menu's
 * click handlers read it to dismiss themselves.
 */
package app.analytics;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talsara.wodeshaoyang.activity.coupon.CouponUseStoreActivity;
import com.talsara.wodeshaoyang.activity.delivery.RunErrandsMainMapActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EbussinessCommonFragmentActivity;
import com.talsara.wodeshaoyang.activity.find.FindMerchantActivity;
import com.talsara.wodeshaoyang.activity.optimization.OptimizationIndexActivity;
import com.talsara.wodeshaoyang.activity.takeawayuni.UniTakeAwayInTypeActivity;
import com.talsara.wodeshaoyang.activity.takeawayuni.UniTakeAwayMainActivity;
import com.talsara.wodeshaoyang.activity.takeawayuni.UniTakeAwayProductDetailActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.coupon.CouponBean;
import com.talsara.wodeshaoyang.data.coupon.CouponPackageBean;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayOutShopBean;

import java.util.ArrayList;

import app.dialog.BottomMenuDialog;
import app.util.AppInfo;
import app.util.IntentNavigator;
import app.util.MoneyUtil;
import app.util2.Logger;
import app.util2.TextTimeUtils;

/**
 * Declared abstract and holding only static members, so its helpers are called on the class itself
 * and it cannot be instantiated directly.
 */
public abstract class CouponJumpHelper {

    /**
     * Holds the last dialog returned by createChooseDialog. Menu click handlers dismiss whatever
     * this holds when they are clicked, so building another menu before a click changes which
     * dialog is closed.
     */
    public static BottomMenuDialog dialog;

    public static BottomMenuDialog getDialog() {
        return dialog;
    }

    /**
     * Sets the jump type from the first rule that matches: type id 4 gives 8; activity types 2, 3
     * and 1 give -1, -2 and -3; type id 2 gives 3; type ids 1 and 3 then look at the shop id. Any
     * other combination leaves the existing jump type unchanged.
     */
    public static void resolveJumpType(CouponBean couponBean) {
        // shopid holds one bit flag per business line
        boolean optimization = (couponBean.getShopid() & 1) == 1;
        boolean newshop = (couponBean.getShopid() & 2) == 2;
        boolean shop = (couponBean.getShopid() & 4) == 4;
        boolean service = (couponBean.getShopid() & 8) == 8;

        // The order decides ties: type id 4 beats any activity type, and activity types 1 to 3
        // beat type ids 1 to 3.
        if (couponBean.getTypeId() == 4) {
            couponBean.setJumpType(8);
        } else if (couponBean.getActype() == 2) {
            couponBean.setJumpType(-1);
        } else if (couponBean.getActype() == 3) {
            couponBean.setJumpType(-2);
        } else if (couponBean.getActype() == 1) {
            couponBean.setJumpType(-3);
        } else if (couponBean.getTypeId() == 2) {
            couponBean.setJumpType(3);
        } else if (couponBean.getTypeId() == 1) {
            // Shop ids 1 to 14 are read as flag combinations, and every value in that range
            // matches one branch. Example: id 3 (bits 1 and 2) hits the first branch and gives 4.
            // Id 5 (bits 1 and 4) passes the first four checks and gives 1. Id 10 (bits 2 and 8)
            // reaches the newshop-only branch and gives 2.
            if (couponBean.getShopid() < 15 && couponBean.getShopid() != 0) {
                if (optimization && newshop) {
                    couponBean.setJumpType(4);
                } else if (optimization && service) {
                    couponBean.setJumpType(0);
                } else if (shop && newshop) {
                    couponBean.setJumpType(0);
                } else if (shop && service) {
                    couponBean.setJumpType(0);
                } else if (optimization && !newshop && !service) {
                    couponBean.setJumpType(1);
                } else if (shop && !newshop && !service) {
                    couponBean.setJumpType(0);
                } else if (newshop && !optimization && !shop) {
                    couponBean.setJumpType(2);
                } else if (service && !optimization && !shop) {
                    couponBean.setJumpType(0);
                }
            } else {
                // Shop id 0 gives 4, and 15 or above gives -1.
                if (couponBean.getShopid() == 0) {
                    couponBean.setJumpType(4);
                } else {
                    couponBean.setJumpType(-1);
                }
            }
        } else if (couponBean.getTypeId() == 3) {
            // Uses the same flag table as type id 1, but the optimization+newshop,
            // optimization-only and newshop-only cases give 5, 6 and 7 instead of 4, 1 and 2.
            if (couponBean.getShopid() < 15 && couponBean.getShopid() != 0) {
                if (optimization && newshop) {
                    couponBean.setJumpType(5);
                } else if (optimization && service) {
                    couponBean.setJumpType(0);
                } else if (shop && newshop) {
                    couponBean.setJumpType(0);
                } else if (shop && service) {
                    couponBean.setJumpType(0);
                } else if (optimization && !newshop && !service) {
                    couponBean.setJumpType(6);
                } else if (shop && !newshop && !service) {
                    couponBean.setJumpType(0);
                } else if (newshop && !optimization && !shop) {
                    couponBean.setJumpType(7);
                } else if (service && !optimization && !shop) {
                    couponBean.setJumpType(0);
                }
            } else {
                if (couponBean.getShopid() == 0) {
                    couponBean.setJumpType(4);
                } else {
                    couponBean.setJumpType(-1);
                }
            }
        }
    }

    /**
     * Writes numbered sections in a fixed order: validity time, time slots, description, section
     * coins, channel limit, phone limit. index counts the sections written, and every section
     * after the first starts with a newline, so a skipped section leaves no gap in the numbering.
     * Example: from time F, no to time and intervals [a, b] give "1.F\n2.限a-b时段使用". If no section
     * applies, the buffer comes back empty.
     */
    public static StringBuffer buildRuleDescription(CouponBean data) {
        StringBuffer stringBuffer = new StringBuffer();
        int index = 0;
        // Either bound alone is enough. With only a to time, the line reads "1.至" followed by that
        // time.
        if (!TextTimeUtils.isEmptyOrNull(data.getFrom_time()) ||
                !TextTimeUtils.isEmptyOrNull(data.getTo_time())
                ) {
            index++;
            stringBuffer.append(index);
            stringBuffer.append(".");
            if (!TextTimeUtils.isEmptyOrNull(data.getFrom_time())) {
                stringBuffer.append(data.getFrom_time());
            }
            if (!TextTimeUtils.isEmptyOrNull(data.getTo_time())) {
                stringBuffer.append("至");
                stringBuffer.append(data.getTo_time());
            }
        }


        if (data.getTimeInterval() != null && !data.getTimeInterval().isEmpty()) {
            index++;
            if (stringBuffer.length() > 0) {
                stringBuffer.append("\n");
            }
            stringBuffer.append(index);
            stringBuffer.append(".");
            stringBuffer.append("限");
            // Intervals are joined with "-" in list order, with no separator before the first one.
            for (int a = 0; a < data.getTimeInterval().size(); a++) {
                if (a != 0) {
                    stringBuffer.append("-");
                }
                stringBuffer.append(data.getTimeInterval().get(a));
            }
            stringBuffer.append("时段使用");
        }


        if (!TextTimeUtils.isEmptyOrNull(data.getDescription())) {
            index++;
            if (stringBuffer.length() > 0) {
                stringBuffer.append("\n");
            }
            stringBuffer.append(index);
            stringBuffer.append(".");
            stringBuffer.append(data.getDescription());
        }

        //区间币说明
        if (data.getSectionMoneys() != null && !data.getSectionMoneys().isEmpty()) {
            index++;
            if (stringBuffer.length() > 0) {
                stringBuffer.append("\n");
            }
            stringBuffer.append(index);
            stringBuffer.append(".");

            // The total comes first, followed by each per-use amount with a leading comma. Amounts
            // are summed with MoneyUtil.add2 into a double, so a whole total is printed with a
            // trailing ".0".
            StringBuffer qufenbi = new StringBuffer();
            double quefenbimoeny = 0;
            for (int a = 0; a < data.getSectionMoneys().size(); a++) {
                //*********区间币*************
                quefenbimoeny = MoneyUtil.add2(quefenbimoeny, data.getSectionMoneys().get(a));
                qufenbi.append(",");
                qufenbi.append("第");
                qufenbi.append(a + 1);
                qufenbi.append("次可使用");
                qufenbi.append(data.getSectionMoneys().get(a));
                qufenbi.append(AppInfo.getMoneyUnit());
            }
            stringBuffer.append("区间币");
            stringBuffer.append(quefenbimoeny);
            stringBuffer.append(AppInfo.getMoneyUnit());
            stringBuffer.append(qufenbi);
        }


        // The use channel is a bit set: 1 for APP, 2 for H5 and 4 for mini program. times records
        // that a name is already written, so later names get a "、" separator. The H5 branch only
        // increments times when it writes first, so times never goes above 1. Example: 7 gives
        // "仅限APP、H5、小程序在线支付时使用", 5 gives "APP、小程序" and 4 gives "小程序" alone.
        if (data.getUseChannel() != 0) {
            int times = 0;
            index++;
            if (stringBuffer.length() > 0) {
                stringBuffer.append("\n");
            }
            stringBuffer.append(index);
            stringBuffer.append(".");
            stringBuffer.append("仅限");


            if ((data.getUseChannel() & 1) == 1) {
                //*******APP*********
                stringBuffer.append("APP");
                times++;
            }
            if ((data.getUseChannel() & 2) == 2) {
                //******H5*************
                if (times == 1) {
                    stringBuffer.append("、H5");
                } else {
                    stringBuffer.append("H5");
                    times++;
                }
            }
            if ((data.getUseChannel() & 4) == 4) {
                //*********小程序******
                if (times == 1) {
                    stringBuffer.append("、小程序");
                } else {
                    stringBuffer.append("小程序");
                }
            }
            stringBuffer.append("在线支付时使用");
        }


        // Written only when use-self is 1 and a login bean exists. The logged-in mobile number
        // goes into the text.
        if (data.getUseSelf() == 1 && BaseApplication.getInstance().getLoginBean() != null) {
            index++;
            if (stringBuffer.length() > 0) {
                stringBuffer.append("\n");
            }
            stringBuffer.append(index);
            stringBuffer.append(".");
            stringBuffer.append("仅限手机号" + BaseApplication.getInstance().getLoginBean().mobile + "使用");
        }

        return stringBuffer;
    }

    /**
     * The single product id is wrapped in a list because the detail launcher takes a list, and the
     * shop id is passed as a string. A null coupon opens nothing.
     */
    public static void openProductDetail(Context context, CouponBean BointBo) {
        if (BointBo == null) {
            return;
        }
        final ArrayList<String> prod_ids_strs = new ArrayList<>();
        prod_ids_strs.add(BointBo.getProId());
        UniTakeAwayProductDetailActivity.launcher(context, "" + BointBo.getShopid(), prod_ids_strs, 0);
    }

    /**
     * Works like openProductDetail, except that the package's product id is turned into a string
     * first.
     */
    public static void openPackageProductDetail(Context context, CouponPackageBean BointBo) {
        if (BointBo == null) {
            return;
        }
        final ArrayList<String> prod_ids_strs = new ArrayList<>();
        prod_ids_strs.add("" + BointBo.getPro_id());
        UniTakeAwayProductDetailActivity.launcher(context, "" + BointBo.getShopid(), prod_ids_strs, 0);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets startActivity succeed when the context is not an Activity.
     */
    public static void openErrandsMap(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, RunErrandsMainMapActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Shop type 1 opens the takeaway shop with its product count. Shop type 0 opens the e-business
     * page with code 1001 and the shop id. Any other shop type opens nothing.
     */
    public static void openShop(Context context, CouponBean BointBo) {
        if (BointBo == null) {
            return;
        }
        if (BointBo.getShoptype() == 1) {
            UniTakeAwayOutShopBean takeawayShopBean = new UniTakeAwayOutShopBean();
            takeawayShopBean.id = "" + BointBo.getShopid();
            takeawayShopBean.prod_count = BointBo.getProd_count();
            IntentNavigator.openTakeawayShop(context, takeawayShopBean, BointBo.getProd_count(), 0);
        } else if (BointBo.getShoptype() == 0) {
            EbussinessCommonFragmentActivity.launcher(context, 1001, String.valueOf(BointBo.getShopid()));
        }
    }

    public static void openPackageShop(Context context, CouponPackageBean BointBo) {
        if (BointBo == null) {
            return;
        }
        if (BointBo.getShoptype() == 1) {
            UniTakeAwayOutShopBean takeawayShopBean = new UniTakeAwayOutShopBean();
            takeawayShopBean.id = "" + BointBo.getShopid();
            // An empty or null count becomes 0, and a non-numeric count makes Integer.parseInt
            // throw NumberFormatException.
            takeawayShopBean.prod_count = TextTimeUtils.isEmptyOrNull(BointBo.getProd_count()) ? 0 : Integer.parseInt(BointBo.getProd_count());
            IntentNavigator.openTakeawayShop(context, takeawayShopBean, takeawayShopBean.prod_count, 0);
        } else if (BointBo.getShoptype() == 0) {
            EbussinessCommonFragmentActivity.launcher(context, 1001, String.valueOf(BointBo.getShopid()));
        }
    }

    /**
     * The config id string is parsed into the int extra; empty or null becomes 0, and a
     * non-numeric value throws NumberFormatException.
     */
    public static void openCouponType(Context context, CouponBean BointBo) {
        if (BointBo == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("TAKEAWAY_COUPON_CFGID", TextTimeUtils.isEmptyOrNull(BointBo.getCfgId()) ? 0 : Integer.parseInt(BointBo.getCfgId()));
        IntentNavigator.startActivityWithExtras(context, UniTakeAwayInTypeActivity.class, bundle);
    }

    /**
     * Unlike openCouponType, this sends the package's own numeric id under the same key and starts
     * the intent directly on the context.
     */
    public static void openPackageCouponType(Context context, CouponPackageBean BointBo) {
        if (BointBo == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("TAKEAWAY_COUPON_CFGID", BointBo.getId());
        Intent intent = new Intent(context, UniTakeAwayInTypeActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    /**
     * Dispatches on a jump type already stored on the bean; nothing here computes it. 0 opens the
     * store list for the package id, -1 the shop, -3 the coupon type page, 1
     * UniTakeAwayMainActivity, 2 FindMerchantActivity, 3 the optimization index and 8 the errands
     * map, while 4 to 7 show a choice menu. Any other value, including -2, opens nothing.
     */
    public static void jumpByType(Context context, CouponPackageBean couponPackageBean) {
        if (couponPackageBean == null) {
            return;
        }
        Logger.logError("====================1==============================bean.getJumpType() = " + couponPackageBean.getJumpType());
        switch (couponPackageBean.getJumpType()) {
            case 0:
                CouponUseStoreActivity.launcher(context, "" + couponPackageBean.getId());
                break;

            case -1:
                openPackageShop(context, couponPackageBean);
                break;

            case -3:
                openPackageCouponType(context, couponPackageBean);
                break;

            case 1:
                UniTakeAwayMainActivity.launcher(context);
                break;

            case 2:
                FindMerchantActivity.launcher(context);
                break;

            case 3:
                IntentNavigator.startActivityClearTop(context, OptimizationIndexActivity.class);
                break;

            case 8:
                openErrandsMap(context);
                break;

            // Menu contents by case: 4 shows takeaway and shopping, 5 shows all three, 6 shows
            // optimization and takeaway, and 7 shows optimization and shopping.
            case 4:
                BottomMenuDialog dialog = createChooseDialog(context, false, true, true);
                dialog.show();
                break;

            case 5:
                dialog = createChooseDialog(context, true, true, true);
                dialog.show();
                break;

            case 7:
                dialog = createChooseDialog(context, true, false, true);
                dialog.show();
                break;

            case 6:
                dialog = createChooseDialog(context, true, true, false);
                dialog.show();
                break;

        }
    }


    /**
     * Checks in order: type id 4, then activity type, then ctype, then type id. ctype 4 gives 5,
     * and ctype 5 defers to resolveJumpType. Type id 3 always gives 5 here, unlike the per-flag
     * mapping in resolveJumpType.
     */
    public static void resolveJumpTypeByActype(CouponBean couponBean) {
        if (couponBean.getTypeId() == 4) {
            couponBean.setJumpType(8);
            return;
        }
        switch (couponBean.getActype()) {
            case 1:
                couponBean.setJumpType(-3);
                return;

            case 2:
                couponBean.setJumpType(-1);
                return;

            case 3:
                couponBean.setJumpType(-2);
                return;
        }

        switch (couponBean.getCtype()) {
            case 4:
                couponBean.setJumpType(5);
                return;

            case 5:
                resolveJumpType(couponBean);
                return;
        }

        switch (couponBean.getTypeId()) {
            case 1:
                // Only shop ids below 15 are passed on, so 15 and above keep their previous jump
                // type instead of getting -1. Id 0 is passed on and gets 4.
                if (couponBean.getShopid() < 15) {
                    resolveJumpType(couponBean);
                }
                break;

            case 2:
                couponBean.setJumpType(3);
                break;

            case 3:
                couponBean.setJumpType(5);
                break;
        }

    }


    /**
     * Adds one item per true flag, always in the order optimization, takeaway, shopping. The built
     * dialog is stored in the static field before it is returned, and the caller must show it.
     * Each handler starts its page and then dismisses the dialog it reads from that field.
     */
    public static BottomMenuDialog createChooseDialog(final Context context, boolean showOptimization, boolean showTakeaway, boolean showShopping) {

        BottomMenuDialog.Builder builder = new BottomMenuDialog.Builder(context);

        if (showOptimization) {
            builder.addItem("产地优选全场", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    IntentNavigator.startActivityClearTop(context, OptimizationIndexActivity.class);
                    getDialog().dismiss();
                }
            });
        }

        if (showTakeaway) {
            builder.addItem("外卖全场", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UniTakeAwayMainActivity.launcher(context);
                    getDialog().dismiss();
                }
            });
        }

        if (showShopping) {
            builder.addItem("网购全场", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FindMerchantActivity.launcher(context);
                    getDialog().dismiss();
                }
            });
        }

        dialog = builder.create();
        return dialog;
    }

}
