package app.ebusiness;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import app.countdown.HourCountdown;
import app.image2.ImageLoader;
import app.router.LinkRouter;
import app.util.DrawableFactory;
import app.util.ForumUtils;
import app.util.NumberFormats;
import util.PriceFormatter;
import app.util.SpanFormatter;
import app.util.ViewStyles;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.data.ebusiness.EbActivityProdListBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorDataEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorModuleDataEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorModuleDataItemEntity;
import com.talsara.wodeshaoyang.view.FlowLayout;
import com.talsara.wodeshaoyang.view.MagicProgressBar;
import com.talsara.wodeshaoyang.view.SingleLineFlowLayout;
import java.util.List;

public class EbussinessFloorAdapter extends RecyclerView.Adapter {

    public View floatView;
    public View tabFloatView;
    public int floorType;

    public Context context;
    public BaseActivity baseActivity;
    public List items;
    public LayoutInflater inflater;
    public ImageLoader imageLoader = ImageLoader.getInstance();
    public TypeHeadHolder bannerHolder;

    public final String currencySymbol;
    public boolean floatAttached;
    public final String spikeTag;
    public final String emptyText;
    public androidx.fragment.app.m_2 fragmentManager;

    public class TypeHeadHolder extends RecyclerView.ViewHolder {
        public LinearLayout typeHeadLayout;

        public TypeHeadHolder(Context context, View view) {
            super(view);

            typeHeadLayout = (LinearLayout) view.findViewById(R.id.type_head_layout);

            // removeFloatView runs before addView, because ViewGroup.addView throws when the child
            // still has a parent.
            if (getTypeHeadView(EbussinessFloorAdapter.this) != null) {
                removeFloatView();

                typeHeadLayout.addView(getTypeHeadView(EbussinessFloorAdapter.this));
            }
        }

        public void refreshData(List products, List catalogs) {
        }
    }

    // 抢购商品
    public class PanicBuyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView titleTv;
        public MagicProgressBar progressBar;
        public TextView lastNumTv;
        public TextView scheduleTv;
        public TextView finishTv;
        public TextView priceTv;
        public TextView originalPriceTv;
        public ImageView imageView;
        public TextView btnTv;
        public View rootView;
        public RelativeLayout btnLayout;
        public LinearLayout buyingLayout;
        public SingleLineFlowLayout labelLayout;

        public PanicBuyViewHolder(View view) {
            super(view);
            titleTv = (TextView) view.findViewById(R.id.title_tv);
            rootView = (View) view.findViewById(R.id.root_ll);
            progressBar = (MagicProgressBar) view.findViewById(R.id.progressbar);
            lastNumTv = (TextView) view.findViewById(R.id.last_num_tv);
            buyingLayout = (LinearLayout) view.findViewById(R.id.buying_ll);
            scheduleTv = (TextView) view.findViewById(R.id.schedule_tv);
            finishTv = (TextView) view.findViewById(R.id.finish_tv);
            priceTv = (TextView) view.findViewById(R.id.price_tv);
            originalPriceTv = (TextView) view.findViewById(R.id.original_price_tv);
            imageView = (ImageView) view.findViewById(R.id.img_iv);
            btnTv = (TextView) view.findViewById(R.id.btn_tv);
            btnLayout = (RelativeLayout) view.findViewById(R.id.btn_rl);
            labelLayout = (SingleLineFlowLayout) view.findViewById(R.id.label_fl);

            rootView.setOnClickListener(getCardClickListener(EbussinessFloorAdapter.this));
            btnLayout.setOnClickListener(getBuyClickListener(EbussinessFloorAdapter.this));
        }

        public static void updateButtonState(PanicBuyViewHolder holder, EbActivityProdListBean bean, RelativeLayout btnLayout, TextView btnTv) {
            holder.setBtn(bean, btnLayout, btnTv);
        }

        private void countTimer(final EbActivityProdListBean bean, final TextView btnTv, final RelativeLayout btnLayout) {
            final String label = bean.id;

            long d = 0;
            // starttime and endtime are in seconds and are scaled to milliseconds here. Before the
            // start the countdown runs to starttime, otherwise to endtime.
            if (System.currentTimeMillis() < bean.starttime * 1000L) {
                d = bean.starttime * 1000L - System.currentTimeMillis();
            } else {
                d = bean.endtime * 1000L - System.currentTimeMillis();
            }

            // One countdown is kept per button view. A recycled holder cancels the timer left by
            // its previous product before starting a new one, so two timers never drive the same
            // button.
            HourCountdown timer = (HourCountdown) getTimerMap(EbussinessFloorAdapter.this).get(btnTv);
            if (timer != null) {
                timer.cancel();
            }

            // Ticks every 100 ms.
            timer = new HourCountdown(d, 100L);
            timer.start();

            getTimerMap(EbussinessFloorAdapter.this).put(btnTv, timer);
            timer.setListenerWithLabel(new HourCountdown.HourTickListener() {

                @Override
                public void hourMinuteSecond(String hour, String minute, String second, String tickLabel) {
                    // The label is the product id passed to setListenerWithLabel. Ticks carrying
                    // another label are ignored, so an old timer cannot change a button that now
                    // shows a different product.
                    if (tickLabel.equals(label)) { //判断标记
                        // At zero the button state is worked out again. This moves it from
                        // "reminder" to "buying" at the start time, or from "buying" to "over" at
                        // the end time.
                        if (("0".equals(hour) && "0".equals(minute) && "0".equals(second))) {
                            updateButtonState(PanicBuyViewHolder.this, bean, btnLayout, btnTv);
                        }
                    }
                }
            }, label);

        }

        /**
         * The checks run in a fixed order: ended, sold out, not started, running. An ended sale
         * shows "over" even when stock is zero. btnstatus records the result: 0 over, 1 sold out,
         * 2 reminder can be set, 3 reminder set, 4 buying.
         */
        private void setBtn(EbActivityProdListBean bean, RelativeLayout btnLayout, TextView btnTv) {
            if (System.currentTimeMillis() > bean.endtime * 1000L) {
                setPanicButtonBackground(EbussinessFloorAdapter.this, DrawableFactory.createRoundDrawable(getButtonColor(EbussinessFloorAdapter.this), 0, 0, 0, 0, getCornerRadius(EbussinessFloorAdapter.this), getCornerRadius(EbussinessFloorAdapter.this), getCornerRadius(EbussinessFloorAdapter.this), getCornerRadius(EbussinessFloorAdapter.this)));
                btnLayout.setBackgroundDrawable(getPanicButtonBackground(EbussinessFloorAdapter.this));
                btnTv.setText(getContext(EbussinessFloorAdapter.this).getString(R.string.spell_group_over));
                btnTv.setCompoundDrawables(null, null, null, null);
                bean.btnstatus = 0;
            } else if (bean.onhand <= 0) {
                setPanicButtonBackground(EbussinessFloorAdapter.this, DrawableFactory.createRoundDrawable(getButtonColor(EbussinessFloorAdapter.this), 0, 0, 0, 0, getCornerRadius(EbussinessFloorAdapter.this), getCornerRadius(EbussinessFloorAdapter.this), getCornerRadius(EbussinessFloorAdapter.this), getCornerRadius(EbussinessFloorAdapter.this)));
                btnLayout.setBackgroundDrawable(getPanicButtonBackground(EbussinessFloorAdapter.this));
                btnTv.setText("售罄");
                btnTv.setCompoundDrawables(null, null, null, null);
                // A sold-out item still gets a timer, so its button turns to "over" once the end
                // time passes.
                countTimer(bean, btnTv, btnLayout);
                bean.btnstatus = 1;
            } else if (System.currentTimeMillis() < bean.starttime * 1000L) {
                if (bean.isalert == 1) {
                    setPanicButtonBackground(EbussinessFloorAdapter.this, DrawableFactory.createRoundDrawable(getButtonColor(EbussinessFloorAdapter.this), 0, 0, 0, 0, getCornerRadius(EbussinessFloorAdapter.this), getCornerRadius(EbussinessFloorAdapter.this), getCornerRadius(EbussinessFloorAdapter.this), getCornerRadius(EbussinessFloorAdapter.this)));
                    btnLayout.setBackgroundDrawable(getPanicButtonBackground(EbussinessFloorAdapter.this));
                    btnTv.setCompoundDrawables(null, null, null, null);
                    btnTv.setText(getContext(EbussinessFloorAdapter.this).getString(R.string.spell_group_cancel_reminder));
                    bean.btnstatus = 3;
                } else {
                    setPanicButtonBackground(EbussinessFloorAdapter.this, DrawableFactory.createRoundDrawable(Color.parseColor("#32B16C"), 0, 0, 0, 0, getCornerRadius(EbussinessFloorAdapter.this), getCornerRadius(EbussinessFloorAdapter.this), getCornerRadius(EbussinessFloorAdapter.this), getCornerRadius(EbussinessFloorAdapter.this)));
                    btnLayout.setBackgroundDrawable(getPanicButtonBackground(EbussinessFloorAdapter.this));
                    btnTv.setCompoundDrawables(getReminderIcon(EbussinessFloorAdapter.this), null, null, null);
                    btnTv.setText(getContext(EbussinessFloorAdapter.this).getString(R.string.spell_group_reminder));
                    bean.btnstatus = 2;
                }
                countTimer(bean, btnTv, btnLayout);
            } else {
                countTimer(bean, btnTv, btnLayout);

                ViewStyles.applyRoundedBackground(btnLayout);

                btnTv.setText(getContext(EbussinessFloorAdapter.this).getString(R.string.panic_buying_ing));
                btnTv.setCompoundDrawables(null, null, null, null);
                bean.btnstatus = 4;
            }
        }

        @Override
        public void onClick(View view) {
        }

        public void refreshData(EbActivityProdListBean bean) {

            // The product image is square at 29% of the screen width. A 1080 px screen gives 313
            // px.
            int imgWH = (int) (NavigationBarUtils.getScreenWidth(getContext(EbussinessFloorAdapter.this)) * 0.29);

            ViewGroup.LayoutParams drawbleParams = imageView.getLayoutParams();
            drawbleParams.height = imgWH;
            drawbleParams.width = imgWH;

            // 横线
            originalPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            originalPriceTv.getPaint().setAntiAlias(true);

            int productCount = bean.onhand + bean.sale_count;
            // This is the fraction sold of the whole stock. 30 sold with 70 on hand gives 0.3.
            progressBar.setPercent((float) (bean.sale_count * 1.0 / (bean.onhand + bean.sale_count)));
            ImageLoader.getInstance().loadImageAdaptive(imageView, bean.picture);

            //进度计算
            double p = 0;
            p = bean.sale_count * 1.0 / productCount;
            p *= 100;
            // Above 70 percent sold, the progress row is replaced by a text. It reads sold out
            // only when sale_count reaches onhand + sale_count.
            if (p > 70) {
                buyingLayout.setVisibility(View.GONE);
                finishTv.setVisibility(View.VISIBLE);
                if (bean.sale_count >= productCount) {
                    finishTv.setText("商品已抢完");
                } else {
                    finishTv.setText("商品快抢完");
                }
            } else {
                buyingLayout.setVisibility(View.VISIBLE);
                finishTv.setVisibility(View.GONE);
                lastNumTv.setText("已抢" + bean.sale_count + "件");
                String pd = p + "";
                int index = pd.indexOf(".");
                // Keeps one decimal by cutting, not rounding. 33.333... becomes "33.3", 66.666...
                // becomes "66.6", and 50.0 becomes "50".
                if (index > 0 && pd.length() >= index + 2) {
                    // 保留一位小数，小数为 0 时只显示整数
                    String integerPart = pd.substring(0, index);
                    String decimalPart = pd.substring(index + 1, index + 2);
                    if (Integer.parseInt(decimalPart) == 0) {
                        pd = integerPart;
                    } else {
                        pd = integerPart + "." + decimalPart;
                    }
                }
                scheduleTv.setText(pd + "%");
            }

            setBtn(bean, btnLayout, btnTv);

            // The click listeners are shared by all rows and read the product from this tag.
            rootView.setTag(R.id.selected_item, bean);
            btnLayout.setTag(R.id.selected_item, bean);

            priceTv.setText(SpanFormatter.buildPriceSpanWithCents(getContext(EbussinessFloorAdapter.this), bean.price, 18.0F, 13.0F, 13.0F));

            String oldPrice = ForumUtils.trimLargeNumberString(bean.oldPrice);

            oldPrice = PriceFormatter.format(NumberFormats.formatDisplayPrice(oldPrice));

            originalPriceTv.setText(oldPrice);

            titleTv.setText(bean.name);

            List<String> ptag = bean.ptag;
            if (ptag != null && ptag.size() > 0) {
                // Recycled rows still hold their old labels, so these are cleared before this
                // product's labels are added.
                labelLayout.removeAllViews();
                labelLayout.setVisibility(View.VISIBLE);
                for (int i = 0; i < bean.ptag.size(); i++) {
                    TextView tv = new TextView(getContext(EbussinessFloorAdapter.this));

                    // Each label takes the label row's fixed height.
                    FlowLayout.FlowLayoutParams lp = new FlowLayout.FlowLayoutParams(FlowLayout.FlowLayoutParams.WRAP_CONTENT, labelLayout.getLayoutParams().height);
                    if (i != bean.ptag.size()) {
                        lp.rightMargin = NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter.this), 2.0F);
                    }

                    tv.setText(bean.ptag.get(i));
                    tv.setGravity(Gravity.CENTER);
                    tv.setBackgroundResource(R.drawable.shop_send_flag_shape);
                    tv.setMaxLines(1);
                    ((GradientDrawable) tv.getBackground()).setColor(Color.parseColor("#FEEAEB"));
                    tv.setTextColor(getContext(EbussinessFloorAdapter.this).getColor(android.R.color.white));
                    tv.setTextColor(Color.parseColor("#FF5660"));
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
                    tv.setLayoutParams(lp);
                    labelLayout.addView(tv);
                }
            } else {
                // INVISIBLE keeps the label row's height, so rows with and without labels line up.
                labelLayout.setVisibility(View.INVISIBLE);
            }
        }

    }

    // 倒计时
    public class CountdownViewHolder extends RecyclerView.ViewHolder {
        public TextView timeTv;
        public EbActivityProdListBean prodBean;

        public CountdownViewHolder(View view) {
            super(view);
            timeTv = (TextView) view.findViewById(R.id.time_tv);
        }

        private void countTimer(EbActivityProdListBean bean, int type) {
            if (type == 0) {
                // Seconds left to the end, split into hh:mm:ss. 3725 gives 01:02:05. Hours are not
                // wrapped at 24, so 90000 gives 25:00:00.
                int t = (int) ((bean.endtime * 1000L - System.currentTimeMillis()) / 1000);

                int h = t / 60 / 60;
                int m = t % 3600 / 60;
                int s = t % 60;

                String hour = (h < 10 ? "0" : "") + h;
                String minutes = (m < 10 ? "0" : "") + m;
                String second = (s < 10 ? "0" : "") + s;

                timeTv.setText("本场剩余时长" + hour + ":" + minutes + ":" + second);
            } else {

                int t = (int) ((bean.starttime * 1000L - System.currentTimeMillis()) / 1000);

                int h = t / 60 / 60;
                int m = t % 3600 / 60;
                int s = t % 60;

                String hour = (h < 10 ? "0" : "") + h;
                String minutes = (m < 10 ? "0" : "") + m;
                String second = (s < 10 ? "0" : "") + s;

                timeTv.setText("本场距开始时长" + hour + ":" + minutes + ":" + second);
            }
        }

        /**
         * Shows the time to start before the sale and the time left while it runs. It hides the
         * text after the end.
         */
        public void refreshData(EbActivityProdListBean bean) {
            prodBean = bean;
            if (System.currentTimeMillis() < bean.starttime * 1000L) {
                countTimer(bean, 1);
                timeTv.setVisibility(View.VISIBLE);
            } else if (System.currentTimeMillis() > bean.endtime * 1000L) {
                timeTv.setVisibility(View.GONE);
            } else {
                countTimer(bean, 0);
                timeTv.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Redraws with the product from the last refreshData call. refreshData must have run
         * first, since prodBean starts null.
         */
        public void refreshTime(){
            refreshData(prodBean);
        }
    }

    // 单张图片
    public class SingleItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView titleTv;
        public TextView priceTv;
        public View contentLayout;
        public ImageView playIcon;
        public CardView cardView;

        public int margin = 0;
        public int screenWidth = 0;
        public int imgH = 0;

        public SingleItemViewHolder(Context ct, View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.ebussiness_template_single_iv);
            titleTv = (TextView) view.findViewById(R.id.ebussiness_template_single_title);
            priceTv = (TextView) view.findViewById(R.id.ebussiness_template_single_price);
            contentLayout = view.findViewById(R.id.ebussiness_template_single_content);
            playIcon = (ImageView) view.findViewById(R.id.ebussiness_play_iv);
            cardView = (CardView) view.findViewById(R.id.ebussiness_template_single_cardview);
            margin = NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter.this), 10.0F);

            // simple screen is 620*228
            // flow::: 屏幕宽, 图片高
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EbussinessFloorModuleDataItemEntity entity = (EbussinessFloorModuleDataItemEntity) v.getTag(R.id.selected_position);
                    if (entity != null && entity.getMapping() != null) {
                        // The shop id on the item's mapping is set from getSearchKeyword before
                        // routing.
                        entity.getMapping().setShopid(getSearchKeyword(EbussinessFloorAdapter.this));
                        LinkRouter.launchAdvMapping(getContext(EbussinessFloorAdapter.this), entity.getLink_title(), entity.getMapping());
                    }
                }
            });



            screenWidth = NavigationBarUtils.getDisplayMetrics2(ct).widthPixels;
            // Uses the default 620:228 banner ratio. A width of 1080 px gives a height of 397 px.
            // refreshData recomputes this after subtracting the margins.
            imgH = (int) (screenWidth * 228.0f / 620.0f);

            imageView.getLayoutParams().height = imgH;

            int iconWH = NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter.this), 40.0F);

            // The play icon is 40 dp or a third of the image height, whichever is smaller.
            int maxiconWH = (int) (imgH / 3.0f);

            if (maxiconWH <= iconWH) {
                iconWH = maxiconWH;
            }

            playIcon.getLayoutParams().width = iconWH;
            playIcon.getLayoutParams().height = iconWH;
        }

        /**
         * Reads the size from the last two underscore parts of the file name before the extension.
         * "…/banner_750_400.jpg" gives {750, 400}. Returns null for an empty name, for no dot
         * after the last slash, for fewer than three parts, or for non-numeric parts.
         */
        private int[] getwh(String k) {
            if (!TextTimeUtils.isEmptyOrNull(k)) {
                int sindex = k.lastIndexOf("/");
                int eindex = k.lastIndexOf(".");
                if (sindex < eindex) {
                    String key = k.substring(sindex + 1, eindex);
                    String[] wh = key.split("_");
                    if (wh.length > 2) {
                        int width = 0;
                        int height = 0;
                        try {
                            width = Integer.parseInt(wh[wh.length - 2]);
                            height = Integer.parseInt(wh[wh.length - 1]);
                            return new int[]{width, height};
                        } catch (Exception ee) {
                        }
                    }

                }
            }
            return null;
        }

        public void refreshData(EbussinessFloorDataEntity dataEntity) {
            // Both are hidden first, so a recycled row shows neither unless this item turns them
            // on.
            contentLayout.setVisibility(View.GONE);
            playIcon.setVisibility(View.GONE);
            if (dataEntity != null) {

                int margin = applyMarginStatic(EbussinessFloorAdapter.this, itemView, cardView, dataEntity.getMargin());
                // The image width is the screen width less the item's margin on both sides.
                screenWidth = (NavigationBarUtils.getDisplayMetrics2(getContext(EbussinessFloorAdapter.this)).widthPixels - margin * 2);
                imgH = (int) (screenWidth * 228.0f / 620.0f);

                imageView.getLayoutParams().height = imgH;


                EbussinessFloorModuleDataEntity moduleDataEntity = dataEntity.getModule_data();

                if (moduleDataEntity != null) {

                    List<EbussinessFloorModuleDataItemEntity> ds = moduleDataEntity.getData();

                    if (ds != null && !ds.isEmpty()) {
                        EbussinessFloorModuleDataItemEntity ee = ds.get(0);
                        int[] wh = getwh(ee.getPic());
                        if (wh != null && wh.length > 1) {
                            // The height follows the picture's own ratio. A width of 1040 with a
                            // 750x400 picture gives 554.
                            imgH = (int) ((float) screenWidth * wh[1] / wh[0]);
                            imageView.getLayoutParams().height = imgH;
                        } else {
                            imgH = (int) (screenWidth * 228.0f / 620.0f);
                            imageView.getLayoutParams().height = imgH;
                        }

                        // The play icon shows only for mapping type "79".
                        if (ee.getMapping() != null && "79".equals(ee.getMapping().getType())) {
                            playIcon.setVisibility(View.VISIBLE);
                        }

                        // The click listener reads this item from the tag. A row without it does
                        // nothing on click.
                        itemView.setTag(R.id.selected_position, ee);

                        ImageLoader.getInstance().loadImageWithCallback(getContext(EbussinessFloorAdapter.this), imageView, null, ee.getPic(), null, null, screenWidth, imgH, null);

                        int pf = 0;
                        int tf = 0;

                        if (ee.getMagic_data() != null) {
                            pf = ee.getMagic_data().getPf();
                            tf = ee.getMagic_data().getTf();
                        }

                        // pf and tf above zero switch on the price and the title. The block stays
                        // hidden unless at least one flag is set and the name or the price is
                        // non-empty. INVISIBLE keeps the other field in place.
                        if ((pf > 0 || tf > 0)) {
                            if (!TextTimeUtils.isEmptyOrNull(ee.getProduct_name()) || !TextTimeUtils.isEmptyOrNull(ee.getProduct_price())) {
                                contentLayout.setVisibility(View.VISIBLE);

                                if (tf > 0) {
                                    titleTv.setVisibility(View.VISIBLE);
                                    titleTv.setText(ee.getProduct_name());
                                } else {
                                    titleTv.setVisibility(View.INVISIBLE);
                                }

                                if (pf > 0) {
                                    priceTv.setVisibility(View.VISIBLE);
                                    priceTv.setText(formatPrice(ee.getProduct_price()));
                                } else {
                                    priceTv.setVisibility(View.INVISIBLE);
                                }
                            }
                        }


                    }
                }
            }
        }

    }
}
