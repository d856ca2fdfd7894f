/*
 * Binds a list of coupon beans into RecyclerView rows showing amount, currency, spending
 * threshold, validity range, usability reason and a check mark. The constructor precomputes four
 * amount text sizes, and setTextSizeByLength picks one of them during onBindViewHolder. The
 * adapter-wide couponStatus field sets the amount colour and the used marker for every row, so
 * callers set it before rows bind. A tap on a row's content area goes to the optional
 * CouponClickListener. onCreateViewHolder replaces the context field with the parent's context,
 * which later colour lookups use.
 */
package app.adapter3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.gohome.GoHomeCouponBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.binding.CouponItemBinding3;
import app.image2.ImageLoader;
import app.util.AppInfo;
import app.util.MoneyUtil;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

public class CouponAdapter2 extends RecyclerView.Adapter {
    public Context context;
    /**
     * Raw list: onBindViewHolder casts each element to GoHomeCouponBean, so any other element type
     * fails with a ClassCastException when its row binds. The list's size is the item count.
     */
    public List coupons;

    /**
     * Shared by every row rather than read from each bean; see the switch in onBindViewHolder.
     * Changing it does not redraw rows that are already bound.
     */
    public int couponStatus=0;
    public int selectPosition=0 ;
    public ImageLoader imageLoader=null;

    // 监听点击事件
    public interface CouponClickListener {

        /**
         * Receives the bound bean and the position captured when that row was last bound.
         */
        void onCouponClick(GoHomeCouponBean bean,int position);
    }
    public CouponClickListener clickListener;

    // 按金额文本长度使用的字号
    public int sizeLenShort = 0;// 金额≤3字符
    public int sizeLenMedium = 0 ;// 金额4字符
    public int sizeLenLong = 0 ;// 金额5-6字符
    public int sizeLenMin = 0 ;// 金额7字符及以上

    /**
     * Pixel lengths converted once, at construction, from 18 dp and 25 dp using the constructor's
     * context.
     */
    public final int spacingSmall;
    public final int spacingLarge;

    /**
     * The constructor's context serves only for the dp conversions here. Each size goes from dp to
     * px and back through NavigationBarUtils, and setTextSize later treats the int result as
     * scaled pixels.
     */
    public CouponAdapter2(Context context, List coupons) {
        this.coupons = coupons;
        this.context = context;
        imageLoader = ImageLoader.getInstance(); // 初始化图片加载实例

        // 预先计算各档金额字号
        sizeLenShort = NavigationBarUtils.pxToDp(context,NavigationBarUtils.dpToPx(context,30f));// 金额≤3字符

        sizeLenMedium = NavigationBarUtils.pxToDp(context,NavigationBarUtils.dpToPx(context,26f));// 金额4字符


        sizeLenLong = NavigationBarUtils.pxToDp(context,NavigationBarUtils.dpToPx(context,20f));// 金额5-6字符

        sizeLenMin = NavigationBarUtils.pxToDp(context,NavigationBarUtils.dpToPx(context,13f));

        spacingSmall = NavigationBarUtils.dpToPx(context, 18f);
        spacingLarge = NavigationBarUtils.dpToPx(context, 25f);
    }

    /**
     * Chooses a size by character count: up to 3 characters gives sizeLenShort, 4 gives
     * sizeLenMedium, 5 or 6 gives sizeLenLong, and 7 or more gives sizeLenMin. For example, "12.5"
     * has 4 characters and gets sizeLenMedium. On empty or null text the view keeps its current
     * size, which on a recycled row is the earlier row's size.
     */
    private void setTextSizeByLength(String tb, TextView textView){
        // 空文本直接返回
        if (TextTimeUtils.isEmptyOrNull(tb)) {
            return;
        }
        // 按字符数长度，动态设置金额文本的字号
        if(tb.length() <= 3){
            textView.setTextSize(sizeLenShort);
        }else if(tb.length() > 3 && tb.length() <= 4){
            textView.setTextSize(sizeLenMedium);
        }
        else if(tb.length() > 4 && tb.length() <= 6){
            textView.setTextSize(sizeLenLong);
        }else{
            textView.setTextSize(sizeLenMin);
        }
    }

    public void setClickListener(CouponClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return coupons.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates CouponViewHolder.
        CouponViewHolder h = (CouponViewHolder) holder;
        GoHomeCouponBean goHomeCouponBean = (GoHomeCouponBean) coupons.get(position);

        h.getBinding().currencyTv.setText(AppInfo.getCurrencySymbol());

        // 根据金额长度设置字号
        setTextSizeByLength(String.valueOf(goHomeCouponBean.getMoney()),h.getBinding().moneyTv);
        h.getBinding().moneyTv.setText(MoneyUtil.stripTrailingZeros(String.valueOf(goHomeCouponBean.getMoney())));
        h.getBinding().couponNameTv.setText(goHomeCouponBean.getCoupon_name());
        // The threshold line appears only for a positive required_money; for example, 100 gives
        // "满100可用". Zero or negative hides the line, and hiding it also resets recycled rows.
        if(goHomeCouponBean.getRequired_money() > 0){

            h.getBinding().conditionTv.setVisibility(View.VISIBLE);
            h.getBinding().conditionTv.setText("满" + goHomeCouponBean.getRequired_money() + "可用");
        }else {
            h.getBinding().conditionTv.setVisibility(View.GONE);
        }

        // With no to_time, the end of the range comes from valid_day. A valid_day of 0 appends a
        // fixed far end date to from_time; any other value is added to from_time as days.
        if(TextTimeUtils.isEmptyOrNull(goHomeCouponBean.getTo_time())){
            if(goHomeCouponBean.getValid_day() == 0){
                //显示起始时间指定到期时间
                h.getBinding().validTimeTv.setText(goHomeCouponBean.getFrom_time()+"-9999-01-01");
            }else{
                // from_time must be in yyyy-MM-dd form. It is parsed, moved forward by valid_day
                // days with Calendar, and formatted back in the same pattern, so 30 days lands 30
                // calendar days later and rolls over month and year ends.
                SimpleDateFormat sdf =new SimpleDateFormat("yyyy-MM-dd");
                Date date= null;
                try {
                    date = sdf.parse(goHomeCouponBean.getFrom_time());
                    Calendar calendar= Calendar.getInstance();
                    calendar.setTime(date);//把字符日期赋值给calendar
                    calendar.add(Calendar.DAY_OF_MONTH,goHomeCouponBean.getValid_day());//这里让天数增长

                    String todayStr=sdf.format(calendar.getTime());
                    h.getBinding().validTimeTv.setText(goHomeCouponBean.getFrom_time() + "-" + todayStr);
                } catch (ParseException e) {
                    // A from_time that fails to parse escapes onBindViewHolder as a
                    // RuntimeException that wraps the ParseException.
                    throw new RuntimeException(e);
                }
            }

        }else{
            // When to_time is present, both strings are joined with "-" exactly as given.
            h.getBinding().validTimeTv.setText(goHomeCouponBean.getFrom_time() + "-" + goHomeCouponBean.getTo_time());
        }

        // Status 0 draws the amount and currency in red. Every other status draws them grey, and
        // only status 2 also shows usedIv. Every branch sets usedIv's visibility, so recycled rows
        // do not keep a stale marker.
        switch (couponStatus){

            case 0:

                h.getBinding().moneyTv.setTextColor(context.getResources().getColor(R.color.color_FF2414));
                h.getBinding().currencyTv.setTextColor(context.getResources().getColor(R.color.color_FF2414));
                h.getBinding().usedIv.setVisibility(View.GONE);

                break;

            case 1:

                h.getBinding().moneyTv.setTextColor(context.getResources().getColor(R.color.color_9c9c9c));
                h.getBinding().currencyTv.setTextColor(context.getResources().getColor(R.color.color_9c9c9c));
                h.getBinding().usedIv.setVisibility(View.GONE);

                break;

            case 2:

                h.getBinding().moneyTv.setTextColor(context.getResources().getColor(R.color.color_9c9c9c));
                h.getBinding().currencyTv.setTextColor(context.getResources().getColor(R.color.color_9c9c9c));
                h.getBinding().usedIv.setVisibility(View.VISIBLE);

                break;
            case 3:

                h.getBinding().moneyTv.setTextColor(context.getResources().getColor(R.color.color_9c9c9c));
                h.getBinding().currencyTv.setTextColor(context.getResources().getColor(R.color.color_9c9c9c));
                h.getBinding().usedIv.setVisibility(View.GONE);

                break;

            default:

                h.getBinding().moneyTv.setTextColor(context.getResources().getColor(R.color.color_9c9c9c));
                h.getBinding().currencyTv.setTextColor(context.getResources().getColor(R.color.color_9c9c9c));
                h.getBinding().usedIv.setVisibility(View.GONE);

                break;

        }

        // A usable_flag of 1 gives a white background and grey, hidden tips. Any other value falls
        // into the else branch.
        if(goHomeCouponBean.getUsable_flag() == 1) {

            if (!TextTimeUtils.isEmptyOrNull(goHomeCouponBean.getShop_title())) {
                h.getBinding().tipsTv.setVisibility(View.GONE);
                h.getBinding().tipsTv.setText("仅限" + goHomeCouponBean.getShop_title() + "使用");
            } else {
                h.getBinding().tipsTv.setVisibility(View.GONE);
            }

            h.getBinding().tipsTv.setTextColor(context.getResources().getColor(R.color.color_9c9c9c));
            h.getBinding().contentLl.setBackgroundColor(context.getResources().getColor(R.color.white));

        }else{
            // For a coupon that is not usable, the row turns grey and the tips show in orange,
            // with the text chosen by useable_status.
            h.getBinding().contentLl.setBackgroundColor(context.getResources().getColor(R.color.gray_e1));
            h.getBinding().tipsTv.setVisibility(View.VISIBLE);
            h.getBinding().tipsTv.setTextColor(context.getResources().getColor(R.color.color_FF924D15));
            // Codes outside 1 to 8 clear tipsTv so a recycled view does not keep an earlier reason.
            switch (goHomeCouponBean.getUseable_status()) {

                case 1:
                    h.getBinding().tipsTv.setText("不满足满多少金额");
                    break;
                case 2:
                    h.getBinding().tipsTv.setText("当前客户端不可用");
                    break;
                case 3:
                    h.getBinding().tipsTv.setText("仅限绑定手机号码用");
                    break;
                case 4:
                    h.getBinding().tipsTv.setText("已过期或者未到使用时间");
                    break;
                case 5:
                    h.getBinding().tipsTv.setText("当前券为直选通用");
                    break;
                case 6:
                    h.getBinding().tipsTv.setText("分类券不能用");
                    break;
                case 7:
                    h.getBinding().tipsTv.setText("店铺不适用当前分类券");
                    break;
                case 8:
                    h.getBinding().tipsTv.setText("商品不适用当前分类券");
                    break;
                default:
                    h.getBinding().tipsTv.setText("");
                    break;
            }
        }

        // Both branches set checkIv's visibility from isCheck, so a recycled row never keeps an
        // earlier row's check mark.
        if(goHomeCouponBean.isCheck()){
            h.getBinding().checkIv.setVisibility(View.VISIBLE);
        }else{
            h.getBinding().checkIv.setVisibility(View.GONE);
        }

        // A new listener is attached on every bind. It captures the bean and position from that
        // bind, so the reported position goes stale if items move without a rebind.
        h.getBinding().contentLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(clickListener != null){
                    clickListener.onCouponClick(goHomeCouponBean,position);
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Keeping the parent's context here lets onBindViewHolder resolve colour resources from
        // the hosting view's context.
        this.context = parent.getContext();
        return new CouponViewHolder(CouponItemBinding3.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    /**
     * Holds the inflated CouponItemBinding3, so bind code can reach the row's views directly.
     */
    public static class CouponViewHolder extends RecyclerView.ViewHolder {

        public CouponItemBinding3 binding;

        public CouponViewHolder(@NonNull CouponItemBinding3 itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }
        public CouponItemBinding3 getBinding() {
            return binding;
        }
    }

    public void setSelectPosition(int selectPosition){
        this.selectPosition=selectPosition;
    }


}
