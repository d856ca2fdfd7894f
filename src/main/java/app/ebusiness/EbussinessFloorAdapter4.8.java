package app.ebusiness;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.SpannableString;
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
import app.floor.FloorHelper;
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
import com.talsara.wodeshaoyang.data.ebusiness.EbActivityProdListBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorDataEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorModuleDataEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorModuleDataItemEntity;
import com.talsara.wodeshaoyang.view.MagicProgressBar;
import java.util.List;

public class EbussinessFloorAdapter4 extends RecyclerView.Adapter {
   public int buttonColor;
   public int cornerRadius;
   public boolean enabled;
   public PopWindowCallback popWindowCallback;
   public int screenType;
   public PaintBuyTimeItemHolder timeItemHolder;
   public ImageLoader imageLoader = ImageLoader.getInstance();
   public FloorHelper primaryHelper;
   public FloorHelper secondaryHelper;
   public StringBuilder textBuilder;
   public SpannableString spanText;
   public Context context;
   public LayoutInflater inflater;
   public androidx.fragment.app.m_2 fragmentHost;


   public interface PopWindowCallback {
      void popWindow();
   }

   public interface ScreenTypeListener {
      void onScreenTypeListener(int screenType);
   }

   public interface ClickCallback {
      void onClick();
   }

   public class PaintBuyTimeItemHolder extends RecyclerView.ViewHolder {
      public TextView timeText;
      public EbActivityProdListBean bean;
      public PaintBuyTimeItemHolder(View itemView) {
         super(itemView);
         timeText = (TextView) itemView.findViewById(R.ViewIds.time_tv);
      }
      /**
       * This re-renders the stored bean, so refreshData must have been called first.
       */
      public void refreshTime(){
         refreshData(bean);
      }
      public void refreshData(EbActivityProdListBean bean) {
         this.bean = bean;
         // starttime and endtime are in seconds and are scaled to milliseconds to compare with the
         // clock. Before the start it counts down to the start, after the end the label is hidden,
         // and in between it counts down to the end.
         if (System.currentTimeMillis() < bean.starttime * 1000L) {
            countTimer(bean,1);
            timeText.setVisibility(View.VISIBLE);
         } else if (System.currentTimeMillis() > bean.endtime * 1000L) {
            timeText.setVisibility(View.GONE);
         } else {
            countTimer(bean,0);
            timeText.setVisibility(View.VISIBLE);
         }
      }
      private void countTimer(EbActivityProdListBean bean,int index) {
         if (index==0){
            // The remaining milliseconds are truncated to whole seconds and split into zero-padded
            // parts. For example, 3725000 ms gives 01:02:05. Hours are not capped, so 100 hours or
            // more shows three digits.
            long endTime = bean.endtime * 1000L - System.currentTimeMillis();
            int m = (int) (endTime / 1000);
            int h2 = m / 60 / 60;
            int m2 = (m % 3600) / 60;
            int s2 = m % 3600 % 60;
            String hh = h2 < 10 ? "0" + h2 : h2 + "";
            String mh = m2 < 10 ? "0" + m2 : m2 + "";
            String sh = s2 < 10 ? "0" + s2 : s2 + "";
            timeText.setText("本场剩余时长" + hh + ":" + mh + ":" + sh );

         }else {
            long endTime = bean.starttime * 1000L - System.currentTimeMillis();
            int m = (int) (endTime / 1000);
            int h2 = m / 60 / 60;
            int m2 = (m % 3600) / 60;
            int s2 = m % 3600 % 60;
            String hh = h2 < 10 ? "0" + h2 : h2 + "";
            String mh = m2 < 10 ? "0" + m2 : m2 + "";
            String sh = s2 < 10 ? "0" + s2 : s2 + "";
            timeText.setText("本场距开始时长" + hh + ":" + mh + ":" + sh );
         }
      }
   }

   public class PaintBuyItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
      public TextView titleText, priceText, originalPriceText;
      public MagicProgressBar progressBar;
      public ImageView imageView;
      public TextView lastNumText;
      public LinearLayout buyingLayout;
      public TextView scheduleText;
      public TextView finishText;
      public View rootLayout;
      public TextView buttonText;
      public RelativeLayout buttonLayout;
      public PaintBuyItemHolder(View itemView) {
         super(itemView);
         titleText = (TextView) itemView.findViewById(R.ViewIds.title_tv);
         rootLayout = (View) itemView.findViewById(R.ViewIds.root_ll);
         progressBar = (MagicProgressBar) itemView.findViewById(R.ViewIds.progressbar);
         lastNumText = (TextView) itemView.findViewById(R.ViewIds.last_num_tv);
         buyingLayout = itemView.findViewById(R.ViewIds.buying_ll);
         scheduleText = itemView.findViewById(R.ViewIds.schedule_tv);
         finishText = itemView.findViewById(R.ViewIds.finish_tv);
         priceText = (TextView) itemView.findViewById(R.ViewIds.price_tv);
         originalPriceText = (TextView) itemView.findViewById(R.ViewIds.original_price_tv);
         imageView = (ImageView) itemView.findViewById(R.ViewIds.img_iv);
         buttonText = (TextView) itemView.findViewById(R.ViewIds.btn_tv);
         buttonLayout = (RelativeLayout) itemView.findViewById(R.ViewIds.btn_rl);
         rootLayout.setOnClickListener(EbussinessFloorAdapter4.getItemClickListener(EbussinessFloorAdapter4.this));
         buttonLayout.setOnClickListener(EbussinessFloorAdapter4.getBuyClickListener(EbussinessFloorAdapter4.this));
      }

      public void refreshData(EbActivityProdListBean bean) {
         // The product image is a square with a side of 29 percent of the screen width. For
         // example, 1080 px gives 313 px.
         int wh = (int) (NavigationBarUtils.getScreenWidth(EbussinessFloorAdapter4.getContext(EbussinessFloorAdapter4.this)) * 0.29);

         ViewGroup.LayoutParams layoutParams1 = imageView.getLayoutParams();
         layoutParams1.height = wh;
         layoutParams1.width = wh;


         originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
         originalPriceText.getPaint().setAntiAlias(true);

         int onhand = bean.onhand;
         int saleCount = bean.sale_count;
         int total = onhand + saleCount;
         // This is the sold fraction of all stock. For example, 30 sold with 70 on hand gives 0.3.
         float field = (float) ((saleCount*1.0)/(onhand+saleCount));
         progressBar.setPercent(field);
         ImageLoader.getInstance().loadImageAdaptive(imageView, bean.picture);
         double percent = (bean.sale_count*1.0) / total * 100;
         // Above 70 percent sold, the progress row is swapped for a label. It reads almost gone
         // while stock remains and sold out when sale_count reaches the total.
         if (percent>70){
            buyingLayout.setVisibility(View.GONE);
            finishText.setVisibility(View.VISIBLE);
            if (bean.sale_count<total){
               finishText.setText("商品快抢完");
            }else{
               finishText.setText("商品已抢完");
            }
         }else{
            buyingLayout.setVisibility(View.VISIBLE);
            finishText.setVisibility(View.GONE);
            lastNumText.setText("已抢"+bean.sale_count+"件");
            // The percentage is truncated, not rounded, to one decimal, and a trailing .0 is
            // dropped. For example, 33.38 becomes "33.3" and 50.0 becomes "50".
            String str = percent + "";
            int i = str.indexOf(".");
            if (i>0){
               if (str.length()>=i+2){
                  String s = str.substring(0, i);
                  String b = str.substring(i + 1, i + 2);
                  if (Integer.parseInt(b) != 0){
                     str = s+"."+b;
                  }else {
                     str = s;
                  }
               }
            }
            scheduleText.setText(str + "%");
         }

         setBtn(bean, buttonLayout, buttonText);
         // Both shared click listeners read the bean back from this tag, so it must be set on
         // every bind.
         rootLayout.setTag(R.ViewIds.selected_item, bean);
         buttonLayout.setTag(R.ViewIds.selected_item, bean);

         priceText.setText(SpanFormatter.buildPriceSpanWithCents(EbussinessFloorAdapter4.getContext(EbussinessFloorAdapter4.this), bean.price, 18f, 13f, 13f));

         String formatPrice = PriceFormatter.formatOriginal(NumberFormats.formatDisplayPrice(ForumUtils.trimLargeNumberString(bean.oldPrice)));
         originalPriceText.setText(formatPrice);
         titleText.setText(bean.name);
      }


      @Override
      public void onClick(View v) {

      }

      private void countTimer(EbActivityProdListBean bean, TextView buttonText, RelativeLayout buttonLayout) {
         String id = bean.id;
         long t = 0;
         if (System.currentTimeMillis() < bean.starttime * 1000L) {
            t = bean.starttime * 1000L - System.currentTimeMillis();
         } else {
            t = bean.endtime * 1000L - System.currentTimeMillis();
         }
         // One countdown is kept per button text view, and the old one is cancelled first so a
         // recycled row never keeps ticking for a bean it no longer shows.
         HourCountdown timer = (HourCountdown) EbussinessFloorAdapter4.getCachedViews(EbussinessFloorAdapter4.this).get(buttonText);
         if (timer != null) {
            timer.cancel();
         }
         // Before the start time this counts down to starttime, otherwise to endtime, ticking
         // every 100 ms.
         timer = new HourCountdown(t, 100L);
         timer.start();
         EbussinessFloorAdapter4.getCachedViews(EbussinessFloorAdapter4.this).put(buttonText, timer);
         timer.setListenerWithLabel(new HourCountdown.HourTickListener() {
            @Override
            public void hourMinuteSecond(String h, String m, String s, String index) {
               // Ticks are labelled with the bean id, so a tick for another id is ignored. At
               // 0:0:0 setBtn runs again and moves the button on, from not started to live or from
               // live to ended.
               if (index.equals(id)) {
                  if ("0".equals(h) && "0".equals(m) && "0".equals(s)) {
                     setBtn(bean, buttonLayout, buttonText);
                  }
               }
            }
         }, id);
      }
      /**
       * The checks run in priority order: ended, then sold out, then not started, then live. The
       * btnstatus codes are 0 ended, 1 sold out, 2 reminder offered, 3 reminder set, 4 live. Only
       * the ended branch starts no countdown.
       */
      private void setBtn(EbActivityProdListBean bean, RelativeLayout buttonLayout, TextView buttonText) {
         EbussinessFloorAdapter4 adapter = EbussinessFloorAdapter4.this;
         if (System.currentTimeMillis() > bean.endtime * 1000L) {
            EbussinessFloorAdapter4.setBtnDrawable(adapter, DrawableFactory.createRoundDrawable(EbussinessFloorAdapter4.getButtonColor(adapter),0, 0, 0, 0,EbussinessFloorAdapter4.getCornerRadius(adapter), EbussinessFloorAdapter4.getCornerRadius(adapter), EbussinessFloorAdapter4.getCornerRadius(adapter), EbussinessFloorAdapter4.getCornerRadius(adapter)));
            buttonLayout.setBackgroundDrawable(EbussinessFloorAdapter4.getBtnDrawable(adapter));
            buttonText.setText(EbussinessFloorAdapter4.getContext(adapter).getString(R.string.spell_group_over));
            buttonText.setCompoundDrawables(null, null, null, null);
            bean.btnstatus = 0;
         }else if(bean.onhand <= 0){
            EbussinessFloorAdapter4.setBtnDrawable(adapter, DrawableFactory.createRoundDrawable(EbussinessFloorAdapter4.getButtonColor(adapter),0, 0, 0, 0,EbussinessFloorAdapter4.getCornerRadius(adapter), EbussinessFloorAdapter4.getCornerRadius(adapter), EbussinessFloorAdapter4.getCornerRadius(adapter), EbussinessFloorAdapter4.getCornerRadius(adapter)));
            buttonLayout.setBackgroundDrawable(EbussinessFloorAdapter4.getBtnDrawable(adapter));
            buttonText.setText("售罄");
            buttonText.setCompoundDrawables(null, null, null, null);
            // A sold-out item still counts down, so the button can switch to the ended state when
            // the end time passes.
            countTimer(bean,buttonText, buttonLayout);
            bean.btnstatus = 1;
         }else if (System.currentTimeMillis() < bean.starttime * 1000L) {
            if (bean.isalert == 1) {
               EbussinessFloorAdapter4.setBtnDrawable(adapter, DrawableFactory.createRoundDrawable(EbussinessFloorAdapter4.getButtonColor(adapter),0, 0, 0, 0,EbussinessFloorAdapter4.getCornerRadius(adapter), EbussinessFloorAdapter4.getCornerRadius(adapter), EbussinessFloorAdapter4.getCornerRadius(adapter), EbussinessFloorAdapter4.getCornerRadius(adapter)));
               buttonLayout.setBackgroundDrawable(EbussinessFloorAdapter4.getBtnDrawable(adapter));
               buttonText.setCompoundDrawables(null, null, null, null);
               buttonText.setText(EbussinessFloorAdapter4.getContext(adapter).getString(R.string.spell_group_cancel_reminder));
               bean.btnstatus = 3;
            } else {
               // A reminder that is not yet set always uses this fixed green instead of
               // buttonColor.
               EbussinessFloorAdapter4.setBtnDrawable(adapter, DrawableFactory.createRoundDrawable(Color.parseColor("#32B16C"),0, 0, 0, 0,EbussinessFloorAdapter4.getCornerRadius(adapter), EbussinessFloorAdapter4.getCornerRadius(adapter), EbussinessFloorAdapter4.getCornerRadius(adapter), EbussinessFloorAdapter4.getCornerRadius(adapter)));
               buttonLayout.setBackgroundDrawable(EbussinessFloorAdapter4.getBtnDrawable(adapter));
               buttonText.setCompoundDrawables(EbussinessFloorAdapter4.getBuyIcon(adapter), null, null, null);
               buttonText.setText(EbussinessFloorAdapter4.getContext(adapter).getString(R.string.spell_group_reminder));
               bean.btnstatus = 2;
            }
            countTimer(bean,buttonText, buttonLayout);
         }else {
            countTimer(bean,buttonText, buttonLayout);
            ViewStyles.applyRoundedBackground(buttonLayout);
            buttonText.setText(EbussinessFloorAdapter4.getContext(adapter).getString(R.string.panic_buying_ing));
            buttonText.setCompoundDrawables(null, null, null, null);
            bean.btnstatus = 4;
         }
      }
   }

   public class EmptyHolder extends RecyclerView.ViewHolder {
      public EmptyHolder(Context context, View itemView) {
         super(itemView);
      }

      public void refreshData() {

      }
   }

   public class FloorItemHolder extends RecyclerView.ViewHolder {
      public ImageView coverImage;
      public ImageView playIcon;
      public TextView titleText;
      public TextView priceText;
      public View contentLayout;
      public CardView cardView;
      public int cornerRadiusPx = 0;   // 10dp
      public int screenWidth = 0;      // 屏幕宽度
      public int imageHeight = 0;      // 图片高度
      public FloorItemHolder(Context context, View itemView) {
         super(itemView);
         coverImage = itemView.findViewById(R.ViewIds.ebussiness_template_single_iv);
         titleText = itemView.findViewById(R.ViewIds.ebussiness_template_single_title);
         priceText = itemView.findViewById(R.ViewIds.ebussiness_template_single_price);
         contentLayout = itemView.findViewById(R.ViewIds.ebussiness_template_single_content);
         playIcon = itemView.findViewById(R.ViewIds.ebussiness_play_iv);
         cardView = itemView.findViewById(R.ViewIds.ebussiness_template_single_cardview);

         cornerRadiusPx = NavigationBarUtils.dp2px(EbussinessFloorAdapter4.getContext(EbussinessFloorAdapter4.this), 10.0F);

         // 设置itemView点击事件（跳转）
         itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // The item is stored in refreshData. A row that never had data bound has no tag, so
               // a click does nothing.
               EbussinessFloorModuleDataItemEntity floorItem = (EbussinessFloorModuleDataItemEntity) v.getTag(R.ViewIds.selected_position);
               if (floorItem != null && floorItem.getMapping() != null) {
                  // This writes homeTitle into the item's mapping object itself before routing.
                  floorItem.getMapping().setShopid(EbussinessFloorAdapter4.getHomeTitle(EbussinessFloorAdapter4.this)); // 透传homeTitle
                  LinkRouter.launchPublicMapping(EbussinessFloorAdapter4.getContext(EbussinessFloorAdapter4.this), floorItem.getLink_title(), floorItem.getMapping());
               }
            }
         });
         screenWidth = NavigationBarUtils.getDisplayMetrics2(context).widthPixels;
         // This is the first sizing at full screen width and the 228:620 ratio, for example 1080
         // px gives 397 px. refreshData sizes it again after margins.
         imageHeight = (int) (screenWidth * 228f / 620f);
         coverImage.getLayoutParams().height = imageHeight;  // 显式设置图片高度
         // 计算像素值
         int iconUnitSize = NavigationBarUtils.dp2px(EbussinessFloorAdapter4.getContext(EbussinessFloorAdapter4.this), 40.0F);

         // 根据处理后的图片高度计算三分之一
         int playIconSize = (int) (imageHeight / 3f);

         // 取较小值
         playIconSize = Math.min(playIconSize, iconUnitSize);

         playIcon.getLayoutParams().width = playIconSize;
         playIcon.getLayoutParams().height = playIconSize;
      }

      // 从图片地址的文件名末尾 "_宽_高" 中解析尺寸
      private int[] getwh(String url) {
         // The size is read from the file name. For example, ".../pic_750_300.jpg" gives {750,
         // 300}. At least three underscore parts are needed, so a bare name is not read as a size.
         // A non-numeric part gives null.
         if (!TextTimeUtils.isEmptyOrNull(url)) {
            int endIndex = url.lastIndexOf(".");
            int startIndex = url.lastIndexOf("/");
            // This requires the last dot to come after the last slash, so the dot belongs to the
            // file name and not to a directory or host.
            if (startIndex < endIndex) {
               String wh = url.substring(startIndex + 1, endIndex);
               String[] split = wh.split("_");
               if (split.length > 2) {
                  try {
                     return new int[]{Integer.parseInt(split[split.length - 2]), Integer.parseInt(split[split.length - 1])};
                  } catch (Exception e) {
                     return null;
                  }
               }
            }
         }
         return null;
      }

      public void refreshData(EbussinessFloorDataEntity bean) {
         // 默认隐藏内容区域和播放按钮
         contentLayout.setVisibility(View.GONE);
         playIcon.setVisibility(View.GONE);
         if (bean == null) return;
         // 应用边距（获取实际使用的边距值）
         int t = EbussinessFloorAdapter4.applyFloorMargin(EbussinessFloorAdapter4.this, itemView, cardView, bean.getMargin());

         // 每次都动态计算图片高度
         screenWidth = NavigationBarUtils.getDisplayMetrics2(EbussinessFloorAdapter4.getContext(EbussinessFloorAdapter4.this)).widthPixels -
                 2 * t;
         imageHeight = (int)(screenWidth * 228f / 620f);

         coverImage.getLayoutParams().height = imageHeight;

         EbussinessFloorModuleDataEntity module = bean.getModule_data();
         if (module != null) {
            List<EbussinessFloorModuleDataItemEntity> dataList = module.getData();
            // With null or empty data, the image keeps the default ratio height and nothing is
            // loaded.
            if (dataList != null && !dataList.isEmpty()) {
               EbussinessFloorModuleDataItemEntity item = dataList.get(0); // 单图只取第一条数据

               // 获取图片实际尺寸
               int[] wh = getwh(item.getPic());
               if (wh != null && wh.length > 1) {
                  // 使用URL中的实际尺寸
                  imageHeight = (int) (screenWidth * (float) wh[1] / (float) wh[0]);
                  coverImage.getLayoutParams().height = imageHeight;
               } else {
                  // 没有尺寸信息，使用默认高度（228比例）
                  imageHeight = (int) (screenWidth * 228f / 620f);
                  coverImage.getLayoutParams().height = imageHeight;
               }

               // 处理播放按钮显示（type=79显示）
               if (item.getMapping() != null && "79".equals(item.getMapping().getType())) {
                  playIcon.setVisibility(View.VISIBLE);
               }

               // 设置点击事件数据
               itemView.setTag(R.ViewIds.selected_position, item);

               // 加载图片
               ImageLoader.getInstance().loadImageWithCallback(EbussinessFloorAdapter4.getContext(EbussinessFloorAdapter4.this), coverImage, null, item.getPic(), null, null, screenWidth, imageHeight, null);

               // 独立判断 pf 和 tf 字段
               int pf = 0;
               int tf = 0;
               if (item.getMagic_data() != null) {
                  pf = item.getMagic_data().getPf();
                  tf = item.getMagic_data().getTf();
               }

               // 如果 pf 和 tf 都不大于0，直接不显示标题和价格
               if (pf <= 0 && tf <= 0) {
                  return;
               }

               // 检查标题和价格数据是否都为空，如果都为空，直接不显示
               boolean hasTitle = !TextTimeUtils.isEmptyOrNull(item.getProduct_name());
               boolean hasPrice = !TextTimeUtils.isEmptyOrNull(item.getProduct_price());

               if (!hasTitle && !hasPrice) {
                  // 标题和价格数据都为空，不显示
                  return;
               }

               // 如果执行到这里，说明有数据需要显示
               contentLayout.setVisibility(View.VISIBLE);

               // 独立处理标题显示
               if (tf > 0) {
                  titleText.setVisibility(View.VISIBLE);
                  titleText.setText(item.getProduct_name());
               } else {
                  // INVISIBLE rather than GONE keeps the title's space, so the price stays in the
                  // same place.
                  titleText.setVisibility(View.INVISIBLE);
               }

               // 独立处理价格显示
               if (pf > 0) {
                  priceText.setVisibility(View.VISIBLE);
                  priceText.setText(EbussinessFloorAdapter4.this.formatPrice(item.getProduct_price()));
               } else {
                  priceText.setVisibility(View.INVISIBLE);
               }
            }
         }
      }

   }
}
