/*
 * Splits a list of package items into pages of a fixed size, builds one fragment per page holding
 * its slice and a computed item height, and shows them in a ViewPager with a line indicator. Both
 * constructors store their inputs and call setupPager, which sizes the pager, fills or reuses the
 * adapter and then calls setupIndicator. setupIndicator keeps currentPage and the indicator in
 * step with the selected page.
 */
package app.banner;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.coupon.PlatformPackagesBean;
import com.talsara.wodeshaoyang.view.CarouselPageLineIndicatorView;

import app.adapter.FragmentListAdapter2;
import app.galvolio.CouponPackageFragment;
import app.util2.NavigationBarUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CouponLinePager {
    public ViewPager pager;
    public Context context;
    public List<PlatformPackagesBean> items;
    public CarouselPageLineIndicatorView indicator;
    public int currentPage = 0;
    /**
     * columns is the number of items per page and must be above zero, as it divides the item
     * count; buyType stays 0 with the four-argument constructor and is passed to every page.
     */
    public int columns, buyType;

    public CouponLinePager(View view, FragmentManager supportFragmentManager, List<PlatformPackagesBean> items, int columns) {
        this.context = view.getContext();
        this.items = items;
        this.columns = columns;
        setupPager(view, supportFragmentManager);
    }

    public CouponLinePager(View view, FragmentManager supportFragmentManager, List<PlatformPackagesBean> items, int columns, int buyType) {
        this.context = view.getContext();
        this.items = items;
        this.columns = columns;
        this.buyType = buyType;
        setupPager(view, supportFragmentManager);
    }

    /**
     * Only tells the adapter to refresh; fragments keep the slices built in setupPager, so changes
     * to items show only after setupPager runs again.
     */
    public void notifyDataChanged() {
        if (pager.getAdapter() != null)
            pager.getAdapter().notifyDataSetChanged();
    }

    public final void setupPager(View contentView, FragmentManager fm) {
        pager = contentView.findViewById(R.id.type_pager2);
        indicator = contentView.findViewById(R.id.merchant_indicator_layout2);

        //計算一共需要几個頁面
        int pageCount = items.size() / columns;
        if (items.size() % columns > 0) {
            pageCount++;
        }

        // One third of the screen minus 40dp: 1080px with 40dp = 120px gives 320, and 320 * 143 /
        // 176 = 260.
        int width = (int) ((NavigationBarUtils.getScreenWidth(context) - NavigationBarUtils.dpToPx(context, 40)) / 3d);
        int height = width * 143 / 176;
        int lineNum = 1;
        // Two rows are used only when columns is not 3 and there are more than 3 items in total.
        if (columns != 3) {
            if (items.size() > 3) lineNum = 2;
        }

        int marginTop = 0;
        if (lineNum > 1) {
            marginTop = NavigationBarUtils.dpToPx(context, 10);
        }
        // Two rows add a 10dp gap: 260 * 2 + 30 = 550 at the density above.
        int pagerHeight = (height) * lineNum + marginTop;
        ViewGroup.LayoutParams lp = pager.getLayoutParams();
        lp.height = pagerHeight;

        List pages = new ArrayList<>();
        for (int i = 0; i < pageCount; i++) {
            //頁數
            List<PlatformPackagesBean> newItems = new ArrayList<>();
            // The slice end is capped at items.size(), so the last page takes whatever is left.
            for (int j = i * columns; j < ((i + 1) * columns > items.size() ? items.size() : (i + 1) * columns); j++) {
                newItems.add(items.get(j));
            }
            CouponPackageFragment page = new CouponPackageFragment();
            Bundle bundle = new Bundle();
            // Each page gets its own new sublist, the item height and the buy type under these
            // keys.
            bundle.putSerializable("takeaway_type", (Serializable) newItems);
            bundle.putInt("type_height", height);
            bundle.putInt("buy", buyType);
            page.setArguments(bundle);
            pages.add(page);
        }

        // The first call creates the adapter; later calls require the existing one to be a
        // FragmentListAdapter2, because it is cast without a check.
        if (pager.getAdapter() == null) {
            FragmentListAdapter2 adapter = new FragmentListAdapter2(fm);
            adapter.setItems(pages);
            pager.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } else {
            FragmentListAdapter2 adapter = (FragmentListAdapter2) pager.getAdapter();
            adapter.setItems(pages);
            adapter.notifyDataSetChanged();
        }

        setupIndicator(pages);
    }

    /**
     * The indicator stays hidden for zero or one page. Each call replaces the page-change
     * listener set up by the previous call on the same pager.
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
        // The previous listener is kept as a view tag under R.id.type_pager so it can be removed
        // before the new one is added.
        Object previous = pager.getTag(R.id.type_pager);
        if (previous instanceof ViewPager.OnPageChangeListener) {
            pager.removeOnPageChangeListener((ViewPager.OnPageChangeListener) previous);
        }
        ViewPager.OnPageChangeListener listener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The size check avoids a modulo by zero; for positions below the page count the
                // modulo leaves the value unchanged.
                if (pages.size() > 0) {
                    currentPage = position % pages.size();
                    indicator.setSelPosition(position % pages.size());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        pager.setTag(R.id.type_pager, listener);
        pager.addOnPageChangeListener(listener);
    }
}
