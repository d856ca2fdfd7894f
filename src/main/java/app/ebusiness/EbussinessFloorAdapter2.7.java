package app.ebusiness;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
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
import app.countdown.HourCountdown;
import app.image2.ImageLoader;
import app.router.LinkRouter;
import app.util.DrawableFactory;
import app.util.ForumUtils;
import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util.SpanFormatter;
import app.util.ViewStyles;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.data.ebusiness.EbActivityProdListBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorDataEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorMarginEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorModuleDataEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorModuleDataItemEntity;
import com.talsara.wodeshaoyang.view.MagicProgressBar;
import java.util.HashMap;
import java.util.List;

public class EbussinessFloorAdapter2 extends RecyclerView.Adapter {
    public final String allBusinessTag;
    public List items;
    public Context context;
    public ImageLoader imageLoader = ImageLoader.getInstance();
    public androidx.fragment.app.m_2 fragmentManager;
    public LayoutInflater inflater;
    public int cachedWidth;
    public int cornerRadius;
    public HashMap countTimers = new HashMap<>();
    public BaseActivity baseActivity;
    public Drawable btnDrawable;
    public FloatHeadHolder2 listener;
    public View floatView2;
    public View floatView;
    public View.OnClickListener itemClickListener;
    public View.OnClickListener buttonClickListener;

    public class SingleItemHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public CardView cardView;
        public TextView titleTv;
        public TextView priceTv;
        public int paddingPx = 0;
        public View contentView;
        public ImageView playIcon;
        public int screenWidth = 0;
        public int imageHeight = 0;

        public SingleItemHolder(Context context, View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.ebussiness_template_single_iv);
            titleTv = (TextView) view.findViewById(R.id.ebussiness_template_single_title);
            priceTv = (TextView) view.findViewById(R.id.ebussiness_template_single_price);
            contentView = view.findViewById(R.id.ebussiness_template_single_content);
            playIcon = (ImageView) view.findViewById(R.id.ebussiness_play_iv);
            cardView = (CardView) view.findViewById(R.id.ebussiness_template_single_cardview);
            this.paddingPx = NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter2.this), 10.0F);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EbussinessFloorModuleDataItemEntity itemEntity = (EbussinessFloorModuleDataItemEntity) v.getTag(R.id.selected_position);

                    if (itemEntity != null && itemEntity.getMapping() != null) {
                        // The current category is written into the item's own mapping before
                        // routing, so the mapping object is changed in place.
                        itemEntity.getMapping().setShopid(getCurrentCategory(EbussinessFloorAdapter2.this));

                        LinkRouter.launchPublicMapping(getContext(EbussinessFloorAdapter2.this), itemEntity.getLink_title(), itemEntity.getMapping());
                    }
                }
            });

            screenWidth = NavigationBarUtils.getDisplayMetrics2(context).widthPixels;
            // Default banner height keeps a 620:228 ratio to the width; a 1080 px wide screen
            // gives 1080 * 228 / 620 = 397 px. refreshData recomputes this once the floor margin
            // and picture size are known.
            imageHeight = (int) (screenWidth * 228f / 620f);
            imageView.getLayoutParams().height = imageHeight;

            int playIconSize = NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter2.this), 40.0F);
            // The play icon is a square one third of the image height, capped at 40dp, so it stays
            // small on tall banners.
            int playIconMargin = (int) (imageHeight / 3f);
            playIconMargin = playIconMargin > playIconSize ? playIconSize : playIconMargin;
            playIcon.getLayoutParams().width = playIconMargin;
            playIcon.getLayoutParams().height = playIconMargin;
        }

        // Reads width and height from a file name ending in "_<width>_<height>"
        private int[] getwh(String url) {
            // Returns null when the url is empty, has no dot after its last slash, has fewer than
            // three underscore parts, or the last two parts are not integers. "x_750_300.jpg"
            // gives {750, 300}, but "750_300.jpg" gives null because it has only two parts.
            int[] wh = null;
            if (!TextTimeUtils.isEmptyOrNull(url)) {
                int lastPathIndex = url.lastIndexOf("/");
                int lastPoint = url.lastIndexOf(".");
                if (lastPathIndex < lastPoint) {
                    String fileName = url.substring(lastPathIndex + 1, lastPoint);

                    String[] ss = fileName.split("_");

                    if(ss != null && ss.length > 2) {
                        try {
                            int w = Integer.parseInt(ss[ss.length - 2]);//width
                            int h = Integer.parseInt(ss[ss.length - 1]);//height

                            wh = new int[2];
                            wh[0] = w;
                            wh[1] = h;
                        }catch(Exception we){
                            wh = null;
                        }
                    }
                }
            }

            return wh;
        }

        public void refreshData(EbussinessFloorDataEntity floorDataEntity) {
            // Holders are recycled, so the text block and play icon are hidden first and only
            // shown again when this item qualifies.
            contentView.setVisibility(View.GONE);
            playIcon.setVisibility(View.GONE);
            if (floorDataEntity != null) {
                EbussinessFloorMarginEntity floorMarginEntity = floorDataEntity.getMargin();
                int margin = applyFloorMargin(EbussinessFloorAdapter2.this, this.itemView, cardView, floorMarginEntity);
                DisplayMetrics metrics = NavigationBarUtils.getDisplayMetrics2(getContext(EbussinessFloorAdapter2.this));
                // The margin is taken off both sides, so the image width is the screen width minus
                // twice the margin.
                screenWidth = metrics.widthPixels - margin * 2;
                imageHeight = (int) (screenWidth * 228f / 620f);
                imageView.getLayoutParams().height = imageHeight;

                EbussinessFloorModuleDataEntity moduleDataEntity = floorDataEntity.getModule_data();
                if (moduleDataEntity != null) {
                    List<EbussinessFloorModuleDataItemEntity> dataItemEntities = moduleDataEntity.getData();
                    if (dataItemEntities != null && !dataItemEntities.isEmpty()) {
                        EbussinessFloorModuleDataItemEntity entity = dataItemEntities.get(0);

                        int[] wh = getwh(entity.getPic());

                        if(wh != null && wh.length > 1) {
                            // Height follows the aspect ratio encoded in the file name. A 1000 px
                            // width with a 750_300 picture gives 1000 * 300 / 750 = 400 px.
                            imageHeight = (int) (((float) screenWidth * (float) wh[1]) / (float) wh[0]);
                            imageView.getLayoutParams().height = imageHeight;
                        }else{
                            imageHeight = (int) (screenWidth * 228f / 620f);
                            imageView.getLayoutParams().height = imageHeight;
                        }

                        if(entity.getMapping() != null && "79".equals(entity.getMapping().getType())) {
                            playIcon.setVisibility(View.VISIBLE);
                        }
                        // The click listener set in the constructor reads this tag. Without it a
                        // click does nothing, because the entity is null.
                        itemView.setTag(R.id.selected_position, entity);
                        ImageLoader.getInstance().loadImageWithCallback(getContext(EbussinessFloorAdapter2.this), imageView, null, entity.getPic(), null, null, screenWidth, imageHeight, null);

                        int pf = 0, tf = 0;
                        if (entity.getMagic_data() != null) {
                            pf = entity.getMagic_data().getPf();//1显示商品价格（product_price），0不显示。
                            tf = entity.getMagic_data().getTf();//1显示商品名称（product_name),0不显示。
                        }
                        // The text block appears only when at least one flag is on and at least
                        // one of name or price is non-empty.
                        if ((pf > 0 || tf > 0) && (!TextTimeUtils.isEmptyOrNull(entity.getProduct_name()) || !TextTimeUtils.isEmptyOrNull(entity.getProduct_price()))) {
                            contentView.setVisibility(View.VISIBLE);

                            if (tf > 0) {
                                titleTv.setVisibility(View.VISIBLE);
                                titleTv.setText(entity.getProduct_name());
                            } else {
                                // INVISIBLE rather than GONE keeps the row height and the other
                                // field's position when one flag is off.
                                titleTv.setVisibility(View.INVISIBLE);
                            }
                            if (pf > 0) {
                                priceTv.setVisibility(View.VISIBLE);
                                priceTv.setText(formatPrice(entity.getProduct_price()));
                            } else {
                                priceTv.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                }
            }
        }
    }

    public class CountdownHolder extends RecyclerView.ViewHolder{
        public TextView timeTv;
        public EbActivityProdListBean bean;
        public CountdownHolder(View itemView) {
            super(itemView);
            timeTv = (TextView) itemView.findViewById(R.id.time_tv);
        }

        //type  0代表进行中,1代表还没开始
        private void countTimer(final EbActivityProdListBean bean , final int type){

            if(type == 0) {
                // Whole seconds left, split into h:m:s with each part zero-padded to two digits.
                // 3725 s shows as 01:02:05. Hours are not capped, so 100 or more hours prints
                // three digits.
                int sec = (int) ((bean.endtime * 1000L - System.currentTimeMillis()) / 1000L);
                int hour = sec / 60 / 60;
                int min = sec % 3600 / 60;
                int s = sec % 3600 % 60;
                String hourStr = (hour < 10 ? "0" : "") + hour;
                String minStr = (min < 10 ? "0" : "") + min;
                String sStr = (s  < 10 ? "0" : "") + s;

                timeTv.setText("本场剩余时长" + hourStr + ":" + minStr + ":" + sStr);

            }else {
                int sec = (int) ((bean.starttime * 1000L - System.currentTimeMillis()) / 1000L);
                int hour = sec / 60 / 60;
                int min = sec % 3600 / 60;
                int s = sec % 3600 % 60;
                String hourStr = (hour < 10 ? "0" : "") + hour;
                String minStr = (min < 10 ? "0" : "") + min;
                String sStr = (s  < 10 ? "0" : "") + s;
                timeTv.setText("本场距开始时长" + hourStr + ":" + minStr + ":" + sStr);
            }
        }

        //更新剩余时间
        public void refreshData( EbActivityProdListBean bean) {
            this.bean = bean;
            // starttime and endtime are in seconds and are scaled to milliseconds before comparing
            // with the clock. Before start the start countdown shows. After end the text is
            // hidden. Otherwise the end countdown shows.
            if(System.currentTimeMillis() < bean.starttime * 1000L) {
                countTimer(bean, 1);
                timeTv.setVisibility(View.VISIBLE);
            }else if(System.currentTimeMillis() > bean.endtime * 1000L){
                timeTv.setVisibility(View.GONE);
            }else {
                countTimer(bean, 0);
                timeTv.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Re-runs the phase check on the bean from the last refreshData, so refreshData must have
         * been called first.
         */
        public void refreshTime(){
            refreshData(bean);
        }
    }

    public class SpellGroupHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        //剩余进度条
        public MagicProgressBar progressBar;
        //进度唯一标识条
        public TextView scheduleTv;
        //拼单标题
        public TextView titleTv;
        //拼单价格
        public TextView priceTv;
        //拼单原价
        public TextView originalPriceTv;
        //拼单图片
        public ImageView imageView;
        //抢单按钮
        public RelativeLayout buttonLayout;
        //抢单文字
        public TextView buttonTv;
        //已抢件数
        public TextView lastNumTv;
        //抢购进度布局
        public LinearLayout buyingLayout;
        //根布局
        public View rootLayout;
        //抢完
        public TextView finishTv;
        public SpellGroupHolder(View itemView) {
            super(itemView);
            titleTv = (TextView) itemView.findViewById(R.id.title_tv);
            rootLayout = itemView.findViewById(R.id.root_ll);
            progressBar = (MagicProgressBar) itemView.findViewById(R.id.progressbar);
            lastNumTv = (TextView) itemView.findViewById(R.id.last_num_tv);
            buyingLayout = (LinearLayout) itemView.findViewById(R.id.buying_ll);
            scheduleTv = (TextView) itemView.findViewById(R.id.schedule_tv);
            finishTv = (TextView) itemView.findViewById(R.id.finish_tv);
            priceTv = (TextView) itemView.findViewById(R.id.price_tv);
            originalPriceTv = itemView.findViewById(R.id.original_price_tv);
            imageView = itemView.findViewById(R.id.img_iv);
            buttonTv = (TextView) itemView.findViewById(R.id.btn_tv);
            buttonLayout = (RelativeLayout) itemView.findViewById(R.id.btn_rl);
            rootLayout.setOnClickListener(getSpikeClickListener(EbussinessFloorAdapter2.this));
            buttonLayout.setOnClickListener(getGroupClickListener(EbussinessFloorAdapter2.this));
        }

        public static void bindButton(final SpellGroupHolder groupHolder, final EbActivityProdListBean bean, final RelativeLayout btnLayout, final TextView btnTv){
            groupHolder.setBtn(bean, btnLayout, btnTv);
        }

        private void countTimer(final EbActivityProdListBean bean, final TextView setTv, final RelativeLayout btnLayout){
            final String id = bean.id;
            // Counts down to the start while the sale has not begun, otherwise to the end.
            long end = System.currentTimeMillis() < bean.starttime * 1000L ? bean.starttime * 1000L - System.currentTimeMillis() : bean.endtime * 1000L - System.currentTimeMillis();
            // One timer is kept per button TextView. The previous one is cancelled so a recycled
            // holder never runs two timers on the same view.
            HourCountdown countTimer = (HourCountdown) getPositionCache(EbussinessFloorAdapter2.this).get(setTv);
            if(countTimer != null)
                countTimer.cancel();

            countTimer = new HourCountdown(end, 100L);
            countTimer.start();
            getPositionCache(EbussinessFloorAdapter2.this).put(setTv, countTimer);
            countTimer.setListenerWithLabel(new HourCountdown.HourTickListener() {
                @Override
                public void hourMinuteSecond(String hour, String minute, String second, String label) {
                    // Ticks are matched to the bean id the timer was started for, so a timer
                    // belonging to another bean changes nothing here.
                    if(label.equals(id)){
                        // At zero the button is rebound, which moves it to the next state, for
                        // example from reminder to buying, or from buying to over.
                        if("0".equals(hour) && "0".equals(minute) && "0".equals(second)){
                            bindButton(SpellGroupHolder.this, bean, btnLayout, setTv);
                        }
                    }
                }
            }, id);
        }

        //此逻辑处理中，需考虑刷新后刷新当前控件的效果
        private void setBtn(EbActivityProdListBean bean, RelativeLayout btnLayout, TextView btnTv){
            // Order matters: ended is checked first, then sold out, then not started, then in
            // progress. btnstatus records the result: 0 over, 1 sold out, 2 remind, 3 cancel
            // reminder, 4 buying. Only the ended state starts no countdown.
            if(System.currentTimeMillis() > bean.endtime * 1000L){
                setRoundBackground(EbussinessFloorAdapter2.this, DrawableFactory.createRoundDrawable(getGrayColor(EbussinessFloorAdapter2.this), 0, 0, 0, 0, getIconMargin(EbussinessFloorAdapter2.this), getIconMargin(EbussinessFloorAdapter2.this), getIconMargin(EbussinessFloorAdapter2.this), getIconMargin(EbussinessFloorAdapter2.this)));
                btnLayout.setBackgroundDrawable(getRoundBackground(EbussinessFloorAdapter2.this));
                btnTv.setText(getContext(EbussinessFloorAdapter2.this).getString(R.string.spell_group_over));
                btnTv.setCompoundDrawables(null, null, null, null);
                bean.btnstatus = 0;
            }else if(bean.onhand <= 0){
                setRoundBackground(EbussinessFloorAdapter2.this, DrawableFactory.createRoundDrawable(getGrayColor(EbussinessFloorAdapter2.this), 0, 0, 0, 0, getIconMargin(EbussinessFloorAdapter2.this), getIconMargin(EbussinessFloorAdapter2.this), getIconMargin(EbussinessFloorAdapter2.this), getIconMargin(EbussinessFloorAdapter2.this)));
                btnLayout.setBackgroundDrawable(getRoundBackground(EbussinessFloorAdapter2.this));
                btnTv.setText("售罄");
                btnTv.setCompoundDrawables(null, null, null, null);
                //处理倒计时问题
                countTimer(bean, btnTv, btnLayout);
                bean.btnstatus = 1;
            }else if(System.currentTimeMillis() < bean.starttime * 1000L){
                // isalert == 1 means a reminder is already set, so the grey cancel-reminder button
                // shows instead of the green one.
                if(bean.isalert == 1){
                    setRoundBackground(EbussinessFloorAdapter2.this, DrawableFactory.createRoundDrawable(getGrayColor(EbussinessFloorAdapter2.this), 0, 0, 0, 0, getIconMargin(EbussinessFloorAdapter2.this), getIconMargin(EbussinessFloorAdapter2.this), getIconMargin(EbussinessFloorAdapter2.this), getIconMargin(EbussinessFloorAdapter2.this)));
                    btnLayout.setBackgroundDrawable(getRoundBackground(EbussinessFloorAdapter2.this));
                    btnTv.setCompoundDrawables(null, null, null, null);
                    btnTv.setText(getContext(EbussinessFloorAdapter2.this).getString(R.string.spell_group_cancel_reminder));
                    bean.btnstatus = 3;
                }else {
                    setRoundBackground(EbussinessFloorAdapter2.this, DrawableFactory.createRoundDrawable(Color.parseColor("#32B16C"), 0, 0, 0, 0, getIconMargin(EbussinessFloorAdapter2.this), getIconMargin(EbussinessFloorAdapter2.this), getIconMargin(EbussinessFloorAdapter2.this), getIconMargin(EbussinessFloorAdapter2.this)));
                    btnLayout.setBackgroundDrawable(getRoundBackground(EbussinessFloorAdapter2.this));
                    btnTv.setCompoundDrawables(getRemindIcon(EbussinessFloorAdapter2.this), null, null, null);
                    btnTv.setText(getContext(EbussinessFloorAdapter2.this).getString(R.string.spell_group_reminder));
                    bean.btnstatus = 2;
                }
                //处理倒计时问题
                countTimer(bean, btnTv, btnLayout);
            }else {
                //处理倒计时问题
                countTimer(bean, btnTv, btnLayout);
                ViewStyles.applyRoundedBackground(btnLayout);
                btnTv.setText(getContext(EbussinessFloorAdapter2.this).getString(R.string.panic_buying_ing));
                btnTv.setCompoundDrawables(null, null, null, null);
                bean.btnstatus = 4;
            }
        }

        public void refreshData(EbActivityProdListBean bean) {
            // The picture is a square 29% of the screen width, so 1080 px gives 313 px.
            int h = (int) (NavigationBarUtils.getScreenWidth(getContext(EbussinessFloorAdapter2.this)) * 0.29);
            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            params.height = h;
            params.width = h;
            // setFlags replaces every paint flag, so anti-aliasing is switched back on right after
            // adding the strike-through.
            originalPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            originalPriceTv.getPaint().setAntiAlias(true);
            //处理进度条
            int h1 = bean.onhand;
            int h2 = bean.sale_count;
            int allData = h1 + h2;
            //除以0
            progressBar.setPercent((float) (h2/(allData*1.0)));
            ImageLoader.getInstance().loadImageAdaptive(imageView, bean.picture);

            // Percentage sold out of stock on hand plus sold. Above 70 the progress row is swapped
            // for a finish message. With onhand 3 and sale_count 7 the value is 70.0, so the
            // progress row still shows.
            double temp = ((h2*1.0)/allData) * 100;
            if(temp > 70){
                //防止抢完了
                buyingLayout.setVisibility(View.GONE);
                finishTv.setVisibility(View.VISIBLE);
                // sale_count >= allData holds exactly when onhand is zero or below.
                if(bean.sale_count >= allData)
                finishTv.setText("商品已抢完");
                else
                    finishTv.setText("商品快抢完");
            }else {
                buyingLayout.setVisibility(View.VISIBLE);
                finishTv.setVisibility(View.GONE);
                //这里展示已经被抢几件
                lastNumTv.setText("已抢"+bean.sale_count+"件");
                //这里把商品80显示百分比后面的00去掉
                String st = temp + "";
                int index = st.indexOf(".");
                if(index > 0 && st.length() >= index + 2){
                    String tempst = st.substring(0,index);
                    String tempst2 = st.substring(index+1, index + 2);
                    if(Integer.parseInt(tempst2) == 0)
                        st = tempst;
                    else
                        st = tempst + "." + tempst2;
                }
                scheduleTv.setText(st + "%");
            }

            setBtn(bean, buttonLayout, buttonTv);

            // The click listeners read the bean back from these tags.
            rootLayout.setTag(R.id.selected_item, bean);
            buttonLayout.setTag(R.id.selected_item, bean);
            priceTv.setText(SpanFormatter.buildPriceSpanWithCents(getContext(EbussinessFloorAdapter2.this), bean.price, 18f, 13f, 13f));
            String price = NumberFormats.formatDisplayPrice(ForumUtils.trimLargeNumberString(bean.oldPrice));
            price = PriceFormatter.formatOriginalPrice(price);
            originalPriceTv.setText(price);
            titleTv.setText(bean.name);
        }

        @Override
        public void onClick(View v) {
        }
    }

    public class FloorEmptyHolder extends RecyclerView.ViewHolder {

        public FloorEmptyHolder(Context context, View view) {
            super(view);
        }

        public void refreshData() {
        }


    }

    public class FloatHeadHolder extends RecyclerView.ViewHolder{
        public LinearLayout headLayout;
        public FloatHeadHolder(Context context, View view) {
            super(view);
            headLayout = (LinearLayout) view.findViewById(R.id.type_head_layout);
            // A View that already has a parent cannot be added to another, so removeFloatView runs
            // before addView.
            if(getFloatView(EbussinessFloorAdapter2.this) != null) {
                removeFloatView();
                headLayout.addView(getFloatView(EbussinessFloorAdapter2.this));
            }
        }
        public void refreshData(List dataList2, List dataList3) {
        }
    }

    public class FloatHeadHolder2 extends RecyclerView.ViewHolder{
        public LinearLayout headLayout;
        public FloatHeadHolder2(Context context, View view) {
            super(view);
            headLayout = (LinearLayout) view.findViewById(R.id.type_head_layout);
            // Same rule as the other float head: the tab view is removed from where it was before
            // it is added here.
            if(getTabFloatView(EbussinessFloorAdapter2.this) != null) {
                removeTabFloatView();
                headLayout.addView(getTabFloatView(EbussinessFloorAdapter2.this));
            }
        }
    }

}
