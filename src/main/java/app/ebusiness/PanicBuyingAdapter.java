/*
 * Binds flash-sale product rows: a square image sized to the screen, sale progress, current and
 * struck-through original prices, tag labels, and an action button whose look depends on the sale
 * window and the stock. bindItem fills a row. updateButtonState picks the button state from the
 * current time, the stock and the reminder flag. startCountdown schedules a timer that calls
 * updateButtonState again when the sale starts or ends, so the button changes without a rebind.
 * Timers live in a map keyed by the button TextView, and each new timer or ended state cancels the
 * one already on that view.
 */
package app.ebusiness;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.core.widget.BaseRecyclerAdapter;
import com.talsara.wodeshaoyang.core.widget.BaseViewHolder;
import com.talsara.wodeshaoyang.data.ebusiness.EbActivityProdListBean;
import com.talsara.wodeshaoyang.view.FlowLayout;
import com.talsara.wodeshaoyang.view.MagicProgressBar;
import com.talsara.wodeshaoyang.view.SingleLineFlowLayout;

import java.util.HashMap;
import java.util.List;

import app.countdown.HourCountdown;
import app.image2.ImageLoader;
import app.util.DrawableFactory;
import app.util.ForumUtils;
import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util.SpanFormatter;
import app.util.ViewStyles;
import app.util2.NavigationBarUtils;

public class PanicBuyingAdapter extends BaseRecyclerAdapter {


    private ImageLoader imageLoader;
    /**
     * Receives taps on the whole row; the row's tag holds mPosition.
     */
    protected View.OnClickListener itemClickListener;
    /**
     * Receives taps on the action button. The view's plain tag holds mPosition, and the tag keyed
     * by the button id holds the button TextView.
     */
    private View.OnClickListener buttonClickListener;
    /**
     * Maps a button TextView to its running HourCountdown. Recycled rows reuse the same TextView,
     * so the entry is replaced rather than added again.
     */
    private HashMap countdowns = new HashMap();
    /**
     * Rebuilt on each state change and applied to one button at a time; nothing depends on its
     * value between calls.
     */
    private GradientDrawable bgDrawable;
    /**
     * Bounds are set once in the constructor, which setCompoundDrawables needs because it draws a
     * drawable with the bounds it already has.
     */
    private final Drawable remindIcon;
    private int grayColor;
    private int cornerRadius;
    private final int iconSize;

    public PanicBuyingAdapter(Context context, List data) {
        super(context, data, R.layout.panic_buying_list_item);
        imageLoader = ImageLoader.getInstance();

        // Gray background shared by every inactive button state: ended, sold out, and reminder
        // already set.
        grayColor = context.getColor(R.color.gray_d9);
        cornerRadius = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 4);

        remindIcon = context.getDrawable(R.mipmap.eb_activity_remind);
        // 设置图标显示大小（16x16dp）
        iconSize = NavigationBarUtils.dpToPx(context, 16);
        remindIcon.setBounds(0, 0, iconSize, iconSize);

    }

    @Override
    public void convert(BaseViewHolder viewHolder, Object data) {
        EbActivityProdListBean item = (EbActivityProdListBean) data;
        bindItem(viewHolder, item);
    }

    public void bindItem(BaseViewHolder mBaseViewHolder, EbActivityProdListBean item) {

        TextView title_tv = (TextView) mBaseViewHolder.findView(R.id.title_tv);
        View root_ll = mBaseViewHolder.findView(R.id.root_ll);
        MagicProgressBar progressbar = (MagicProgressBar) mBaseViewHolder.findView(R.id.progressbar);
        TextView last_num_tv = (TextView) mBaseViewHolder.findView(R.id.last_num_tv);
        LinearLayout buying_ll = (LinearLayout) mBaseViewHolder.findView(R.id.buying_ll);
        TextView schedule_tv = (TextView) mBaseViewHolder.findView(R.id.schedule_tv);
        TextView finish_tv = (TextView) mBaseViewHolder.findView(R.id.finish_tv);
        TextView price_tv = (TextView) mBaseViewHolder.findView(R.id.price_tv);
        TextView original_price_tv = (TextView) mBaseViewHolder.findView(R.id.original_price_tv);
        ImageView img_iv = (ImageView) mBaseViewHolder.findView(R.id.img_iv);
        TextView btn_tv = (TextView) mBaseViewHolder.findView(R.id.btn_tv);
        RelativeLayout btn_rl = (RelativeLayout) mBaseViewHolder.findView(R.id.btn_rl);

        SingleLineFlowLayout label_fl = (SingleLineFlowLayout) mBaseViewHolder.findView(R.id.label_fl);

        // The image is a square whose side is 29% of the screen width; example: a 1080 px wide
        // screen gives 313 px.
        int width  = (int) (NavigationBarUtils.getScreenWidth(mContext) * 0.29);
        ViewGroup.LayoutParams layoutParams = img_iv.getLayoutParams();
        layoutParams.height = width;
        layoutParams.width = width;
        // setFlags replaces every paint flag with strike-through, so anti-aliasing is switched
        // back on in the next line.
        original_price_tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        original_price_tv.getPaint().setAntiAlias(true);

        int restNum = item.onhand;
        int sellNum = item.sale_count;
        // Total stock is what is left plus what was sold; example: onhand 75 and sale_count 25
        // give 100 and a rate of 0.25.
        int allNum = restNum + sellNum;

        float scheduleRate = (float) (sellNum * 1.0 / allNum);
        progressbar.setPercent(scheduleRate);
        imageLoader.loadImageAdaptive(img_iv, item.picture);
        // Example continued: 25 / 100 * 100 gives 25, so the row shows "已抢25件" and "25%". With
        // onhand 1 and sale_count 3 the rate is 75, which is above 70, so the finish text replaces
        // the progress block. When both counts are zero the division gives NaN, and the int cast
        // turns that into 0.
        int intRate = (int) (sellNum * 1.0 / allNum * 100);
        if (intRate > 70) {
            buying_ll.setVisibility(View.GONE);
            finish_tv.setVisibility(View.VISIBLE);
            // Shows "商品已抢完" only when everything is sold, meaning onhand is zero or below;
            // otherwise it shows "商品快抢完".
            if (item.sale_count >= allNum)
                finish_tv.setText("商品已抢完");
            else
                finish_tv.setText("商品快抢完");
        } else {
            buying_ll.setVisibility(View.VISIBLE);
            finish_tv.setVisibility(View.GONE);
            last_num_tv.setText("已抢" + item.sale_count + "件");
            schedule_tv.setText(intRate + "%");
        }

        updateButtonState(item, btn_rl, btn_tv);


        // Tags the row with the base adapter's mPosition so the item listener can read it back
        // through getTag.
        root_ll.setTag(mPosition);
        root_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onClick(v);
                }
            }
        });

        btn_rl.setTag(mPosition);
        // Stores the button TextView under the button's id as key, so the button listener can
        // reach the label from the clicked view.
        btn_rl.setTag(btn_rl.getId(), btn_tv);
        btn_rl.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (buttonClickListener != null) {
                    buttonClickListener.onClick(v);
                }
            }
        });

        price_tv.setText(SpanFormatter.buildPriceSpanWithCents(mContext, item.price, 18, 13, 13));
        original_price_tv.setText(PriceFormatter.formatPrice(NumberFormats.formatDisplayPrice(ForumUtils.trimLargeNumberString(item.oldPrice))));
        title_tv.setText(item.name);
        // With no tags, the label row is hidden but still keeps its space.
        if (item.ptag == null || item.ptag.size() <= 0) {
            label_fl.setVisibility(View.INVISIBLE);
        } else {
            // Old labels are removed first because a recycled row still holds the previous item's
            // labels.
            label_fl.removeAllViews();
            label_fl.setVisibility(View.VISIBLE);
            for (int i = 0; i < item.ptag.size(); i++) {
                TextView label = new TextView(mContext);
                // Each label wraps its width and takes the label row's height. Every label except
                // the last gets a 2 dp right margin.
                FlowLayout.FlowLayoutParams layoutParam = new FlowLayout.FlowLayoutParams(FlowLayout.FlowLayoutParams.WRAP_CONTENT, label_fl.getLayoutParams().height);

                if (i != item.ptag.size() - 1)
                    layoutParam.rightMargin = NavigationBarUtils.dpToPx(mContext, 2);

                label.setText(item.ptag.get(i));
                label.setGravity(Gravity.CENTER);
                label.setBackgroundResource(R.drawable.shop_send_flag_shape);
                label.setMaxLines(1);
                // mutate gives this label its own drawable, so recolouring it leaves the shared
                // shape resource in other views unchanged.
                GradientDrawable gradientDrawable = (GradientDrawable) label.getBackground().mutate();
                gradientDrawable.setColor(Color.parseColor("#FEEAEB"));
                label.setTextColor(mContext.getColor(android.R.color.white));
                label.setTextColor(Color.parseColor("#FF5660"));
                label.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
                label.setLayoutParams(layoutParam);

                label_fl.addView(label);
            }
        }

    }

    private void updateButtonState(EbActivityProdListBean i, RelativeLayout btn_ll, TextView btn_tv) {

        // States are checked in this order: sale ended, sold out, not started, running. endtime
        // and starttime are in seconds, hence the multiplication by 1000L.
        if (System.currentTimeMillis() > i.endtime * 1000L) {
            // An ended sale needs no timer, so any timer on this button is cancelled and removed
            // from the map.
            HourCountdown old = (HourCountdown) countdowns.remove(btn_tv);
            if (old != null)
                old.cancel();
            bgDrawable = DrawableFactory.createRoundDrawable(grayColor, 0, 0, 0, 0, cornerRadius, cornerRadius, cornerRadius, cornerRadius);
            btn_ll.setBackgroundDrawable(bgDrawable);
            btn_tv.setText(mContext.getString(R.string.spell_group_over));
            btn_tv.setCompoundDrawables(null, null, null, null);
        } else {
            if (i.onhand <= 0) {
                bgDrawable = DrawableFactory.createRoundDrawable(grayColor, 0, 0, 0, 0, cornerRadius, cornerRadius, cornerRadius, cornerRadius);
                btn_ll.setBackgroundDrawable(bgDrawable);
                btn_tv.setText("售罄");
                btn_tv.setCompoundDrawables(null, null, null, null);
                // A sold-out item still gets a timer, so the button switches to the ended state
                // once the end time passes.
                startCountdown(i, btn_tv, btn_ll);
            } else {
                if (System.currentTimeMillis() < i.starttime * 1000L) {

                    // isalert 1 shows the gray cancel-reminder state. Any other value shows the
                    // green reminder button with remindIcon on its left.
                    if (i.isalert == 1) {
                        bgDrawable = DrawableFactory.createRoundDrawable(grayColor, 0, 0, 0, 0, cornerRadius, cornerRadius, cornerRadius, cornerRadius);
                        btn_ll.setBackgroundDrawable(bgDrawable);
                        btn_tv.setCompoundDrawables(null, null, null, null);
                        btn_tv.setText(mContext.getString(R.string.spell_group_cancel_reminder));
                    } else {
                        int color = Color.parseColor("#32B16C");
                        bgDrawable = DrawableFactory.createRoundDrawable(color, 0, 0, 0, 0, cornerRadius, cornerRadius, cornerRadius, cornerRadius);
                        btn_ll.setBackgroundDrawable(bgDrawable);

                        btn_tv.setCompoundDrawables(remindIcon, null, null, null);
                        btn_tv.setText(mContext.getString(R.string.spell_group_reminder));

                    }
                    // Before the start, the timer counts to the start time. At zero,
                    // updateButtonState runs again and moves the button to the running or sold-out
                    // state.
                    startCountdown(i, btn_tv, btn_ll);
                } else {
                    startCountdown(i, btn_tv, btn_ll);
                    ViewStyles.applyRoundedBackground(btn_ll);
                    btn_tv.setText(mContext.getString(R.string.panic_buying_ing));
                    btn_tv.setCompoundDrawables(null, null, null, null);
                }

            }
        }
    }

    private void startCountdown(final EbActivityProdListBean item, final TextView t1, final RelativeLayout btn_ll) {
        final String id = item.id;

        long diff = 0;

        // count down to the start time before the sale begins, otherwise to the end time
        if (System.currentTimeMillis() < item.starttime * 1000L)
            diff = item.starttime * 1000L - System.currentTimeMillis();
        else
            diff = item.endtime * 1000L - System.currentTimeMillis();

        // Example: a starttime 10 s from now gives a diff of 10,000 ms. When that timer reaches
        // zero, updateButtonState finds the sale running and calls this method again with endtime,
        // which replaces the timer in the map.
        HourCountdown countdown = (HourCountdown) countdowns.get(t1);
        if (countdown != null)
            countdown.cancel();
        countdown = new HourCountdown(diff, 100);
        countdown.start();
        countdowns.put(t1, countdown);
        countdown.setListenerWithLabel(new HourCountdown.HourTickListener() {
            @Override
            public void hourMinuteSecond(String hour, String min, String second,
                                         String label) {
                // Only a tick with this item's label that reports "0" for hour, minute and second
                // acts; all other ticks leave the button alone.
                if (label.equals(id)) {
                    if ("0".equals(hour) && "0".equals(min) && "0".equals(second)) {
                        updateButtonState(item, btn_ll, t1);

                    }
                }
            }
        }, id);
    }

    public void setButtonClickListener(View.OnClickListener clickListener) {
        this.buttonClickListener = clickListener;
    }

    public void setOnItemClickListener(View.OnClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }
}
