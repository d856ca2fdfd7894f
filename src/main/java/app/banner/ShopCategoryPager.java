/*
 * Pages a list of shop categories into ViewPager pages of up to ten, each one a
 * MerchantTypeFragment, sizes the pager from screen width and row count, and keeps a dot indicator
 * in step with swipes. The constructor stores items before buildPages, which builds the fragments,
 * fills or reuses the adapter and then calls setupIndicator.
 */
package app.banner;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.home.AppShopCategoryEntity;
import com.talsara.wodeshaoyang.view.CarouselPageIndicatorView;

import app.adapter.FragmentListAdapter2;
import app.product.detail.MerchantTypeFragment;
import app.util2.NavigationBarUtils;

import java.util.ArrayList;
import java.util.List;

public class ShopCategoryPager {
    private Context context;
    private ViewPager viewPager;
    private CarouselPageIndicatorView indicator;
    private List items;
    private int currentPosition = 0;

    public ShopCategoryPager(View rootView, FragmentManager fragmentManager, List items){
        this.context = rootView.getContext();
        this.items = items;
        buildPages(fragmentManager, rootView);
    }

    /**
     * Re-notifies the adapter only; the pages are built once, in the constructor.
     */
    public void refresh() {
        if(viewPager.getAdapter() != null) {
            viewPager.getAdapter().notifyDataSetChanged();
        }
    }

    private void buildPages(FragmentManager fragmentManager, View rootView) {
        viewPager = rootView.findViewById(R.id.type_pager);
        indicator = rootView.findViewById(R.id.merchant_indicator_layout);
        // Working on a copy lets a null list act as empty: zero pages, one row and a hidden
        // indicator.
        List items = new ArrayList<>();
        if(this.items != null) {
            items.addAll(this.items);
        }
        int width = NavigationBarUtils.getScreenWidth(context);
        // Cell height is the width less four quarter-column gaps and 20dp, divided by 5; at 1080
        // pixels and 3 pixels per dp this is 160.
        int typeHeight = (int) ((width- (int)(width/5*0.25) * 4 - NavigationBarUtils.dpToPx(context, 20)) / (5 * 1.0));
        // 每页最多10个，超过5个时显示两行
        int page = items.size() / 10;
        // Pages round up, so 15 items give 2; there are two rows once the whole list passes five,
        // so all pages share one height.
        if (items.size() % 10 > 0) {
            page += 1;
        }
        int line = 1;
        if (items.size() > 5) {
            line = 2;
        }
        int iconH = (int) ((int) (width / 5.0f / 3.0f) * 0.42f);
        int dividVH = 0;
        if(line > 1){
            dividVH = NavigationBarUtils.dpToPx(context, 10);
        }
        ViewGroup.LayoutParams params = viewPager.getLayoutParams();
        // Height adds the cells, 24dp, a per-row icon band of 0.42 of a third of a column plus 5dp
        // (30 plus 5dp at width 1080), and 10dp between two rows.
        params.height = typeHeight * line + NavigationBarUtils.dpToPx(context, 24) +  line * (iconH + NavigationBarUtils.dpToPx(context, 5)) + dividVH;


        List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < page; i++) {
            ArrayList<AppShopCategoryEntity> rebateTopEntities = new ArrayList<>();
            int pageEnd = (i+1) * 10;
            if (pageEnd > items.size()) {
                pageEnd = items.size();
            }
            for (int j = i * 10; j < pageEnd; j++) {
                // Each item must be an AppShopCategoryEntity; the cast fails on any other type.
                rebateTopEntities.add((AppShopCategoryEntity) items.get(j));
            }
            MerchantTypeFragment fragment = new MerchantTypeFragment();
            Bundle args = new Bundle();
            // Every page gets a fragment holding its slice under merchant_type and the shared cell
            // height, so the indicator count equals the page count.
            args.putSerializable("merchant_type", rebateTopEntities);
            args.putInt("type_height", typeHeight);
            fragment.setArguments(args);
            fragments.add(fragment);
        }
        // An existing adapter is reused by replacing its fragment list, and must then be a
        // FragmentListAdapter2.
        if(viewPager.getAdapter() == null) {
            FragmentListAdapter2 adapter = new FragmentListAdapter2(fragmentManager);
            adapter.setItems(fragments);
            viewPager.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } else {
            FragmentListAdapter2 adapter = (FragmentListAdapter2) viewPager.getAdapter();
            adapter.setItems(fragments);
            adapter.notifyDataSetChanged();
        }
        setupIndicator(fragments);
    }

    private void setupIndicator(final List pages) {
        indicator.removeAllViews();
        indicator.setVisibility(View.GONE);
        // Dots appear only for two or more pages, with the first one selected.
        if(pages.size() > 1){
            indicator.setVisibility(View.VISIBLE);
            indicator.refreshIndicators(pages.size());
            currentPosition = 0;
            indicator.setSelPosition(currentPosition);
        }

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The size check prevents a modulo by zero; the modulo keeps the dot index within
                // the page count.
                if (pages.size() > 0) {
                    currentPosition = position % pages.size();
                    indicator.setSelPosition(currentPosition);
                }
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
    }
}
