package app.ebusiness;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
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
import app.banner.ShortcutPager;
import app.countdown.HourCountdown;
import app.image2.ImageLoader;
import app.router.LinkRouter;
import app.span.CenteredImageSpan;
import app.timer.CountdownTimer;
import app.util.DrawableFactory;
import app.util.ForumUtils;
import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util.SpanFormatter;
import app.util.ViewStyles;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.ebusiness.EbActivityProdListBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbProdListBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorDataEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorModuleDataEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorModuleDataItemEntity;
import com.talsara.wodeshaoyang.view.MagicProgressBar;
import java.util.List;

/**
 * Adapter for the shop floor rows (shortcut menu, spell-group tabs, panic-buy items,
 * countdown and single-image cards).
 */
public class EbussinessFloorAdapter3 extends RecyclerView.Adapter {
    public int grayColor;
    public int cornerRadius;
    public BannerHolder bannerHolder;
    public ImageLoader imageLoader = ImageLoader.getInstance();
    public CenteredImageSpan firstImageSpan;
    public CenteredImageSpan secondImageSpan;
    public StringBuilder textBuilder;
    public SpannableString spannableText;
    public Context context;
    public LayoutInflater inflater;
    public androidx.fragment.app.m_2 fragmentManager;

    public interface OnProdItemClickListener {
        void onItemclick(EbProdListBean bean);

        void onPingTuanclick(EbProdListBean bean);

        void onShopCarclick(EbProdListBean bean);
    }

    public class ShortCutHolder extends RecyclerView.ViewHolder {
        public ShortcutPager menuAdapter;
        public View container;

        public ShortCutHolder(View itemView) {
            super(itemView);
            container = itemView;
        }

        /**
         * A null or empty list leaves the pager as it is. The pager is built once per holder;
         * later binds only call notifyDataChanged, and the new list is not passed in.
         */
        public void initData(List dataEntities) {
            boolean isExist = dataEntities != null? true:false;
            if(isExist && !dataEntities.isEmpty() && dataEntities.size()>0){
                if(menuAdapter==null){
                    menuAdapter = new ShortcutPager(container, getFragmentManager(EbussinessFloorAdapter3.this),dataEntities);
                }else{
                    menuAdapter.notifyDataChanged();
                }
            }
        }
    }

    public class SpellGroupTabHolder extends RecyclerView.ViewHolder {
        public LinearLayout typeHeadLayout;

        public SpellGroupTabHolder(Context context,View itemView) {
            super(itemView);
            typeHeadLayout = (LinearLayout) itemView.findViewById(R.id.type_head_layout);
            // The tab view is shared, so removeTabFloatView runs before it is added here. Android
            // refuses to add a view that still has a parent.
            if(getTabFloatView(EbussinessFloorAdapter3.this)!=null){
                removeTabFloatView();
                typeHeadLayout.addView(getTabFloatView(EbussinessFloorAdapter3.this));
            }

        }
    }

    public class PanicBuyItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        public TextView title;
        public View root;
        public MagicProgressBar progressBar;
        public TextView lastNumText;
        public LinearLayout buyingLayout;
        public TextView scheduleText;
        public TextView finishText;
        public TextView priceText;
        public TextView originalPriceText;
        public ImageView imageView;
        public TextView btnText;
        public RelativeLayout btnLayout;

        public PanicBuyItemHolder(View itemView) {
            super(itemView);
            this.title = (TextView) itemView.findViewById(R.id.title_tv);
            this.root = itemView.findViewById(R.id.root_ll);
            this.progressBar = (MagicProgressBar) itemView.findViewById(R.id.progressbar);
            this.lastNumText = (TextView) itemView.findViewById(R.id.last_num_tv);
            this.buyingLayout = (LinearLayout) itemView.findViewById(R.id.buying_ll);
            this.scheduleText = (TextView) itemView.findViewById(R.id.schedule_tv);
            this.finishText = (TextView) itemView.findViewById(R.id.finish_tv);
            this.priceText = (TextView) itemView.findViewById(R.id.price_tv);
            this.originalPriceText = (TextView) itemView.findViewById(R.id.original_price_tv);
            this.imageView = (ImageView) itemView.findViewById(R.id.img_iv);
            this.btnText = (TextView) itemView.findViewById(R.id.btn_tv);
            this.btnLayout = (RelativeLayout) itemView.findViewById(R.id.btn_rl);
            root.setOnClickListener(getProdClickListener(EbussinessFloorAdapter3.this));
            btnLayout.setOnClickListener(getBtnClickListener(EbussinessFloorAdapter3.this));
        }

        @Override
        public void onClick(View v) {

        }

        public void refreshData(EbActivityProdListBean bean){
            // Image is a square with each side 29% of the screen width; for example, a 1080 px
            // wide screen gives 313 px.
            int imgHeight = (int) (NavigationBarUtils.getScreenWidth(getContext(EbussinessFloorAdapter3.this)) * 0.29);

            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            layoutParams.height = imgHeight;
            layoutParams.width = imgHeight;

            // Paint.setFlags replaces every paint flag, which also clears anti-aliasing, so the
            // next line turns it back on.
            originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//中划线
            originalPriceText.getPaint().setAntiAlias(true);//抗锯齿

            // sum is the total stock, sold plus still on hand. The bar takes the sold share as a
            // fraction from 0 to 1, while percent below is the same share on a 0 to 100 scale.
            int sum = bean.onhand + bean.sale_count;
            progressBar.setPercent((float) (1.0*bean.sale_count / (bean.onhand + bean.sale_count)));


            // 加载图片
            ImageLoader.getInstance().loadImageAdaptive(imageView, bean.picture);
            // 进度
            double  percent = 1.0d*bean.sale_count/sum*100;

            // Above 70% sold, the progress block is swapped for a status line. sale_count >= sum
            // holds only when onhand is zero or less.
            if(percent > 70){
                buyingLayout.setVisibility(View.GONE);
                finishText.setVisibility(View.VISIBLE);
                if(bean.sale_count >= sum){
                    finishText.setText("商品已抢完");
                }else{
                    finishText.setText("商品快抢完");
                }
            }else{
                buyingLayout.setVisibility(View.VISIBLE);
                finishText.setVisibility(View.GONE);

                lastNumText.setText("已抢"+bean.sale_count+"件");
                // Cuts the text to at most one decimal without rounding, and drops a ".0". For
                // example, 45.678 gives "45.6" and 40.0 gives "40".
                String numstr = percent + "";
                int index = numstr.indexOf(".");
                if(index > 0){
                    if(numstr.length() >= index+2){
                        String string1 = numstr.substring(0, index);
                        String string2 = numstr.substring(index+1,index+2);
                        if(Integer.parseInt(string2) == 0){
                            numstr = string1;
                        }else{
                            numstr = string1+"."+string2;
                        }
                    }
                }
                scheduleText.setText(numstr+"%");
            }

            // 按钮状态
            setBtn(bean,btnLayout,btnText);

            // The click listeners set in the constructor read the bound bean back from this tag.
            root.setTag(R.id.selected_item,bean);
            btnLayout.setTag(R.id.selected_item,bean);

            priceText.setText(SpanFormatter.buildPriceSpanWithCents(getContext(EbussinessFloorAdapter3.this), bean.price, 18f, 13f,
                    13f));
            String oldPrice = PriceFormatter.format(NumberFormats.formatDisplayPrice(ForumUtils.trimLargeNumberString(bean.oldPrice)));
            originalPriceText.setText(oldPrice);
            title.setText(bean.name);
        }

        /**
         * Branch order decides which state wins. An ended activity shows as over even when sold
         * out, and sold out wins over not started. starttime and endtime are seconds, so they are
         * scaled to milliseconds before comparing with the clock. btnstatus records the branch
         * taken: 0 over, 1 sold out, 2 remind, 3 cancel reminder, 4 in progress.
         */
        private void setBtn(EbActivityProdListBean bean, RelativeLayout btnLayout, TextView btnText) {
            // 活动结束
            if((System.currentTimeMillis()) > (bean.endtime * 1000L)){
                GradientDrawable bg = DrawableFactory.createRoundDrawable(getGrayColor(EbussinessFloorAdapter3.this), 0, 0, 0, 0, getCornerRadius(EbussinessFloorAdapter3.this), getCornerRadius(EbussinessFloorAdapter3.this), getCornerRadius(EbussinessFloorAdapter3.this), getCornerRadius(EbussinessFloorAdapter3.this));
                setBtnBackground(EbussinessFloorAdapter3.this, bg);
                btnLayout.setBackgroundDrawable(getBtnBackground(EbussinessFloorAdapter3.this));
                btnText.setText(getContext(EbussinessFloorAdapter3.this).getString(R.string.spell_group_over));
                btnText.setCompoundDrawables(null,null,null,null);
                bean.btnstatus = 0;
                // 售罄
            }else if(bean.onhand <= 0){
                GradientDrawable bg = DrawableFactory.createRoundDrawable(getGrayColor(EbussinessFloorAdapter3.this), 0, 0, 0, 0, getCornerRadius(EbussinessFloorAdapter3.this), getCornerRadius(EbussinessFloorAdapter3.this), getCornerRadius(EbussinessFloorAdapter3.this), getCornerRadius(EbussinessFloorAdapter3.this));
                setBtnBackground(EbussinessFloorAdapter3.this, bg);
                btnLayout.setBackgroundDrawable(getBtnBackground(EbussinessFloorAdapter3.this));
                btnText.setText("售罄");
                btnText.setCompoundDrawables(null,null,null,null);
                // Sold-out items still get a countdown, so the button is re-evaluated when the
                // activity ends.
                countTimer(bean, btnText, btnLayout);
                bean.btnstatus = 1;
                // 活动未开始
            }else if((System.currentTimeMillis()) < (bean.starttime * 1000L)){
                if(bean.isalert == 1){
                    GradientDrawable bg = DrawableFactory.createRoundDrawable(getGrayColor(EbussinessFloorAdapter3.this), 0, 0, 0, 0, getCornerRadius(EbussinessFloorAdapter3.this), getCornerRadius(EbussinessFloorAdapter3.this), getCornerRadius(EbussinessFloorAdapter3.this), getCornerRadius(EbussinessFloorAdapter3.this));
                    setBtnBackground(EbussinessFloorAdapter3.this, bg);
                    btnLayout.setBackgroundDrawable(getBtnBackground(EbussinessFloorAdapter3.this));
                    btnText.setCompoundDrawables(null, null, null, null);
                    btnText.setText(getContext(EbussinessFloorAdapter3.this).getString(R.string.spell_group_cancel_reminder));
                    bean.btnstatus = 3;
                }else {
                    GradientDrawable bg = DrawableFactory.createRoundDrawable(Color.parseColor("#32B16C"), 0, 0, 0, 0, getCornerRadius(EbussinessFloorAdapter3.this), getCornerRadius(EbussinessFloorAdapter3.this), getCornerRadius(EbussinessFloorAdapter3.this), getCornerRadius(EbussinessFloorAdapter3.this));
                    setBtnBackground(EbussinessFloorAdapter3.this, bg);
                    btnLayout.setBackgroundDrawable(getBtnBackground(EbussinessFloorAdapter3.this));
                    btnText.setCompoundDrawables(getActivityRemindIcon(EbussinessFloorAdapter3.this), null,null,null);
                    btnText.setText(getContext(EbussinessFloorAdapter3.this).getString(R.string.spell_group_reminder));
                    bean.btnstatus = 2;
                }
                // When the countdown to start reaches zero, setBtn runs again and moves the button
                // to the in-progress state.
                countTimer(bean,btnText,btnLayout);
            }else{//活动进行中
                countTimer(bean,btnText,btnLayout);
                ViewStyles.applyRoundedBackground(btnLayout);
                btnText.setText(getContext(EbussinessFloorAdapter3.this).getString(R.string.panic_buying_ing));
                btnText.setCompoundDrawables(null, null, null, null);
                bean.btnstatus = 4;
            }

        }

        /**
         * Before the start time, this counts down to the start; otherwise it counts down to the
         * end.
         */
        private void countTimer(EbActivityProdListBean bean, final TextView btnText,final RelativeLayout btnLayout) {
            final String id = bean.id;
            //记录时间偏差
            long hms;
            if ((System.currentTimeMillis()) < (bean.starttime * 1000L)) {
                hms = bean.starttime * 1000L - System.currentTimeMillis();
            } else {
                hms = bean.endtime * 1000L - System.currentTimeMillis();//获取需要计时的时间
            }
            //取消之前相同位置列表绑定的定时器
            CountdownTimer lastTimer = (HourCountdown) getCountTimers(EbussinessFloorAdapter3.this).get(btnText);
            if (lastTimer != null) {
                lastTimer.cancel();
            }
            //开始倒计时
            CountdownTimer mCt = new HourCountdown(hms, 100L);
            mCt.start();
            //保存
            getCountTimers(EbussinessFloorAdapter3.this).put(btnText, mCt);
            if(mCt instanceof HourCountdown){
                ((HourCountdown) mCt).setListenerWithLabel(new HourCountdown.HourTickListener() {
                    @Override
                    public void hourMinuteSecond(String hour, String min,String sec, String label) {
                        // Ticks are acted on only when their label is this bean's id.
                        if (label.equals(id)) {
                            // At zero, setBtn picks the next state and starts a fresh timer for it
                            // when one is needed.
                            if("0".equals(hour) && "0".equals(min) && "0".equals(sec)){
                                setBtn(bean, btnLayout, btnText);
                            }
                        }
                    }
                }, id);
            }
        }
    }

    /**
     * refreshTime redraws from the last bound product. It has to be called repeatedly for the text
     * to tick, since this holder starts no timer of its own.
     */
    public class CountdownHolder extends RecyclerView.ViewHolder {
        public TextView timeText;
        public EbActivityProdListBean product;

        public CountdownHolder(View itemView) {
            super(itemView);
            timeText = (TextView) itemView.findViewById(R.id.time_tv);
        }

        public void refreshData(EbActivityProdListBean bean) {
            product = bean;
            // Before the start it counts down to the start. After the end the text is hidden. In
            // between it counts down to the end.
            if ((System.currentTimeMillis()) < (bean.starttime * 1000L)) {
                countTimer(bean, 1);
                timeText.setVisibility(View.VISIBLE);
            } else if (System.currentTimeMillis() > bean.endtime * 1000L) {
                timeText.setVisibility(View.GONE);
            } else {
                countTimer(bean, 0);
                timeText.setVisibility(View.VISIBLE);
            }


        }

        private void countTimer(EbActivityProdListBean bean, int style) {
            if (style == 0) {
                // Whole seconds left, split into zero-padded h:m:s. For example, 3725 s gives
                // "01:02:05". Hours are not wrapped at 24, so 90000 s gives "25:00:00".
                int allSE = (int) ((bean.endtime * 1000L - System.currentTimeMillis()) / 1000L);
                int h = allSE / 60 / 60;
                int m = (allSE % 3600) / 60;
                int s = (allSE % 3600) % 60;
                String hour, min, sec;
                hour = h < 10 ? "0" + h : h + "";
                min = m < 10 ? "0" + m : m + "";
                sec = s < 10 ? "0" + s : s + "";
                timeText.setText("本场剩余时长" + hour + ":" + min + ":" + sec);
            } else {
                int allSE = (int) ((bean.starttime * 1000L - System.currentTimeMillis()) / 1000L);
                int h = allSE / 60 / 60;
                int m = (allSE % 3600) / 60;
                int s = (allSE % 3600) % 60;
                String hour, min, sec;
                hour = h < 10 ? "0" + h : h + "";
                min = m < 10 ? "0" + m : m + "";
                sec = s < 10 ? "0" + s : s + "";
                timeText.setText("本场距开始时长" + hour + ":" + min + ":" + sec);
            }
        }

        public void refreshTime() {
            refreshData(product);
        }
    }

    /**
     *
     * 单张图功能
     *
     */
    public class SingleHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView titleText;
        public TextView priceText;
        public View contentView;
        public ImageView playIcon;
        public CardView cardView;

        public int paddingPx = 0;
        public int screenWidth = 0;
        public int imageHeight = 0;

        public SingleHolder(Context context, View itemView) {
            super(itemView);

            this.image = (ImageView) itemView.findViewById(R.id.ebussiness_template_single_iv);
            this.titleText = (TextView) itemView.findViewById(R.id.ebussiness_template_single_title);
            this.priceText = (TextView) itemView.findViewById(R.id.ebussiness_template_single_price);
            this.contentView = itemView.findViewById(R.id.ebussiness_template_single_content);
            this.playIcon = (ImageView) itemView.findViewById(R.id.ebussiness_play_iv);
            this.cardView = (CardView) itemView.findViewById(R.id.ebussiness_template_single_cardview);
            this.paddingPx = NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter3.this), 10.0F);
            itemView.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    // The tag is set in refreshData. A row with no item or no mapping ignores the
                    // click. The shop id is written onto the mapping before routing.
                    EbussinessFloorModuleDataItemEntity dataItemEntity = (EbussinessFloorModuleDataItemEntity)v.getTag(R.id.selected_position);
                    if(dataItemEntity!=null && dataItemEntity.getMapping()!=null){
                        dataItemEntity.getMapping().setShopid(getCategoryId(EbussinessFloorAdapter3.this));
                        LinkRouter.launchPublicMapping(getContext(EbussinessFloorAdapter3.this), dataItemEntity.getLink_title(), dataItemEntity.getMapping());
                    }
                }
            });
            DisplayMetrics displayMetrics2 = NavigationBarUtils.getDisplayMetrics2(context);
            screenWidth= displayMetrics2.widthPixels;
            // Default image aspect ratio is 620:228. For example, 1080 px wide gives 397 px high.
            // refreshData recomputes this after the floor margins are taken off.
            imageHeight= (int) (((float)screenWidth) * 228 / 620);
            image.getLayoutParams().height= imageHeight;

            int paddingPxPlay = NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter3.this), 40.0F);

            // The play icon is a third of the image height, capped at 40dp. For example, a 397 px
            // image at density 3 gives 132 px, which is capped to 120 px.
            int playImageWh =(int) (((float)imageHeight)/3);
            if(playImageWh>paddingPxPlay){
                playImageWh =paddingPxPlay;
            }
            playIcon.getLayoutParams().width=playImageWh;
            playIcon.getLayoutParams().height=playImageWh;
        }

        // Reads width and height from an image name ending in "_<width>_<height>"
        private int[] getwh(String string){
            int[] wh=null;
            boolean flag = TextTimeUtils.isEmptyOrNull(string);
            if(!flag) {
                int star = string.lastIndexOf("/");
                int end = string.lastIndexOf(".");
                if (star < end) {
                    String substring = string.substring(star + 1, end);
                    String[] split = substring.split("_");
                    if (split.length > 2) {
                        try {
                            String w = split[split.length-2];
                            String h = split[split.length-1];
                            int wInt = Integer.parseInt(w);
                            int hInt = Integer.parseInt(h);
                            wh = new int[2];
                            wh[0] = wInt;
                            wh[1] = hInt;
                        }catch(Exception e){

                        }
                    }
                }
            }
            return wh;
        }

        public void refreshData(EbussinessFloorDataEntity floorDataEntity) {
            // 默认先隐藏，有需要再显示
            contentView.setVisibility(View.GONE);
            playIcon.setVisibility(View.GONE);
            if(floorDataEntity!=null){
                // The returned value is the padding on each side, so the usable width is the
                // screen width minus twice that value.
                int paddingPxLeftRight = applyFloorMargin(EbussinessFloorAdapter3.this, itemView,this.cardView,floorDataEntity.getMargin());


                screenWidth=NavigationBarUtils.getDisplayMetrics2(getContext(EbussinessFloorAdapter3.this)).widthPixels-paddingPxLeftRight*2;
                imageHeight = (int) (((float) screenWidth) * 228 / 620);
                image.getLayoutParams().height = imageHeight;

                EbussinessFloorModuleDataEntity moduleDataEntity = floorDataEntity.getModule_data();
                if(moduleDataEntity!=null){
                    List<EbussinessFloorModuleDataItemEntity> dataItemEntities = moduleDataEntity.getData();
                    if(dataItemEntities!=null&&!dataItemEntities.isEmpty()) {
                        EbussinessFloorModuleDataItemEntity ebussinessFloorModuleDataItemEntity = dataItemEntities.get(0);
                        String imgUrl = ebussinessFloorModuleDataItemEntity.getPic();
                        int[] wh = getwh(imgUrl);
                        if (wh != null && wh.length > 1) {
                            int w = wh[0];
                            int h = wh[1];
                            // Height follows the size in the file name at the available width. For
                            // example, a 1000 px width with 750x300 gives 400 px.
                            imageHeight = (int) ((float) screenWidth * h / w);
                            image.getLayoutParams().height = imageHeight;
                        }else{
                            imageHeight = (int) (((float)screenWidth) * 228 / 620);
                            image.getLayoutParams().height= imageHeight;
                        }

                        //显示播放按钮标识
                        if (ebussinessFloorModuleDataItemEntity.getMapping() != null && "79".equals(ebussinessFloorModuleDataItemEntity.getMapping().getType())) {
                            playIcon.setVisibility(View.VISIBLE);
                        }
                        itemView.setTag(R.id.selected_position, ebussinessFloorModuleDataItemEntity);
                        ImageLoader.getInstance().loadImageWithCallback(getContext(EbussinessFloorAdapter3.this), this.image, null, ebussinessFloorModuleDataItemEntity.getPic(), null, null, screenWidth, imageHeight, null);
                        boolean priceCheck=false, titleCheck=false;
                        int priceV=0,titleV = 0;

                        if(ebussinessFloorModuleDataItemEntity.getMagic_data()!=null){
                            priceV = ebussinessFloorModuleDataItemEntity.getMagic_data().getPf();
                            if(priceV>0){
                                priceCheck=true;
                            }
                            titleV = ebussinessFloorModuleDataItemEntity.getMagic_data().getTf();
                            if(titleV>0){
                                titleCheck=true;
                            }
                        }

                        if((priceCheck||titleCheck)){
                            boolean nullTitle = TextTimeUtils.isEmptyOrNull(ebussinessFloorModuleDataItemEntity.getProduct_name());
                            boolean nullPrice = TextTimeUtils.isEmptyOrNull(ebussinessFloorModuleDataItemEntity.getProduct_price());
                            // If both the title and the price are empty, the bind stops here with
                            // the content area still hidden.
                            if(!(nullTitle&&nullPrice)){
                                contentView.setVisibility(View.VISIBLE);
                            } else{
                                return;
                            }
                            //作用于标题文本
                            if (titleCheck==true) {
                                this.titleText.setVisibility(View.VISIBLE);
                                this.titleText.setText(ebussinessFloorModuleDataItemEntity.getProduct_name());
                            } else {
                                // INVISIBLE rather than GONE keeps the layout space of the hidden
                                // text.
                                this.titleText.setVisibility(View.INVISIBLE);
                            }
                            //作用于价格文本
                            if (priceCheck==true) {
                                this.priceText.setVisibility(View.VISIBLE);
                                this.priceText.setText(formatPrice(ebussinessFloorModuleDataItemEntity.getProduct_price()));
                            } else {
                                this.priceText.setVisibility(View.INVISIBLE);
                            }

                        }
                    }
                }
            }
        }
    }

}
