package com.talsara.wodeshaoyang.activity.ebusinessuni;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.ebusiness.EbActivityProdListBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorDataEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorModuleDataEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorModuleDataItemEntity;
import com.talsara.wodeshaoyang.view.MagicProgressBar;
import app.countdown.HourCountdown;
import app.timer.CountdownTimer;
import app.image2.ImageLoader;
import app.util.DrawableFactory;
import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util.SpanFormatter;
import app.util.ViewStyles;
import app.util.ForumUtils;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import java.util.HashMap;
import java.util.List;

/**
 * Binds the floor image, the group-buy product rows and the session time header. timerMap keeps
 * one countdown per button view.
 */
public class EbussinessHomeAdapter  extends RecyclerView.Adapter {
    private EbussinessFloorModuleDataItemEntity bean;
    private View.OnClickListener mActivityGroupBtnListen;
    private View.OnClickListener mOnActivityGroupItemClickListener;
    private Context mContext;
    private HashMap<View, HourCountdown> timerMap = new HashMap<>();

    private GradientDrawable rectangBgDrawable;
    private Drawable mDrawable;
    private int mD9;
    private int mRadio = 0;
    private String shopId;


    public class SingleViewHolder extends RecyclerView.ViewHolder {
        public TextView titleTv;
        public TextView priceTv;
        public ImageView couponImgView;
        public View contentView;
        public int mRadio = 0;
        private ImageView videoPlayIv;
        private int imgWidth = 0;
        private int imgHeight = 0;
        private CardView cardView;

        public SingleViewHolder(Context context, View view) {
            super(view);
            couponImgView = view.findViewById(R.id.ebussiness_template_single_iv);
            titleTv = view.findViewById(R.id.ebussiness_template_single_title);
            priceTv = view.findViewById(R.id.ebussiness_template_single_price);
            contentView = view.findViewById(R.id.ebussiness_template_single_content);
            videoPlayIv = view.findViewById(R.id.ebussiness_play_iv);
            cardView = view.findViewById(R.id.ebussiness_template_single_cardview);
            // This mRadio belongs to the holder and shadows the adapter's field. It is 10dp and
            // rounds only the card. setBtn uses the adapter's mRadio.
            mRadio = NavigationBarUtils.dpToPx(mContext, 10.0F);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EbussinessFloorModuleDataItemEntity itemBean = (EbussinessFloorModuleDataItemEntity) view.getTag(R.id.selected_position);
                    if (itemBean != null && itemBean.getMapping() != null) {
                        // shopId is read at click time and written into the item's mapping before
                        // the jump.
                        itemBean.getMapping().setShopid(shopId);
                        MappingUtils.mappingForumJump(mContext, itemBean.getLink_title(), itemBean.getMapping());
                    }
                }
            });

            DisplayMetrics dm = NavigationBarUtils.getDisplayMetrics2(context);
            int width = dm.widthPixels;
            imgWidth = width;
            // Default 620:228 ratio; a 1080px wide screen gives a height of 397. refreshData
            // recomputes this once the margins and picture are known.
            imgHeight = (int) (imgWidth * 228f / 620f);
            couponImgView.getLayoutParams().height = imgHeight;

            // The play icon is 40dp but never more than a third of the image height. With a height
            // of 397 the cap is 132, so 40dp at density 3 (120px) is kept.
            int padding = NavigationBarUtils.dpToPx(mContext, 40f);
            int maxheight = (int) (imgHeight / 3f);
            if (maxheight > padding) {

            } else {
                padding = maxheight;
            }
            videoPlayIv.getLayoutParams().width = padding;
            videoPlayIv.getLayoutParams().height = padding;
        }

        /**
         * Reads the size from the file name: the last two underscore parts before the extension,
         * so ".../a_620_228.jpg" gives {620, 228}. It returns null for an empty url, no dot after
         * the last slash, fewer than three parts or a non-numeric part.
         */
        private int[] getwh(String url) {
            if (TextTimeUtils.isEmptyOrNull(url)) {
                return null;
            }
            int[] wh = null;
            int last = url.lastIndexOf("/");
            int lastDot = url.lastIndexOf(".");
            if (last < lastDot) {
                String substring = url.substring(last + 1, lastDot);

                String[] split = substring.split("_");
                if (split.length > 2) {
                    try {
                        int[] parsed = new int[2];
                        String w1 = split[split.length - 2];
                        String h1 = split[split.length - 1];
                        parsed[0] = Integer.parseInt(w1);
                        parsed[1] = Integer.parseInt(h1);
                        wh = parsed;
                    } catch (Exception e) {
                    }
                }
            }

            return wh;
        }

        public void refreshData(EbussinessFloorDataEntity data) {
            // Views are recycled, so the content and play icon start hidden and are only shown
            // again when this item qualifies.
            contentView.setVisibility(View.GONE);
            videoPlayIv.setVisibility(View.GONE);
            if (data != null) {
                //----------------------------- 处理间距------------------------------------------------
                int mx = 0;
                int my = 0;
                if (data.getMargin() != null) {


                    // Any positive side margin uses the fixed module margin, not the given value.
                    // Cards are rounded only when there is a side margin, and the bottom padding
                    // is always 0.
                    if (data.getMargin().getL() > 0 || data.getMargin().getR() > 0) {
                        mx = (int) mContext.getResources().getDimension(R.dimen.home_modular_margin);
                    }
                    if (data.getMargin().getT() > 0 || data.getMargin().getB() > 0) {
                        my = (int) mContext.getResources().getDimension(R.dimen.home_modular_margin);
                    }

                }
                if (mx == 0) {
                    cardView.setRadius(0f);
                } else {
                    cardView.setRadius(mRadio);
                }
                itemView.setPadding(mx, my, mx, 0);
                DisplayMetrics dm = NavigationBarUtils.getDisplayMetrics2(mContext);
                int width = dm.widthPixels;
                // The image spans the screen width minus the padding on both sides.
                imgWidth = width - mx * 2;
                imgHeight = (int) (imgWidth * 228f / 620f);
                couponImgView.getLayoutParams().height = imgHeight;
                //----------------------------- 处理间距------------------------------------------------


                EbussinessFloorModuleDataEntity module_data = data.getModule_data();

                if (module_data != null) {

                    List<EbussinessFloorModuleDataItemEntity> listdata = module_data.getData();

                    if (listdata != null && !listdata.isEmpty()) {
                        EbussinessFloorModuleDataItemEntity itemBean = listdata.get(0);

                        int[] wh = getwh(itemBean.getPic());

                        if (wh != null && wh.length > 1) {
                            // Keeps the picture's own aspect ratio. With imgWidth 1080 and {620,
                            // 228}, the height is 1080 * 228 / 620 = 397.
                            imgHeight = (int) ((float) imgWidth * wh[1] / wh[0]);
                            couponImgView.getLayoutParams().height = imgHeight;
                        } else {
                            imgHeight = (int) (imgWidth * 228f / 620f);
                            couponImgView.getLayoutParams().height = imgHeight;
                        }
                        // The play icon appears only for mapping type "79".
                        if (itemBean.getMapping() != null)
                            if ("79".equals(itemBean.getMapping().getType())) {
                                videoPlayIv.setVisibility(View.VISIBLE);
                            }
                        // The click listener reads this tag. Items that never get here, such as
                        // ones with no list data, ignore clicks.
                        itemView.setTag(R.id.selected_position, itemBean);
                        ImageLoader.getInstance().loadImageWithCallback(mContext, couponImgView,
                                null, itemBean.getPic(), null, null, imgWidth, imgHeight, null);
                        int pf = 0;
                        int tf = 0;
                        if (itemBean.getMagic_data() != null) {
                            pf = itemBean.getMagic_data().getPf();
                            tf = itemBean.getMagic_data().getTf();

                        }
                        // The text block needs a positive flag and a non-empty name or price.
                        // Otherwise it stays GONE from above. INVISIBLE keeps the block's layout
                        // when only one line is shown.
                        if ((pf > 0 || tf > 0) && (!TextTimeUtils.isEmptyOrNull(itemBean.getProduct_name()) || !TextTimeUtils.isEmptyOrNull(itemBean.getProduct_price()))) {

                            contentView.setVisibility(View.VISIBLE);
                            if (tf > 0) {
                                titleTv.setVisibility(View.VISIBLE);
                                titleTv.setText(itemBean.getProduct_name());
                            } else {
                                titleTv.setVisibility(View.INVISIBLE);
                            }
                            if (pf > 0) {
                                priceTv.setVisibility(View.VISIBLE);
                                priceTv.setText(formatPrice(itemBean.getProduct_price()));
                            } else {
                                priceTv.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                }
            }
        }

    }

    public class PainBuyShopProListItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView titleTv;
        View root;
        MagicProgressBar progressBar;
        TextView lastNumTv;
        LinearLayout buyingLl;
        TextView scheduleTv;
        TextView finishTv;
        TextView priceTv;
        TextView originalPriceTv;
        ImageView imgIv;
        TextView btnTv;
        RelativeLayout btnRl;


        public PainBuyShopProListItemViewHolder(View itemView) {
            super(itemView);

            titleTv = (TextView) itemView.findViewById(R.id.title_tv);
            root = itemView.findViewById(R.id.root_ll);
            progressBar = (MagicProgressBar) itemView.findViewById(R.id.progressbar);
            lastNumTv = (TextView) itemView.findViewById(R.id.last_num_tv);
            buyingLl = (LinearLayout) itemView.findViewById(R.id.buying_ll);
            scheduleTv = (TextView) itemView.findViewById(R.id.schedule_tv);
            finishTv = (TextView) itemView.findViewById(R.id.finish_tv);
            priceTv = (TextView) itemView.findViewById(R.id.price_tv);
            originalPriceTv = (TextView) itemView.findViewById(R.id.original_price_tv);
            imgIv = (ImageView) itemView.findViewById(R.id.img_iv);
            btnTv = (TextView) itemView.findViewById(R.id.btn_tv);
            btnRl = (RelativeLayout) itemView.findViewById(R.id.btn_rl);

            // The listeners are taken from the adapter fields when the holder is built, so they
            // must be assigned before holders are created.
            root.setOnClickListener(mOnActivityGroupItemClickListener);
            btnRl.setOnClickListener(mActivityGroupBtnListen);

        }

        @Override
        public void onClick(View v) {


        }

        /**
         * starttime and endtime are in seconds. This counts down to the start before it, otherwise
         * to the end.
         */
        private void countTimer(final EbActivityProdListBean bean, final TextView btnTv, final RelativeLayout btnRl) {

            final String key = bean.id;
            long time = 0;
            if (System.currentTimeMillis() < bean.starttime * 1000L) {
                time = bean.starttime * 1000L - System.currentTimeMillis();
            } else {
                time = bean.endtime * 1000L - System.currentTimeMillis();
            }
            // Timers are keyed by the button view, so a recycled holder cancels the countdown of
            // the bean it showed before.
            CountdownTimer countDownTimer = timerMap.get(btnTv);

            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            final HourCountdown hourCountdown = new HourCountdown(time, 100L);

            hourCountdown.start();

            timerMap.put(btnTv, hourCountdown);
            hourCountdown.setListenerWithLabel(new HourCountdown.HourTickListener() {
                @Override
                public void hourMinuteSecond(String hour, String minute, String second, String label) {

                    // The label filter makes only ticks for this bean's id act. At zero, setBtn
                    // re-evaluates the state and may start the next countdown. Once ended, setBtn
                    // starts no timer, so the chain stops.
                    if (label.equals(key)) {
                        if ("0".equals(hour) && "0".equals(minute) && "0".equals(second)) {
                            // 结束计时器，处理逻辑


                            setBtn(bean, btnRl, btnTv);


                        }
                    }

                }


            }, key);

        }

        /**
         * The checks run in order: ended, then sold out, then not started, then running. An ended
         * activity shows "over" even with zero stock. btnstatus records the result: 0 ended, 1
         * sold out, 2 remind, 3 reminder set, 4 running.
         */
        private void setBtn(EbActivityProdListBean bean, RelativeLayout btnRl, TextView btnTv) {

            if (System.currentTimeMillis() > bean.endtime * 1000L) {//结束状态
                rectangBgDrawable = DrawableFactory.createRoundDrawable(mD9, 0, 0, 0, 0,
                        mRadio, mRadio, mRadio, mRadio);
                btnRl.setBackgroundDrawable(rectangBgDrawable);
                btnTv.setText(mContext.getString(R.string.spell_group_over));
                btnTv.setCompoundDrawables(null, null, null, null);
                bean.btnstatus=0;
            } else {

                if (bean.onhand <= 0) {//售罄
                    rectangBgDrawable = DrawableFactory.createRoundDrawable(mD9, 0, 0, 0, 0,
                            mRadio, mRadio, mRadio, mRadio);
                    btnRl.setBackgroundDrawable(rectangBgDrawable);
                    btnTv.setText("售罄");
                    btnTv.setCompoundDrawables(null, null, null, null);
                    countTimer(bean, btnTv, btnRl);
                    bean.btnstatus=1;
                } else {
                    if (System.currentTimeMillis() < bean.starttime * 1000L) { //未开始
                        if (bean.isalert == 1) {//预约过
                            rectangBgDrawable = DrawableFactory.createRoundDrawable(mD9, 0, 0, 0, 0,
                                    mRadio, mRadio, mRadio, mRadio);
                            btnRl.setBackgroundDrawable(rectangBgDrawable);
                            btnTv.setCompoundDrawables(null, null, null, null);
                            btnTv.setText(mContext.getString(R.string.spell_group_cancel_reminder));
                            bean.btnstatus=3;
                        } else {
                            rectangBgDrawable = DrawableFactory.createRoundDrawable(Color.parseColor("#32B16C"), 0, 0, 0, 0, mRadio, mRadio, mRadio, mRadio);
                            btnRl.setBackgroundDrawable(rectangBgDrawable);
                            btnTv.setCompoundDrawables(mDrawable, null, null, null);
                            btnTv.setText(mContext.getString(R.string.spell_group_reminder));
                            bean.btnstatus=2;
                        }
                        countTimer(bean, btnTv, btnRl);
                    } else {
                        countTimer(bean, btnTv, btnRl);
                        ViewStyles.applyRoundedBackground(btnRl);
                        btnTv.setText(mContext.getString(R.string.panic_buying_ing));
                        btnTv.setCompoundDrawables(null, null, null, null);
                        bean.btnstatus=4;
                    }
                }
            }

        }

        public void refreshData(EbActivityProdListBean itemData) {
            int mWid = (int) (NavigationBarUtils.getScreenWidth(mContext) * 0.29);
            ViewGroup.LayoutParams layoutParams = imgIv.getLayoutParams();
            layoutParams.height = mWid;
            layoutParams.width = mWid;
            // setFlags replaces all paint flags, so anti-aliasing has to be switched back on after
            // the strike-through.
            originalPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);  //中划线
            originalPriceTv.getPaint().setAntiAlias(true);
            // total is the stock left plus the stock sold. Both the progress bar and the
            // percentage are sold / total.
            int total = itemData.onhand + itemData.sale_count;
            progressBar.setPercent((float) (itemData.sale_count * 1d / (itemData.onhand + itemData.sale_count)));
            ImageLoader.getInstance().loadImageAdaptive(imgIv, itemData.picture);

            double schedule = itemData.sale_count * 1d / total * 100;


            // Above 70% the percentage is replaced by a notice. It reads "all gone" only when
            // sale_count reaches total.
            if (schedule > 70) {
                buyingLl.setVisibility(View.GONE);
                finishTv.setVisibility(View.VISIBLE);
                if (itemData.sale_count >= total) {
                    finishTv.setText("商品已抢完");
                } else {
                    finishTv.setText("商品快抢完");
                }
            } else {
                buyingLl.setVisibility(View.VISIBLE);
                finishTv.setVisibility(View.GONE);
                lastNumTv.setText("已抢" + itemData.sale_count + "件");
                // Shows at most one decimal, truncated, not rounded, and drops a trailing ".0".
                // For example, 45.678 shows as "45.6" and 50.0 shows as "50".
                String pencent = "" + schedule;

                int ind = pencent.indexOf(".");
                if (ind > 0 && pencent.length() >= (ind + 2)) {

                    String substring = pencent.substring(0, ind);
                    String substring1 = pencent.substring(ind + 1, ind + 2);

                    int i = Integer.parseInt(substring1);
                    if (i == 0) {
                        pencent = substring;
                    } else {
                        pencent = substring + "." + substring1;
                    }

                }
                scheduleTv.setText(pencent + "%");
            }

            setBtn(itemData, btnRl, btnTv);


            // The shared item and button listeners find the bean through these tags.
            root.setTag(R.id.selected_item, itemData);
            btnRl.setTag(R.id.selected_item, itemData);

            priceTv.setText(SpanFormatter.buildPriceSpanWithCents(mContext, itemData.price, 18f, 13f, 13f));
            String ss = NumberFormats.formatDisplayPrice(ForumUtils.trimLargeNumberString(itemData.oldPrice));
            String s = PriceFormatter.format(ss);
            originalPriceTv.setText(s);
            titleTv.setText(itemData.name);
        }
    }

    public class SpellGroupShopTimeHolder extends RecyclerView.ViewHolder {
        TextView mTimeTv;
        EbActivityProdListBean ebActivityProdListBean;

        public SpellGroupShopTimeHolder(View itemView) {
            super(itemView);
            mTimeTv = (TextView) itemView.findViewById(R.id.time_tv);
        }

        /**
         * A text of 0 counts to the end, and any other value counts to the start. Hours are not
         * wrapped into days, so they may exceed two digits; 3725 seconds shows as 01:02:05.
         */
        private void countTimer(EbActivityProdListBean bean, int text) {


            if (text == 0) {
                int time = (int) ((bean.endtime * 1000L - System.currentTimeMillis()) / 1000L);
                int h = 0;
                int m = 0;
                int s = 0;


                h = time / 60 / 60;
                int temp = time % 3600;
                m = temp / 60;
                s = temp % 60;


                String hString = h < 10 ? "0" + h : "" + h;
                String mString = m < 10 ? "0" + m : "" + m;
                String sString = s < 10 ? "0" + s : "" + s;
                mTimeTv.setText("本场剩余时长" + hString + ":" + mString + ":" + sString);
            } else {

                int time = (int) ((bean.starttime * 1000L - System.currentTimeMillis()) / 1000L);
                int h = 0;
                int m = 0;
                int s = 0;


                h = time / 60 / 60;
                int temp = time % 3600;
                m = temp / 60;
                s = temp % 60;


                String hString = h < 10 ? "0" + h : "" + h;
                String mString = m < 10 ? "0" + m : "" + m;
                String sString = s < 10 ? "0" + s : "" + s;
                mTimeTv.setText("本场距开始时长" + hString + ":" + mString + ":" + sString);
            }

        }

        public void refreshData(EbActivityProdListBean bean) {
            ebActivityProdListBean = bean;
            // Exactly at starttime counts toward the end. Exactly at endtime still shows the
            // countdown with 00:00:00.
            if (System.currentTimeMillis() < (ebActivityProdListBean.starttime * 1000L)) {//没开始倒计时
                countTimer(bean, 1);
                mTimeTv.setVisibility(View.VISIBLE);
            } else if (System.currentTimeMillis() > (ebActivityProdListBean.endtime * 1000L)) {//结束
                mTimeTv.setVisibility(View.GONE);
            } else {//显示倒计时
                countTimer(bean, 0);
                mTimeTv.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Depends on refreshData having stored a bean first.
         */
        public void refreshTime() {
            refreshData(ebActivityProdListBean);
        }
    }
}
