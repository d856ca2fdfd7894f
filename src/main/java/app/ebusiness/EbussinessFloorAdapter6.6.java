package app.ebusiness;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.DisplayMetrics;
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
import app.timer.CountdownTimer;
import app.util.DrawableFactory;
import app.util.ForumUtils;
import app.util.NumberFormats;
import util.PriceFormatter;
import app.util.SpanFormatter;
import app.util.ViewStyles;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.ebusiness.EbActivityProdListBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorDataEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorModuleDataEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorModuleDataItemEntity;
import com.talsara.wodeshaoyang.view.MagicProgressBar;
import java.util.HashMap;
import java.util.List;

public class EbussinessFloorAdapter6 extends RecyclerView.Adapter {
    public int normalColor;
    public GradientDrawable buttonBackground;
    public int strokeColor;
    public View.OnClickListener itemClickListener;
    public View.OnClickListener buttonClickListener;
    public int itemSpacing;
    public Drawable remindIcon;
    public int selectedIndex;
    public HeadHolder headHolder;
    public ImageLoader imageLoader = ImageLoader.getInstance();
    public HashMap timerMap = new HashMap<>();
    public Context context;
    public List items;
    public LayoutInflater inflater;
    public androidx.fragment.app.m_2 fragmentHost;

    public class PanicBuyShopItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public LinearLayout buyingLayout;
        public TextView buttonText;
        public RelativeLayout buttonLayout;
        public TextView finishText;
        public MagicProgressBar progressBar;
        public ImageView imageView;
        public View rootLayout;
        public TextView scheduleText;
        public TextView lastNumText;
        public TextView originalPriceText;
        public TextView priceText;
        public TextView titleTv;

        public static void refreshButton(PanicBuyShopItemHolder holder, EbActivityProdListBean ebActivityProdListBean, RelativeLayout relativeLayout, TextView textView) {
            holder.setBtn(ebActivityProdListBean, relativeLayout, textView);
        }

        @Override
        public void onClick(View view) {
        }

        /**
         * Picks the button state from the bean in a fixed order. Ended wins over sold out, sold
         * out wins over not yet started, and only a live, in-stock item shows the buying state.
         * btnstatus records the result: 0 ended, 1 sold out, 2 remind, 3 cancel reminder, 4
         * buying. Times are in seconds, so they are cast to long before multiplying by 1000, which
         * keeps the millisecond value from overflowing int.
         */
        private void setBtn(EbActivityProdListBean ebActivityProdListBean, RelativeLayout relativeLayout, TextView textView) {
            if (System.currentTimeMillis() > ((long) ebActivityProdListBean.endtime) * 1000) {
                EbussinessFloorAdapter6 adapter = EbussinessFloorAdapter6.this;
                EbussinessFloorAdapter6.setBgDrawable(adapter, DrawableFactory.createRoundDrawable(EbussinessFloorAdapter6.getButtonColor(adapter), 0, 0, 0, 0,
                        EbussinessFloorAdapter6.getDisabledColor(EbussinessFloorAdapter6.this), EbussinessFloorAdapter6.getDisabledColor(EbussinessFloorAdapter6.this),
                        EbussinessFloorAdapter6.getDisabledColor(EbussinessFloorAdapter6.this), EbussinessFloorAdapter6.getDisabledColor(EbussinessFloorAdapter6.this)));
                relativeLayout.setBackgroundDrawable(EbussinessFloorAdapter6.getBgDrawable(EbussinessFloorAdapter6.this));
                textView.setText(EbussinessFloorAdapter6.getContext(EbussinessFloorAdapter6.this).getString(R.string.spell_group_over));
                textView.setCompoundDrawables(null, null, null, null);
                ebActivityProdListBean.btnstatus = 0;
                return;
            }
            if (ebActivityProdListBean.onhand <= 0) {
                EbussinessFloorAdapter6 adapter = EbussinessFloorAdapter6.this;
                EbussinessFloorAdapter6.setBgDrawable(adapter, DrawableFactory.createRoundDrawable(EbussinessFloorAdapter6.getButtonColor(adapter), 0, 0, 0, 0,
                        EbussinessFloorAdapter6.getDisabledColor(EbussinessFloorAdapter6.this), EbussinessFloorAdapter6.getDisabledColor(EbussinessFloorAdapter6.this),
                        EbussinessFloorAdapter6.getDisabledColor(EbussinessFloorAdapter6.this), EbussinessFloorAdapter6.getDisabledColor(EbussinessFloorAdapter6.this)));
                relativeLayout.setBackgroundDrawable(EbussinessFloorAdapter6.getBgDrawable(EbussinessFloorAdapter6.this));
                textView.setText("售罄");
                textView.setCompoundDrawables(null, null, null, null);
                // The countdown keeps running while sold out, so the button is checked again when
                // the next start or end time arrives and can switch to the ended state.
                countTimer(ebActivityProdListBean, textView, relativeLayout);
                ebActivityProdListBean.btnstatus = 1;
                return;
            }
            if (System.currentTimeMillis() < ((long) ebActivityProdListBean.starttime) * 1000) {
                if (ebActivityProdListBean.isalert == 1) {
                    EbussinessFloorAdapter6 adapter = EbussinessFloorAdapter6.this;
                    EbussinessFloorAdapter6.setBgDrawable(adapter, DrawableFactory.createRoundDrawable(EbussinessFloorAdapter6.getButtonColor(adapter), 0, 0, 0, 0,
                            EbussinessFloorAdapter6.getDisabledColor(EbussinessFloorAdapter6.this), EbussinessFloorAdapter6.getDisabledColor(EbussinessFloorAdapter6.this),
                            EbussinessFloorAdapter6.getDisabledColor(EbussinessFloorAdapter6.this), EbussinessFloorAdapter6.getDisabledColor(EbussinessFloorAdapter6.this)));
                    relativeLayout.setBackgroundDrawable(EbussinessFloorAdapter6.getBgDrawable(EbussinessFloorAdapter6.this));
                    textView.setCompoundDrawables(null, null, null, null);
                    textView.setText(EbussinessFloorAdapter6.getContext(EbussinessFloorAdapter6.this).getString(R.string.spell_group_cancel_reminder));
                    ebActivityProdListBean.btnstatus = 3;
                } else {
                    EbussinessFloorAdapter6.setBgDrawable(EbussinessFloorAdapter6.this, DrawableFactory.createRoundDrawable(Color.parseColor("#32B16C"), 0, 0, 0, 0,
                            EbussinessFloorAdapter6.getDisabledColor(EbussinessFloorAdapter6.this), EbussinessFloorAdapter6.getDisabledColor(EbussinessFloorAdapter6.this),
                            EbussinessFloorAdapter6.getDisabledColor(EbussinessFloorAdapter6.this), EbussinessFloorAdapter6.getDisabledColor(EbussinessFloorAdapter6.this)));
                    relativeLayout.setBackgroundDrawable(EbussinessFloorAdapter6.getBgDrawable(EbussinessFloorAdapter6.this));
                    textView.setCompoundDrawables(EbussinessFloorAdapter6.getActivityRemindIcon(EbussinessFloorAdapter6.this), null, null, null);
                    textView.setText(EbussinessFloorAdapter6.getContext(EbussinessFloorAdapter6.this).getString(R.string.spell_group_reminder));
                    ebActivityProdListBean.btnstatus = 2;
                }
                // Counts down to the start time. At zero setBtn runs again and the button moves on
                // to the buying or sold-out state.
                countTimer(ebActivityProdListBean, textView, relativeLayout);
                return;
            }
            // Live and in stock: counts down to the end time, after which setBtn shows the ended
            // state.
            countTimer(ebActivityProdListBean, textView, relativeLayout);
            ViewStyles.applyRoundedBackground(relativeLayout);
            textView.setText(EbussinessFloorAdapter6.getContext(EbussinessFloorAdapter6.this).getString(R.string.panic_buying_ing));
            textView.setCompoundDrawables(null, null, null, null);
            ebActivityProdListBean.btnstatus = 4;
        }

        /**
         * Counts down to the start time if the sale hasn't begun, otherwise to the end time. Only
         * one timer is kept per TextView. The one already stored under this view is cancelled
         * first, so a recycled row doesn't keep an earlier item's timer running.
         */
        private void countTimer(EbActivityProdListBean ebActivityProdListBean, TextView textView, RelativeLayout relativeLayout) {
            long currentTimeMillis;
            final String str = ebActivityProdListBean.id;
            if (System.currentTimeMillis() < ((long) ebActivityProdListBean.starttime) * 1000) {
                currentTimeMillis = (ebActivityProdListBean.starttime * 1000L) - System.currentTimeMillis();
            } else {
                currentTimeMillis = (ebActivityProdListBean.endtime * 1000L) - System.currentTimeMillis();
            }
            CountdownTimer to = (HourCountdown) EbussinessFloorAdapter6.getCache(EbussinessFloorAdapter6.this).get(textView);
            if (to != null) {
                to.cancel();
            }
            // Ticks every 100 ms.
            HourCountdown to2 = new HourCountdown(currentTimeMillis, 100L);
            to2.start();
            EbussinessFloorAdapter6.getCache(EbussinessFloorAdapter6.this).put(textView, to2);
            // The listener is labelled with the item id. It only acts when the tick's label
            // matches and hours, minutes and seconds are all "0". It then reruns setBtn, which
            // picks the next state and starts the next countdown.
            to2.setListenerWithLabel(new HourCountdown.HourTickListener() {
                @Override
                public void hourMinuteSecond(String str2, String str3, String str4, String str5) {
                    if (str5.equals(str) && "0".equals(str2) && "0".equals(str3) && "0".equals(str4)) {
                        PanicBuyShopItemHolder.this.setBtn(ebActivityProdListBean, relativeLayout, textView);
                    }
                }
            }, str);
        }

        /**
         * Both click listeners are shared across the adapter. They find the item through the
         * R.id.selected_item tag set in refreshData.
         */
        public PanicBuyShopItemHolder(View view) {
            super(view);
            this.titleTv = (TextView) view.findViewById(R.id.title_tv);
            this.rootLayout = view.findViewById(R.id.root_ll);
            this.progressBar = (MagicProgressBar) view.findViewById(R.id.progressbar);
            this.lastNumText = (TextView) view.findViewById(R.id.last_num_tv);
            this.buyingLayout = (LinearLayout) view.findViewById(R.id.buying_ll);
            this.scheduleText = (TextView) view.findViewById(R.id.schedule_tv);
            this.finishText = (TextView) view.findViewById(R.id.finish_tv);
            this.priceText = (TextView) view.findViewById(R.id.price_tv);
            this.originalPriceText = (TextView) view.findViewById(R.id.original_price_tv);
            this.imageView = (ImageView) view.findViewById(R.id.img_iv);
            this.buttonText = (TextView) view.findViewById(R.id.btn_tv);
            this.buttonLayout = (RelativeLayout) view.findViewById(R.id.btn_rl);
            this.rootLayout.setOnClickListener(EbussinessFloorAdapter6.getMoreClickListener(EbussinessFloorAdapter6.this));
            this.buttonLayout.setOnClickListener(EbussinessFloorAdapter6.getBuyClickListener(EbussinessFloorAdapter6.this));
        }

        public void refreshData(final EbActivityProdListBean ebActivityProdListBean) {
            // The image is a square at 29% of screen width, e.g. 313 px on a 1080 px wide screen.
            int screenWidth = (int) (NavigationBarUtils.getScreenWidth(EbussinessFloorAdapter6.getContext(EbussinessFloorAdapter6.this)) * 0.29d);
            ViewGroup.LayoutParams layoutParams = this.imageView.getLayoutParams();
            layoutParams.height = screenWidth;
            layoutParams.width = screenWidth;
            // 16 is Paint.STRIKE_THRU_TEXT_FLAG, which strikes through the old price. setFlags
            // replaces every paint flag, so anti-aliasing has to be turned back on after it.
            this.originalPriceText.getPaint().setFlags(16);
            this.originalPriceText.getPaint().setAntiAlias(true);
            int i = ebActivityProdListBean.onhand;
            int i2 = ebActivityProdListBean.sale_count;
            // Total stock is what is left plus what has sold. For example, 30 on hand and 70 sold
            // gives 100 and a 70% bar.
            int i3 = i + i2;
            this.progressBar.setPercent((float) ((i2 * 1.0d) / (i2 + i)));
            ImageLoader.getInstance().loadImageAdaptive(this.imageView, ebActivityProdListBean.picture);
            double d = ((ebActivityProdListBean.sale_count * 1.0d) / i3) * 100.0d;
            // Above 70% sold, the progress row is replaced by a status text. sale_count reaching
            // the total means nothing is left on hand.
            if (d > 70.0d) {
                this.buyingLayout.setVisibility(8);
                this.finishText.setVisibility(0);
                if (ebActivityProdListBean.sale_count >= i3) {
                    this.finishText.setText("商品已抢完");
                } else {
                    this.finishText.setText("商品快抢完");
                }
            } else {
                this.buyingLayout.setVisibility(0);
                this.finishText.setVisibility(8);
                this.lastNumText.setText("已抢" + ebActivityProdListBean.sale_count + "件");
                // Truncates the percentage to one decimal, without rounding, and drops a trailing
                // ".0". So 33.3333 shows "33.3" and 50.0 shows "50". The length check makes sure a
                // digit follows the dot.
                String str = "" + d;
                int indexOf = str.indexOf(".");
                if (indexOf > 0 && str.length() >= indexOf + 2) {
                    String substring = str.substring(0, indexOf);
                    String substring2 = str.substring(indexOf + 1, indexOf + 2);
                    if (Integer.parseInt(substring2) == 0) {
                        str = substring;
                    } else {
                        str = substring + "." + substring2;
                    }
                }
                this.scheduleText.setText(str + "%");
            }
            // Runs on every bind, so the button state and its countdown follow the bean now in
            // this row.
            setBtn(ebActivityProdListBean, this.buttonLayout, this.buttonText);
            this.rootLayout.setTag(R.id.selected_item, ebActivityProdListBean);
            this.buttonLayout.setTag(R.id.selected_item, ebActivityProdListBean);
            this.priceText.setText(SpanFormatter.buildPriceSpanWithCents(EbussinessFloorAdapter6.getContext(EbussinessFloorAdapter6.this), ebActivityProdListBean.price, 18.0f, 13.0f, 13.0f));
            this.originalPriceText.setText(PriceFormatter.format(NumberFormats.formatDisplayPrice(ForumUtils.trimLargeNumberString(ebActivityProdListBean.oldPrice))));
            this.titleTv.setText(ebActivityProdListBean.name);
        }
    }

    public class CountdownViewHolder extends RecyclerView.ViewHolder {
        public EbActivityProdListBean currentBean;
        public TextView timeText;

        public CountdownViewHolder(View view) {
            super(view);
            this.timeText = (TextView) view.findViewById(R.id.time_tv);
        }

        /**
         * type 0 counts to endtime; any other value counts to starttime. The remaining whole
         * seconds become zero-padded HH:MM:SS, and hours do not wrap at 24. For example, 3725 s
         * shows 01:02:05 and 90000 s shows 25:00:00.
         */
        private void countTimer(final EbActivityProdListBean ebActivityProdListBean, final int type) {
            if (type == 0) {
                long currentTimeMillis = ((ebActivityProdListBean.endtime * 1000L) - System.currentTimeMillis()) / 1000L;
                int i = ((int) currentTimeMillis) / 60;
                int i2 = i / 60;
                int i3 = i % 60;
                int i4 = ((int) currentTimeMillis) % 60;
                String hours = new StringBuilder(i2 < 10 ? "0" : "").append(i2).toString();
                String minutes = new StringBuilder(i3 < 10 ? "0" : "").append(i3).toString();
                String seconds = new StringBuilder(i4 < 10 ? "0" : "").append(i4).toString();
                this.timeText.setText("本场剩余时长" + hours + ":" + minutes + ":" + seconds);
            } else {
                long currentTimeMillis2 = ((ebActivityProdListBean.starttime * 1000L) - System.currentTimeMillis()) / 1000L;
                int i5 = ((int) currentTimeMillis2) / 60;
                int i6 = i5 / 60;
                int i7 = i5 % 60;
                int i8 = ((int) currentTimeMillis2) % 60;
                String hours = new StringBuilder(i6 < 10 ? "0" : "").append(i6).toString();
                String minutes = new StringBuilder(i7 < 10 ? "0" : "").append(i7).toString();
                String seconds = new StringBuilder(i8 < 10 ? "0" : "").append(i8).toString();
                this.timeText.setText("本场距开始时长" + hours + ":" + minutes + ":" + seconds);
            }
        }

        /**
         * Stores the bean for refreshTime. It then shows the time until the start, hides the text
         * once the session has ended, or shows the time left while the session runs.
         */
        public void refreshData(EbActivityProdListBean ebActivityProdListBean) {
            this.currentBean = ebActivityProdListBean;
            if (System.currentTimeMillis() < ebActivityProdListBean.starttime * 1000L) {
                countTimer(ebActivityProdListBean, 1);
                this.timeText.setVisibility(0);
            } else if (System.currentTimeMillis() > ebActivityProdListBean.endtime * 1000L) {
                this.timeText.setVisibility(8);
            } else {
                countTimer(ebActivityProdListBean, 0);
                this.timeText.setVisibility(0);
            }
        }

        /**
         * Re-renders from the bean kept by the last refreshData, so refreshData must have run
         * first. Each call advances the shown time.
         */
        public void refreshTime() {
            refreshData(this.currentBean);
        }
    }

    public class SingleHolder extends RecyclerView.ViewHolder {

        public CardView cardView;
        public int cornerRadius;
        public int screenWidth;
        public TextView titleText;
        public TextView priceText;
        public ImageView imageView;
        public View contentView;
        public ImageView playIcon;
        public int imageHeight;

        public SingleHolder(Context context, View view) {
            super(view);
            this.cornerRadius = 0;
            this.screenWidth = 0;
            this.imageHeight = 0;
            this.imageView = (ImageView) view.findViewById(R.id.ebussiness_template_single_iv);
            this.titleText = (TextView) view.findViewById(R.id.ebussiness_template_single_title);
            this.priceText = (TextView) view.findViewById(R.id.ebussiness_template_single_price);
            this.contentView = view.findViewById(R.id.ebussiness_template_single_content);
            this.playIcon = (ImageView) view.findViewById(R.id.ebussiness_play_iv);
            this.cardView = (CardView) view.findViewById(R.id.ebussiness_template_single_cardview);
            // The 10 dp corner radius is only applied when the card has side margins.
            this.cornerRadius = NavigationBarUtils.dpToPx(EbussinessFloorAdapter6.getContext(EbussinessFloorAdapter6.this), 10.0F);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view2) {
                    // Reads the item stored under R.id.selected_position by refreshData. Nothing
                    // happens without an item or a mapping. The adapter's shop id is set on the
                    // mapping before the link is launched.
                    EbussinessFloorModuleDataItemEntity entity = (EbussinessFloorModuleDataItemEntity) view2.getTag(R.id.selected_position);
                    if (entity != null && entity.getMapping() != null) {
                        entity.getMapping().setShopid(EbussinessFloorAdapter6.getShopId(EbussinessFloorAdapter6.this));
                        LinkRouter.launchPublicMapping(EbussinessFloorAdapter6.getContext(EbussinessFloorAdapter6.this), entity.getLink_title(), entity.getMapping());
                    }
                }
            });
            // The default banner height keeps a 620:228 ratio to the full screen width, e.g. 1080
            // px gives 397 px.
            DisplayMetrics metrics = NavigationBarUtils.getDisplayMetrics2(context);
            this.screenWidth = metrics.widthPixels;
            this.imageHeight = (int) (this.screenWidth * 228.0f / 620.0f);
            this.imageView.getLayoutParams().height = this.imageHeight;
            // The play icon is 40 dp square but never larger than a third of the image height.
            int dpToPx = NavigationBarUtils.dpToPx(EbussinessFloorAdapter6.getContext(EbussinessFloorAdapter6.this), 40.0F);
            int i = (int) (this.imageHeight / 3.0f);
            if (i <= dpToPx) {
                dpToPx = i;
            }
            this.playIcon.getLayoutParams().width = dpToPx;
            this.playIcon.getLayoutParams().height = dpToPx;
        }

        // Reads width and height from a picture name ending in "_<width>_<height>.<ext>".
        private int[] getwh(String str) {
            if (TextTimeUtils.isEmptyOrNull(str)) {
                return null;
            }
            // Example: "img/banner_750_300.jpg" gives {750, 300}. Returns null in three cases: the
            // last dot is not after the last slash, the name has fewer than three
            // underscore-separated parts, or the last two parts are not integers.
            int lastIndexOf = str.lastIndexOf("/");
            int lastIndexOf2 = str.lastIndexOf(".");
            if (lastIndexOf >= lastIndexOf2) {
                return null;
            }
            String[] split = str.substring(lastIndexOf + 1, lastIndexOf2).split("_");
            if (split.length > 2) {
                try {
                    return new int[]{Integer.parseInt(split[split.length - 2]), Integer.parseInt(split[split.length - 1])};
                } catch (Exception e) {
                    return null;
                }
            }
            return null;
        }

        /**
         * Holders are reused, so the text block and play icon start hidden and are shown again
         * only when this item calls for them.
         */
        public void refreshData(EbussinessFloorDataEntity moduleEntity) {
            contentView.setVisibility(View.GONE);
            int margin_left = 0;
            int margin_top = 0;
            playIcon.setVisibility(View.GONE);
            if (moduleEntity != null) {
                if (moduleEntity.getMargin() != null) {
                    // Any left or right margin gives the same dimen padding on both sides and
                    // turns on rounded corners. Any top or bottom margin only pads the top. Bottom
                    // padding is always 0.
                    if (moduleEntity.getMargin().getL() > 0 || moduleEntity.getMargin().getR() > 0) {
                        margin_left = (int) EbussinessFloorAdapter6.getContext(EbussinessFloorAdapter6.this).getResources().getDimension(R.dimen.home_modular_margin);
                    }
                    if (moduleEntity.getMargin().getT() > 0 || moduleEntity.getMargin().getB() > 0) {
                        margin_top = (int) EbussinessFloorAdapter6.getContext(EbussinessFloorAdapter6.this).getResources().getDimension(R.dimen.home_modular_margin);
                    }
                }
                if (margin_left == 0) {
                    this.cardView.setRadius(0.0f);
                } else {
                    this.cardView.setRadius(this.cornerRadius);
                }
                itemView.setPadding(margin_left, margin_top, margin_left, 0);
                // The usable width loses the padding on both sides.
                this.screenWidth = NavigationBarUtils.getDisplayMetrics2(EbussinessFloorAdapter6.getContext(EbussinessFloorAdapter6.this)).widthPixels - (margin_left * 2);
                this.imageHeight = (int) (this.screenWidth * 228.0f / 620.0f);
                this.imageView.getLayoutParams().height = this.imageHeight;
                EbussinessFloorModuleDataEntity module2 = moduleEntity.getModule_data();
                if (module2 != null) {
                    List<EbussinessFloorModuleDataItemEntity> itemList = module2.getData();
                    if (itemList != null && !itemList.isEmpty()) {
                        EbussinessFloorModuleDataItemEntity item = itemList.get(0);
                        int[] wh = getwh(item.getPic());
                        if (wh == null || wh.length <= 1) {
                            this.imageHeight = (int) (this.screenWidth * 228.0f / 620.0f);
                            this.imageView.getLayoutParams().height = this.imageHeight;
                        } else {
                            // The height follows the size encoded in the picture name. For
                            // example, a 1000 px width and a 750x300 name give 400 px.
                            this.imageHeight = (int) ((this.screenWidth * 1.0f * wh[1]) / wh[0]);
                            this.imageView.getLayoutParams().height = this.imageHeight;
                        }
                        // Mapping type "79" is the only case that shows the play icon.
                        if (item.getMapping() != null && "79".equals(item.getMapping().getType())) {
                            playIcon.setVisibility(View.VISIBLE);
                        }
                        itemView.setTag(R.id.selected_position, item);
                        ImageLoader.getInstance().loadImageWithCallback(EbussinessFloorAdapter6.getContext(EbussinessFloorAdapter6.this), this.imageView, null, item.getPic(), null, null, this.screenWidth, this.imageHeight, null);
                        int pf = 0;
                        int tf = 0;
                        if (item.getMagic_data() != null) {
                            pf = item.getMagic_data().getPf();
                            tf = item.getMagic_data().getTf();
                        }
                        if (pf > 0 || tf > 0) {
                            // The text block is shown only when a pf or tf flag is positive and
                            // there is a name or price to show. A zero flag makes its text
                            // INVISIBLE rather than GONE, so its space is kept.
                            if (!TextTimeUtils.isEmptyOrNull(item.getProduct_name()) || !TextTimeUtils.isEmptyOrNull(item.getProduct_price())) {
                                contentView.setVisibility(View.VISIBLE);
                                if (tf > 0) {
                                    titleText.setVisibility(0);
                                    titleText.setText(item.getProduct_name());
                                } else {
                                    titleText.setVisibility(View.INVISIBLE);
                                }
                                if (pf > 0) {
                                    priceText.setVisibility(0);
                                    priceText.setText(formatPrice(item.getProduct_price()));
                                } else {
                                    priceText.setVisibility(View.INVISIBLE);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    public class HeadHolder extends RecyclerView.ViewHolder {
        public LinearLayout headLayout;

        public HeadHolder(Context context, View view) {
            super(view);
            this.headLayout = (LinearLayout) view.findViewById(R.id.type_head_layout);
            // A View can have only one parent, so removeFloatView is called before the float view
            // is added to this header.
            if (EbussinessFloorAdapter6.getFloatView(EbussinessFloorAdapter6.this) != null) {
                removeFloatView();
                this.headLayout.addView(EbussinessFloorAdapter6.getFloatView(EbussinessFloorAdapter6.this));
            }
        }

        public void refreshData(List list, List list2) {
        }
    }

}
