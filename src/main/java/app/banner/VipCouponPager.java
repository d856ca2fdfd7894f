/*
 * Pages a list of received coupons four at a time into fragments inside a ViewPager with a line
 * indicator. The constructor stores the list and calls setupPager, which computes a card height
 * from the screen width, sizes the pager for one or two rows, and fills or reuses the adapter. It
 * then calls setupIndicator, which follows page selection.
 */
package app.banner;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.galvolio.VipReceivedCoupon;
import com.talsara.wodeshaoyang.view.CarouselPageLineIndicatorView;

import app.adapter.FragmentListAdapter2;
import app.galvolio.VipCouponFragment;
import app.util2.NavigationBarUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class VipCouponPager {
    public ViewPager pager;
    public Context context;
    public List<VipReceivedCoupon> items;
    public CarouselPageLineIndicatorView indicator;
    public int currentPage = 0;

    public VipCouponPager(View view, FragmentManager supportFragmentManager, List<VipReceivedCoupon> items) {
        this.context = view.getContext();
        this.items = items;
        setupPager(view, supportFragmentManager);
    }

    /**
     * Only refreshes the adapter; pages hold sublists built in setupPager, so a changed list needs
     * setupPager to run again.
     */
    public void notifyDataChanged() {
        if (pager.getAdapter() != null)
            pager.getAdapter().notifyDataSetChanged();
    }

    public final void setupPager(View contentView, FragmentManager fm) {
        pager = contentView.findViewById(R.id.type_pager);
        indicator = contentView.findViewById(R.id.merchant_indicator_layout);

        // Half the screen minus 30dp: 1080px at density 3 gives (1080 - 90) / 2 = 495, and 495 *
        // 167 / 350 = 236.
        int imgWidth = (int) ((NavigationBarUtils.getScreenWidth(context) - NavigationBarUtils.dpToPx(context, 30)) / 2d);
        int height = imgWidth * 167 / 350;

        //計算一共需要几個頁面
        int pageNum = 4;
        // Four coupons per page, rounded up: 5 coupons give pages of 4 and 1.
        int pageCount = items.size() / pageNum;
        if (items.size() % pageNum > 0) {
            pageCount++;
        }
        // More than 2 coupons in total means every page is sized for two rows.
        int lineNum = 1;
        if (items.size() > 2) {
            lineNum = 2;
        }

        int marginTop = 0;
        if (lineNum > 1) {
            marginTop = NavigationBarUtils.dpToPx(context, 10);
        }
        // Two rows add a 10dp gap: 236 * 2 + 30 = 502 at the density above.
        int pagerHeight = (height) * lineNum + marginTop;
        ViewGroup.LayoutParams lp = pager.getLayoutParams();
        lp.height = pagerHeight;

        List pages = new ArrayList<>();
        for (int i = 0; i < pageCount; i++) {
            //頁數
            List<VipReceivedCoupon> newItems = new ArrayList<>();
            // The slice end is capped at items.size(), so the last page takes whatever is left.
            for (int j = i * pageNum; j < ((i + 1) * pageNum > items.size() ? items.size() : (i + 1) * pageNum); j++) {
                newItems.add(items.get(j));
            }
            VipCouponFragment page = new VipCouponFragment();
            Bundle bundle = new Bundle();
            // Each fragment receives a new sublist and the card height under these keys.
            bundle.putSerializable("takeaway_type", (Serializable) newItems);
            bundle.putInt("type_height", height);
            page.setArguments(bundle);
            pages.add(page);
        }

        // The first call creates the adapter; later calls require the existing one to be a
        // FragmentListAdapter2, as it is cast without a check.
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
     * The indicator is shown only for two or more pages. Each call replaces the page-change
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
                // Guarding the size avoids a modulo by zero; a position below the page count
                // passes through unchanged.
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
