/*
 * Fills list items for coupon packages through the BaseListAdapter base class, which calls convert
 * for each item, and convert hands off to bindView. bindView sets the item's top spacing, colours
 * two oval shapes from the package's bgcolor, and writes the name, description, date range and
 * amount. The amount's text size follows the same length tiers as the single-coupon adapter.
 * Clicks on use_tv reach onItemClickListener with that view, which is tagged with its
 * CouponPackageBean.
 */
package adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import app.analytics.CouponUtils;
import app.util.DrawableFactory;
import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.core.widget.BaseListAdapter;
import com.talsara.wodeshaoyang.core.widget.CommonViewHolder;
import com.talsara.wodeshaoyang.data.coupon.CouponPackageBean;

import java.util.List;

public class CouponPackageAdapter extends BaseListAdapter<CouponPackageBean> {
    private Context context;
    private View.OnClickListener    onItemClickListener;
    /**
     * Each size is a dp value converted to px and back; setTextSize(float) reads it as sp.
     */
    private int titleSizeLevel1;//当金额不超过三位数时的字体大小
    private int titleSizeLevel2;//当金额等于四位数时的字体大小
    private int titleSizeLevel3;//当金额等于五，六位数时的字体大小
    private int titleSizeLevel4;//当金额大于六位时的字体大小
    private Activity activity;

    public CouponPackageAdapter(AbsListView absListView, Context context, List<CouponPackageBean> list , Activity activity) {
        super(absListView, list, R.layout.uni_coupon_message_item_layout);
        this.context = context;
        this.titleSizeLevel1 = NavigationBarUtils.pxToDp(context, NavigationBarUtils.dpToPx(context,30));
        this.titleSizeLevel2 = NavigationBarUtils.pxToDp(context, NavigationBarUtils.dpToPx(context,26));
        this.titleSizeLevel3 = NavigationBarUtils.pxToDp(context, NavigationBarUtils.dpToPx(context,20));
        this.titleSizeLevel4 = NavigationBarUtils.pxToDp(context, NavigationBarUtils.dpToPx(context,13));
        this.activity = activity;
    }

    @Override
    public void convert(CommonViewHolder holder, CouponPackageBean item, boolean fling) {
        bindView(holder , item , fling);
    }

    /**给itemView 填充数据*/
    public void bindView(CommonViewHolder holder, CouponPackageBean couponPackageBean, boolean fling) {
        // mPosition comes from the base class. The first item gets no top padding, and every later
        // one gets screenWidth*30/1080 px with integer division, so a 1080px screen gives 30 and a
        // 720px screen gives 20.
        if (mPosition == 0) {
            holder.findView(R.id.parent_layout).setPadding(0, 0, 0, 0);
        } else {
            int margin = BaseApplication.screenWidth*30/1080;
            holder.findView(R.id.parent_layout).setPadding(0, margin, 0, 0);
        }

        holder.findView(R.id.use_tv).setTag(couponPackageBean);

        /*跳转*/
        CouponUtils.setJumpTypeForPackage(couponPackageBean);

        //颜色
        GradientDrawable colorDrawable = DrawableFactory.createOvalDrawable(Color.parseColor("#" + couponPackageBean.getBgcolor()),0,0,0,0);
        holder.findView(R.id.above_oval).setBackgroundDrawable(colorDrawable);
        holder.findView(R.id.next_oval).setBackgroundDrawable(colorDrawable);
        // A new listener is created on every bind, so it always holds the bean of the current
        // item.
        holder.findView(R.id.use_tv).setOnClickListener(new CouponPackageClickListener(couponPackageBean));
        ((TextView) holder.findView(R.id.coupon_name)).setText(couponPackageBean.getCoupon_name());
        ((TextView) holder.findView(R.id.coupon_desc)).setText(couponPackageBean.getDescription());

        StringBuilder descBuilder = new StringBuilder();
        if(!TextTimeUtils.isEmptyOrNull(couponPackageBean.getFrom_time())){
            descBuilder.append(couponPackageBean.getFrom_time().replace("-", "."));
        }
        if(!TextTimeUtils.isEmptyOrNull(couponPackageBean.getTo_time())){
            descBuilder.append("至");
            descBuilder.append(couponPackageBean.getTo_time().replace("-", "."));
        }
        ((TextView) holder.findView(R.id.coupon_endtime)).setText(descBuilder.toString());

        TextView moneyTv = (TextView) holder.findView(R.id.coupon_money);
        TextView discountFlagTv = (TextView) holder.findView(R.id.coupon_dicount_flag);
        TextView currencyTv = (TextView) holder.findView(R.id.coupon_currency);
        // Reset on every bind so a reused view does not keep the mark or symbol of an earlier
        // package.
        discountFlagTv.setVisibility(View.GONE);
        currencyTv.setVisibility(View.GONE);
        currencyTv.setText(PriceFormatter.getCurrencySymbol());

        if (couponPackageBean.getType() == 1) {
            moneyTv.setText(String.valueOf(couponPackageBean.getDiscount()));
            setTextSizeByLength(couponPackageBean.getDiscount() + "", moneyTv);
            discountFlagTv.setVisibility(View.VISIBLE);
        } else {
            String moneyStr;
            // The money value is turned into a string before formatting, and the formatted text's
            // length then picks the size tier.
            moneyStr = NumberFormats.formatDisplayPrice(couponPackageBean.getMoney()+"");
            moneyTv.setText(moneyStr);
            currencyTv.setVisibility(View.VISIBLE);
            setTextSizeByLength(moneyStr, moneyTv);
        }

    }

    /**设置字体*/
    private void setTextSizeByLength(String moneyStr, TextView textView) {
        if (TextTimeUtils.isEmptyOrNull(moneyStr)) {
            return;
        }
        if (moneyStr.length() <= 3) {
            textView.setTextSize(titleSizeLevel1);
        } else if (moneyStr.length() > 3 && moneyStr.length() <= 4) {
            textView.setTextSize(titleSizeLevel2);
        } else if (moneyStr.length() > 4 && moneyStr.length() <= 6) {
            textView.setTextSize(titleSizeLevel3);
        } else {
            textView.setTextSize(titleSizeLevel4);
        }
    }

    /**
     * Keeps its bean, but onClick only passes the clicked view on; handlers read the bean from the
     * view's tag set in bindView.
     */
    public final class CouponPackageClickListener implements View.OnClickListener{
        private CouponPackageBean bean;
        public CouponPackageClickListener(CouponPackageBean chainCouponBean){
            this.bean = chainCouponBean;
        }
        @Override
        public void onClick(View v) {
            if(onItemClickListener!=null){
                onItemClickListener.onClick(v);
            }
        }
    }


    public void setOnItemClickListener(View.OnClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
