/*
 * Splits a menu item list into pages of ten, builds one menu fragment per page with its slice and
 * a row height, and shows them in a ViewPager with a page indicator. The constructor stores the
 * list and calls setupPager, which sizes the pager, fills or reuses the adapter and then calls
 * setupIndicator. setupIndicator keeps currentPage and the indicator in step with swipes.
 */
package app.banner;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.information.InformationMainMenuBean;
import com.talsara.wodeshaoyang.view.CarouselPageIndicatorView;

import app.adapter.FragmentListAdapter2;
import app.info.menu.InfoMenuFragment;
import app.util2.NavigationBarUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class InformationMenuPager {
    public ViewPager pager;
    public Context context;
    public List<InformationMainMenuBean> items;
    public CarouselPageIndicatorView indicator;
    public int currentPage = 0;

    public InformationMenuPager(View view, FragmentManager fm, List<InformationMainMenuBean> items) {
        this.context = view.getContext();
        this.items = items;
        setupPager(view, fm);
    }

    public final void setupPager(View contentView, FragmentManager fm) {
        pager = contentView.findViewById(R.id.type_pager);
        indicator = contentView.findViewById(R.id.merchant_indicator_layout);

        // At 1080px wide and density 3, imgWidth is 54 and pageHeight is (1080 - 216 - 60) / 5 =
        // 160.
        int width = NavigationBarUtils.getScreenWidth(context);
        int imgWidth = (int) (width / 5d / 4d);
        int pageHeight = (int) ((width - (imgWidth * 4) - NavigationBarUtils.dpToPx(context, 20)) / 5d);

        //计算一共需要几個頁面
        int pageNum = 10;
        // Ten items per page, rounded up: 23 items give 3 pages of 10, 10 and 3.
        int pageCount = items.size() / pageNum;
        if (items.size() % pageNum > 0) {
            pageCount++;
        }
        // Decided from the total count, so with 12 items both pages are sized for two rows even
        // though the second holds 2.
        int lineNum = 1;
        if (items.size() > 5) {
            lineNum = 2;
        }

        // Cast to int before scaling: 1080 / 5 / 3 = 72, times 0.42 gives 30.
        int imgHeight = (int) ((int) (width / 5f / 3) * 0.42f);
        int marginTop = 0;
        if (lineNum > 1) {
            marginTop = NavigationBarUtils.dpToPx(context, 10);
        }
        // Two rows at that density give 160 * 2 + 72 + (30 + 15) * 2 + 30 = 512; one row gives 160
        // + 72 + 45 = 277.
        int pagerHeight = (pageHeight * lineNum) + NavigationBarUtils.dpToPx(context, 24) + ((imgHeight + NavigationBarUtils.dpToPx(context, 5)) * lineNum) + marginTop;
        ViewGroup.LayoutParams lp = pager.getLayoutParams();
        lp.height = pagerHeight;

        List pages = new ArrayList<>();
        for (int i = 0; i < pageCount; i++) {
            //頁數
            List<InformationMainMenuBean> newItems = new ArrayList<>();
            for (int j = i * pageNum; j < ((i + 1) * pageNum > items.size() ? items.size() : (i + 1) * pageNum); j++) {
                newItems.add(items.get(j));
            }
            InfoMenuFragment page = new InfoMenuFragment();
            Bundle bundle = new Bundle();
            // Each fragment receives a new sublist and the row height under these keys.
            bundle.putSerializable("takeaway_type", (Serializable) newItems);
            bundle.putInt("type_height", pageHeight);
            page.setArguments(bundle);
            pages.add(page);
        }

        // A reused adapter must be a FragmentListAdapter2, because of the unchecked cast.
        if (pager.getAdapter() == null) {
            FragmentListAdapter2 adapter = new FragmentListAdapter2(fm);
            adapter.setItems(pages);
            pager.setAdapter(adapter);
        } else {
            FragmentListAdapter2 adapter = (FragmentListAdapter2) pager.getAdapter();
            adapter.setItems(pages);
            adapter.notifyDataSetChanged();
        }
        setupIndicator(pages);
    }

    /**
     * Each call hides the indicator unless there are at least two pages. It also replaces the
     * page-change listener set up by the previous call on the same pager.
     */
    public final void setupIndicator(final List pages) {
        indicator.removeAllViews();
        indicator.setVisibility(View.GONE);
        if (pages.size() > 1) {
            indicator.setVisibility(View.VISIBLE);
            indicator.refreshIndicators(pages.size());
            currentPage = 0;
            indicator.setSelPosition(0);
        }
        // The previous listener is stored as a tag on the pager and removed here, so repeated
        // calls leave one listener in place.
        Object oldListener = pager.getTag(R.id.type_pager);
        if (oldListener instanceof ViewPager.OnPageChangeListener) {
            pager.removeOnPageChangeListener((ViewPager.OnPageChangeListener) oldListener);
        }
        ViewPager.OnPageChangeListener listener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Guarding the size avoids a modulo by zero.
                if (pages.size() > 0) {
                    currentPage = position % pages.size();
                    indicator.setSelPosition(position % pages.size());
                }
            }
        };
        pager.setTag(R.id.type_pager, listener);
        pager.addOnPageChangeListener(listener);
    }
}
