/*
 * Splits a coupon list into pages of at most four, each shown by a CouponTypeFragment inside a
 * ViewPager, and keeps a line indicator in step with the selected page. The constructor calls
 * setupPager, which sizes the pager for one or two rows, builds one fragment per page and installs
 * or refreshes the adapter. setupPager then calls setupIndicator, which resets the indicator and
 * replaces the page listener. The listener is stored as a tag on the pager, so a later carousel
 * bound to the same pager can find and remove it.
 */
package app.coupon2;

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
import app.util2.NavigationBarUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券分页轮播，每页最多4张
 */

public class CouponCarousel {
    public Context context;
    public ViewPager pager;
    public CarouselPageLineIndicatorView indicator; // 指示器布局
    public int currentPosition = 0;
    public List coupons;

    public CouponCarousel(View view, FragmentManager fragmentManager, List coupons) {
        this.context = view.getContext();
        this.coupons = coupons;

        setupPager(view, fragmentManager);
    }

    /**
     * 设置ViewPager属性
     */
    public final void setupPager(View view, FragmentManager fragmentManager) {
        pager = (ViewPager) view.findViewById(R.id.type_pager);
        indicator = (CarouselPageLineIndicatorView) view.findViewById(R.id.merchant_indicator_layout);
        // Half of the screen width minus 30dp. For example, a 1080px screen at 3x density gives
        // (1080 - 90) / 2 = 495.
        final int square = (int) (((NavigationBarUtils.getScreenWidth(context) - NavigationBarUtils.dpToPx(context,30)) / 2.0));
        // 边长
        final int height = square * 167 / 350;
        // Ceiling division. Nine coupons give 2 pages plus 1 for the remainder, so 3 pages. An
        // empty list gives 0 pages and no fragments.
        int pageSize = coupons.size() / 4;
        if (coupons.size() % 4 > 0) {
            pageSize += 1;
        }

        // The row count depends on the whole list, not on each page. Any list of three or more
        // coupons makes the pager two rows tall.
        int rowSize = coupons.size() > 2 ? 2 : 1;
        int padd = (rowSize > 1) ? NavigationBarUtils.dpToPx(context, 10) : 0;
        ViewGroup.LayoutParams layoutParams = pager.getLayoutParams();
        // The pager height is the row height times the row count, plus a 10dp gap only when there
        // are two rows.
        layoutParams.height = height * rowSize + padd;

        // 绑定数据
        List pages = new ArrayList();
        for (int i = 0; i < pageSize; i++) {
            ArrayList subList = new ArrayList();
            // Clamps the last page. With 9 coupons, page 2 covers index 8 only.
            int end = (i + 1) * 4 > coupons.size() ? coupons.size() : (i + 1) * 4;
            for (int j = i * 4; j < end; j++) {
                // Every element must be a VipReceivedCoupon, or this cast throws.
                subList.add((VipReceivedCoupon) coupons.get(j));
            }

            CouponTypeFragment typeFragment = new CouponTypeFragment();
            Bundle takeData = new Bundle();
            // The page's coupons go in as a Serializable ArrayList, together with the height of
            // one row.
            takeData.putSerializable("takeaway_type", subList);
            takeData.putInt("type_height", height);
            typeFragment.setArguments(takeData);
            pages.add(typeFragment);
        }

        // Repeated binds reuse the adapter that is already on the pager and swap in the new
        // fragment list.
        if (pager.getAdapter() == null) {
            FragmentListAdapter2 listAdapter = new FragmentListAdapter2(fragmentManager);
            listAdapter.setItems(pages);
            pager.setAdapter(listAdapter);
            listAdapter.notifyDataSetChanged();
        } else {
            FragmentListAdapter2 adapter = (FragmentListAdapter2) pager.getAdapter();
            adapter.setItems(pages);
            adapter.notifyDataSetChanged();
        }

        setupIndicator(pages);
    }

    /**
     * 设置指示器
     */
    public final void setupIndicator(final List pages) {
        // The indicator is cleared and hidden first. It is shown again, starting at page 0, only
        // when there are two or more pages.
        indicator.removeAllViews();
        indicator.setVisibility(View.GONE);
        if (pages.size() > 1) {
            indicator.setVisibility(View.VISIBLE);
            indicator.initIndicators(pages.size());
            currentPosition = 0;
            indicator.setSelPosition(currentPosition);
        }

        // A new carousel is built over the same pager on every bind, so the listener of the one
        // before is kept on the pager and removed here.
        Object oldListener = pager.getTag(R.id.type_pager);
        if (oldListener instanceof ViewPager.OnPageChangeListener) {
            pager.removeOnPageChangeListener((ViewPager.OnPageChangeListener) oldListener);
        }
        ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int position) {
                if (pages.size() > 0) {
                    // The modulo keeps the index within the page count the listener was built
                    // with.
                    currentPosition = position % pages.size();
                    indicator.setSelPosition(currentPosition);
                }
            }
        };
        pager.setTag(R.id.type_pager, pageChangeListener);
        pager.addOnPageChangeListener(pageChangeListener);
    }
}
