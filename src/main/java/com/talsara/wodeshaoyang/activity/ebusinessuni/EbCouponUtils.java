/*
 * Static helpers for e-business coupons: a login check, opening the shop coupon popup, filling a
 * container with coupon tag views, trimming a decimal string, and a per-shop list of recent ids
 * stored as JSON in preferences. The id-list methods share the static store field.
 * getmEbShopIdList opens the store for the given shop, and saveShopId calls it first and then
 * writes through that same store, so the list goes back under the same shop key.
 */
package com.talsara.wodeshaoyang.activity.ebusinessuni;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.ebusiness.EbCouponLabelBean;
import com.talsara.wodeshaoyang.data.ebusiness.coupon.EbProdCouponBean;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import app.util.JsonUtils;
import app.util.NumberFormats;

import app.util2.PrefsStore;
import app.util2.TextTimeUtils;

public class EbCouponUtils {

    /**
     * Reassigned on each getmEbShopIdList call that has a non-empty shop id; saveShopId writes
     * through whichever store was opened last.
     */
    public static PrefsStore mEbShopIdListPreference;

    public static boolean isLogin() {
        return BaseApplication.getInstance().getLoginBean() != null;
    }

    /**
     * 弹出店铺优惠券界面
     */
    public static void showCouponPopWindow(Activity activity, List<EbProdCouponBean> ebProdCouponBeanList, String shop_id, View v) {
        // A null list opens nothing; an empty list still opens the popup.
        if (ebProdCouponBeanList == null) return;
        EBussinessShopCouponPopWindow popup = new EBussinessShopCouponPopWindow(activity, ebProdCouponBeanList, shop_id);
        popup.showAsDropDownOrderWindow(v);
    }

    public static void setLabelData(Context context, ViewGroup labelView, List<EbCouponLabelBean> labelBeanList) {
        // A null list hides the container; an empty list leaves it visible with no children.
        if (labelBeanList == null) {
            labelView.setVisibility(View.GONE);
        } else {
            labelView.setVisibility(View.VISIBLE);
            labelView.removeAllViews();
            for (EbCouponLabelBean labelBean : labelBeanList) {
                // Inflated without a parent, so layout params are supplied when each tag is added
                // below.
                View childView = LayoutInflater.from(context).inflate(R.layout.ebussiness_coupon_tag, null);
                TextView tv_name = (TextView) childView.findViewById(R.id.tv_name);
                // Type 1 shows m, type 2 shows f then m, type 3 shows d, prefixed by f only when f
                // > 0; any other type adds a tag with the layout's default text.
                switch (labelBean.getT()) {
                    case 1:
                        tv_name.setText(NumberFormats.formatDisplayPrice("" + labelBean.getM()) + "");
                        break;
                    case 2:
                        tv_name.setText("" + NumberFormats.formatDisplayPrice("" + labelBean.getF()) + "" + NumberFormats.formatDisplayPrice("" + labelBean.getM()));
                        break;
                    case 3:
                        if (labelBean.getF() > 0) {
                            tv_name.setText("" + NumberFormats.formatDisplayPrice("" + labelBean.getF()) + "" + NumberFormats.formatDisplayPrice("" + labelBean.getD()) + "");
                        } else {
                            tv_name.setText(NumberFormats.formatDisplayPrice("" + labelBean.getD()) + "");
                        }
                        break;
                }

                ViewGroup.LayoutParams lp = new ViewGroup.MarginLayoutParams(
                        ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                        ViewGroup.MarginLayoutParams.WRAP_CONTENT);
                labelView.addView(childView, lp);
            }
        }
    }

    public static ArrayList<String> getmEbShopIdList(String shop_id) {
        if (TextTimeUtils.isEmptyOrNull(shop_id)) return null;
        // The platform's store is opened on every read, so saved lists are read after a restart.
        mEbShopIdListPreference = new PrefsStore(BaseApplication.getInstance(), "APP_EB_SHOPID_LIST_" + shop_id);
        // The key inside the store repeats the store name, both suffixed with the shop id.
        String json = mEbShopIdListPreference.getString("APP_EB_SHOPID_LIST_" + shop_id);
        if (TextTimeUtils.isEmptyOrNull(json)) {
            return null;
        }
        // Stored as a JSON array of strings.
        return JsonUtils.fromJsonArray(json, String.class);
    }

    public static void saveShopId(String shop_id, String _id) {
        if (TextTimeUtils.isEmptyOrNull(shop_id) || TextTimeUtils.isEmptyOrNull(_id))
            return;
        // Also opens this shop's store in the shared field, which the final write depends on.
        ArrayList<String> mTempList = getmEbShopIdList(shop_id);
        if (mTempList == null) {
            mTempList = new ArrayList<String>();
        }

        // 删除已经存在的_id
        for (int i = 0; i < mTempList.size(); i++) {
            if (_id.equals(mTempList.get(i))) {
                mTempList.remove(i);
            }
        }

        // 把_id添加到第一个位置上
        mTempList.add(0, _id);

        // 最多保存10条
        for (int i = 10; i < mTempList.size(); i++) {
            mTempList.remove(i);
        }

        // getmEbShopIdList above opened this shop's store.
        mEbShopIdListPreference.putValue("APP_EB_SHOPID_LIST_" + shop_id, JsonUtils.toJson3(mTempList));
    }

    /**
     * 去掉小数后面多余的0
     * @param text //原始值
     */
    public static String clearZerosAfterDecimal(String text){
        // Non-numeric text makes the BigDecimal constructor throw. "12.3456" rounds half-up to
        // 12.35; "12.300" becomes "12.3"; "10.00" becomes "10", because toPlainString avoids the
        // "1E+1" form.
        BigDecimal decimalValue = new BigDecimal(text);
        decimalValue = decimalValue.setScale(2, BigDecimal.ROUND_HALF_UP);// 设置保留固定位
        decimalValue = decimalValue.stripTrailingZeros();
        return decimalValue.toPlainString();
    }
}
