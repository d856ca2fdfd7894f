/*
 * Splits a flat list of packages into pages of itemsPerPage, builds one CouponBuyFragment per page
 * and shows the pages in a ViewPager, with a line indicator that follows the selected page. The
 * constructor runs setupPager, which sizes the pager from the screen width and row count and
 * reuses any adapter already on the pager. setupPager then calls setupIndicator to reset the
 * indicator and replace the page-change listener.
 */
package app.vip.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import app.adapter.FragmentListAdapter2;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.coupon.PlatformPackagesBean;
import com.talsara.wodeshaoyang.view.CarouselPageLineIndicatorView;

import java.util.ArrayList;
import java.util.List;

import app.util2.NavigationBarUtils;

public class ProductPagerBanner {

    private Context context;
    /**
     * Every element must be a PlatformPackagesBean, because each is cast when pages are built.
     */
    private List items;
    /**
     * Must be positive; zero throws ArithmeticException in the page-count division.
     */
    private int itemsPerPage;
    private ViewPager pager;
    private CarouselPageLineIndicatorView indicator;
    private int currentPosition = 0;

    private int buyType;

    public ProductPagerBanner(View view, FragmentManager fragmentManager, List items, int itemsPerPage, int buyType) {
        this.context = view.getContext();
        this.items = items;
        this.itemsPerPage = itemsPerPage;
        this.buyType = buyType;
        this.setupPager(view, fragmentManager);
    }

    /**
     * Only notifies the existing adapter and does not re-split items into pages; call setupPager
     * to rebuild them.
     */
    public void refreshAdapter() {
        if (this.pager.getAdapter() != null) {
            this.pager.getAdapter().notifyDataSetChanged();
        }

    }

    public final void setupPager(View view, FragmentManager fragmentManager) {
        this.pager = view.findViewById(R.id.type_pager2);
        this.indicator = view.findViewById(R.id.merchant_indicator_layout2);
        // Ceiling division. For example, 7 items at 3 per page give 7 / 3 = 2, plus 1 for the
        // remainder, so 3 pages.
        int pageCount = this.items.size() / this.itemsPerPage;
        if (this.items.size() % this.itemsPerPage > 0) {
            ++pageCount;
        }

        // Item height: a third of the screen width minus 40dp margins, at a 176:143 aspect ratio
        int itemHeight = (int) ((double) (NavigationBarUtils.getScreenWidth(this.context) - NavigationBarUtils.dpToPx(this.context, 40.0F)) / 3.0);
        // Worked example: a 1080 px screen at density 3 loses 120 px to the margins, giving 960 /
        // 3 = 320, and 320 * 143 / 176 = 260 px.
        itemHeight = itemHeight * 143 / 176;
        int rows;
        // Two rows only when the page size is not 3 and there are more than 3 items. For example,
        // 6 per page with 5 items gives 2 rows, so the height is 2 * itemHeight + 10dp; 3 per page
        // always gives 1 row with no gap.
        if (this.itemsPerPage != 3 && this.items.size() > 3) {
            rows = 2;
        } else {
            rows = 1;
        }

        int rowSpacing;
        if (rows > 1) {
            rowSpacing = NavigationBarUtils.dpToPx(this.context, 10.0F);
        } else {
            rowSpacing = 0;
        }

        this.pager.getLayoutParams().height = rows * itemHeight + rowSpacing;
        ArrayList<Fragment> fragments = new ArrayList();

        for (int page = 0; page < pageCount; ++page) {
            ArrayList<PlatformPackagesBean> pageItems = new ArrayList();
            int end;
            // Clamps the last page. For example, with 7 items at 3 per page, page 2 covers index 6
            // only.
            if (this.itemsPerPage * (page + 1) > this.items.size()) {
                end = this.items.size();
            } else {
                end = this.itemsPerPage * (page + 1);
            }

            for (int index = page * this.itemsPerPage; index < end; ++index) {
                pageItems.add((PlatformPackagesBean) this.items.get(index));
            }

            Fragment fragment = new CouponBuyFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("takeaway_type", pageItems);
            bundle.putInt("type_height", itemHeight);
            bundle.putInt("buy", this.buyType);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }

        // Reuses an adapter already on the pager, which must be a FragmentListAdapter2 or the cast
        // fails, and swaps in the new fragments.
        if (this.pager.getAdapter() == null) {
            FragmentListAdapter2 newAdapter = new FragmentListAdapter2(fragmentManager);
            newAdapter.setItems(fragments);
            this.pager.setAdapter(newAdapter);
            newAdapter.notifyDataSetChanged();
        } else {
            FragmentListAdapter2 currentAdapter = (FragmentListAdapter2) this.pager.getAdapter();
            currentAdapter.setItems(fragments);
            currentAdapter.notifyDataSetChanged();
        }

        this.setupIndicator(fragments);
    }

    public final void setupIndicator(List<Fragment> fragments) {
        // Resets the indicator. It is hidden when there is one page or none, and starts at
        // position 0 otherwise.
        this.indicator.removeAllViews();
        this.indicator.setVisibility(View.GONE);
        if (fragments.size() > 1) {
            this.indicator.setVisibility(View.VISIBLE);
            this.indicator.setPageCount(fragments.size());
            this.currentPosition = 0;
            this.indicator.setSelPosition(this.currentPosition);
        }

        // The previous listener is kept as a tag under R.id.type_pager, so repeated setupIndicator
        // calls replace it instead of stacking listeners.
        Object previous = this.pager.getTag(R.id.type_pager);
        if (previous instanceof ViewPager.OnPageChangeListener) {
            this.pager.removeOnPageChangeListener((ViewPager.OnPageChangeListener) previous);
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
                if (fragments.size() > 0) {
                    // The modulo keeps the indicator index within the page count.
                    currentPosition = position % fragments.size();
                    indicator.setSelPosition(currentPosition);
                }
            }
        };
        this.pager.setTag(R.id.type_pager, listener);
        this.pager.addOnPageChangeListener(listener);
    }
}
