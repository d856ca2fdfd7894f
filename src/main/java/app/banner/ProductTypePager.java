/*
 * Shows product types as pages of two rows of columns cells, four unless the six-argument
 * constructor passes another count. Each page is a ProductTypeGridFragment given its slice, the
 * cell height and the two ids passed in. Entries with id 0 are dropped before paging. The pager
 * height comes from the screen width and the row count, and a one-mark-per-page indicator follows
 * the selected page through a listener kept in a view tag so it can be replaced.
 */
package app.banner;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.find.ProdTypeEntity;
import com.talsara.wodeshaoyang.view.CarouselPageIndicatorView;

import app.adapter.FragmentListAdapter2;
import app.product.detail.ProductTypeGridFragment;
import app.util2.NavigationBarUtils;

import java.util.ArrayList;
import java.util.List;

public class ProductTypePager {
    private ViewPager pager;
    private CarouselPageIndicatorView indicator;
    private Context context;
    private int productTypeId;
    private int ptId;
    private List items;
    private List fragments;
    private int currentPage = 0;
    private int columns = 4;

    public ProductTypePager(View rootView, androidx.fragment.app.FragmentManager fragmentManager,
                            List productTypes, int productTypeId, int ptId) {
        context = rootView.getContext();
        this.productTypeId = productTypeId;
        this.ptId = ptId;
        items = new ArrayList();
        // Every element is cast to ProdTypeEntity; those whose getId() is 0 never reach items, so
        // they take no cell and count toward no page.
        if(productTypes != null && productTypes.size() > 0){
            for(int i = 0; i < productTypes.size(); i++){
                if(((ProdTypeEntity)productTypes.get(i)).getId() != 0)
                    items.add(productTypes.get(i));
            }
        }
        populate(fragmentManager, rootView);
    }

    public ProductTypePager(View rootView, androidx.fragment.app.FragmentManager fragmentManager,
                            List productTypes, int productTypeId, int ptId, int columns) {
        context = rootView.getContext();
        this.productTypeId = productTypeId;
        this.ptId = ptId;
        items = new ArrayList();
        if(productTypes != null && productTypes.size() > 0){
            for(int i = 0; i < productTypes.size(); i++){
                if(((ProdTypeEntity)productTypes.get(i)).getId() != 0)
                    items.add(productTypes.get(i));
            }
        }
        // columns has to be set before populate, which reads it for the page size, the cell height
        // and the row count.
        this.columns = columns;
        populate(fragmentManager, rootView);
    }

    /**
     * Only redraws the existing fragments; items and pages are not rebuilt.
     */
    public void refresh() {
        if (pager.getAdapter() != null) {
            pager.getAdapter().notifyDataSetChanged();
        }
    }

    private void populate(androidx.fragment.app.FragmentManager fragmentManager, View rootView){
        pager = (ViewPager) rootView.findViewById(R.id.type_pager);
        indicator = (CarouselPageIndicatorView) rootView.findViewById(R.id.merchant_indicator_layout);

        int screenWidth = NavigationBarUtils.getScreenWidth(context);
        // With four columns on a 1080 px screen each gap is (int) 67.5 = 67 px, so if 40 dp were
        // 120 px the cell height is (1080 - 3 * 67 - 120) / 4 = 189.
        int typeHeight = (int) ((screenWidth
                -(int) ((screenWidth / (columns * 1f)) / 4.0) * (columns - 1) - NavigationBarUtils.dpToPx(context, 40))
                / (columns * 1f));
        int pageSize = 2*columns;
        // Pages hold 2 * columns entries, rounded up: 17 entries with four columns give 3 pages,
        // the last holding only index 16.
        int pageCount = items.size() / pageSize;
        if (items.size() % pageSize > 0)
            pageCount++;

        // Image width divides by columns + 1, so four columns on 1080 px give 72 px wide and (int)
        // 30.24 = 30 px high.
        int imgWidth = (int) (screenWidth / (columns + 1f)/3);
        int imgHeight = (int) (imgWidth * 0.42f);
        // Two rows only when there are more entries than columns; the extra 10 dp of spacing
        // applies only then.
        int typeLineSize = items.size() > columns ? 2 : 1;
        int heightOffset = typeLineSize > 1 ? NavigationBarUtils.dpToPx(context, 10) : 0;
        int viewPagerHeight = typeLineSize * typeHeight + NavigationBarUtils.dpToPx(context, 24)
                + typeLineSize * (imgHeight + NavigationBarUtils.dpToPx(context, 5)) + heightOffset;
        ViewGroup.LayoutParams layoutParams = pager.getLayoutParams();
        layoutParams.height = viewPagerHeight;
        fragments = new ArrayList();

        for(int i = 0; i < pageCount; i++){
            ArrayList fragmentList = new ArrayList();
            int max = (i + 1) * pageSize > items.size() ? items.size() : (i + 1) * pageSize;
            for(int j = i*pageSize; j < max; j++){
                fragmentList.add(items.get(j));
            }
            ProductTypeGridFragment fragment = new ProductTypeGridFragment();
            Bundle args = new Bundle();
            args.putSerializable("PRODUCT_TYPE_LIST", fragmentList);
            args.putInt("type_height", typeHeight);
            args.putInt("PRODUCT_TYPE_ID", productTypeId);
            args.putInt("PT_ID", ptId);
            // LINE_COUNT is 5 regardless of columns.
            args.putInt("LINE_COUNT", 5);
            fragment.setArguments(args);
            fragments.add(fragment);
        }
        // A first call installs a new adapter; a pager that already holds one has it cast to
        // FragmentListAdapter2, given the new list and notified.
        if (pager.getAdapter() == null) {
            FragmentListAdapter2 adapter = new FragmentListAdapter2(fragmentManager);
            adapter.setItems(fragments);
            pager.setAdapter(adapter);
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


        // Removes the listener an earlier instance stored on this pager, so a page selection
        // updates only the current indicator.
        Object previous = pager.getTag(R.id.type_pager);
        if (previous instanceof ViewPager.OnPageChangeListener) {
            pager.removeOnPageChangeListener((ViewPager.OnPageChangeListener) previous);
        }
        ViewPager.OnPageChangeListener listener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int pageIndex, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int pageIndex) {
                if (list.size() > 0) {
                    // list is the fragment list captured when populate ran, so its size is the
                    // page count used here.
                    currentPage = pageIndex % list.size();
                    indicator.setSelPosition(currentPage);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        };
        pager.addOnPageChangeListener(listener);
        pager.setTag(R.id.type_pager, listener);
    }
}
