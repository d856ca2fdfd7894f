package com.talsara.wodeshaoyang.activity.ebusinessuni;

import app.ebusiness.AssembleScrollerAdapter;
import app.ebusiness.BannerGridScroller;
import app.ebusiness.MerchantPagerAdapter;
import app.ebusiness.ProductMenuPagerAdapter;
import app.ebusiness.ProductScrollAdapter;
import app.span.ViewPagerScroller;
import app.util.DrawableFactory;
import app.util2.DateUtils2;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import popup.ScrollerPopup;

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

import com.google.android.material.tabs.TabLayout;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorDataEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorModuleDataEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorModuleDataItemEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorModuleDataProductItemEntity;
import com.talsara.wodeshaoyang.data.home.AppAdvEntity;
import com.talsara.wodeshaoyang.widget.LimitScrollerView;
import com.talsara.wodeshaoyang.widget.NoScrollViewPager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class EbussinessHomeAdapter extends RecyclerView.Adapter {

    //上下文对象
    private Context mContext;

    private FragmentManager manager;

    private Handler mHandler = new Handler();

    public final class OnAssembleClickListenerImpl implements View.OnClickListener {

        Context context;
        LimitScrollerView productListBanner;
        List<EbussinessFloorModuleDataProductItemEntity> list;
        View view;

        public OnAssembleClickListenerImpl(Context context, LimitScrollerView banner,
                                           List<EbussinessFloorModuleDataProductItemEntity> list,
                                           View view) {
            this.context = context;
            this.productListBanner = banner;
            this.list = list;
            this.view = view;
        }

        @Override
        public void onClick(View v) {
            ScrollerPopup popup = new ScrollerPopup(context, list);
            popup.show(view);


        }
    }

    public class SpikeListViewHolder extends RecyclerView.ViewHolder {

        private TextView lefttimeTv;
        private LimitScrollerView productListBanner;
        //产品列表数据
        public List<EbussinessFloorModuleDataProductItemEntity> dataList;
        public ProductScrollAdapter adapter;

        public SpikeListViewHolder(Context context, View itemView) {
            super(itemView);
            productListBanner = itemView.findViewById(R.id.spikelist_banner);
            lefttimeTv = itemView.findViewById(R.id.spikelist_lefttime);
            dataList = new ArrayList<>();
        }

        public void refreshData(EbussinessFloorDataEntity data) {
            if (data != null) {
                int margin = (int) mContext.getResources().getDimension(R.dimen.home_modular_margin);
                int top = (int) mContext.getResources().getDimension(R.dimen.home_modular_margin);
                itemView.setPadding(margin, top, margin, 0);

                EbussinessFloorModuleDataEntity module = data.getModule_data();
                if (module != null && module.getSpike() != null) {
                    EbussinessFloorModuleDataItemEntity item = module.getSpike();
                    if (item == null || item.getProduct() == null || item.getProduct().isEmpty()) {
                        itemView.setVisibility(View.GONE);
                        return;
                    }
                    itemView.setVisibility(View.VISIBLE);

                    // The spike item is kept as the tag so that refreshTimeData can be called
                    // later with no arguments, for example from a periodic tick.
                    lefttimeTv.setTag(item);

                    refreshTimeData();
                    // The list is cleared and refilled in place rather than reassigned, because
                    // the adapter below is created only once, on the first bind, with this list
                    // instance.
                    dataList.clear();
                    if (item.getProduct() != null) {
                        dataList.addAll(item.getProduct());
                    }
                    if (!dataList.isEmpty()) {
                        productListBanner.setVisibility(View.VISIBLE);
                        // The adapter and its click callback are attached only on the first bind.
                        // Later binds reuse them.
                        if (adapter == null) {
                            adapter = new ProductScrollAdapter(mContext, dataList, 2);
                            productListBanner.setDataAdapter(adapter);
                            adapter.setCallback(new ProductScrollAdapter.OnItemCallback() {
                                @Override
                                public void callBack(EbussinessFloorModuleDataProductItemEntity item) {
                                    EBussinessProdDetailsActivity.launcher(mContext, item.getId());
                                }
                            });
                        }
                        // With three or fewer products, the limit is set to the count and
                        // scrolling is started and then paused at once, so every product is laid
                        // out without moving. Above three, the banner keeps scrolling.
                        if (dataList.size() <= 3) {
                            productListBanner.setLimit(dataList.size());
                            productListBanner.startScroll();
                            productListBanner.pause();
                        } else {
                            productListBanner.startScroll();
                        }
                    } else {
                        productListBanner.setVisibility(View.INVISIBLE);
                    }
                } else {
                    itemView.setVisibility(View.GONE);
                }
            }
        }

        public void refreshTimeData() {
            // If no item has been bound yet, the tag is null and the text is left unchanged.
            EbussinessFloorModuleDataItemEntity dataEntity = (EbussinessFloorModuleDataItemEntity) lefttimeTv.getTag();
            if (dataEntity != null) {
                String endtime = dataEntity.getEndtime();
                if(TextTimeUtils.isEmptyOrNull(endtime)) {
                    return;
                }
                // endtime is in epoch seconds, so the current time is reduced to seconds before
                // subtracting. For example, an endtime 3,600 s ahead gives leftTime 3600. A
                // non-numeric endtime makes parseLong throw NumberFormatException.
                long leftTime = Long.parseLong(endtime) - (System.currentTimeMillis() / 1000);
                if (leftTime <= 0) {
                    lefttimeTv.setText("已结束");
                } else {
                    String time = DateUtils2.formatDurationFull((int) leftTime);
                    // Status 0 or 2 counts down to the start, and any other status counts down to
                    // the end. The same endtime is used for both.
                    if (dataEntity.getStatus() == 0 || dataEntity.getStatus() == 2) {
                        lefttimeTv.setText("距离开始还剩：" + time);
                    } else {
                        lefttimeTv.setText("距离结束还剩：" + time);
                    }
                }
            }
        }
    }

    public class AssembleListViewHolder extends RecyclerView.ViewHolder {
        private TextView assembnleCountTv;
        private LimitScrollerView productListBanner;
        private TextView tv_more;
        public AssembleScrollerAdapter adapter;
        public List<EbussinessFloorModuleDataProductItemEntity> dataList;

        public AssembleListViewHolder(Context context, View itemView) {
            super(itemView);
            productListBanner = itemView.findViewById(R.id.assemblelist_banner);
            assembnleCountTv = itemView.findViewById(R.id.assemblelist_leftnum);
            tv_more = itemView.findViewById(R.id.tv_more);
            dataList = new ArrayList<>();
        }

        public String formatTime(EbussinessFloorModuleDataProductItemEntity item) {
            if (item != null) {
                String endTimeStr = item.getEndtime();
                if(TextTimeUtils.isEmptyOrNull(endTimeStr)) {
                    return null;
                }
                long leftTime = Long.parseLong(endTimeStr) - (System.currentTimeMillis() / 1000);
                if (leftTime <= 0) {
                    return "已结束";
                }
                return "剩余 " + DateUtils2.formatDurationPadded((int) leftTime);
            }
            return null;
        }

        public void refreshData(EbussinessFloorDataEntity data) {
            if (data != null) {
                int margin = (int) mContext.getResources().getDimension(R.dimen.home_modular_margin);
                int top = (int) mContext.getResources().getDimension(R.dimen.home_modular_margin);
                itemView.setPadding(margin, top, margin, 0);

                EbussinessFloorModuleDataEntity module = data.getModule_data();
                if (module != null && module.getGroup() != null) {
                    EbussinessFloorModuleDataItemEntity item = module.getGroup();
                    if (item == null || item.getProduct() == null || item.getProduct().isEmpty()) {
                        itemView.setVisibility(View.GONE);
                        return;
                    }
                    itemView.setVisibility(View.VISIBLE);
                    String numStr = "正在拼团";
                    String allStr = item.getGroup_num() + "人" + numStr;

                    //构造一个SpannableString
                    SpannableString spanString = new SpannableString(allStr);
                    ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#f41c1c"));

                    //将这个Span应用于指定范围的字体
                    spanString.setSpan(span, 0, allStr.length() - numStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    assembnleCountTv.setText(spanString);

                    dataList.clear();
                    if (item.getProduct() != null) {
                        dataList.addAll(item.getProduct());
                    }
                    if (!dataList.isEmpty()) {
                        // The listener is handed the same dataList instance that is refilled on
                        // each bind, and the popup shows the full list.
                        tv_more.setOnClickListener(new OnAssembleClickListenerImpl(mContext, productListBanner, dataList, tv_more));
                        productListBanner.setVisibility(View.VISIBLE);
                        if (adapter == null) {
                            adapter = new AssembleScrollerAdapter(mContext, dataList);
                            adapter.setCallback(new AssembleScrollerAdapter.AssembleCallback() {
                                @Override
                                public void callBack(EbussinessFloorModuleDataProductItemEntity item) {
                                    EBussinessProdDetailsActivity.launcher(mContext, item.getId());
                                }
                            });
                            productListBanner.setDataAdapter(adapter);
                        }
                        // With three or fewer products, "more" is hidden and the banner is shown
                        // static. Above three, "more" opens the popup for the products beyond what
                        // the banner shows.
                        if (dataList.size() <= 3) {
                            tv_more.setVisibility(View.GONE);
                            productListBanner.setLimit(dataList.size());
                            productListBanner.startScroll();
                            productListBanner.pause();
                        } else {

                            tv_more.setVisibility(View.VISIBLE);
                            productListBanner.startScroll();

                        }
                    } else {
                        productListBanner.setVisibility(View.INVISIBLE);
                    }
                } else {
                    itemView.setVisibility(View.GONE);
                }
            }
        }

        public void refreshTime() {
            if (productListBanner != null && adapter != null) {
                // This only re-sorts the banner's views once an adapter exists, so it does nothing
                // before the first bind.
                productListBanner.sortViews();
            }
        }
    }

    public class AutoTransLRViewHolder extends RecyclerView.ViewHolder {

        private CardView carView;
        private TextView titleTv;

        private NoScrollViewPager viewPager;

        private MerchantPagerAdapter mShortCutAdapter;

        private List<List<EbussinessFloorModuleDataItemEntity>> dataList;
        private List<AppAdvEntity> mAdDataList; // 广告列表

        //自动翻页定时器
        private Handler mHandler = new Handler();
        private int mScrollTime = 5000;
        /**
         * The runnable advances one page and then reposts itself every mScrollTime ms, so it runs
         * until the handler's callbacks are removed.
         */
        private Runnable mRunnable = new Runnable() {
            @Override
            public void run() {
                if (viewPager != null) {
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                    mHandler.postDelayed(this, mScrollTime);
                }
            }
        };

        public AutoTransLRViewHolder(Context context, View view) {
            super(view);
            viewPager = (NoScrollViewPager) view.findViewById(R.id.ebussiness_template_autotranslr_viewpager);
            titleTv = (TextView) view.findViewById(R.id.ebussiness_template_autotranslr_title);
            carView = (CardView) view.findViewById(R.id.ebussiness_template_autotranslr_cardview);
            initView();
        }

        public void initView() {
            viewPager.setNoScroll(true);

            mAdDataList = new ArrayList<>();
            mAdDataList.add(new AppAdvEntity());
            mAdDataList.add(new AppAdvEntity());

            // The pager is one third of the width left after a 30dp inset. For example, on a
            // 1080px screen where 30dp is 90px, the height is (1080-90)/3 = 330px.
            int screenWidth = NavigationBarUtils.getScreenWidth(mContext) - NavigationBarUtils.dip2px(mContext, 30.0F);
            int adHeight = (int) (screenWidth / 3f);
            viewPager.getLayoutParams().height = adHeight;

            // dataList is still null here, and refreshData supplies the pages later through
            // setMerchantTypes.
            mShortCutAdapter = new MerchantPagerAdapter(manager, dataList);
            viewPager.setAdapter(mShortCutAdapter);

            // ViewPager's private mScroller is swapped so that page turns take 2000 ms with
            // deceleration. Any failure is swallowed, and the default scroller then stays in
            // place.
            try {
                // 替换 ViewPager 的滚动器以放慢翻页动画
                Field mField = ViewPager.class.getDeclaredField("mScroller");
                mField.setAccessible(true);
                ViewPagerScroller scroller = new ViewPagerScroller(viewPager.getContext(), new DecelerateInterpolator());
                mField.set(viewPager, scroller);
                // The duration is set on the scroller instance that has already been placed into
                // the pager.
                scroller.setDuration(2000);
            } catch (Exception e) {
            }
        }

        public void refreshData(EbussinessFloorDataEntity data) {
            // Pending page turns are cleared first, so that binding the same holder again does not
            // stack several self-reposting runnables.
            mHandler.removeCallbacksAndMessages(null);
            if (data != null) {
                if (data.getHide_bg() == 1) {
                    carView.setCardBackgroundColor(mContext.getResources().getColor(R.color.transparent));
                } else {
                    carView.setCardBackgroundColor(mContext.getResources().getColor(R.color.white));
                }

                titleTv.setVisibility(View.GONE);

                mHandler.postDelayed(mRunnable, 1000);
                EbussinessFloorModuleDataEntity module = data.getModule_data();
                // The pages are built only once. After dataList is set, later binds ignore new
                // module data and only re-notify the adapter.
                if (module != null && dataList == null) {
                    List<EbussinessFloorModuleDataItemEntity> list = module.getData();
                    if (list != null) {
                        dataList = new ArrayList<>();
                        List<EbussinessFloorModuleDataItemEntity> medata = null;
                        for (int i = 0; i < list.size(); i++) {
                            // The items are grouped three per page, and a new group is started at
                            // indices 0, 3, 6 and so on, so medata is never null when added to.
                            // For example, 7 items give pages of 3, 3 and 1.
                            if (i % 3 == 0) {
                                medata = new ArrayList<>();
                                dataList.add(medata);
                            }
                            medata.add(list.get(i));
                        }
                    }
                }
            }
            if (mShortCutAdapter == null) {
                mShortCutAdapter = new MerchantPagerAdapter(manager, dataList);
                viewPager.setAdapter(mShortCutAdapter);
            } else {
                mShortCutAdapter.setMerchantTypes(dataList);
                mShortCutAdapter.notifyDataSetChanged();
            }
        }


        public void start() {
            mHandler.removeCallbacksAndMessages(null);
            // Resuming waits 3000 ms before the first turn, whereas a fresh bind waits 1000 ms.
            mHandler.postDelayed(mRunnable, 3000);
        }

        public void stop() {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    public class ProListViewHolder extends RecyclerView.ViewHolder {
        // tab滑动导航条
        public TabLayout tabLayout;
        // 商品栏PagerAdapter
        private ProductMenuPagerAdapter mShortCutAdapter;
        public ViewPager vpager;
        // TabItemView
        private List<View> tabViewList = new ArrayList<>();

        final String[] tabName = new String[]{"人气", "销量"};

        public ProListViewHolder(Context context, View temView) {
            super(temView);

            tabLayout = temView.findViewById(R.id.ebussiness_template_plist_tab);
            vpager = temView.findViewById(R.id.ebussiness_template_plist_viewpager);

        }

        private void initTabLayoutAndViewPager(EbussinessFloorDataEntity data) {
            // A page is added only for a non-null list, and pages are matched to tabs by index.
            // When hot is null, the sale list becomes page 0.
            List<List<EbussinessFloorModuleDataItemEntity>> dataList = new ArrayList<>();
            int sailNum = 0;
            if (data != null) {
                EbussinessFloorModuleDataEntity module = data.getModule_data();
                if (module != null) {
                    List<EbussinessFloorModuleDataItemEntity> hot = module.getHot();
                    if (hot != null) {
                        dataList.add(hot);
                    }
                    List<EbussinessFloorModuleDataItemEntity> sale = module.getSale();
                    if (sale != null) {
                        dataList.add(sale);
                        sailNum = sale.size();
                    }
                }
            }
            mShortCutAdapter = new ProductMenuPagerAdapter(mContext, dataList);

            // 每行两个商品，按销量列表的行数计算高度
            int lineNum = (sailNum % 2 > 0 ? 1 : 0) + sailNum / 2;
            int height = lineNum * NavigationBarUtils.dip2px(mContext, 281.0F) + (lineNum - 1) * NavigationBarUtils.dip2px(mContext, 10.0F);
            vpager.getLayoutParams().height = height;


            for (int i = 0; i < tabName.length; i++) {
                // Each tab gets a custom view that is kept in tabViewList, so the selection
                // listener can toggle its badge.
                View tabView = LayoutInflater.from(mContext).inflate(R.layout.delivery_item_tab1, null);
                TextView tv_tab_name = tabView.findViewById(R.id.tv_tab_name);
                View tv_tab_buddge = tabView.findViewById(R.id.tv_tab_buddge);
                tv_tab_name.setText(tabName[i]);
                tv_tab_name.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));

                TabLayout.Tab tab = tabLayout.newTab();
                tab.setCustomView(tabView);
                tabViewList.add(tabView);

                tabLayout.addTab(tab);

                // Only the first tab's badge starts visible, which matches page 0 being shown
                // first.
                if (i == 0) {
                    tv_tab_buddge.setVisibility(View.VISIBLE);
                } else {
                    tv_tab_buddge.setVisibility(View.INVISIBLE);
                }
            }

            vpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {
                }

                @Override
                public void onPageSelected(int i) {
                    // This keeps the tab in step when the page is swiped.
                    tabLayout.getTabAt(i).select();//选择到哪个页面就把对应的位置设置为选中状态
                }

                @Override
                public void onPageScrollStateChanged(int i) {
                }
            });

            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // This keeps the page in step when a tab is tapped, and then it shows the
                    // badge only on the selected tab.
                    vpager.setCurrentItem(tab.getPosition());
                    if ((tabViewList == null) || (tabViewList.size() == 0)) {
                        return;
                    }
                    for (int i = 0; i < tabViewList.size(); i++) {
                        View tabView = tabViewList.get(i);
                        // A missing tab view stops the loop, so later tabs keep their previous
                        // badge state.
                        if (tabView == null) {
                            return;
                        }
                        View tv_tab_buddge = tabView.findViewById(R.id.tv_tab_buddge);
                        if (i == tab.getPosition()) {
                            tv_tab_buddge.setVisibility(View.VISIBLE);
                        } else {
                            tv_tab_buddge.setVisibility(View.INVISIBLE);
                        }
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });

            // The adapter is attached last, after both listeners are registered.
            vpager.setAdapter(mShortCutAdapter);
        }


        /**
         * Tabs, listeners and the adapter are created only on the first bind. After that, new data
         * is not read, and the existing adapter is only notified.
         */
        public void refreshData(EbussinessFloorDataEntity data) {
            if (mShortCutAdapter != null) {
                mShortCutAdapter.notifyDataSetChanged();
            } else {
                initTabLayoutAndViewPager(data);
            }
        }
    }

    public class AutoTransTBViewHolder extends RecyclerView.ViewHolder {
        public BannerGridScroller adapter;
        public LimitScrollerView productListBanner;
        TextView titleTv;
        CardView cardView;
        //产品列表数据
        private List<List<EbussinessFloorModuleDataItemEntity>> dataList;

        public AutoTransTBViewHolder(Context context, View view) {
            super(view);
            productListBanner = view.findViewById(R.id.autotranstb_banner);
            titleTv = (TextView) view.findViewById(R.id.ebussiness_template_autotranstb_title);
            cardView = (CardView) view.findViewById(R.id.ebussiness_template_autotranstb_cardview);
            initView();
        }

        public void initView() {
        }

        public void refreshData(EbussinessFloorDataEntity data) {
            if (data != null) {
                if (data.getHide_bg() == 1) {
                    cardView.setCardBackgroundColor(mContext.getResources().getColor(R.color.transparent));
                } else {
                    cardView.setCardBackgroundColor(mContext.getResources().getColor(R.color.white));
                }

                titleTv.setVisibility(View.GONE);
                EbussinessFloorModuleDataEntity module = data.getModule_data();
                if (module != null) {
                    List<EbussinessFloorModuleDataItemEntity> list = module.getData();
                    // The grouping runs only once, like the left-right pager. It uses three items
                    // per page, so 7 items give 3 pages.
                    if (dataList == null && list != null) {
                        dataList = new ArrayList<>();
                        List<EbussinessFloorModuleDataItemEntity> medata = null;
                        for (int i = 0; i < list.size(); i++) {
                            if (i % 3 == 0) {
                                medata = new ArrayList<>();
                                dataList.add(medata);
                            }
                            medata.add(list.get(i));
                        }
                    }
                }
            }
            if (dataList != null && !dataList.isEmpty()) {
                productListBanner.setVisibility(View.VISIBLE);
                // The adapter is created once with this list, and later binds only restart or
                // pause scrolling.
                if (adapter == null) {
                    adapter = new BannerGridScroller(mContext, dataList);
                    productListBanner.setDataAdapter(adapter);
                }
                // With a single page, the limit is 1 and scrolling is started and then paused, so
                // the page stays still. Two or more pages keep rotating.
                if (dataList.size() <= 1) {
                    productListBanner.setLimit(dataList.size());
                    productListBanner.startScroll();
                    productListBanner.pause();
                } else {
                    productListBanner.startScroll();
                }
            } else {
                productListBanner.setVisibility(View.INVISIBLE);
            }
        }
    }

    public class LineViewHolder extends RecyclerView.ViewHolder {

        View lineView;

        public LineViewHolder(Context context, View view) {
            super(view);
            lineView = view.findViewById(R.id.dotted_line);
            initView();
        }

        public void initView() {
            lineView.getLayoutParams().height = NavigationBarUtils.dip2px(mContext, 1.0F);
        }
    }

    public class DotLineViewHolder extends RecyclerView.ViewHolder {

        View lineView;

        public DotLineViewHolder(Context context, View view) {
            super(view);
            lineView = view.findViewById(R.id.dotted_line);
            initView();
        }

        public void initView() {

            int bgColor = mContext.getResources().getColor(R.color.titlebar_line_color);
            int borderWidth = NavigationBarUtils.dip2px(mContext, 1.0F);
            int borderDotWidth = NavigationBarUtils.dip2px(mContext, 5.0F);//边框虚线宽
            int borderDotGap = NavigationBarUtils.dip2px(mContext, 5.0F);//边框虚线间隙

            // The view is 5dp tall to hold the 1dp dashed stroke. The dashes are 5dp long with 5dp
            // gaps, and the same colour is used for the stroke and the dashes.
            lineView.getLayoutParams().height = NavigationBarUtils.dip2px(mContext, 5.0F);
            lineView.setBackground(DrawableFactory.createDashedLineDrawable(bgColor, borderWidth, bgColor, borderDotWidth, borderDotGap));

        }
    }


}
