package app.ebusiness.floor;

import app.ebusiness.AssembleScrollerAdapter;
import app.ebusiness.BannerGridScroller;
import app.ebusiness.MerchantPagerAdapter;
import app.ebusiness.ProductScrollAdapter;
import app.checkout.CouponHelper;
import compat.ResourceUtils;
import app.span.ViewPagerScroller;
import app.util.DrawableFactory;
import app.util.PriceFormatter;
import app.util.SpanFormatter;
import app.util2.DateUtils2;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import app.image2.ImageLoader;
import popup.ScrollerPopup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.peldalin.PeldaLinProdDetailsActivity;
import com.talsara.wodeshaoyang.activity.peldalin.PeldaLinProdListActivity;
import com.talsara.wodeshaoyang.data.peldalin.PeldaLinIndexBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbInStoreProdDataBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorDataEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorModuleDataEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorModuleDataItemEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorModuleDataProductItemEntity;
import com.talsara.wodeshaoyang.data.home.AppAdvEntity;
import com.talsara.wodeshaoyang.view.SingleLineFlowLayout;
import com.talsara.wodeshaoyang.widget.LimitScrollerView;
import com.talsara.wodeshaoyang.widget.NoScrollViewPager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 楼层适配器
 */
public class FloorAdapter extends RecyclerView.Adapter {

    public ImageLoader imageLoader = ImageLoader.getInstance();
    public Context context;
    public LayoutInflater inflater;
    public int currentTab;

    public List items;
    public PeldaLinIndexBean peldaLinIndex;
    public int columnCount;
    public FloorClickListener clickListener;
    public FragmentManager fragmentManager;

    public interface OnPopWindowListener {
        void popWindow();
    }

    public class EmptyHolder extends RecyclerView.ViewHolder {

        public EmptyHolder(Context context, View itemView) {
            super(itemView);
        }

        public void refreshData() {

        }
    }


    /**
     * Row of in-store discounted products, one inflated item per entry. Tapping it opens the
     * product list.
     */
    public class DiscountHolder extends RecyclerView.ViewHolder {
        public SingleLineFlowLayout tagLayout;

        public DiscountHolder(Context context, View itemView) {
            super(itemView);
            tagLayout = itemView.findViewById(R.id.list_fl);
        }

        public void bindData(List<EbInStoreProdDataBean> datas, String source, int position) {

            // Old child views are removed first, so rebinding does not stack duplicate items.
            tagLayout.removeAllViews();
            if (datas != null && !datas.isEmpty()) {
                for (EbInStoreProdDataBean data : datas) {
                    View view = LayoutInflater.from(getContext(FloorAdapter.this)).inflate(R.layout.peldalin_template_discunt_item, null);
                    final ImageView icon = view.findViewById(R.id.img_iv);
                    TextView title = view.findViewById(R.id.title_tv);
                    TextView price = view.findViewById(R.id.price_tv);
                    TextView prePrice = view.findViewById(R.id.pre_price_tv);
                    ImageLoader.getInstance().loadImageAdaptive(icon, data.getPicture());
                    title.setText(data.getName());
                    price.setText(SpanFormatter.buildPriceSpan(getContext(FloorAdapter.this), data.getPrice(), 16.0F, 11.0F));
                    // The strike-through flag is OR-ed in so the other paint flags are kept.
                    prePrice.setPaintFlags(prePrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    prePrice.setText(PriceFormatter.getPricePrefix() + CouponHelper.trimDecimal(data.getOld_price()));
                    tagLayout.addView(view, new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
                // The layout click is only attached when there are items.
                tagLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PeldaLinProdListActivity.launchWithAct(getContext(FloorAdapter.this), "", "", "", "", source, position);
                    }
                });
            }
            // The root view click is set even when datas is null or empty, so the row always opens
            // the product list for this source and position.
            tagLayout.getRootView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PeldaLinProdListActivity.launchWithAct(getContext(FloorAdapter.this), "", "", "", "", source, position);
                }
            });

        }
    }

    /**
     * Flash-sale row: countdown text plus a product scroller. Tapping a product opens its details.
     */
    public class SpikeHolder extends RecyclerView.ViewHolder {
        public TextView leftTimeText;
        public LimitScrollerView banner;
        public ProductScrollAdapter adapter;
        public List<EbussinessFloorModuleDataProductItemEntity> products;

        public SpikeHolder(Context context, View itemView) {
            super(itemView);
            banner = itemView.findViewById(R.id.spikelist_banner);
            leftTimeText = itemView.findViewById(R.id.spikelist_lefttime);
            products = new ArrayList<>();
        }

        public void refreshData(EbussinessFloorDataEntity floor) {
            // A null floor returns before any visibility change, so the row keeps whatever state
            // the previous bind left.
            if (floor == null) {
                return;
            }
            // Top padding and side margins both come from the same dimension.
            int padding = (int) getContext(FloorAdapter.this).getResources().getDimension(R.dimen.home_modular_margin);
            int margin = (int) getContext(FloorAdapter.this).getResources().getDimension(R.dimen.home_modular_margin);
            itemView.setPadding(margin, padding, margin, 0);
            // A missing module or spike hides the whole row, not just the banner.
            if (floor.getModule_data() == null || floor.getModule_data().getSpike() == null) {
                itemView.setVisibility(View.GONE);
                return;
            }
            EbussinessFloorModuleDataItemEntity moduleDataItem = floor.getModule_data().getSpike();
            // 秒杀数据为空 则隐藏该栏
            if (moduleDataItem == null || moduleDataItem.getProduct() == null || moduleDataItem.getProduct().isEmpty()) {
                itemView.setVisibility(View.GONE);
                return;
            } else {
                itemView.setVisibility(View.VISIBLE);
            }

            // The item is kept in the tag so refreshTimeData can be called later with no
            // arguments. It returns early until a bind has set the tag.
            leftTimeText.setTag(moduleDataItem);
            refreshTimeData();

            products.clear();
            if (moduleDataItem.getProduct() != null) {
                products.addAll(moduleDataItem.getProduct());
            }

            if (!products.isEmpty()) {
                banner.setVisibility(View.VISIBLE);
                // The adapter is created only on the first bind with products. Later binds only
                // change the contents of products, the list instance passed to it.
                if (adapter == null) {
                    adapter = new ProductScrollAdapter(getContext(FloorAdapter.this), products, 2);
                    banner.setDataAdapter(adapter);
                    adapter.setCallback(new ProductScrollAdapter.OnItemCallback() {
                        @Override
                        public void callBack(EbussinessFloorModuleDataProductItemEntity product) {
                            PeldaLinProdDetailsActivity.launcher(getContext(FloorAdapter.this), product.getId());
                        }
                    });
                }
                // With three or fewer products the limit is set to the count, and scrolling is
                // started then immediately paused. Larger lists keep scrolling.
                if (products.size() <= 3) {
                    banner.setLimit(products.size());
                    banner.startScroll();
                    banner.pause();
                } else {
                    banner.startScroll();
                }
            } else {
                banner.setVisibility(View.INVISIBLE);
            }
        }

        // 刷新 分时间的 显示
        public void refreshTimeData() {
            EbussinessFloorModuleDataItemEntity itemEntity = (EbussinessFloorModuleDataItemEntity) leftTimeText.getTag();
            if (itemEntity == null) {
                return;
            }
            String endTime = itemEntity.getEndtime();
            if (TextTimeUtils.isEmptyOrNull(endTime)) { // 后台没有给值
                return;
            }
            // endtime is read as epoch seconds, so the clock is divided by 1000 to match. For
            // example, an endtime of 1000 with the clock at 940 s leaves 60 s. A non-numeric
            // endtime makes parseLong throw.
            long timeValue = Long.parseLong(endTime) - System.currentTimeMillis() / 1000;
            if (timeValue <= 0) {
                leftTimeText.setText("已结束");
            } else {

                // The remaining seconds are cast to int before formatting.
                String formatTime = DateUtils2.formatDurationFull((int) timeValue);
                // Status 0 or 2 shows the time left until start; any other status shows the time
                // left until the end.
                if (itemEntity.getStatus() == 0 || itemEntity.getStatus() == 2) { // 正在开始 还是结束
                    leftTimeText.setText("距离开始还剩：" + formatTime);
                } else {
                    leftTimeText.setText("距离结束还剩：" + formatTime);
                }
            }
        }
    }

    /**
     * Group-buy row: joined count, product scroller, and a popup listing all products.
     */
    public class GroupBuyHolder extends RecyclerView.ViewHolder {
        public LimitScrollerView banner;
        public AssembleScrollerAdapter adapter;

        public List<EbussinessFloorModuleDataProductItemEntity> products;
        public TextView leftNumText;
        public TextView moreText;

        public GroupBuyHolder(Context context, View itemView) {
            super(itemView);
            banner = itemView.findViewById(R.id.assemblelist_banner);
            leftNumText = itemView.findViewById(R.id.assemblelist_leftnum);
            moreText = itemView.findViewById(R.id.tv_more);
            products = new ArrayList<>();
        }

        public void refreshData(EbussinessFloorDataEntity floor) {
            if (floor == null) {
                return;
            }
            int margin = (int) getContext(FloorAdapter.this).getResources().getDimension(R.dimen.home_modular_margin);
            int paddingLeftBottom = (int) getContext(FloorAdapter.this).getResources().getDimension(R.dimen.home_modular_margin);
            itemView.setPadding(margin, paddingLeftBottom, margin, 0);

            // A missing module or group hides the whole row.
            if (floor.getModule_data() == null || floor.getModule_data().getGroup() == null) { // 拼团数据为空
                itemView.setVisibility(View.GONE);
                return;
            }
            EbussinessFloorModuleDataItemEntity items = floor.getModule_data().getGroup();
            // 拼团商品为空 则隐藏该栏
            if (items == null || items.getProduct() == null || items.getProduct().isEmpty()) {
                itemView.setVisibility(View.GONE);
                return;
            } else {
                itemView.setVisibility(View.VISIBLE);
            }

            // 正在拼团
            String number = items.getGroup_num() + "人";
            String numberingStr = number + "正在拼团";
            SpannableString spannable = new SpannableString(numberingStr);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#f41c1c"));
            // Only the count and "人" are coloured. For example, group_num 5 gives "5人正在拼团" with
            // the span covering indices 0 to 2.
            spannable.setSpan(colorSpan, 0, number.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            leftNumText.setText(spannable);

            products.clear();
            if (items.getProduct() != null) {
                products.addAll(items.getProduct());
            }


            if (!products.isEmpty()) {
                // A new listener is set on every bind, holding the current products list and the
                // "more" view as the popup anchor.
                moreText.setOnClickListener(new PopupClickListener(getContext(FloorAdapter.this), banner, products, moreText));
                banner.setVisibility(View.VISIBLE);
                // Created once; later binds refill the same products list instead of replacing the
                // adapter.
                if (adapter == null) {
                    adapter = new AssembleScrollerAdapter(getContext(FloorAdapter.this), products);
                    adapter.setCallback(new AssembleScrollerAdapter.AssembleCallback() {
                        @Override
                        public void callBack(EbussinessFloorModuleDataProductItemEntity product) {
                            PeldaLinProdDetailsActivity.launcher(getContext(FloorAdapter.this), product.getId());
                        }
                    });
                    banner.setDataAdapter(adapter);
                }
                // Same rule as the spike row: three or fewer products are shown paused and the
                // "more" entry is hidden. Above three it is shown.
                if (products.size() <= 3) {
                    moreText.setVisibility(View.GONE);
                    banner.setLimit(products.size());
                    banner.startScroll();
                    banner.pause();
                } else {
                    moreText.setVisibility(View.VISIBLE);
                    banner.startScroll();
                }
            } else {
                banner.setVisibility(View.INVISIBLE);
            }
        }

        /**
         * Only reorders views once the adapter has been created by a bind with products.
         */
        public void refreshTime() {
            if (banner != null && adapter != null) {
                banner.sortViews();
            }
        }
    }

    /**
     * Shows a ScrollerPopup of the given list anchored to the given view. The scroller field is
     * stored but not read here.
     */
    public final class PopupClickListener implements View.OnClickListener {


        public Context context;
        public LimitScrollerView scroller;
        public List list;
        public View anchor;

        public PopupClickListener(Context context, LimitScrollerView scroller, List list, View anchor) {
            this.context = context;
            this.scroller = scroller;
            this.list = list;
            this.anchor = anchor;
        }

        @Override
        public void onClick(View v) {
            new ScrollerPopup(context, list).show(anchor);

        }
    }


    /**
     * Text banner that pages module items three to a page, with the title always hidden.
     */
    public class TextBannerHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public LimitScrollerView banner;
        public CardView cardView;

        public BannerGridScroller adapter;
        public List<List<EbussinessFloorModuleDataItemEntity>> pages;

        public TextBannerHolder(Context context, View itemView) {
            super(itemView);
            banner = itemView.findViewById(R.id.autotranstb_banner);
            titleText = itemView.findViewById(R.id.ebussiness_template_autotranstb_title);
            cardView = itemView.findViewById(R.id.ebussiness_template_autotranstb_cardview);
            initView();
        }

        public void initView() {

        }

        /**
         * 输入参数为3竖排为一组
         */
        public void refreshData(EbussinessFloorDataEntity floor) {
            if (floor != null) {
                // 背景为透明则 让卡片背景为透明
                if (floor.getHide_bg() == 1) {
                    cardView.setCardBackgroundColor(ResourceUtils.getColor(getContext(FloorAdapter.this), R.color.transparent));
                } else {
                    cardView.setCardBackgroundColor(ResourceUtils.getColor(getContext(FloorAdapter.this), R.color.white));
                }

                // 隐藏标题栏
                titleText.setVisibility(View.GONE);

                EbussinessFloorModuleDataEntity module = floor.getModule_data();
                if (module != null) {
                    List<EbussinessFloorModuleDataItemEntity> items = module.getData();
                    // Pages are built only once, on the first bind with data, and kept afterwards.
                    // A null floor still shows the previously built pages.
                    if (pages == null && items != null) { // 3个一页
                        pages = new ArrayList<>();
                        List<EbussinessFloorModuleDataItemEntity> page = null;
                        for (int i = 0; i < items.size(); i++) {
                            // Starts a new page at every multiple of 3, so page is never null when
                            // an item is added. For example, 7 items give pages of 3, 3 and 1.
                            if (i % 3 == 0) {
                                page = new ArrayList<>();
                                pages.add(page);
                            }
                            page.add(items.get(i));
                        }
                    }
                }
            }

            if (pages != null && !pages.isEmpty()) {
                banner.setVisibility(View.VISIBLE);
                if (adapter == null) {
                    adapter = new BannerGridScroller(getContext(FloorAdapter.this), pages);
                    banner.setDataAdapter(adapter);
                }
                // A single page gets a limit of 1 and is started then paused, so it never scrolls.
                // Two or more pages keep scrolling.
                if (pages.size() <= 1) {
                    banner.setLimit(pages.size());
                    banner.startScroll();
                    banner.pause();
                } else {
                    banner.startScroll();
                }
            } else {
                banner.setVisibility(View.INVISIBLE);
            }
        }

    }

    /**
     * Pager of three-item pages that auto-advances every 5 s, with user swiping turned off.
     */
    public class AutoPagerHolder extends RecyclerView.ViewHolder {

        public TextView titleText;
        public NoScrollViewPager viewPager;
        public CardView cardView;
        public MerchantPagerAdapter pagerAdapter;
        public List<List<EbussinessFloorModuleDataItemEntity>> pages;
        public List<AppAdvEntity> advEntities;

        public AutoPagerHolder(Context context, View itemView) {
            super(itemView);
            viewPager = itemView.findViewById(R.id.ebussiness_template_autotranslr_viewpager);
            titleText = itemView.findViewById(R.id.ebussiness_template_autotranslr_title);
            cardView = itemView.findViewById(R.id.ebussiness_template_autotranslr_cardview);
            initView();
        }

        public Handler handler = new Handler();
        public int interval = 5000;
        /**
         * Advances one page and reposts itself every interval ms (5 s). It stops only when the
         * handler's callbacks are removed.
         */
        public Runnable autoScrollTask = new Runnable() {
            @Override
            public void run() {
                if (viewPager != null) {
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                    handler.postDelayed(this, interval);
                }
            }
        };

        /**
         * 输入参数为3竖排为一组
         */
        public void refreshData(EbussinessFloorDataEntity floor) {
            // Clears any auto-scroll task still pending from an earlier bind, so rebinding never
            // runs two tasks at once. The task is posted again below with a 1 s delay, but only
            // when floor is non-null.
            handler.removeCallbacksAndMessages(null);
            if (floor != null) {
                // 背景为透明则 让卡片背景为透明
                if (floor.getHide_bg() == 1) {
                    cardView.setCardBackgroundColor(ResourceUtils.getColor(getContext(FloorAdapter.this), R.color.transparent));
                } else {
                    cardView.setCardBackgroundColor(ResourceUtils.getColor(getContext(FloorAdapter.this), R.color.white));
                }

                // 隐藏标题栏
                titleText.setVisibility(View.GONE);
                handler.postDelayed(autoScrollTask, 1000);
                EbussinessFloorModuleDataEntity module = floor.getModule_data();
                // Pages are built only on the first bind that has module data. Later binds reuse
                // them whatever data they carry.
                if (module != null && pages == null) {
                    List<EbussinessFloorModuleDataItemEntity> items = module.getData();
                    if (items != null) { // 3个一页
                        pages = new ArrayList<>();
                        List<EbussinessFloorModuleDataItemEntity> page = null;
                        for (int i = 0; i < items.size(); i++) {
                            if (i % 3 == 0) {
                                page = new ArrayList<>();
                                pages.add(page);
                            }
                            page.add(items.get(i));
                        }
                    }
                }
            }
            if (pagerAdapter == null) {
                pagerAdapter = new MerchantPagerAdapter(getFragmentManager(FloorAdapter.this), pages);
                viewPager.setAdapter(pagerAdapter);
            } else {
                pagerAdapter.setMerchantTypes(pages);
                pagerAdapter.notifyDataSetChanged();
            }
        }

        public void initView() {
            // Swiping is turned off; pages only move through autoScrollTask.
            viewPager.setNoScroll(true);
            advEntities = new ArrayList<>();
            advEntities.add(new AppAdvEntity());
            advEntities.add(new AppAdvEntity());

            // Page height is a third of the screen width minus 30 dp. For example, a 1080 px
            // screen at density 3 gives (1080 - 90) / 3 = 330 px.
            int imageWith = (int) ((NavigationBarUtils.getScreenWidth(getContext(FloorAdapter.this)) - NavigationBarUtils.dpToPx(getContext(FloorAdapter.this), 30.0F)) / 3.0F);
            viewPager.getLayoutParams().height = imageWith;
            // pages is still null here because it is only built in refreshData. So pagerAdapter is
            // never null after this, and later binds go through setMerchantTypes.
            pagerAdapter = new MerchantPagerAdapter(getFragmentManager(FloorAdapter.this), pages);
            viewPager.setAdapter(pagerAdapter);
            // 通过反射替换 ViewPager 的滚动器, 放慢翻页动画
            try {
                // Swaps ViewPager's private mScroller field for a scroller with a 2 s duration.
                // Any reflection failure is swallowed, and the pager keeps its default scroller.
                Field mScroller = ViewPager.class.getDeclaredField("mScroller");
                mScroller.setAccessible(true);
                ViewPagerScroller scroller = new ViewPagerScroller(viewPager.getContext(), new DecelerateInterpolator());
                mScroller.set(viewPager, scroller);
                scroller.setDuration(2000);
            } catch (Exception e) {
            }

        }

    }


    public class DottedLineHolder extends RecyclerView.ViewHolder {

        public View dottedLine;

        public DottedLineHolder(Context context, View itemView) {
            super(itemView);
            dottedLine = itemView.findViewById(R.id.dotted_line);
            initView();
        }

        public void initView() {
            int lineColor = ResourceUtils.getColor(getContext(FloorAdapter.this), R.color.titlebar_line_color);
            int lineWidth = NavigationBarUtils.dpToPx(getContext(FloorAdapter.this), 1.0F);
            int lineWithGap = NavigationBarUtils.dpToPx(getContext(FloorAdapter.this), 5.0F);
            int lineGap = NavigationBarUtils.dpToPx(getContext(FloorAdapter.this), 5.0F);
            // Fixes the dashed line's height at 5 dp.
            dottedLine.getLayoutParams().height = NavigationBarUtils.dpToPx(getContext(FloorAdapter.this), 5.0F);
            Drawable dottedLineDrawable = DrawableFactory.createDashedDrawable(lineColor, lineWidth, lineColor, lineWithGap, lineGap);
            dottedLine.setBackground(dottedLineDrawable);
        }

    }

    public class SolidLineHolder extends RecyclerView.ViewHolder {

        public View dottedLine;

        public SolidLineHolder(Context context, View itemView) {
            super(itemView);
            dottedLine = itemView.findViewById(R.id.dotted_line);
            initView();
        }

        public void initView() {
            // Fixes the solid line's height at 1 dp.
            dottedLine.getLayoutParams().height = NavigationBarUtils.dpToPx(getContext(FloorAdapter.this), 1.0F);
        }

    }

}
