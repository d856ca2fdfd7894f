package app.ebusiness.floor;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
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
import app.util.AppInfo;
import app.util.DrawableFactory;
import app.util.ForumUtils;
import app.util.MoneyUtil;
import app.util.SpanFormatter;
import app.util.TabLayoutHelper;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.peldalin.PeldaLinIndexBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbActivityProdListBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorDataEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorModuleDataEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorModuleDataItemEntity;
import com.talsara.wodeshaoyang.view.MagicProgressBar;
import java.util.HashMap;
import java.util.List;

public class FloorAdapter extends RecyclerView.Adapter {

    public Context context;
    public LayoutInflater inflater;
    public List items;
    public int currentTab;
    public int actCount;
    // 倒计时对象集合
    public HashMap cacheMap = new HashMap<>();
    public int columnCount;
    public PeldaLinIndexBean peldaLinIndex;

    public androidx.fragment.app.m_2 fragmentManager;
    public int buttonColor;
    public int cornerRadius;

    public android.view.View.OnClickListener itemClickListener;
    public android.view.View.OnClickListener buttonClickListener;
    public Drawable icon;
    public GradientDrawable background;
    public int iconSize;


    public static interface PopWindowListener{
        void popWindow();
    }

    public class SpellGroupHolder extends RecyclerView.ViewHolder implements android.view.View.OnClickListener{

        public View rootView;
        public ImageView imageView;
        public TextView titleView,buttonView,priceView,originalPriceView;//商品名，按钮文字，价格,原价
        public RelativeLayout buttonLayout;//按钮的背景
        public MagicProgressBar progressBar;
        public TextView lastNumView;//商品剩余数
        public LinearLayout buyingLayout;
        public TextView scheduleView;
        public TextView finishView;

        public SpellGroupHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.title_tv);
            rootView = itemView.findViewById(R.id.root_ll);
            progressBar= (MagicProgressBar) itemView.findViewById(R.id.progressbar);
            lastNumView = (TextView) itemView.findViewById(R.id.last_num_tv);
            buyingLayout = (LinearLayout) itemView.findViewById(R.id.buying_ll);
            scheduleView = (TextView) itemView.findViewById(R.id.schedule_tv);
            finishView = (TextView) itemView.findViewById(R.id.finish_tv);
            priceView = (TextView) itemView.findViewById(R.id.price_tv);
            originalPriceView = (TextView) itemView.findViewById(R.id.original_price_tv);
            imageView = (ImageView) itemView.findViewById(R.id.img_iv);
            buttonView = (TextView) itemView.findViewById(R.id.btn_tv);
            buttonLayout = (RelativeLayout) itemView.findViewById(R.id.btn_rl);
            rootView.setOnClickListener(FloorAdapter.getItemClickListener(FloorAdapter.this));
            buttonLayout.setOnClickListener(FloorAdapter.getButtonClickListener(FloorAdapter.this));


        }

        public void refreshData(EbActivityProdListBean bean){
            // 设置图片大小
            int screenWidth = NavigationBarUtils.getScreenWidth(FloorAdapter.getContext(FloorAdapter.this));
            // The square image side is 29% of the screen width. For example, 1080 px gives 313 px.
            int imageWidth = (int)(screenWidth * 0.29d);
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            layoutParams.height = imageWidth;
            layoutParams.width = imageWidth;
            // 原价下的删除线
            originalPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            originalPriceView.getPaint().setAntiAlias(true);
            // 设置进度
            int total = bean.onhand + bean.sale_count;
            double percent = bean.sale_count *1.0d / total *100;
            progressBar.setPercent((float) (bean.sale_count * 1.0d/ (bean.onhand + bean.sale_count)));
            ImageLoader.getInstance().loadImageAdaptive(imageView,bean.picture);
            // Above 70% the sold count and percentage are hidden and a finish message shows
            // instead. "已抢完" appears only when sale_count reaches the total, that is when onhand
            // is 0 or less.
            if (percent > 70) {
                buyingLayout.setVisibility(View.GONE);
                finishView.setVisibility(View.VISIBLE);
                if (bean.sale_count >= total) {
                    finishView.setText("商品已抢完");
                }else{
                    finishView.setText("商品快抢完");
                }
            }else{
                buyingLayout.setVisibility(View.VISIBLE);
                finishView.setVisibility(View.GONE);
                lastNumView.setText("已抢"+bean.sale_count+"件");
                // Keeps at most one decimal digit and drops it when it is 0. For example, 33.333…
                // becomes "33.3" and 50.0 becomes "50".
                String a=percent+"";
                int index=a.indexOf(".");
                if(index>0&&a.length()>=index+2){
                    String sub1 = a.substring(0, index);
                    String sub2 = a.substring(index+1, index + 2);
                    if (Integer.parseInt(sub2)==0) {
                        a = sub1;
                    }else{
                        a =sub1+"."+sub2;
                    }
                }
                scheduleView.setText(a+"%");
            }
            setBtn(bean,buttonLayout,buttonView);
            // 设置数据
            rootView.setTag(R.id.selected_item,bean);
            buttonLayout.setTag(R.id.selected_item,bean);
            priceView.setText(SpanFormatter.buildPriceSpanWithCents(FloorAdapter.getContext(FloorAdapter.this), bean.price, 18.0F, 13.0F, 13.0F));
            originalPriceView.setText(AppInfo.decoratePrice(MoneyUtil
                .formatDisplayPrice(ForumUtils.trimLargeNumberString(bean.oldPrice))));
            titleView.setText(bean.name);
        }


        public final void setBtn(EbActivityProdListBean bean,RelativeLayout buttonLayout,TextView buttonView){
             // The branch order sets the priority of the button states. Ended beats sold out, and
             // sold out beats not started. The times are in seconds, and 1000L turns them into
             // milliseconds in long arithmetic. btnstatus records the state that was picked: 0
             // ended, 1 sold out, 2 remind, 3 cancel reminder, 4 in progress. The ended branch is
             // the only one that starts no countdown.
             if (System.currentTimeMillis() > bean.endtime * 1000L) {
                // 结束
                FloorAdapter.setButtonBackground(FloorAdapter.this,
                        DrawableFactory.createRoundDrawable(FloorAdapter.getButtonColor(FloorAdapter.this), 0, 0, 0, 0,
                        FloorAdapter.getCornerRadius(FloorAdapter.this), FloorAdapter.getCornerRadius(FloorAdapter.this),
                        FloorAdapter.getCornerRadius(FloorAdapter.this), FloorAdapter.getCornerRadius(FloorAdapter.this)));
                buttonLayout.setBackgroundDrawable(FloorAdapter.getButtonBackground(FloorAdapter.this));
                buttonView.setText(FloorAdapter.getContext(FloorAdapter.this).getString(R.string.spell_group_over));
                buttonView.setCompoundDrawables(null, null, null, null);
                bean.btnstatus = 0;
            } else if (bean.onhand <= 0) {
                // 售罄
                FloorAdapter.setButtonBackground(FloorAdapter.this,
                        DrawableFactory.createRoundDrawable(FloorAdapter.getButtonColor(FloorAdapter.this), 0, 0, 0, 0,
                        FloorAdapter.getCornerRadius(FloorAdapter.this), FloorAdapter.getCornerRadius(FloorAdapter.this),
                        FloorAdapter.getCornerRadius(FloorAdapter.this), FloorAdapter.getCornerRadius(FloorAdapter.this)));
                buttonLayout.setBackgroundDrawable(FloorAdapter.getButtonBackground(FloorAdapter.this));
                buttonView.setText("售罄");
                buttonView.setCompoundDrawables(null, null, null, null);
                countTimer(bean,buttonView,buttonLayout);
                bean.btnstatus = 1;
            } else if (System.currentTimeMillis() < bean.starttime * 1000L) {
                if (bean.isalert == 1) {
                    FloorAdapter.setButtonBackground(FloorAdapter.this,
                            DrawableFactory.createRoundDrawable(FloorAdapter.getButtonColor(FloorAdapter.this), 0, 0, 0, 0,
                            FloorAdapter.getCornerRadius(FloorAdapter.this), FloorAdapter.getCornerRadius(FloorAdapter.this),
                            FloorAdapter.getCornerRadius(FloorAdapter.this), FloorAdapter.getCornerRadius(FloorAdapter.this)));
                    buttonLayout.setBackgroundDrawable(FloorAdapter.getButtonBackground(FloorAdapter.this));
                    buttonView.setCompoundDrawables(null, null, null, null);
                    buttonView.setText(FloorAdapter.getContext(FloorAdapter.this).getString(R.string.spell_group_cancel_reminder));
                    bean.btnstatus = 3;
                } else {
                    FloorAdapter.setButtonBackground(FloorAdapter.this,
                            DrawableFactory.createRoundDrawable(Color.parseColor("#32B16C"), 0, 0, 0, 0,
                            FloorAdapter.getCornerRadius(FloorAdapter.this), FloorAdapter.getCornerRadius(FloorAdapter.this),
                            FloorAdapter.getCornerRadius(FloorAdapter.this), FloorAdapter.getCornerRadius(FloorAdapter.this)));
                    buttonLayout.setBackgroundDrawable(FloorAdapter.getButtonBackground(FloorAdapter.this));
                    buttonView.setCompoundDrawables(FloorAdapter.getReminderIcon(FloorAdapter.this), null, null, null);
                    buttonView.setText(FloorAdapter.getContext(FloorAdapter.this).getString(R.string.spell_group_reminder));
                    bean.btnstatus = 2;
                }
                countTimer(bean,buttonView,buttonLayout);
            } else {
                // 疯狂抢购进行时
                countTimer(bean,buttonView,buttonLayout);
                TabLayoutHelper.applyRoundedBackground(buttonLayout);
                buttonView.setText(FloorAdapter.getContext(FloorAdapter.this).getString(R.string.panic_buying_ing));
                buttonView.setCompoundDrawables(null, null, null, null);
                bean.btnstatus = 4;
            }
        }

        /**
         * Counts down to the start time if the sale has not started, and to the end time
         * otherwise. When it reaches zero, setBtn runs again on the same views, so the button
         * moves to its next state. That state may start a new countdown.
         */
        public final void countTimer(EbActivityProdListBean bean, TextView buttonView, RelativeLayout buttonLayout) {
            final String id = bean.id;
            long intervalMillis;
            if (System.currentTimeMillis() < bean.starttime * 1000L) {
                intervalMillis = bean.starttime * 1000L - System.currentTimeMillis();
            } else {
                intervalMillis = bean.endtime * 1000L - System.currentTimeMillis();
            }
            // 倒计时
            HourCountdown timer = (HourCountdown) FloorAdapter.getTimerMap(FloorAdapter.this).get(buttonView);
            if (timer != null) {
                timer.cancel();
            }
            // Ticks every 100 ms.
            timer = new HourCountdown(intervalMillis, 100L);
            timer.start();
            FloorAdapter.getTimerMap(FloorAdapter.this).put(buttonView, timer);
            timer.setListenerWithLabel(new HourCountdown.HourTickListener() {
                @Override
                public void hourMinuteSecond(String h, String m, String s, String tag) {
                    // Only ticks labelled with this product's id are acted on. The button is
                    // re-evaluated once h, m and s all read "0".
                    if (tag.equals(id)) {
                        if ("0".equals(h) && "0".equals(m) && "0".equals(s)) {
                            refreshButton(SpellGroupHolder.this, bean,buttonLayout,buttonView);
                        }
                    }
                }
            }, id);
        }



        public void refreshButton(SpellGroupHolder holder, EbActivityProdListBean bean,RelativeLayout buttonLayout,TextView buttonView) {
            holder.setBtn(bean,buttonLayout,buttonView);
        }

        @Override
        public void onClick(View view) {

        }
    }

    public class EmptyHolder extends RecyclerView.ViewHolder {


        public EmptyHolder(Context context, View itemView) {
            super(itemView);

        }


        public void refreshData() {

        }
    }


    public class CountdownHolder extends RecyclerView.ViewHolder {
        public TextView timeView;

        public CountdownHolder(View itemView) {
            super(itemView);
            timeView = (TextView) itemView.findViewById(R.id.time_tv);
        }

        public EbActivityProdListBean bean;

        public void refreshData(EbActivityProdListBean bean) {
            this.bean = bean;
            // Shows time until start before the sale, and time remaining during it. After the end
            // the label is hidden.
            if (System.currentTimeMillis() < bean.starttime * 1000L) {
                countTimer(bean, 1);
                timeView.setVisibility(View.VISIBLE);
            } else if (System.currentTimeMillis() > bean.endtime * 1000L) {
                timeView.setVisibility(View.GONE);
            } else {
                countTimer(bean, 0);
                timeView.setVisibility(View.VISIBLE);
            }
        }

        /**
         * mode 0 counts down to the end and mode 1 to the start. Hours are not wrapped into days.
         * For example, d = 90061 s gives "25:01:01", and each part is padded to at least two
         * digits.
         */
        public final void countTimer(EbActivityProdListBean bean, int mode) {
            if (mode == 0) {
                int d = (int) ((bean.endtime * 1000L - System.currentTimeMillis()) / 1000L);
                int hours = d / 60 / 60;
                int minutes = d % 3600 / 60;
                int seconds = d % 3600 % 60;
                String h, m, s;
                if (hours < 10) {
                    h = "0" + hours;
                } else {
                    h = "" + hours;
                }
                if (minutes < 10) {
                    m = "0" + minutes;
                } else {
                    m = "" + minutes;
                }
                if (seconds < 10) {
                    s = "0" + seconds;
                } else {
                    s = "" + seconds;
                }
                timeView.setText("本场剩余时长" + h + ":" + m + ":" + s);
            } else {
                int d = (int) ((bean.starttime * 1000L - System.currentTimeMillis()) / 1000L);
                int hours = d / 60 / 60;
                int minutes = d % 3600 / 60;
                int seconds = d % 3600 % 60;
                String h, m, s;
                if (hours < 10) {
                    h = "0" + hours;
                } else {
                    h = "" + hours;
                }
                if (minutes < 10) {
                    m = "0" + minutes;
                } else {
                    m = "" + minutes;
                }
                if (seconds < 10) {
                    s = "0" + seconds;
                } else {
                    s = "" + seconds;
                }
                timeView.setText("本场距开始时长" + h + ":" + m + ":" + s);
            }
        }

        /**
         * Relies on refreshData having stored a bean first.
         */
        public void refreshTime() {
            refreshData(bean);
        }
    }




    public class SingleBannerHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;
        public ImageView playView;
        public TextView titleView;
        public TextView priceView;
        public CardView cardView;
        public View contentView;
        public int radius = 0;

        public int imageHeight = 0;
        public int screenWidth = 0;

        public SingleBannerHolder(Context context, View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.ebussiness_template_single_iv);
            titleView = (TextView) itemView.findViewById(R.id.ebussiness_template_single_title);
            priceView = (TextView) itemView.findViewById(R.id.ebussiness_template_single_price);
            contentView = itemView.findViewById(R.id.ebussiness_template_single_content);
            playView = (ImageView) itemView.findViewById(R.id.ebussiness_play_iv);
            cardView = (CardView) itemView.findViewById(R.id.ebussiness_template_single_cardview);

            // The card corner radius of 10 dp is used only when the item has side margins.
            radius = NavigationBarUtils.dpToPx(FloorAdapter.getContext(FloorAdapter.this), 10.0F);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag is set in refreshData only after an item entity is found. Before
                    // that it is null, and the click does nothing.
                    Object item = v.getTag(R.id.selected_position);

                    if (item == null) {
                        return;
                    }

                    EbussinessFloorModuleDataItemEntity itemEntity = (EbussinessFloorModuleDataItemEntity) item;
                    if (itemEntity.getMapping() == null) {
                        return;
                    }
                    // The mapping is given the adapter's shop id before it is routed.
                    itemEntity.getMapping().setShopid(FloorAdapter.getShopId(FloorAdapter.this));

                    LinkRouter.launchPublicMapping(FloorAdapter.getContext(FloorAdapter.this), itemEntity.getLink_title(), itemEntity.getMapping());
                }
            });

            screenWidth = NavigationBarUtils.getDisplayMetrics2(context).widthPixels;

            // The default banner aspect is 228:620. For example, 1080 px wide gives 397 px high.
            imageHeight = (int) (screenWidth * 228.0f / 620.0f);
            imageView.getLayoutParams().height = imageHeight;

            // The play icon is at most 40 dp. It shrinks to a third of the image height when that
            // is smaller.
            int playWidth = NavigationBarUtils.dpToPx(FloorAdapter.getContext(FloorAdapter.this), 40.0F);
            int playTempWidth = (int) (imageHeight / 3.0f);
            if (playTempWidth <= playWidth) {
                playWidth = playTempWidth;
            }

            playView.getLayoutParams().width = playWidth;
            playView.getLayoutParams().height = playWidth;


        }

        /**
         * Reads the width and height from the file name, between the last '/' and the last '.'.
         * The name must split on '_' into more than two parts, and the last two are width then
         * height. For example, ".../pic_750_300.jpg" gives [750, 300], while ".../750_300.jpg"
         * gives null. It also returns null when a part is not a number or when the last '.' comes
         * before the last '/'.
         */
        public final int[] getwh(String url) {

            if (TextTimeUtils.isEmptyOrNull(url)) {
                return null;
            }

            int lastFlag = url.lastIndexOf("/");
            int rightFlag = url.lastIndexOf(".");

            if (lastFlag < rightFlag) {
                String urlParams = url.substring(lastFlag + 1, rightFlag);
                String[] wh = urlParams.split("_");
                // wh[wh.length-1] 高度
                // wh[wh.length-2] 宽度

                if (wh.length > 2) {

                    try {
                        int[] temp = new int[2];
                        String temp1 = wh[wh.length - 2];
                        String temp2 = wh[wh.length - 1];

                        temp[0] = Integer.parseInt(temp1);
                        temp[1] = Integer.parseInt(temp2);

                        return temp;
                    } catch (Exception e) {

                    }

                }

            }

            return null;
        }


        public void refreshData(EbussinessFloorDataEntity data) {

            // Resets the optional views first so a recycled holder does not keep the play icon or
            // text from an earlier item.
            contentView.setVisibility(View.GONE);
            playView.setVisibility(View.GONE);
            if (data == null) {
                return;
            }

            // 上下左右的边距
            int leftRightmargin = 0;
            int topBottomMargin = 0;

            if (data.getMargin() != null) {

                // The margin fields act as flags. Any positive left or right value applies the
                // full module margin to both sides, and likewise for top and bottom.
                if (data.getMargin().getL() > 0 || data.getMargin().getR() > 0) {
                    leftRightmargin = (int) FloorAdapter.getContext(FloorAdapter.this).getResources().getDimension(R.dimen.home_modular_margin);
                }

                if (data.getMargin().getT() > 0 || data.getMargin().getB() > 0) {
                    topBottomMargin = (int) FloorAdapter.getContext(FloorAdapter.this).getResources().getDimension(R.dimen.home_modular_margin);
                }
            }

            // 设置圆角
            if (leftRightmargin == 0) {
                cardView.setRadius(0);
            } else {
                cardView.setRadius(radius);
            }

            // 设置边距
            itemView.setPadding(leftRightmargin, topBottomMargin, leftRightmargin, 0);

            screenWidth = NavigationBarUtils.getDisplayMetrics2(FloorAdapter.getContext(FloorAdapter.this)).widthPixels;

            // The image spans the screen minus both side margins. The height is derived from that
            // width.
            screenWidth -= leftRightmargin * 2;

            imageHeight = (int) (screenWidth * 228.0f / 620.0f);
            imageView.getLayoutParams().height = imageHeight;

            EbussinessFloorModuleDataEntity module_data = data.getModule_data();
            if (module_data == null) {
                return;
            }
            List<EbussinessFloorModuleDataItemEntity> list = module_data.getData();
            if (list == null || list.isEmpty()) {
                return;
            }
            EbussinessFloorModuleDataItemEntity entity = list.get(0);

            // When the file name carries a size, the height follows that aspect ratio. Otherwise
            // it falls back to 228:620.
            int[] wh = getwh(entity.getPic());
            //第一个是宽度  第二个是高度
            if (wh == null) {
                imageHeight = (int) (screenWidth * 228.0f / 620.0f);
                imageView.getLayoutParams().height = imageHeight;
            } else if (wh.length > 1) {
                // The float cast keeps the fraction until the end. For example, a width of 1000
                // with 750x300 gives 400.
                imageHeight = (int) ((float) screenWidth * wh[1] / wh[0]);
                imageView.getLayoutParams().height = imageHeight;
            } else {
                imageHeight = (int) (screenWidth * 228.0f / 620.0f);
                imageView.getLayoutParams().height = imageHeight;
            }

            // 类型 79 显示播放图标
            if (entity.getMapping() != null && "79".equals(entity.getMapping().getType())) {
                playView.setVisibility(View.VISIBLE);
            }

            itemView.setTag(R.id.selected_position,entity);
            // The image is requested at the computed width and height.
            ImageLoader.getInstance().displayImage(FloorAdapter.getContext(FloorAdapter.this), imageView, null, entity.getPic(), null, null, screenWidth, imageHeight, null);

            int showPrice = 0;
            int showTitle = 0;

            if (entity.getMagic_data() != null) {
                showPrice = entity.getMagic_data().getPf();
                showTitle = entity.getMagic_data().getTf();
            }

            // The text block shows only when a title or price flag is on and there is a name or
            // price to show. A disabled part is set INVISIBLE rather than GONE so it keeps its
            // space in the layout.
            if ((showPrice > 0 || showTitle > 0) && (!TextTimeUtils.isEmptyOrNull(entity.getProduct_name()) || !TextTimeUtils.isEmptyOrNull(entity.getProduct_price()))) {

                contentView.setVisibility(View.VISIBLE);

                if (showTitle > 0) {
                    titleView.setVisibility(View.VISIBLE);
                    titleView.setText(entity.getProduct_name());
                } else {
                    titleView.setVisibility(View.INVISIBLE);
                }

                if (showPrice > 0) {
                    priceView.setVisibility(View.VISIBLE);
                    priceView.setText(FloorAdapter.this.formatPrice(entity.getProduct_price()));
                } else {
                    priceView.setVisibility(View.INVISIBLE);
                }
            }

        }


    }
}
