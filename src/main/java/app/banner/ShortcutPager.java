/*
 * Pages a list of shortcut entries ten at a time into fragments inside a ViewPager, with a page
 * indicator and an optional rounded style. The pages list is kept as a field so setListener can
 * attach a click callback to every fragment after construction; setupPager also attaches one while
 * building if a listener is already set. A click on an entry flows from a fragment's callback to
 * ShortcutClickListener.onShortcutClick. setupPager sizes the pager, fills or reuses the adapter
 * and then calls setupIndicator.
 */
package app.banner;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.home.AppShortcutEntity;
import com.talsara.wodeshaoyang.view.CarouselPageIndicatorView;

import app.adapter.FragmentListAdapter2;
import app.ebusiness2.EbMerchantTypeFragment;
import app.util2.NavigationBarUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ShortcutPager {
    public ShortcutClickListener listener;
    public ViewPager pager;
    public Context context;
    public List<AppShortcutEntity> items;
    /**
     * Fragments built by the last setupPager call, in page order; null until setupPager runs.
     */
    public List pages;
    public CarouselPageIndicatorView indicator;
    public int currentPage = 0;
    /**
     * Passed to every page under "type_round"; only the four-argument constructor sets it.
     */
    public boolean rounded = false;

    public ShortcutPager(View view, FragmentManager supportFragmentManager, List<AppShortcutEntity> items) {
        this.context = view.getContext();
        this.items = items;
        setupPager(view, supportFragmentManager);
    }

    public ShortcutPager(View view, FragmentManager supportFragmentManager, List<AppShortcutEntity> items, boolean rounded) {
        this.context = view.getContext();
        this.items = items;
        this.rounded = rounded;
        setupPager(view, supportFragmentManager);
    }

    /**
     * The callbacks forward to the listener passed in, captured at this call, not to the field;
     * passing null only clears the field and leaves earlier callbacks on the fragments.
     */
    public void setListener(ShortcutClickListener listener) {
        this.listener = listener;
        if (listener != null) {
            if (pages != null && pages.size() > 0) {
                for (int i = 0; i < pages.size(); i++) {
                    if (pages.get(i) instanceof EbMerchantTypeFragment)
                        ((EbMerchantTypeFragment) pages.get(i)).setCallback(new EbMerchantTypeFragment.OnTypeSelectListener() {
                            @Override
                            public void onTypeSelected(AppShortcutEntity entity) {
                                listener.onShortcutClick(entity);
                            }
                        });
                }
            }
        }
    }

    public void notifyDataChanged() {
        if (pager.getAdapter() != null)
            pager.getAdapter().notifyDataSetChanged();
    }

    public final void setupPager(View contentView, FragmentManager fm) {
        pager = contentView.findViewById(R.id.type_pager);
        indicator = contentView.findViewById(R.id.merchant_indicator_layout);

        int width = NavigationBarUtils.getScreenWidth(context);
        int imgWidth = (int) (width / 5d / 4d);
        // This pager uses a 40dp inset: at 1080px and density 3, imgWidth is 54 and pageHeight is
        // (1080 - 216 - 120) / 5 = 148.
        int pageHeight = (int) ((width - (imgWidth * 4) - NavigationBarUtils.dpToPx(context, 40)) / 5d);

        //计算一共需要几個頁面
        int pageNum = 10;
        // Ten entries per page, rounded up: 11 entries give a page of 10 and a page of 1.
        int pageCount = items.size() / pageNum;
        if (items.size() % pageNum > 0) {
            pageCount++;
        }
        // The row count comes from the total, so every page gets the two-row height once there are
        // more than 5 entries.
        int lineNum = 1;
        if (items.size() > 5) {
            lineNum = 2;
        }

        int imgHeight = (int) ((int) (width / 5f / 3) * 0.42f);
        int marginTop = 0;
        if (lineNum > 1) {
            marginTop = NavigationBarUtils.dpToPx(context, 10);
        }
        // Two rows at that density give 148 * 2 + 72 + (30 + 15) * 2 + 30 = 488.
        int pagerHeight = (pageHeight * lineNum) + NavigationBarUtils.dpToPx(context, 24) + ((imgHeight + NavigationBarUtils.dpToPx(context, 5)) * lineNum) + marginTop;
        ViewGroup.LayoutParams lp = pager.getLayoutParams();
        lp.height = pagerHeight;

        // Replaced on each call, so a later setListener reaches only the newest fragments.
        pages = new ArrayList<>();
        for (int i = 0; i < pageCount; i++) {
            //頁數
            List<AppShortcutEntity> newItems = new ArrayList<>();
            for (int j = i * pageNum; j < ((i + 1) * pageNum > items.size() ? items.size() : (i + 1) * pageNum); j++) {
                newItems.add(items.get(j));
            }
            EbMerchantTypeFragment page = new EbMerchantTypeFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("type_list", (Serializable) newItems);
            bundle.putInt("type_height", pageHeight);
            bundle.putBoolean("type_round", rounded);
            page.setArguments(bundle);
            // The constructors run this with listener still null, so their pages get callbacks
            // only through setListener; a callback set here reads the field at click time.
            if (listener != null) {
                page.setCallback(new EbMerchantTypeFragment.OnTypeSelectListener() {
                    @Override
                    public void onTypeSelected(AppShortcutEntity entity) {
                        listener.onShortcutClick(entity);
                    }
                });
            }
            pages.add(page);
        }

        // A reused adapter must be a FragmentListAdapter2, because of the unchecked cast.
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

    public final void setupIndicator(final List pages) {
        indicator.removeAllViews();
        indicator.setVisibility(View.GONE);
        if (pages.size() > 1) {
            indicator.setVisibility(View.VISIBLE);
            indicator.refreshIndicators(pages.size());
            currentPage = 0;
            indicator.setSelPosition(0);
        }
        // A new listener is added on every call and earlier ones are not removed, so after
        // setupPager runs again each registered listener fires on every page change.
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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
        });
    }

    /**
     * Returns the list given to the constructor itself, not a copy.
     */
    public List<AppShortcutEntity> getItems() {
        return items;
    }

    public interface ShortcutClickListener {
        void onShortcutClick(AppShortcutEntity shortcutEntity);
    }
}
