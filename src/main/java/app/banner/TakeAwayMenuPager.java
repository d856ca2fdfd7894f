/*
 * Pages take-away menu entries ten at a time (two rows of five) into MerchantTypeFragments inside
 * a ViewPager, with a line-style indicator showing one mark per page. rebuildFragments recomputes
 * the pager height and refills one shared fragments list from items. Because of that shared list,
 * refresh picks up changes made to the caller's list and redraws the indicator on the current
 * page.
 */
package app.banner;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayMainMenuBean;
import com.talsara.wodeshaoyang.view.CarouselPageIndicatorView;

import app.adapter.FragmentListAdapter2;
import app.takeaway2.MerchantTypeFragment;
import app.util2.NavigationBarUtils;

import java.util.ArrayList;
import java.util.List;

public class TakeAwayMenuPager {
    private ViewPager pager;
    private CarouselPageIndicatorView indicator;
    private Context context;
    private List items;
    private int currentPage = 0;
    private List fragments;

    public TakeAwayMenuPager(View rootView, androidx.fragment.app.FragmentManager fragmentManager, List menuTypes) {
        context = rootView.getContext();
        // Kept by reference, so entries the caller adds or removes later are seen by the next
        // refresh.
        items = menuTypes;
        fragments = new ArrayList();
        populate(rootView, fragmentManager);
    }

    private void populate(View rootView, androidx.fragment.app.FragmentManager fragmentManager){
        pager = (ViewPager) rootView.findViewById(R.id.type_pager);
        indicator = (CarouselPageIndicatorView) rootView.findViewById(R.id.merchant_indicator_layout);
        indicator.setMode(CarouselPageIndicatorView.MODE_LINE);
        // Fragments are built before the adapter is set, so the adapter receives a filled list.
        rebuildFragments();
        if (pager.getAdapter() == null) {
            FragmentListAdapter2 adapter = new FragmentListAdapter2(fragmentManager);
            adapter.setItems(fragments);
            pager.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } else {
            FragmentListAdapter2 adapter = (FragmentListAdapter2) pager.getAdapter();
            adapter.setItems(fragments);
            adapter.notifyDataSetChanged();
        }
        updateIndicator(fragments);
    }

    /**
     * Rebuilds the indicator: hidden for zero or one page, otherwise one mark per page with
     * selected as the current one.
     */
    private void showIndicator(int pageCount, int selected) {
        indicator.removeAllViews();
        indicator.setVisibility(View.GONE);

        if (pageCount > 1) {
            indicator.setVisibility(View.VISIBLE);
            indicator.createIndicators(pageCount);
            currentPage = selected;
            indicator.setSelPosition(currentPage);
        }
    }

    private void updateIndicator(final List list){

        showIndicator(list.size(), 0);


        // The captured list is the fragments field itself, so after a refresh the modulo uses the
        // rebuilt page count.
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int pageIndex, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int pageIndex) {
                if (list.size() > 0) {
                    currentPage = pageIndex % list.size();
                    indicator.setSelPosition(currentPage);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Does nothing until an adapter exists; after that it rebuilds the pages, notifies the adapter
     * and redraws the indicator with the pager's current item selected.
     */
    public void refresh() {
        if (pager.getAdapter() != null) {
            rebuildFragments();
            pager.getAdapter().notifyDataSetChanged();
            showIndicator(fragments.size(), pager.getCurrentItem());
        }
    }

    private void rebuildFragments(){
        int screenWidth = NavigationBarUtils.getScreenWidth(context);
        int typeLineSize = 5;
        int pageSize = 2*typeLineSize;
        // Same cell formula as the other type pagers but with a 20 dp margin: on 1080 px with 20
        // dp at 60 px, (1080 - 4 * 54 - 60) / 5 = 160.8, cast to 160.
        int typeHeight = (int) ((screenWidth - (int) ((screenWidth / (typeLineSize * 1f)) / 4.0) * (typeLineSize - 1)
                - NavigationBarUtils.dpToPx(context, 20)) / (typeLineSize * 1f));
        int pageCount = items.size() / pageSize;
        if(items.size() % pageSize > 0)
            pageCount++;

        int imgWidth = (int) (screenWidth / (typeLineSize * 1f)/3);
        int imgHeight = (int) (imgWidth * 0.42f);
        // typeLineSize becomes the row count here: 2 for more than five entries, otherwise 1.
        typeLineSize = items.size() > typeLineSize ? 2 : 1;
        int heightOffset = typeLineSize > 1 ? NavigationBarUtils.dpToPx(context, 10) : 0;
        int viewPagerHeight = typeLineSize * typeHeight + NavigationBarUtils.dpToPx(context, 24)
                + typeLineSize * (imgHeight + NavigationBarUtils.dpToPx(context, 5)) + heightOffset;
        ViewGroup.LayoutParams layoutParams = pager.getLayoutParams();
        layoutParams.height = viewPagerHeight;
        // The list is cleared in place rather than replaced, which keeps the object that populate
        // handed to the adapter and that the page listener holds.
        if(fragments.size() > 0){
            fragments.clear();
        }

        for(int i = 0; i < pageCount; i++){
            ArrayList list = new ArrayList();
            // The last page takes the remainder, e.g. 12 entries give pages of 10 and 2.
            int max = (i + 1) * pageSize > items.size() ? items.size() : (i + 1) * pageSize;
            for(int j = i*pageSize; j < max; j++){
                // Every entry must be a TakeAwayMainMenuBean, or this cast throws
                // ClassCastException.
                list.add((TakeAwayMainMenuBean)items.get(j));
            }
            MerchantTypeFragment productTypeFragment = new MerchantTypeFragment();
            Bundle args = new Bundle();
            args.putSerializable("takeaway_type", list);
            args.putInt("type_height", typeHeight);
            productTypeFragment.setArguments(args);
            fragments.add(productTypeFragment);
        }
    }
}
