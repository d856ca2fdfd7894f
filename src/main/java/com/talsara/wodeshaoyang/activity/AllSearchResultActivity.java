/*
 * Shows one keyword's search results as a strip of tabs over a pager, with one result fragment per
 * tab. Each tab is identified by a numeric type code. initTabs reads the app's home configuration
 * (a search-enable bitmask and an ICP flag) and fills tabTitles and tabTypes. It then creates one
 * fragment per type in the same order, so the tab strip, the fragments list and SearchPagerAdapter
 * all share positions. On a search click, widgetClick pushes the edited keyword into every
 * fragment that was created, updates the stored search history and posts an EventBus event. The
 * recommend fragment can move the pager to another tab through its type listener.
 */
package com.talsara.wodeshaoyang.activity;

import org.greenrobot.eventbus.EventBus;
import app.search.AllSearchYellowPageFragment;
import search.BbsSearchFragment;
import app.search.ForumSearchFragment;
import app.search.InformationSearchFragment;
import app.search.MerchantSearchFragment;
import app.search.NewsSearchFragment;
import app.search.PhoneSearchResultFragment;
import app.search.ProductSearchResultFragment;
import app.search.RecommendSearchResultFragment;
import app.search.TaobaoSearchResultFragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.AllSearchHistoryEntity;
import com.talsara.wodeshaoyang.data.HomeResultBean;
import com.talsara.wodeshaoyang.data.database.AllSearchHistoryDB;
import com.talsara.wodeshaoyang.widget.newsindicator.CommonNavigator;
import com.talsara.wodeshaoyang.widget.newsindicator.LinePagerIndicator;
import com.talsara.wodeshaoyang.widget.newsindicator.view.ColorTransitionPagerTitleView;

import java.util.ArrayList;
import java.util.List;

import app.util.ActivityLauncher;
import app.util.AppToast;
import app.util.SkinTheme;
import app.util.UploadPaths;

import app.strings.SearchToasts;

import app.binding.SearchResultBinding;

import app.event.PageWrapper;


/**
 * 这里是首页搜索结果
 *
 */

public class AllSearchResultActivity extends BaseActivity {

    /**
     * Holds the pager's fragments in tab order, built by initTabs; position i here must match
     * tabTitles[i] and tabTypes[i].
     */
    public List fragments;
    /**
     * Each typed fragment field stays null unless initTabs created a tab of that type, which is
     * why widgetClick null-checks each one.
     */
    public ProductSearchResultFragment productFragment;
    public MerchantSearchFragment shopFragment;
    public InformationSearchFragment classifiedFragment;
    public NewsSearchFragment newsFragment;
    public AllSearchYellowPageFragment phoneBookFragment;
    public PhoneSearchResultFragment serviceFragment;
    public ForumSearchFragment forumFragment;
    //新的论坛
    public BbsSearchFragment bbsFragment;
    public RecommendSearchResultFragment recommendFragment;
    public TaobaoSearchResultFragment otherFragment;
    /**
     * Default titles and type codes, index-aligned; initTabs replaces both arrays in every branch,
     * so these values only last until it runs.
     */
    public String[] tabTitles = {"推荐", "商品", "商家", "淘宝返利", "分类信息", "资讯", "论坛", "电话本", "便民服务"};
    public int[] tabTypes = {7, 1, 2, 8, 3, 4, 5, 6, 10};
    /**
     * Keyword passed in at launch, used to create the fragments and to pre-fill the search box;
     * keyword below holds what the user typed at the last search click.
     */
    public String initialKeyword;
    public String keyword;//搜索框的关键字

    public SearchResultBinding binding;

    @Override
    public void setRootView() {
        // binding is used by every widget method below (search box, tab indicator, pager), so it
        // is assigned here.
        binding = SearchResultBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    public static void launchActivity(Context context, String keyword) {
        // Stores the keyword under "keyword", the same key initData reads back from the intent.
        Bundle bundle = new Bundle();
        bundle.putString("keyword", keyword);
        ActivityLauncher.startActivityWithBundle(context, AllSearchResultActivity.class, bundle);
    }

    @Override
    public void dispatchNetResponse(String url, int what, String exceptionMsg, Object reposeObj) {
        super.dispatchNetResponse(url, what, exceptionMsg, reposeObj);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        initStatusBar();
        initTheme();
        initTabs();
    }

    @Override
    public void initData() {
        super.initData();
        // Null when the launching intent carried no keyword; initTheme then shows an empty search
        // box.
        initialKeyword = getIntent().getStringExtra("keyword");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void widgetClick(View v) {
        int id = v.getId();
        if (id == R.id.return_iv) {
            finish();
        } else if (id == R.id.search_tv) {
            // An empty box shows a toast and returns, so no fragment, history entry or event is
            // touched.
            keyword = binding.searchBox.binding.searchEt.getText().toString();
            if (TextUtils.isEmpty(keyword)) {
                AppToast.showShort(mContext, SearchToasts.enterSearchKeyword());
                return;
            }
            softHideDimmiss();

            //给推荐类型的fragment赋值
            if (recommendFragment != null) {
                // Besides the keyword, the recommend fragment's arguments carry the current time
                // in milliseconds as a string under "keywordtime", e.g. "1700000000000".
                Bundle bundle = new Bundle();
                bundle.putString("keyword", keyword);
                bundle.putString("keywordtime", System.currentTimeMillis() + "");
                recommendFragment.setArguments(bundle);
                recommendFragment.updateKeyword(keyword);
            }

            //给商品类型的fragment赋值
            Bundle bundle = new Bundle();
            bundle.putString("keyword", keyword);
            if (productFragment != null) {
                productFragment.setArguments(bundle);
                productFragment.setKeyword(keyword);
            }
            //给商家类型的fragment赋值
            Bundle shopsearchBundle = new Bundle();
            shopsearchBundle.putString("keyword", keyword);
            if (shopFragment != null) {
                shopFragment.setArguments(shopsearchBundle);
                shopFragment.setKeyword(keyword);
            }
            //给分类信息类型的fragment赋值
            Bundle informationSearchBundle = new Bundle();
            informationSearchBundle.putString("keyword", keyword);
            if (classifiedFragment != null) {
                classifiedFragment.setArguments(informationSearchBundle);
                classifiedFragment.updateKeyword(keyword);
            }
            //给资讯类型的fragment赋值
            Bundle newsSearchBundle = new Bundle();
            newsSearchBundle.putString("keyword", keyword);
            if (newsFragment != null) {
                newsFragment.setArguments(newsSearchBundle);
                newsFragment.setKeyword(keyword);
            }
            //给电话本类型的fragment赋值
            Bundle phoneBookSearchBundle = new Bundle();
            phoneBookSearchBundle.putString("keyword", keyword);
            if (phoneBookFragment != null) {
                phoneBookFragment.setArguments(phoneBookSearchBundle);
                phoneBookFragment.setKeyword(keyword);
            }
            //给便民服务类型的fragment赋值
            Bundle phoneServiceSearchBundle = new Bundle();
            phoneServiceSearchBundle.putString("keyword", keyword);
            if (serviceFragment != null) {
                serviceFragment.setArguments(phoneServiceSearchBundle);
                serviceFragment.setKeyword(keyword);
            }
            //赋值论坛
            Bundle forumSearchBundle = new Bundle();
            forumSearchBundle.putString("keyword", keyword);
            // A single case-5 tab creates only one of bbsFragment and forumFragment, so at most
            // one of these branches receives the keyword.
            if (bbsFragment != null) {
                //新的论坛
                bbsFragment.setArguments(forumSearchBundle);
                bbsFragment.setKeyword(keyword);
            } else if (forumFragment != null) {
                forumFragment.setArguments(forumSearchBundle);
                forumFragment.updateKeyword(keyword);
            }

            //保存搜索历史,只保存最近20条数据
            AllSearchHistoryEntity ent = new AllSearchHistoryEntity();
            ent.setKeyword(keyword);
            List<AllSearchHistoryEntity> list;
            // Deduplicates and trims the history before saving, so the new keyword is stored once
            // and the store stays near 20 rows.
            list = AllSearchHistoryDB.getInstance(this).queryAll();
            if (list != null && !list.isEmpty()) { // 查重
                // Removes only the first stored entry whose keyword equals the new one, then stops
                // scanning.
                for (int i = 0; i < list.size(); i++) {
                    AllSearchHistoryEntity entTemp = list.get(i);
                    if (ent.getKeyword().equals(entTemp.getKeyword())) { // 存在相同关键字则删除
                        AllSearchHistoryDB.getInstance(this).deleteOneEntity(entTemp);
                        break;
                    }
                }
                // Deletes every entry at index 19 or later of the list queried above. Example: 25
                // rows with no duplicate lose indices 19 to 24, leaving 19, and the save below
                // makes 20.
                for (int i = 0; i < list.size(); i++) {
                    if (i < 19) {
                        continue;
                    }
                    // 超过 20 条的记录删除
                    AllSearchHistoryEntity entTemp = list.get(i);
                    AllSearchHistoryDB.getInstance(this).deleteOneEntity(entTemp);
                }
            }

            // 保存当前关键字
            AllSearchHistoryDB.getInstance(this).save(ent);
            // Posted only after the history save, so PageWrapper subscribers see the updated
            // history.
            EventBus.getDefault().post(new PageWrapper(101));

        }
    }

    public final void initTheme() {
        // Passes this activity as the click listener for the box's search and back controls.
        binding.searchBox.setSearchOnClickListener(this);
        binding.searchBox.setBackOnClickListener(this);
        binding.searchBox.binding.searchEt.setHint("请输入关键词");
        // setText with a null keyword leaves the field empty.
        binding.searchBox.binding.searchEt.setText(initialKeyword);
    }

    private void initTabs() {
        // Defaults used when there is no home data: classified and forum tabs allowed (icpFlag 1)
        // and no search bitmask (indexSearchEnable 0), which selects the fixed 8-tab list below.
        int icpFlag = 1;
        int indexSearchEnable = 0;

        HomeResultBean homeData = BaseApplication.getInstance().getHomeResult();
        if (homeData != null && homeData.getAbout() != null) {
            // icpFlag becomes 1 only when the app is not outdated and the configured ICP flag is
            // below 1; otherwise it is 0, which hides the classified and forum tabs.
            icpFlag = !UploadPaths.isAppOutdated() && homeData.getAbout().getIcpFlag() < 1 ? 1 : 0;
            indexSearchEnable = homeData.getAbout().getIndexSearchEnable();
        }

        // A non-zero indexSearchEnable is read as a bitmask: 0x01 merchant, 0x04 product, 0x40
        // classified, 0x08 phone book, 0x80 convenience service, 0x10 news, 0x20 forum.
        if (indexSearchEnable != 0) {
            // 支持多个搜索项，由配置的搜素项默认值顺序定义
            int[] indexSearchDefaultType = new int[]{7, 2, 1, 3, 6, 10, 4, 5};
            // 动态更新显示项
            List<String> titles = new ArrayList<>();
            List<Integer> types = new ArrayList<>();
            titles.add("推荐");
            types.add(7);
            // Example: indexSearchEnable 0x05 gives titles 推荐, 商家, 商品 and types 7, 2, 1. With 0x60
            // and icpFlag 0, only 推荐 remains, because classified and forum also need icpFlag == 1.
            for (int i = 1; i < indexSearchDefaultType.length; i++) {
                if (indexSearchDefaultType[i] == 2 && ((indexSearchEnable & 0x01) == 0x01)) {
                    titles.add("商家");
                    types.add(2);
                }
                if (indexSearchDefaultType[i] == 1 && ((indexSearchEnable & 0X04) == 0X04)) {
                    titles.add("商品");
                    types.add(1);
                }
                if (indexSearchDefaultType[i] == 3 && icpFlag == 1 && ((indexSearchEnable & 0x40) == 0x40)) {
                    titles.add("分类信息");
                    types.add(3);
                }
                if (indexSearchDefaultType[i] == 6 && ((indexSearchEnable & 0x08) == 0x08)) {
                    titles.add("电话本");
                    types.add(6);
                }
                if (indexSearchDefaultType[i] == 10 && ((indexSearchEnable & 0x80) == 0x80)) {
                    titles.add("便民服务");
                    types.add(10);
                }
                if (indexSearchDefaultType[i] == 4 && ((indexSearchEnable & 0x10) == 0x10)) {
                    titles.add("资讯");
                    types.add(4);
                }
                if (indexSearchDefaultType[i] == 5 && icpFlag == 1 && ((indexSearchEnable & 0x20) == 0x20)) {
                    titles.add("论坛");
                    types.add(5);
                }
            }

            // Copies the lists into the arrays the navigator and the pager adapter read, keeping
            // titles and types index-aligned.
            tabTitles = new String[titles.size()];
            titles.toArray(tabTitles);
            tabTypes = new int[types.size()];
            for (int i = 0; i < tabTypes.length; i++) {
                tabTypes[i] = types.get(i);
            }
        } else {
            // 未设置
            if (icpFlag == 0) {
                // icpFlag 0 drops the classified (3) and forum (5) tabs from the default list.
                tabTitles = new String[]{"推荐", "商家", "商品", "电话本", "便民服务", "资讯"};
                tabTypes = new int[]{7, 2, 1, 6, 10, 4};
            } else {
                tabTitles = new String[]{"推荐", "商家", "商品", "分类信息", "电话本", "便民服务", "资讯", "论坛"};
                tabTypes = new int[]{7, 2, 1, 3, 6, 10, 4, 5};
            }
        }

        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdapter(new gg.b_2() {
            @Override
            public int a() {
                // The tab count comes from tabTitles, the same array SearchPagerAdapter.getCount
                // uses, so the strip and the pager have the same length.
                return tabTitles.length;
            }

            @Override
            public hg.d_2 c(Context context, final int position) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(SkinTheme.getInstance().getDarkTextColor());
                colorTransitionPagerTitleView.setSelectedColor(SkinTheme.getInstance().getThemeColorValue());
                colorTransitionPagerTitleView.setText(tabTitles[position]);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title moves the pager to the tab's position; the pager
                        // listener below then updates the indicator.
                        binding.contentPager.setCurrentItem(position);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public hg.b_2 b(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setMode(1);
                linePagerIndicator.setColors(SkinTheme.getInstance().getThemeColorValue());
                return linePagerIndicator;
            }
        });
        binding.tabIndicator.setNavigator(commonNavigator);
        // Filled in tabTypes order; every case, including default, adds exactly one fragment, so
        // fragments.size() equals tabTypes.length.
        fragments = new ArrayList();

        for (int i = 0; i < tabTypes.length; i++) {
            switch (tabTypes[i]) {
                case 7:
                    recommendFragment = RecommendSearchResultFragment.newInstance(initialKeyword);
                    fragments.add(recommendFragment);
                    // Maps the recommend fragment's own type codes to tab codes: 1→2, 2→1, 3→8,
                    // 4→3, 5→6, 6→4, 7→5, 10→10. The pager jumps to the first tab with the mapped
                    // code. Example: type 1 with tabTypes {7, 2, 1} selects index 1.
                    recommendFragment.setTypeListener(new RecommendSearchResultFragment.OnTypeSelectedListener() {
                        @Override
                        public void onTypeSelected(int type) {
                            for (int i = 0; i < tabTypes.length; i++) {
                                switch (type) {
                                    case 1:
                                        if (tabTypes[i] == 2) {//TYPE_MERCHANT
                                            binding.contentPager.setCurrentItem(i, true);
                                            return;
                                        }
                                        break;
                                    case 2:
                                        if (tabTypes[i] == 1) {//TYPE_PRODUCT
                                            binding.contentPager.setCurrentItem(i, true);
                                            return;
                                        }
                                        break;
                                    case 3:
                                        if (tabTypes[i] == 8) {//TYPE_TAOBAO
                                            binding.contentPager.setCurrentItem(i, true);
                                            return;
                                        }
                                        break;
                                    case 4:
                                        if (tabTypes[i] == 3) {//TYPE_INFORMATION
                                            binding.contentPager.setCurrentItem(i, true);
                                            return;
                                        }
                                        break;
                                    case 5:
                                        if (tabTypes[i] == 6) {//TYPE_PHONEBOOK
                                            binding.contentPager.setCurrentItem(i, true);
                                            return;
                                        }
                                        break;
                                    case 6:
                                        if (tabTypes[i] == 4) {//TYPE_NEWS
                                            binding.contentPager.setCurrentItem(i, true);
                                            return;
                                        }
                                        break;
                                    case 7:
                                        if (tabTypes[i] == 5) {//TYPE_FORUM
                                            binding.contentPager.setCurrentItem(i, true);
                                            return;
                                        }
                                        break;
                                    case 10:
                                        if (tabTypes[i] == 10) {//TYPE_LIFE_SERVICE
                                            binding.contentPager.setCurrentItem(i, true);
                                            return;
                                        }
                                        break;
                                }
                            }
                            // 未找到对应的标签时回到第一页
                            binding.contentPager.setCurrentItem(0, true);
                        }
                    });
                    break;
                case 1:
                    productFragment = ProductSearchResultFragment.newInstance(initialKeyword);
                    fragments.add(productFragment);
                    break;
                case 2:
                    shopFragment = MerchantSearchFragment.newInstance(initialKeyword);
                    fragments.add(shopFragment);
                    break;
                case 8:
                    otherFragment = TaobaoSearchResultFragment.newInstance(initialKeyword);
                    fragments.add(otherFragment);
                    break;
                case 6:
                    phoneBookFragment = AllSearchYellowPageFragment.newInstance(initialKeyword);
                    fragments.add(phoneBookFragment);
                    break;
                case 10:
                    serviceFragment = PhoneSearchResultFragment.newInstance(initialKeyword);
                    fragments.add(serviceFragment);
                    break;
                case 4:
                    newsFragment = NewsSearchFragment.newInstance(initialKeyword);
                    fragments.add(newsFragment);
                    break;
                case 3:
                    classifiedFragment = InformationSearchFragment.newInstance(initialKeyword);
                    fragments.add(classifiedFragment);
                    break;
                case 5:

                    // With no home result or no about data, this falls through to
                    // ForumSearchFragment.
                    HomeResultBean homeResult = BaseApplication.getInstance().getHomeResult();
                    //bbsTemplate模板   == 0的时候是旧的
                    if(homeResult != null && homeResult.getAbout() != null && homeResult.getAbout().bbsTemplate != 0){
                        bbsFragment = BbsSearchFragment.newInstance(initialKeyword);
                        fragments.add(bbsFragment);
                    }else {
                        forumFragment = ForumSearchFragment.newInstance(initialKeyword);
                        fragments.add(forumFragment);
                    }
                    break;
                default:
                    // An unrecognized type code still gets a product fragment, so list positions
                    // stay aligned with tabTypes.
                    productFragment = ProductSearchResultFragment.newInstance(initialKeyword);
                    fragments.add(productFragment);
                    break;
            }
        }

        SearchPagerAdapter pagerAdapter = new SearchPagerAdapter(getSupportFragmentManager());
        binding.contentPager.setAdapter(pagerAdapter);
        // Forwards the pager's scroll, state and selection callbacks to the tab indicator so it
        // follows swipes as well as taps.
        binding.contentPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                binding.tabIndicator.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                binding.tabIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                binding.tabIndicator.onPageSelected(position);
            }
        });
        // Keeps up to two pages on each side of the current one alive, so nearby fragments are not
        // torn down at once when swiping.
        binding.contentPager.setOffscreenPageLimit(2);
    }

    /**
     * Serves the fragments prebuilt in initTabs by position instead of creating new ones in
     * getItem.
     */
    public class SearchPagerAdapter extends FragmentStatePagerAdapter {
        public FragmentManager fragmentManager;

        public SearchPagerAdapter(FragmentManager fm) {
            super(fm);
            this.fragmentManager = fm;
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes a notifyDataSetChanged call treat every page as changed and
            // rebuild all pages from getItem.
            return POSITION_NONE;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            // Relies on fragments being filled before the adapter is set, in the same order as
            // tabTitles.
            return (Fragment) fragments.get(position);
        }
    }
}
