/*
 * Lays a list of type entries out as pages of ten (two rows of five), each page a
 * MerchantTypeFragment given its slice of the list and a cell height, inside a ViewPager whose
 * height is computed from the screen width. The indicator shows one mark per page and follows the
 * selected page through a listener that replaces any earlier one left on the same pager.
 */
package app.banner;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.CarouselPageIndicatorView;

import app.adapter.FragmentListAdapter2;
import app.ebusiness2.MerchantTypeFragment;
import app.util2.NavigationBarUtils;

import java.util.ArrayList;
import java.util.List;

public class ProductTypeGridPager {
    private ViewPager pager;
    private CarouselPageIndicatorView indicator;
    private Context context;
    private List items;
    private int currentPage = 0;

    public ProductTypeGridPager(View rootView, androidx.fragment.app.FragmentManager fragmentManager, List productTypes) {
        context = rootView.getContext();
        // The caller's list is kept by reference; pages are built once here, and refresh only asks
        // the adapter to redraw.
        items = productTypes;
        populate(rootView, fragmentManager);
    }

    private void populate(View rootView, androidx.fragment.app.FragmentManager fragmentManager){
        pager = (ViewPager) rootView.findViewById(R.id.type_pager);
        indicator = (CarouselPageIndicatorView) rootView.findViewById(R.id.merchant_indicator_layout);

        int screenWidth = NavigationBarUtils.getScreenWidth(context);
        int typeLineSize = 5;
        int pageSize = 2*typeLineSize;
        // Cell height is the screen width minus four gaps of a quarter column each and 40 dp,
        // split over five columns; e.g. 1080 px with 40 dp at 120 px gives (1080 - 4 * 54 - 120) /
        // 5 = 148.
        int typeHeight = (int) ((screenWidth - (int) ((screenWidth / (typeLineSize * 1f)) / 4.0) * (typeLineSize - 1)
                - NavigationBarUtils.dpToPx(context, 40)) / (typeLineSize * 1f));
        // Ceiling division: 23 items give 2 full pages plus 1 for the remaining 3.
        int pageCount = items.size() / pageSize;
        if(items.size() % pageSize > 0)
            pageCount++;

        int imgWidth = (int) (screenWidth / (typeLineSize * 1f)/3);
        int imgHeight = (int) (imgWidth * 0.42f);
        // typeLineSize is reused from here on as the row count: 2 when there are more than five
        // items, otherwise 1.
        typeLineSize = items.size() > typeLineSize ? 2 : 1;
        int heightOffset = typeLineSize > 1 ? NavigationBarUtils.dpToPx(context, 10) : 0;
        // Height adds the cell rows, the image rows (72 px wide and so 30 px high on a 1080 px
        // screen), fixed dp spacing, and an extra 10 dp only for two rows.
        int viewPagerHeight = typeLineSize * typeHeight + NavigationBarUtils.dpToPx(context, 24)
                + typeLineSize * (imgHeight + NavigationBarUtils.dpToPx(context, 5)) + heightOffset;
        ViewGroup.LayoutParams layoutParams = pager.getLayoutParams();
        layoutParams.height = viewPagerHeight;

        List fragments = new ArrayList();
        for(int i = 0; i < pageCount; i++){
            ArrayList list = new ArrayList();
            // The last page takes only what remains, e.g. items 20 to 22 of 23.
            int max = (i + 1) * pageSize > items.size() ? items.size() : (i + 1) * pageSize;
            for(int j = i*pageSize; j < max; j++){
                list.add(items.get(j));
            }
            MerchantTypeFragment productTypeFragment = new MerchantTypeFragment();
            Bundle args = new Bundle();
            args.putSerializable("takeaway_type", list);
            args.putInt("type_height", typeHeight);
            productTypeFragment.setArguments(args);
            fragments.add(productTypeFragment);
        }
        // A pager that already has an adapter, which is cast to FragmentListAdapter2, gets the new
        // fragment list instead of a new adapter.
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

    private void updateIndicator(final List list){

        indicator.removeAllViews();
        indicator.setVisibility(View.GONE);

        if(list.size() > 1){
            indicator.setVisibility(View.VISIBLE);
            indicator.createIndicators(list.size());
            currentPage = 0;
            indicator.setSelPosition(currentPage);
        }


        // The listener is kept under the type_pager tag so a later instance built on the same
        // pager removes it instead of adding a second one.
        Object previousListener = pager.getTag(R.id.type_pager);
        if (previousListener instanceof ViewPager.OnPageChangeListener) {
            pager.removeOnPageChangeListener((ViewPager.OnPageChangeListener) previousListener);
        }
        ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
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
        };
        pager.setTag(R.id.type_pager, pageListener);
        pager.addOnPageChangeListener(pageListener);
    }

    public void refresh() {
        if (pager.getAdapter() != null) {
            pager.getAdapter().notifyDataSetChanged();
        }
    }
}
