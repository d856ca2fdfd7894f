/*
 * Search result screen. It shows three GoodsListFragment pages in a ViewPager tied to a TabLayout
 * with custom tab views, and each page is seeded with the keyword from the launch bundle. initData
 * stores the keyword, which initTheme and initTabs in initWidget then read. A new search from the
 * box pushes the keyword into all three fragments and records it in SecondarySearchHistoryDB, with
 * the same dedupe and index-19 trimming as the search screen. It then posts PageWrapper(104) so
 * the search screen reloads its history.
 */
package com.talsara.wodeshaoyang.activity.pelvolor;

import android.content.Context;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.ebusiness.FragmentPageAdapter;
import app.goods.GoodsListFragment;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.data.database.SecondarySearchHistoryDB;
import com.talsara.wodeshaoyang.data.pelvolor.SecondarySearchHistoryEntity;

import java.util.ArrayList;
import java.util.List;

import app.binding.SecondarySearchBinding2;
import app.event.PageWrapper;
import app.strings.SearchToasts;
import app.util.ActivityLauncher;
import app.util.SkinTheme;
import util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class SecondarySearchResultActivity extends BaseActivity {
    /**
     * Set from the launch extra in initData and replaced by each new search from the box.
     */
    private String keyword;
    //当前选中的tab
    private int currentTab = 0;
    /**
     * Custom tab views in tab order, indexed by currentTab and by the selected page position.
     */
    private List tabViews = new ArrayList();
    private SecondarySearchBinding2 binding;
    private List fragments; //fragment集合
    /**
     * Kept as fields so widgetClick can push a new keyword into the existing fragments.
     */
    private GoodsListFragment ecommerceFragment, takeoutFragment, inStoreFragment;

    private void initTabs() {
        // Titles and fragments match by index: tab 0 gets the type-0 fragment, tab 1 the type-2
        // fragment and tab 2 the type-1 fragment. The second argument of newInstance therefore
        // does not follow tab order.
        String[] titles = new String[]{"电商", "到店", "外卖"};
        fragments = new ArrayList();
        ecommerceFragment = GoodsListFragment.newInstance(keyword, 0);
        inStoreFragment = GoodsListFragment.newInstance(keyword, 2);
        takeoutFragment = GoodsListFragment.newInstance(keyword, 1);

        fragments.add(ecommerceFragment);
        fragments.add(inStoreFragment);
        fragments.add(takeoutFragment);
        FragmentPageAdapter pagerAdapter = new FragmentPageAdapter(getSupportFragmentManager(), fragments);
        binding.viewPager.setAdapter(pagerAdapter);
        // Tabs are built from the pager here, before custom views are attached to them by index
        // below.
        binding.tabLayout.setupWithViewPager(binding.viewPager);

        for (int i = 0; i < titles.length; i++) {
            String title = titles[i];
            View item = LayoutInflater.from(mContext).inflate(R.layout.pdd_home_tab_item, null);
            TextView txt_title = (TextView) item.findViewById(R.id.txt_title);
            txt_title.setText(title);
            // Every tab's underline takes the theme colour; later only its visibility changes.
            item.findViewById(R.id.img_title).setBackgroundColor(SkinTheme.getInstance().getThemeColor());
            // Tab 0 starts selected, matching currentTab = 0: theme colour, a 15dp bold title and
            // a visible underline.
            if (i == 0) {
                txt_title.setTextColor(SkinTheme.getInstance().getThemeColor());
                txt_title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                TextPaint paint = txt_title.getPaint();
                paint.setFakeBoldText(true);

                item.findViewById(R.id.img_title).setVisibility(View.VISIBLE);
            }
            binding.tabLayout.getTabAt(i).setCustomView(item);
            tabViews.add(item);
        }

        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (tabViews == null) {
                    return;
                }
                //前一个，修改文字大小
                TextView txt_title_pre = (TextView) ((View) tabViews.get(currentTab)).findViewById(R.id.txt_title);
                txt_title_pre.setTextColor(getResources().getColor(R.color.base_txt_two_color));
                txt_title_pre.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                TextPaint paint_pre = txt_title_pre.getPaint();
                paint_pre.setFakeBoldText(false);
                //前一个，关闭底部横线
                ((View) tabViews.get(currentTab)).findViewById(R.id.img_title).setVisibility(View.GONE);

                //下一个，打开底部横线
                TextView txt_title_cur = (TextView) ((View) tabViews.get(position)).findViewById(R.id.txt_title);
                ((View) tabViews.get(position)).findViewById(R.id.img_title).setVisibility(View.VISIBLE);
                txt_title_cur.setTextColor(SkinTheme.getInstance().getThemeColor());
                txt_title_cur.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                TextPaint paint_cur = txt_title_cur.getPaint();
                paint_cur.setFakeBoldText(true);

                // Stored so the next selection knows which tab to reset. Example: swiping from tab
                // 0 to tab 2 resets tab 0, highlights tab 2 and stores 2.
                currentTab = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    //主题色更换
    private void initTheme() {
        binding.searchBox.setSearchOnClickListener(this);
        binding.searchBox.setBackOnClickListener(this);
        binding.searchBox.binding.searchEt.setHint("请输入关键词");
        // Prefills the box with the current keyword so it can be edited for a new search.
        binding.searchBox.binding.searchEt.setText(keyword);
        binding.searchBox.binding.searchTv.setTextColor(mContext.getColor(R.color.black));
        binding.searchBox.binding.returnIv.setImageDrawable(mContext.getDrawable(R.mipmap.ebussiness_top_back));
    }

    public static void launchActivity(final Context context, String keyword) {
        Bundle bundle = new Bundle();
        // Stored under the "keyword" extra that initData reads back.
        bundle.putString("keyword", keyword);
        ActivityLauncher.startActivityWithBundle(context, SecondarySearchResultActivity.class, bundle);
    }

    /**
     * 网络请求返回
     */
    @Override
    public void dispatchNetResponse(String netState, int requestId, String msg, Object response) {
        super.dispatchNetResponse(netState, requestId, msg, response);
    }


    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        super.initData();
        // getStringExtra gives null when the extra is missing, and that value is passed on to
        // every fragment as it is.
        keyword = getIntent().getStringExtra("keyword");
    }

    @Override
    public void initWidget() {
        // initTheme and initTabs read keyword, which initData sets.
        super.initWidget();
        initStatusBar();
        initTheme();
        initTabs();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setRootView() {
        binding = SecondarySearchBinding2.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void widgetClick(View v) {
        // Both ids belong to the search box, whose listeners initTheme pointed at this activity.
        if (v.getId() == R.id.return_iv) {
            finish();
            return;
        } else if (v.getId() == R.id.search_tv) {
            // Trimmed, as on the search screen, so input made only of spaces fails the empty
            // check.
            String key = binding.searchBox.binding.searchEt.getText().toString().trim();
            if (TextUtils.isEmpty(key)) {
                ToastUtil.showShort(mContext, SearchToasts.enterSearchKeyword());
                return;
            }
            softHideDimmiss();
            this.keyword = key;
            // The same keyword goes to all three fragments, both in a separate arguments Bundle
            // each and through setKeyword.
            Bundle bundle = new Bundle();
            bundle.putString("keyword", keyword);
            ecommerceFragment.setArguments(bundle);
            ecommerceFragment.setKeyword(keyword);

            Bundle bundle2 = new Bundle();
            bundle2.putString("keyword", keyword);
            takeoutFragment.setArguments(bundle2);
            takeoutFragment.setKeyword(keyword);

            Bundle bundle3 = new Bundle();
            bundle3.putString("keyword", keyword);
            inStoreFragment.setArguments(bundle3);
            inStoreFragment.setKeyword(keyword);
            /**
             * 保存搜索记录
             */
            SecondarySearchHistoryEntity entity = new SecondarySearchHistoryEntity();
            entity.setKeyword(keyword);

            // Unlike the search screen, which keeps a list in memory, this reads history fresh
            // from the database before the dedupe and trim.
            List<SecondarySearchHistoryEntity> historyList = SecondarySearchHistoryDB.getInstance(this).queryAll();

            if (historyList != null && !historyList.isEmpty()) {
                //判断重复，删除重复
                for (int i = 0; i < historyList.size(); i++) {
                    SecondarySearchHistoryEntity h = historyList.get(i);
                    // Only the first equal keyword is deleted before the loop breaks.
                    if (entity.getKeyword().equals(h.getKeyword())) {
                        SecondarySearchHistoryDB.getInstance(this).deleteOneEntity(h);
                        break;
                    }
                }
                //只保留前19条，删除多余的
                for (int i = 0; i < historyList.size(); i++) {
                    // Rows at index 19 and above of the list read above are deleted; the new
                    // entity is saved after that.
                    if (i >= 19) {
                        SecondarySearchHistoryDB.getInstance(this).deleteOneEntity(historyList.get(i));
                    }
                }
            }
            SecondarySearchHistoryDB.getInstance(this).save(entity);
            // SecondarySearchActivity, while registered, reloads its history when it receives page
            // value 104.
            EventBus.getDefault().post(new PageWrapper(104));

        }
    }
}
