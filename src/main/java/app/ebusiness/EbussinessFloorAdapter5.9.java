package app.ebusiness;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import app.image2.ImageLoader;
import app.router.LinkRouter;
import app.span.ViewPagerScroller;
import app.util.DrawableFactory;
import app.util2.DateUtils2;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.ebusiness.EBussinessProdDetailsActivity;
import com.talsara.wodeshaoyang.data.PublicLinkEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorDataEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorModuleDataEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorModuleDataItemEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorModuleDataProductItemEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessIndexBean;
import com.talsara.wodeshaoyang.data.home.AppAdvEntity;
import com.talsara.wodeshaoyang.widget.LimitScrollerView;
import com.talsara.wodeshaoyang.widget.NoScrollViewPager;
import popup.ScrollerPopup;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class EbussinessFloorAdapter5 extends RecyclerView.Adapter
{
    public LayoutInflater inflater;
    public Context context;
    public List items;
    public FragmentManager fragmentManager;
    public EbussinessIndexBean indexBean;

    public class EmptySpaceHolder extends RecyclerView.ViewHolder
    {
        public View emptyView;

        public EmptySpaceHolder(View itemView)
        {
            super(itemView);
            emptyView = itemView.findViewById(R.id.empty_view_tx);
        }

        public void refreshData(EbussinessFloorDataEntity dataEntity)
        {
            // The value is used directly as the layout height in pixels.
            emptyView.getLayoutParams().height = dataEntity.getSpaceHeight();
        }
    }

    public class TabBannerViewHolder extends RecyclerView.ViewHolder
    {
        public LimitScrollerView scroller;
        public TextView titleView;
        public CardView cardView;
        public BannerGridScroller adapter;
        public List<List<EbussinessFloorModuleDataItemEntity>> pages;

        public TabBannerViewHolder(Context context, View itemView)
        {
            super(itemView);
            scroller = itemView.findViewById(R.id.autotranstb_banner);
            titleView = itemView.findViewById(R.id.ebussiness_template_autotranstb_title);
            cardView = itemView.findViewById(R.id.ebussiness_template_autotranstb_cardview);
            initView();
        }

        public void initView()
        {

        }

        public void refreshData(EbussinessFloorDataEntity dataEntity)
        {
            if (null == dataEntity)
            {

            }
            else
            {
                // hide_bg == 1 makes the card transparent. Any other value gives a white card.
                if (dataEntity.getHide_bg() == 1)
                {
                    cardView.setCardBackgroundColor(context.getResources().getColor(R.color.transparent));
                }
                else
                {
                    cardView.setCardBackgroundColor(context.getResources().getColor(R.color.white));
                }

                titleView.setVisibility(View.GONE);

                EbussinessFloorModuleDataEntity moduleData = dataEntity.getModule_data();

                if (null != moduleData)
                {
                    List<EbussinessFloorModuleDataItemEntity> dataList = moduleData.getData();

                    // Pages are built only once, while pages is null. Later refreshes keep the
                    // first split.
                    if (null == pages && null != dataList)
                    {
                        pages = new ArrayList<>();

                        // three items per page
                        List<EbussinessFloorModuleDataItemEntity> dataList2 = null;
                        // Groups items three per page. For example, 7 items become 3, 3 and 1. i =
                        // 0 always creates the first page before any add.
                        for(int i = 0; i < dataList.size(); i ++)
                        {
                            if (i % 3 == 0)
                            {
                                dataList2 = new ArrayList<>();
                                pages.add(dataList2);
                            }
                            dataList2.add(dataList.get(i));
                        }
                    }
                }
            }

            // This also runs when dataEntity is null, so a holder with earlier pages still shows
            // them. INVISIBLE keeps the row's space.
            if (null != pages && !pages.isEmpty())
            {
                scroller.setVisibility(View.VISIBLE);

                if (null == adapter)
                {
                    adapter = new BannerGridScroller(context, pages);
                    scroller.setDataAdapter(adapter);
                }

                // With a single page, the limit is the page count and the scroller is started and
                // paused at once. Only with two or more pages does it keep scrolling.
                if (pages.size() <= 1)
                {
                    scroller.setLimit(pages.size());
                    scroller.startScroll();
                    scroller.pause();
                }
                else
                {
                    scroller.startScroll();
                }
            }
            else
            {
                scroller.setVisibility(View.INVISIBLE);
            }
        }
    }

    public class AutoScrollBannerViewHolder extends RecyclerView.ViewHolder
    {
        public NoScrollViewPager viewPager;
        public TextView titleView;
        public CardView cardView;
        public List<AppAdvEntity> adList;
        public MerchantPagerAdapter adapter;
        public List<List<EbussinessFloorModuleDataItemEntity>> pages;
        public Handler handler = new Handler();
        public int intervalMs = 5000;
        /**
         * Advances one page per tick and reposts itself every intervalMs (5000 ms). The loop runs
         * until handler callbacks are removed or viewPager is null.
         */
        public Runnable autoScrollTask = new Runnable() {
            @Override
            public void run() {
                if (viewPager != null) {
                    int nextIndex = viewPager.getCurrentItem() + 1;
                    viewPager.setCurrentItem(nextIndex);
                    // 再次延迟执行，形成循环
                    handler.postDelayed(this, intervalMs);
                }
            }
        };

        public AutoScrollBannerViewHolder(Context context, View itemView)
        {
            super(itemView);
            viewPager = itemView.findViewById(R.id.ebussiness_template_autotranslr_viewpager);
            titleView = itemView.findViewById(R.id.ebussiness_template_autotranslr_title);
            cardView = itemView.findViewById(R.id.ebussiness_template_autotranslr_cardview);
            initView();
        }

        public void initView()
        {
            viewPager.setNoScroll(true);
            adList = new ArrayList<>();
            adList.add(new AppAdvEntity());
            adList.add(new AppAdvEntity());

            // The pager height is a third of the screen width minus 30dp. For example, a 1080px
            // screen at density 3: (1080 - 90) / 3 = 330px.
            int margin = (int)((NavigationBarUtils.getScreenWidth(context) -
                    NavigationBarUtils.dpToPx(context, 30.0F)) / 3.0F);

            viewPager.getLayoutParams().height = margin;

            // pages is still null here. Later binds take the else branch below and hand the built
            // pages to this adapter.
            adapter = new MerchantPagerAdapter(fragmentManager, pages);
            viewPager.setAdapter(adapter);

            try
            {
                // Swaps ViewPager's private scroller for one with a 2000 ms duration, so each page
                // change animates slowly. If the reflection throws, the exception is swallowed and
                // the pager keeps its default speed.
                Field scroller = ViewPager.class.getDeclaredField("mScroller");
                scroller.setAccessible(true);//设置属性可用

                ViewPagerScroller viewPagerScroller = new ViewPagerScroller(viewPager.getContext(), new DecelerateInterpolator());
                scroller.set(viewPager, viewPagerScroller);//设置该属性对应的对象的值

                viewPagerScroller.setDuration(2000);//设置切换速度
            }
            catch(Exception ex)
            {

            }
        }

        public void refreshData(EbussinessFloorDataEntity dataEntity)
        {
            // Clears any pending ticks first so repeated binds of the same holder never run two
            // loops at once.
            handler.removeCallbacksAndMessages(null);

            if (null == dataEntity)
            {

            }
            else
            {
                // hide_bg == 1 makes the card transparent. Any other value gives a white card.
                if (dataEntity.getHide_bg() == 1)
                {
                    cardView.setCardBackgroundColor(context.getResources().getColor(R.color.transparent));
                }
                else
                {
                    cardView.setCardBackgroundColor(context.getResources().getColor(R.color.white));
                }

                titleView.setVisibility(View.GONE);
                // The first auto-scroll fires after 1000 ms. It is only posted when dataEntity is
                // non-null.
                handler.postDelayed(autoScrollTask, 1000);

                EbussinessFloorModuleDataEntity moduleData = dataEntity.getModule_data();

                if (null != moduleData)
                {
                    List<EbussinessFloorModuleDataItemEntity> dataList = moduleData.getData();

                    // Pages are built only once, while pages is null. Later binds reuse them even
                    // if dataList has changed.
                    if (null != dataList && null == pages)
                    {
                        pages = new ArrayList<>();

                        // three items per page
                        List<EbussinessFloorModuleDataItemEntity> dataList2 = null;
                        // Splits items into pages of three. For example, 7 items become pages of
                        // 3, 3 and 1. Index 0 always opens the first page, so dataList2 is set
                        // before the first add.
                        for(int i = 0; i < dataList.size(); i ++)
                        {
                            if (i % 3 == 0)
                            {
                                dataList2 = new ArrayList<>();
                                pages.add(dataList2);
                            }
                            dataList2.add(dataList.get(i));
                        }
                    }
                }
            }

            // A null adapter is created with the current pages. Otherwise the new pages are pushed
            // into the existing adapter and it is notified.
            if (null == adapter)
            {
                adapter = new MerchantPagerAdapter(fragmentManager, pages);
                viewPager.setAdapter(adapter);
            }
            else
            {
                adapter.setMerchantTypes(pages);
                adapter.notifyDataSetChanged();
            }
        }
    }

    public class DottedLineHolder extends RecyclerView.ViewHolder
    {
        public View dottedLine;

        public DottedLineHolder(Context context, View itemView)
        {
            super(itemView);
            dottedLine = itemView.findViewById(R.id.dotted_line);
            initView();
        }

        public void initView()
        {
            // A 5dp-tall view with a 1dp stroke, drawn as 5dp dashes separated by 5dp gaps.
            int strokeColor = context.getResources().getColor(R.color.titlebar_line_color);
            int width = NavigationBarUtils.dpToPx(context, 1.0F);
            int dashWidth = NavigationBarUtils.dpToPx(context, 5.0F);
            int dashGap = NavigationBarUtils.dpToPx(context, 5.0F);

            dottedLine.getLayoutParams().height = NavigationBarUtils.dpToPx(context, 5.0F);

            dottedLine.setBackground(DrawableFactory.createLineDrawable(strokeColor, width,
                    strokeColor, dashWidth, dashGap));
        }
    }

    public class DottedLineViewHolder extends RecyclerView.ViewHolder
    {
        public View dottedLine;

        public DottedLineViewHolder(Context context, View itemView)
        {
            super(itemView);
            dottedLine = itemView.findViewById(R.id.dotted_line);
            initView();
        }

        public void initView()
        {
            // This only sets the height to 1dp. Any background comes from the layout.
            dottedLine.getLayoutParams().height = NavigationBarUtils.dpToPx(context, 1.0F);
        }
    }

    public class SpikeViewHolder extends RecyclerView.ViewHolder
    {
        public LimitScrollerView scroller;
        public TextView timeText;
        public ProductScrollAdapter adapter;
        public List<EbussinessFloorModuleDataProductItemEntity> products;

        public SpikeViewHolder(Context context, View itemView)
        {
            super(itemView);
            scroller = itemView.findViewById(R.id.spikelist_banner);
            timeText = itemView.findViewById(R.id.spikelist_lefttime);
            products = new ArrayList<>();
        }

        public void refreshData(EbussinessFloorDataEntity dataEntity)
        {
            if (dataEntity == null)
            {
                return;
            }
            int margin = (int)context.getResources().getDimension(R.dimen.home_modular_margin);
            int margin2 = (int)context.getResources().getDimension(R.dimen.home_modular_margin);
            itemView.setPadding(margin, margin2, margin, 0);

            EbussinessFloorModuleDataItemEntity spike = null;
            EbussinessFloorModuleDataEntity module = dataEntity.getModule_data();

            if (null != module)
            {
                spike = module.getSpike();
            }

            // The row is hidden when there is no spike or it has no products. Returning early
            // leaves the timer and scroller untouched.
            if (null != spike && null != spike.getProduct() && !spike.getProduct().isEmpty())
            {
                itemView.setVisibility(View.VISIBLE);
            }
            else
            {
                itemView.setVisibility(View.GONE);

                return;
            }

            timeText.setTag(spike);
            refreshTimeData();

            // The same products list instance is cleared and refilled on every bind rather than
            // replaced.
            products.clear();
            if (null != spike.getProduct())
            {
                products.addAll(spike.getProduct());
            }

            if (products.isEmpty())
            {
                scroller.setVisibility(View.INVISIBLE);
            }
            else
            {
                scroller.setVisibility(View.VISIBLE);

                // The adapter and its click callback are created once per holder. Later binds only
                // restart the scroller.
                if (null == adapter)
                {
                    adapter = new ProductScrollAdapter(context, products, 2);
                    scroller.setDataAdapter(adapter);
                    adapter.setCallback(new ProductScrollAdapter.OnItemCallback() {
                        @Override
                        public void callBack(EbussinessFloorModuleDataProductItemEntity produce) {
                            EBussinessProdDetailsActivity.launcher(context, produce.getId());
                        }
                    });
                }

                // Three or fewer products get a fixed limit, and the scroller is started and
                // paused at once. More than three keeps scrolling.
                if (products.size() <= 3)
                {
                    scroller.setLimit(products.size());
                    scroller.startScroll();
                    scroller.pause();
                }
                else
                {
                    scroller.startScroll();
                }
            }
        }

        /**
         * Reads the spike entity from timeText's tag, so this can be called again without the
         * floor data. It does nothing until refreshData has set the tag.
         */
        public void refreshTimeData()
        {
            EbussinessFloorModuleDataItemEntity spike = (EbussinessFloorModuleDataItemEntity)timeText.getTag();
            if (null == spike)
            {
                return;
            }

            String endText = spike.getEndtime();

            if (TextTimeUtils.isEmptyOrNull(endText))
            {
                return;
            }

            // endtime is parsed as Unix seconds. A non-numeric value throws NumberFormatException.
            long srcSecond = Long.parseLong(endText);

            // Seconds left. For example, an end time 3600 s after now gives 3600, which is passed
            // to formatDurationFull.
            long deltaSecond = srcSecond - System.currentTimeMillis()/1000;

            if( deltaSecond <= 0 )
            {
                timeText.setText("已结束");
            }
            else
            {
                String text = DateUtils2.formatDurationFull((int)deltaSecond);
                // Status 0 and 2 get the "starts in" label. Every other status gets "ends in".
                if (spike.getStatus() == 0 || spike.getStatus() == 2)
                {
                    timeText.setText("距离开始还剩：" + text);
                }
                else
                {
                    timeText.setText("距离结束还剩：" + text);
                }
            }
        }
    }

    public class GroupBuyViewHolder extends RecyclerView.ViewHolder
    {
        public TextView numText;
        public TextView moreText;
        public LimitScrollerView scroller;
        public AssembleScrollerAdapter adapter;
        public List<EbussinessFloorModuleDataProductItemEntity> products;

        public GroupBuyViewHolder(Context context, View itemView)
        {
            super(itemView);
            scroller = itemView.findViewById(R.id.assemblelist_banner);
            numText = itemView.findViewById(R.id.assemblelist_leftnum);
            moreText = itemView.findViewById(R.id.tv_more);
            products = new ArrayList<>();
        }

        public void refreshData(EbussinessFloorDataEntity dataEntity)
        {
            if (dataEntity == null)
            {
                return;
            }
            int margin = (int)context.getResources().getDimension(R.dimen.home_modular_margin);
            int margin2 = (int)context.getResources().getDimension(R.dimen.home_modular_margin);
            itemView.setPadding(margin, margin2, margin, 0);

            EbussinessFloorModuleDataItemEntity group = null;
            EbussinessFloorModuleDataEntity module = dataEntity.getModule_data();

            if (null != module)
            {
                group = module.getGroup();
            }

            if (null != group && null != group.getProduct() && !group.getProduct().isEmpty())
            {
                itemView.setVisibility(View.VISIBLE);
            }
            else
            {
                itemView.setVisibility(View.GONE);

                return;
            }

            // The red span covers only the "N人" prefix. For example, group_num 5 gives "5人正在拼团"
            // with span 0..2.
            String grouponTx = group.getGroup_num() + "人";
            SpannableString spannableString = new SpannableString(grouponTx + "正在拼团");
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#f41c1c"));
            spannableString.setSpan(colorSpan, 0, grouponTx.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            numText.setText(spannableString);

            products.clear();
            if (null != group.getProduct())
            {
                products.addAll(group.getProduct());
            }

            if (products.isEmpty())
            {
                scroller.setVisibility(View.INVISIBLE);
            }
            else
            {
                // The listener is replaced on each bind and gets the current products list and
                // anchor.
                moreText.setOnClickListener(new ProductListClickListener(context, scroller, products, moreText));

                scroller.setVisibility(View.VISIBLE);

                if (null == adapter)
                {
                    adapter = new AssembleScrollerAdapter(context, products);
                    adapter.setCallback(new AssembleScrollerAdapter.AssembleCallback() {
                        @Override
                        public void callBack(EbussinessFloorModuleDataProductItemEntity produce) {
                            EBussinessProdDetailsActivity.launcher(context, produce.getId());
                        }
                    });
                    scroller.setDataAdapter(adapter);
                }

                // "More" shows only when there are more than three products, the same threshold
                // that switches the scroller to continuous scrolling.
                if (products.size() <= 3)
                {
                    moreText.setVisibility(View.GONE);
                    scroller.setLimit(products.size());
                    scroller.startScroll();
                    scroller.pause();
                }
                else
                {
                    moreText.setVisibility(View.VISIBLE);
                    scroller.startScroll();
                }
            }
        }

        public void refreshTime()
        {
            // Sorting is skipped until refreshData has created the adapter.
            if (null != scroller && null != adapter)
            {
                scroller.sortViews();
            }
        }
    }

    public final class ProductListClickListener implements View.OnClickListener {
        public Context context;
        public List list;
        public LimitScrollerView scroller;
        public View anchorView;

        public ProductListClickListener(Context context, LimitScrollerView scroller, List list, View anchorView) {
            this.context = context;
            this.scroller = scroller;
            this.list = list;
            this.anchorView = anchorView;
        }

        @Override
        public void onClick(View v) {
            new ScrollerPopup(context, list).show(anchorView);
        }
    }

    public LinkClickListener linkClickListener;
    public SpikeViewHolder shopHolder;
    public ImageLoader imageLoader = ImageLoader.getInstance();

    public class LinkClickListener implements View.OnClickListener
    {
        @Override
        public void onClick(View v) {
            // The action is chosen by the view's tag type. Any other tag, or no tag, does nothing.
            if (v.getTag() instanceof PublicLinkEntity) {
                PublicLinkEntity item = (PublicLinkEntity) v.getTag();

                LinkRouter.launchPublicMapping(context, item.getTitle(), item.getMapping());
            } else if (v.getTag() instanceof EbussinessFloorModuleDataItemEntity) {
                EbussinessFloorModuleDataItemEntity item = (EbussinessFloorModuleDataItemEntity) v.getTag();

                LinkRouter.launchPublicMapping(context, item.getLink_title(), item.getMapping());
            }
        }
    }
}
