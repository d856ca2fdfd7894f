package app.ebusiness;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import app.span.ViewPagerScroller;
import app.util.DrawableFactory;
import app.util2.DateUtils2;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.ebusiness.EBussinessProdDetailsActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EbussinessCommonFragmentActivity;
import com.talsara.wodeshaoyang.data.ebusiness.EbActivityProdListBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbProdListBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorDataEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorModuleDataEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorModuleDataItemEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorModuleDataProductItemEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessIndexBean;
import com.talsara.wodeshaoyang.data.home.AppAdvEntity;
import com.talsara.wodeshaoyang.widget.LimitScrollerView;
import com.talsara.wodeshaoyang.widget.NoScrollViewPager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the floors of the e-business index page. Each inner holder binds one floor through
 * its refreshData, and the spike and assemble holders read their products from indexBean rather
 * than from the floor entity.
 */
public class EbussinessFloorAdapter3 extends RecyclerView.Adapter {
    public Context context;
    public LayoutInflater inflater;
    public EbussinessIndexBean indexBean;
    public FragmentManager fragmentManager;

    public int itemCount;

    public LinkClickListener clickListener;
    public ScreenTypeListener screenTypeListener;

    public SpikeListHolder spikeListHolder;
    public AssembleListHolder assembleListHolder;
    public String categoryId;

    /**
     * Callbacks for the three product actions: opening the item, the group-buy action and the cart
     * action.
     */
    public interface ProductClickListener{
        void onItemclick(EbProdListBean itemBean);
        void onPingTuanclick(EbProdListBean itemBean);
        void onShopCarclick(EbProdListBean itemBean);
    }
    /**
     * 拼团列表Holder
     */
    public class AssembleListHolder extends RecyclerView.ViewHolder {
        public LimitScrollerView bannerView;
        public TextView moreView;
        public List items;
        public ProductScrollAdapter adapter;

        public AssembleListHolder(Context context, final View itemView) {
            super(itemView);
            bannerView = itemView.findViewById(R.id.spelllist_banner);
            moreView = itemView.findViewById(R.id.tv_more);
            items = new ArrayList();
            moreView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    EbussinessCommonFragmentActivity.launcher(getContext(EbussinessFloorAdapter3.this), 1012, getCategoryId(EbussinessFloorAdapter3.this));

                }
            });
        }

        /**
         * Only the null check uses floorDataEntity; the products come from the index bean's pins
         * list. A null entity leaves the view untouched, and a missing or empty list hides the
         * whole item.
         */
        public void refreshData(final EbussinessFloorDataEntity floorDataEntity) {
            if (floorDataEntity != null) {
                // Left, right and top all get the module margin; the bottom stays 0.
                int leftMargin = (int) getContext(EbussinessFloorAdapter3.this).getResources().getDimension(R.dimen.home_modular_margin);
                int topMargin = (int) getContext(EbussinessFloorAdapter3.this).getResources().getDimension(R.dimen.home_modular_margin);
                int bottomMargin = 0;
                itemView.setPadding(leftMargin, topMargin, leftMargin, bottomMargin);
                if (getIndexBean(EbussinessFloorAdapter3.this).getPins() != null && getIndexBean(EbussinessFloorAdapter3.this).getPins().prodlist != null && !getIndexBean(EbussinessFloorAdapter3.this).getPins().prodlist.isEmpty()) {
                    itemView.setVisibility(View.VISIBLE);
                    items.clear();
                    for (EbActivityProdListBean modulePic : getIndexBean(EbussinessFloorAdapter3.this).getPins().prodlist) {
                        EbussinessFloorModuleDataProductItemEntity floorModuleData = new EbussinessFloorModuleDataProductItemEntity();
                        floorModuleData.setId(modulePic.id);
                        floorModuleData.setAid(modulePic.aid);
                        floorModuleData.setName(modulePic.name);
                        floorModuleData.setPicture(modulePic.picture);
                        floorModuleData.setPrice(modulePic.price);
                        floorModuleData.setOld_price(modulePic.oldPrice);
                        items.add(floorModuleData);
                    }
                    if (!items.isEmpty()) {
                        bannerView.setVisibility(View.VISIBLE);
                        // The adapter is built once, on the first bind, around this holder's items
                        // list. Later binds refill that same list object in place instead of
                        // replacing it.
                        if (adapter == null) {
                            adapter = new ProductScrollAdapter(getContext(EbussinessFloorAdapter3.this), items, 1);
                            bannerView.setDataAdapter(adapter);
                            adapter.setCallback(new ProductScrollAdapter.OnItemCallback() {
                                @Override
                                public void callBack(EbussinessFloorModuleDataProductItemEntity item) {
                                    EBussinessProdDetailsActivity.launcher(getContext(EbussinessFloorAdapter3.this), item.getId());
                                }
                            });
                        }
                        // With three or fewer items, the limit is set to the item count and the
                        // scroller is paused right after starting. Only longer lists are left
                        // running.
                        if (items.size() <= 3) {
                            bannerView.setLimit(items.size());
                            bannerView.startScroll();
                            bannerView.pause();
                        } else {
                            bannerView.startScroll();
                        }
                    } else {
                        itemView.setVisibility(View.GONE);
                    }
                } else {
                    itemView.setVisibility(View.GONE);
                }
            }
        }

    }

    /**
     * 秒杀列表Holder
     */
    public class SpikeListHolder extends RecyclerView.ViewHolder {
        public LimitScrollerView banner;
        public TextView leftTimeView;
        public List items;
        public ProductScrollAdapter adapter;

        public long startTime, endTime;

        public SpikeListHolder(Context context, final View itemView) {
            super(itemView);
            banner = itemView.findViewById(R.id.spikelist_banner);
            leftTimeView = itemView.findViewById(R.id.spikelist_lefttime);
            items = new ArrayList();
        }

        /**
         * Only the null check uses floorDataEntity; the products come from the index bean's panics
         * list. A null entity leaves the view untouched, and a missing or empty list hides the
         * whole item.
         */
        public void refreshData(final EbussinessFloorDataEntity floorDataEntity) {
            if (floorDataEntity != null) {
                // Left, right and top all get the module margin; the bottom stays 0.
                int leftMargin = (int) getContext(EbussinessFloorAdapter3.this).getResources().getDimension(R.dimen.home_modular_margin);
                int topMargin = (int) getContext(EbussinessFloorAdapter3.this).getResources().getDimension(R.dimen.home_modular_margin);
                int bottomMargin = 0;
                itemView.setPadding(leftMargin, topMargin, leftMargin, bottomMargin);
                if (getIndexBean(EbussinessFloorAdapter3.this).getPanics() != null && getIndexBean(EbussinessFloorAdapter3.this).getPanics().prodlist != null && !getIndexBean(EbussinessFloorAdapter3.this).getPanics().prodlist.isEmpty()) {
                    itemView.setVisibility(View.VISIBLE);
                    items.clear();
                    for (EbActivityProdListBean modulePic : getIndexBean(EbussinessFloorAdapter3.this).getPanics().prodlist) {
                        EbussinessFloorModuleDataProductItemEntity floorModuleData = new EbussinessFloorModuleDataProductItemEntity();
                        floorModuleData.setId(modulePic.id);
                        floorModuleData.setAid(modulePic.aid);
                        floorModuleData.setName(modulePic.name);
                        floorModuleData.setPicture(modulePic.picture);
                        floorModuleData.setPrice(modulePic.price);
                        floorModuleData.setOld_price(modulePic.oldPrice);
                        items.add(floorModuleData);
                        // These are overwritten on every pass, so the countdown uses the start and
                        // end times of the last product in the list.
                        startTime = modulePic.starttime;
                        endTime = modulePic.endtime;
                    }
                    if (!items.isEmpty()) {
                        banner.setVisibility(View.VISIBLE);
                        // The adapter is built once, on the first bind, around this holder's items
                        // list. Later binds refill that same list object in place instead of
                        // replacing it.
                        if (adapter == null) {
                            adapter = new ProductScrollAdapter(getContext(EbussinessFloorAdapter3.this), items, 2);
                            banner.setDataAdapter(adapter);
                            adapter.setCallback(new ProductScrollAdapter.OnItemCallback() {
                                @Override
                                public void callBack(EbussinessFloorModuleDataProductItemEntity item) {

                                    EBussinessProdDetailsActivity.launcher(getContext(EbussinessFloorAdapter3.this), item.getId());

                                }
                            });
                        }
                        // With three or fewer items, the limit is set to the item count and the
                        // scroller is paused right after starting. Only longer lists are left
                        // running.
                        if (items.size() <= 3) {
                            banner.setLimit(items.size());
                            banner.startScroll();
                            banner.pause();
                        } else {
                            banner.startScroll();
                        }
                    } else {
                        itemView.setVisibility(View.GONE);
                    }
                } else {
                    itemView.setVisibility(View.GONE);
                }
            }
        }

        /**
         * Times are compared in whole seconds since the epoch. An endTime of 0 or less, including
         * the default before any bind, shows the ended text. Example: startTime 1000 and now 400
         * count down 600 seconds to the start. At exactly startTime or endTime the last branch
         * runs and counts down to the end, reaching 0 at endTime. The difference is cast to int,
         * which holds spans of up to about 68 years.
         */
        public void refreshTimeData() {
            if (endTime > 0) {
                long currentTime = System.currentTimeMillis() / 1000;
                if (currentTime < startTime) {
                    String leftTime = DateUtils2.formatDurationFull((int) (startTime - currentTime));
                    leftTimeView.setText("距离开始还剩：" + leftTime);
                } else if (currentTime > endTime) {
                    leftTimeView.setText("已结束");
                } else {
                    String leftTime = DateUtils2.formatDurationFull((int) (endTime - currentTime));
                    leftTimeView.setText("距离结束还剩：" + leftTime);
                }
            } else {
                leftTimeView.setText("已结束");

            }
        }

    }

    public Handler handler = new Handler();

    /**
     * Shows floor items in pages of three in a pager that turns itself every interval ms.
     */
    public class AutoTransLRHolder extends RecyclerView.ViewHolder {
        public NoScrollViewPager viewPager;
        public TextView titleView;
        public CardView cardView;
        public List pages;
        public MerchantPagerAdapter pagerAdapter;
        public List advList;
        public Handler scrollHandler = new Handler();

        public AutoTransLRHolder(Context context, final View itemView) {
            super(itemView);
            viewPager = itemView.findViewById(R.id.ebussiness_template_autotranslr_viewpager);
            titleView = itemView.findViewById(R.id.ebussiness_template_autotranslr_title);
            cardView = itemView.findViewById(R.id.ebussiness_template_autotranslr_cardview);
            initView();
        }

        public void initView() {
            viewPager.setNoScroll(true);
            advList = new ArrayList<>();
            advList.add(new AppAdvEntity());
            advList.add(new AppAdvEntity());
            // One third of the screen width after subtracting 30 dp, used as the pager height.
            // Example: 1080 px wide at density 3 gives (1080 - 90) / 3 = 330 px.
            int pageWidth = (int) ((NavigationBarUtils.getScreenWidth(getContext(EbussinessFloorAdapter3.this)) - NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter3.this), 30.0F)) / 3.0F);
            viewPager.getLayoutParams().height = pageWidth;
            pagerAdapter = new MerchantPagerAdapter(getFragmentManager(EbussinessFloorAdapter3.this), pages);
            viewPager.setAdapter(pagerAdapter);


            // Replaces ViewPager's private mScroller field so that page changes take 2000 ms with
            // deceleration. The field is looked up by name. If the lookup or the assignment
            // throws, the exception is swallowed and the pager keeps its own scroller. setDuration
            // acts on the same object that was installed, so calling it after set still applies.
            try {
                // Swap in a slower scroller for the automatic page turns
                Field mScroller = ViewPager.class.getDeclaredField("mScroller");
                mScroller.setAccessible(true);
                ViewPagerScroller scroller = new ViewPagerScroller(viewPager.getContext(), new DecelerateInterpolator());
                mScroller.set(viewPager, scroller);
                scroller.setDuration(2000);
            } catch (Exception e) {
            }
        }

        public void refreshData(final EbussinessFloorDataEntity floorDataEntity) {
            // Clears any autoScrollTask still queued from an earlier bind before a new one is
            // posted below. Without this, every rebind of the holder would add another
            // self-reposting task, and the pages would advance several times per interval.
            scrollHandler.removeCallbacksAndMessages(null);
            if (floorDataEntity != null) {
                applyFloorMargin(EbussinessFloorAdapter3.this, itemView, cardView, floorDataEntity.getMargin());
                // Only a hide_bg of 1 makes the card transparent; any other value gives a white
                // card.
                if (floorDataEntity.getHide_bg() == 1) {
                    cardView.setCardBackgroundColor(getContext(EbussinessFloorAdapter3.this).getResources().getColor(R.color.transparent));
                } else {
                    cardView.setCardBackgroundColor(getContext(EbussinessFloorAdapter3.this).getResources().getColor(R.color.white));
                }
                titleView.setVisibility(View.GONE);
                scrollHandler.postDelayed(autoScrollTask, 1000);
                EbussinessFloorModuleDataEntity module_data = floorDataEntity.getModule_data();
                // Pages are grouped only while pages is still null, so the first non-null module
                // data bound to this holder decides the pages. Later binds with other data keep
                // that grouping.
                if (module_data != null && pages == null) {
                    List<EbussinessFloorModuleDataItemEntity> data = module_data.getData();
                    if (data != null) {
                        // Group the items into pages of three
                        pages = new ArrayList();
                        List items = null;
                        // Every third index opens a new page, so seven items give pages of 3, 3
                        // and 1. Index 0 always creates items before the first add.
                        for (int i = 0; i < data.size(); i++) {
                            if (i % 3 == 0) {
                                items = new ArrayList();
                                pages.add(items);
                            }
                            EbussinessFloorModuleDataItemEntity item = data.get(i);
                            items.add(item);
                        }
                    }
                }
            }
            // initView already assigns pagerAdapter, so after construction this always takes the
            // else branch. The current pages, which may still be null, go to the existing adapter.
            if (pagerAdapter == null) {
                pagerAdapter = new MerchantPagerAdapter(getFragmentManager(EbussinessFloorAdapter3.this), pages);
                viewPager.setAdapter(pagerAdapter);
            } else {
                pagerAdapter.setMerchantTypes(pages);
                pagerAdapter.notifyDataSetChanged();
            }
        }

        public int interval = 5000;

        /**
         * Advances one page and then reposts itself, so it keeps running until scrollHandler's
         * callbacks are removed. The first step comes 1000 ms after refreshData and later steps
         * every interval ms. interval is read on each run, so a change applies from the next
         * delay.
         */
        public Runnable autoScrollTask = new Runnable() {
            @Override
            public void run() {
                if (viewPager != null) {
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                    scrollHandler.postDelayed(this, interval);
                }
            }
        };


    }

    /**
     * Shows floor items in rows of three in a LimitScrollerView.
     */
    public class AutoTransTBHolder extends RecyclerView.ViewHolder {
        public LimitScrollerView scroller;
        public TextView titleView;
        public CardView cardView;
        public BannerGridScroller adapter;
        public List groups;

        public AutoTransTBHolder(Context context, final View itemView) {
            super(itemView);
            scroller = itemView.findViewById(R.id.autotranstb_banner);
            titleView = itemView.findViewById(R.id.ebussiness_template_autotranstb_title);
            cardView = itemView.findViewById(R.id.ebussiness_template_autotranstb_cardview);
            initView();
        }

        public void initView() {

        }

        public void refreshData(final EbussinessFloorDataEntity floorDataEntity) {
            if (floorDataEntity != null) {
                applyFloorMargin(EbussinessFloorAdapter3.this, itemView, cardView, floorDataEntity.getMargin());
                if (floorDataEntity.getHide_bg() == 1) {
                    cardView.setCardBackgroundColor(getContext(EbussinessFloorAdapter3.this).getResources().getColor(R.color.transparent));
                } else {
                    cardView.setCardBackgroundColor(getContext(EbussinessFloorAdapter3.this).getResources().getColor(R.color.white));
                }
                titleView.setVisibility(View.GONE);
                EbussinessFloorModuleDataEntity module_data = floorDataEntity.getModule_data();
                if (module_data != null) {
                    List<EbussinessFloorModuleDataItemEntity> data = module_data.getData();
                    // Rows are grouped only while groups is null, so later binds reuse the first
                    // grouping.
                    if (groups == null) {
                        if (data != null) {
                            // Group the items into rows of three
                            groups = new ArrayList();
                            List items = null;
                            // Every third index starts a new row, so five items give rows of 3 and
                            // 2.
                            for (int i = 0; i < data.size(); i++) {
                                if (i % 3 == 0) {
                                    items = new ArrayList();
                                    groups.add(items);
                                }
                                EbussinessFloorModuleDataItemEntity item = data.get(i);
                                items.add(item);
                            }
                        }
                    }
                }
            }

            // This also runs when floorDataEntity is null, showing whatever groups were built
            // earlier.
            if (groups != null && !groups.isEmpty()) {
                scroller.setVisibility(View.VISIBLE);
                if (adapter == null) {
                    adapter = new BannerGridScroller(getContext(EbussinessFloorAdapter3.this), groups);
                    scroller.setDataAdapter(adapter);
                }
                // A single row gets a limit of 1 and is paused right after starting. Two or more
                // rows are left scrolling.
                if (groups.size() <= 1) {
                    scroller.setLimit(groups.size());
                    scroller.startScroll();
                    scroller.pause();
                } else {
                    scroller.startScroll();
                }
            } else {
                // INVISIBLE rather than GONE, so the empty scroller still takes its space in the
                // card.
                scroller.setVisibility(View.INVISIBLE);
            }
        }

    }

    public class DottedLineHolder extends RecyclerView.ViewHolder {
        public View dottedLine;

        public DottedLineHolder(Context context, final View itemView) {
            super(itemView);
            dottedLine = itemView.findViewById(R.id.dotted_line);
            initView();
        }

        /**
         * Sets up a dashed line with a 1 dp stroke and 5 dp dashes and gaps, inside a view 5 dp
         * tall.
         */
        public void initView() {
            int lineColor = getContext(EbussinessFloorAdapter3.this).getResources().getColor(R.color.titlebar_line_color);
            int strokeWidth = NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter3.this), 1);
            int gapLength = NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter3.this), 5);
            int dashLength = NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter3.this), 5);
            dottedLine.getLayoutParams().height = NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter3.this), 5);
            dottedLine.setBackground(DrawableFactory.createLineDrawable(lineColor, strokeWidth, lineColor, gapLength, dashLength));
        }


    }

    public class SolidLineHolder extends RecyclerView.ViewHolder {
        public View dottedLine;

        public SolidLineHolder(Context context, final View itemView) {
            super(itemView);
            dottedLine = itemView.findViewById(R.id.dotted_line);
            initView();
        }

        /**
         * Uses the dotted_line view id but sets only its height, to 1 dp.
         */
        public void initView() {
            dottedLine.getLayoutParams().height = NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter3.this), 1);
        }


    }

    /**
     * Binds the floor header and up to three fixed item slots.
     */
    public class HeaderHolder extends RecyclerView.ViewHolder {

        public LinearLayout titleLayout;
        public ImageView titleIcon;
        public TextView titleName;

        public ImageView item1Pic;
        public ImageView item2Pic;
        public ImageView item3Pic;
        public ImageView item1PicPlay;
        public ImageView item2PicPlay;
        public ImageView item3PicPlay;
        public TextView item1Title;
        public TextView item1Subtitle;
        public TextView item1Descp;
        public TextView item2Title;
        public TextView item2Subtitle;
        public TextView item2Descp;
        public TextView item3Title;
        public TextView item3Subtitle;
        public TextView item3Descp;
        public RelativeLayout item1Layout;
        public RelativeLayout item2Layout;
        public RelativeLayout item3Layout;
        public CardView customCardView;
        public LinearLayout centreLayout;


        public HeaderHolder(View itemView) {
            super(itemView);
            titleLayout = itemView.findViewById(R.id.home_sub_title_layout);
            titleIcon = itemView.findViewById(R.id.title_icon_iv);
            titleName = itemView.findViewById(R.id.title_name_tv);

            item1Pic = itemView.findViewById(R.id.item_1_pic_iv);
            item2Pic = itemView.findViewById(R.id.item_2_pic_iv);
            item3Pic = itemView.findViewById(R.id.item_3_pic_iv);
            item1PicPlay = itemView.findViewById(R.id.item_1_pic_iv_play);
            item2PicPlay = itemView.findViewById(R.id.item_2_pic_iv_play);
            item3PicPlay = itemView.findViewById(R.id.item_3_pic_iv_play);
            item1Title = itemView.findViewById(R.id.item_1_title_tv);
            item1Subtitle = itemView.findViewById(R.id.item_1_subtitle_tv);
            item1Descp = itemView.findViewById(R.id.item_1_descp_tv);
            item2Title = itemView.findViewById(R.id.item_2_title_tv);
            item2Subtitle = itemView.findViewById(R.id.item_2_subtitle_tv);
            item2Descp = itemView.findViewById(R.id.item_2_descp_tv);
            item3Title = itemView.findViewById(R.id.item_3_title_tv);
            item3Subtitle = itemView.findViewById(R.id.item_3_subtitle_tv);
            item3Descp = itemView.findViewById(R.id.item_3_descp_tv);
            item1Layout = itemView.findViewById(R.id.item_1_layout);
            item2Layout = itemView.findViewById(R.id.item_2_layout);
            item3Layout = itemView.findViewById(R.id.item_3_layout);
            customCardView = itemView.findViewById(R.id.custome_cardview);

            // The centre area is made half the screen width tall.
            int height = (int) (getScreenWidth(EbussinessFloorAdapter3.this) / 2f);
            centreLayout = itemView.findViewById(R.id.centre_layout);
            centreLayout.getLayoutParams().height = height;

            item1Pic.getLayoutParams().width = getItemWidth(EbussinessFloorAdapter3.this);
            item1Pic.getLayoutParams().height = getItemWidth(EbussinessFloorAdapter3.this);
            item2Pic.getLayoutParams().width = getItemWidth(EbussinessFloorAdapter3.this);
            item2Pic.getLayoutParams().height = getItemWidth(EbussinessFloorAdapter3.this);
            item3Pic.getLayoutParams().width = getItemWidth(EbussinessFloorAdapter3.this);
            item3Pic.getLayoutParams().height = getItemWidth(EbussinessFloorAdapter3.this);

            // The play icon is 40 dp unless a third of the item width is smaller. Example: with 40
            // dp = 120 px and an item width of 300 px, the icon becomes 100 px.
            int iconSize = NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter3.this), 40);
            int packWidth = (int) (getItemWidth(EbussinessFloorAdapter3.this) / 3f);
            if (packWidth <= iconSize) {
                iconSize = packWidth;
            }
            item1PicPlay.getLayoutParams().width = iconSize;
            item1PicPlay.getLayoutParams().height = iconSize;
            item2PicPlay.getLayoutParams().width = iconSize;
            item2PicPlay.getLayoutParams().height = iconSize;
            item3PicPlay.getLayoutParams().width = iconSize;
            item3PicPlay.getLayoutParams().height = iconSize;

            item1Layout.setOnClickListener(getLinkClickListener(EbussinessFloorAdapter3.this));
            item2Layout.setOnClickListener(getLinkClickListener(EbussinessFloorAdapter3.this));
            item3Layout.setOnClickListener(getLinkClickListener(EbussinessFloorAdapter3.this));
        }

        private void refreshData(EbussinessFloorDataEntity item) {
            if (item != null) {
                applyFloorMargin(EbussinessFloorAdapter3.this, itemView, customCardView, item.getMargin());
                invokeBindFloorHeader(EbussinessFloorAdapter3.this, titleLayout, titleName, titleIcon, item);
                // All three slots are hidden first so that a reused holder bound to fewer entries
                // does not show the earlier ones. INVISIBLE keeps their space, so the filled slots
                // stay in place.
                item1Layout.setVisibility(View.INVISIBLE);
                item2Layout.setVisibility(View.INVISIBLE);
                item3Layout.setVisibility(View.INVISIBLE);
                List<EbussinessFloorModuleDataItemEntity> list = null;
                if (item.getModule_data() != null) {
                    list = item.getModule_data().getData();
                }
                if (list != null && list.size() > 0) {
                    // Only indexes 0 to 2 fill a slot; entries after the third are ignored.
                    for (int i = 0; i < list.size(); i++) {
                        EbussinessFloorModuleDataItemEntity entity = list.get(i);
                        if (i == 0) {
                            // The play overlay shows only when the mapping type equals "79". A
                            // null mapping hides it.
                            if (entity.getMapping() != null && "79".equals(entity.getMapping().getType())) {
                                item1PicPlay.setVisibility(View.VISIBLE);
                            } else {
                                item1PicPlay.setVisibility(View.GONE);
                            }
                            getPreferences(EbussinessFloorAdapter3.this).loadImageAdaptive(item1Pic, entity.getPic());
                            item1Title.setText(entity.getLink_title());
                            item1Subtitle.setText(entity.getSubtitle());
                            item1Descp.setText(entity.getDescription());
                            // The entity is stored as the tag of the layout that carries the
                            // shared link click listener set in the constructor.
                            item1Layout.setTag(entity);
                            // Colors are applied only when given, so an entry without one keeps
                            // the view's current color, possibly from an earlier bind. The value
                            // gets a "#" prefix for Color.parseColor, which accepts forms such as
                            // RRGGBB or AARRGGBB and throws IllegalArgumentException on anything
                            // else.
                            if (!TextTimeUtils.isEmptyOrNull(entity.getTitle_color())) {
                                item1Title.setTextColor(Color.parseColor("#" + entity.getTitle_color()));
                            }
                            if (!TextTimeUtils.isEmptyOrNull(entity.getSubtitle_color())) {
                                item1Subtitle.setTextColor(Color.parseColor("#" + entity.getSubtitle_color()));
                            }
                            if (!TextTimeUtils.isEmptyOrNull(entity.getDescription_color())) {
                                item1Descp.setTextColor(Color.parseColor("#" + entity.getDescription_color()));
                            }
                            item1Layout.setVisibility(View.VISIBLE);
                        } else if (i == 1) {
                            if (entity.getMapping() != null && "79".equals(entity.getMapping().getType())) {
                                item2PicPlay.setVisibility(View.VISIBLE);
                            } else {
                                item2PicPlay.setVisibility(View.GONE);
                            }
                            getPreferences(EbussinessFloorAdapter3.this).loadImageAdaptive(item2Pic, entity.getPic());
                            item2Title.setText(entity.getLink_title());
                            item2Subtitle.setText(entity.getSubtitle());
                            item2Descp.setText(entity.getDescription());
                            item2Layout.setTag(entity);
                            if (!TextTimeUtils.isEmptyOrNull(entity.getTitle_color())) {
                                item2Title.setTextColor(Color.parseColor("#" + entity.getTitle_color()));
                            }
                            if (!TextTimeUtils.isEmptyOrNull(entity.getSubtitle_color())) {
                                item2Subtitle.setTextColor(Color.parseColor("#" + entity.getSubtitle_color()));
                            }
                            if (!TextTimeUtils.isEmptyOrNull(entity.getDescription_color())) {
                                item2Descp.setTextColor(Color.parseColor("#" + entity.getDescription_color()));
                            }
                            item2Layout.setVisibility(View.VISIBLE);
                        } else if (i == 2) {
                            if (entity.getMapping() != null && "79".equals(entity.getMapping().getType())) {
                                item3PicPlay.setVisibility(View.VISIBLE);
                            } else {
                                item3PicPlay.setVisibility(View.GONE);
                            }
                            getPreferences(EbussinessFloorAdapter3.this).loadImageAdaptive(item3Pic, entity.getPic());
                            item3Title.setText(entity.getLink_title());
                            item3Subtitle.setText(entity.getSubtitle());
                            item3Descp.setText(entity.getDescription());
                            item3Layout.setTag(entity);
                            if (!TextTimeUtils.isEmptyOrNull(entity.getTitle_color())) {
                                item3Title.setTextColor(Color.parseColor("#" + entity.getTitle_color()));
                            }
                            if (!TextTimeUtils.isEmptyOrNull(entity.getSubtitle_color())) {
                                item3Subtitle.setTextColor(Color.parseColor("#" + entity.getSubtitle_color()));
                            }
                            if (!TextTimeUtils.isEmptyOrNull(entity.getDescription_color())) {
                                item3Descp.setTextColor(Color.parseColor("#" + entity.getDescription_color()));
                            }
                            item3Layout.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }

    }



}
