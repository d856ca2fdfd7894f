/*
 * Splits a mixed list of category items into pages of up to ten, wraps each page in a fragment
 * chosen by the item type it holds, and shows the pages in a ViewPager with a dot indicator. The
 * constructor stores context and items before buildPages, which reads both. buildPages sizes the
 * pager, fills or reuses the adapter and then calls setupIndicator, whose page listener keeps
 * currentPosition and the dots in step with swipes.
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
import com.talsara.wodeshaoyang.data.rebate.PddCatBean;
import com.talsara.wodeshaoyang.data.rebate.TaoBaoCart;
import com.talsara.wodeshaoyang.view.CarouselPageIndicatorView;

import app.adapter.FragmentListAdapter2;
import app.rebate.ui.MerchantTypeFragment;
import app.rebate.ui.MerchantTypeFragment2;
import app.util2.NavigationBarUtils;

import java.util.ArrayList;
import java.util.List;

public class RebateCategoryPager {
    private Context context;
    private ViewPager viewPager;
    private CarouselPageIndicatorView indicator;
    private List items;
    private int currentPosition = 0;

    public RebateCategoryPager(View rootView, FragmentManager fragmentManager, List items){
        this.context = rootView.getContext();
        this.items = items;
        buildPages(rootView, fragmentManager);
    }

    /**
     * Only re-notifies the existing adapter; the pages are built once, in the constructor, and the
     * list is not split again here.
     */
    public void refresh() {
        if(viewPager.getAdapter() != null) {
            viewPager.getAdapter().notifyDataSetChanged();
        }
    }

    private void buildPages(View rootView, FragmentManager fragmentManager) {
        viewPager = rootView.findViewById(R.id.type_pager);
        indicator = rootView.findViewById(R.id.merchant_indicator_layout);
        int width = NavigationBarUtils.getScreenWidth(context);
        // Cell height is a fifth of the width left after four quarter-column gaps and 20dp of
        // padding; at width 1080 and 3 pixels per dp, (1080 - 54*4 - 60) / 5 = 160.
        int typeHeight = (int) ((width- (int)(width/5*0.25) * 4 - NavigationBarUtils.dpToPx(context, 20)) / (5 * 1.0));
        // 每页最多10个，超过5个时显示两行
        int page = items.size() / 10;
        // The page count rounds up: 23 items give 2 pages plus 1 for the remainder, holding items
        // 0-9, 10-19 and 20-22.
        if (items.size() % 10 > 0) {
            page += 1;
        }
        int line = 1;
        // The row count comes from the whole list, so with 12 items every page, even the one
        // holding 2, is sized for two rows.
        if (items.size() > 5) {
            line = 2;
        }
        // Icon height is 0.42 of a third of a column, truncated twice: width 1080 gives 72, then
        // 30.
        int iconH = (int) ((int) (width / 5.0f / 3.0f) * 0.42f);
        int dividVH = 0;
        if(line > 1){
            dividVH = NavigationBarUtils.dpToPx(context, 10);
        }
        ViewGroup.LayoutParams params = viewPager.getLayoutParams();
        // Height is the cells of each row, plus 24dp, plus an icon band of icon height and 5dp per
        // row, plus 10dp only between two rows.
        params.height = typeHeight * line + NavigationBarUtils.dpToPx(context, 24) +  line * (iconH + NavigationBarUtils.dpToPx(context, 5)) + dividVH;

        List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < page; i++) {
            ArrayList rebateTopEntities = new ArrayList();
            int pageEnd = (i+1) * 10;
            if (pageEnd > items.size()) {
                pageEnd = items.size();
            }
            // 按本页第一个可识别的条目类型选择Fragment
            int type = 0;
            for (int j = i * 10; j < pageEnd; j++) {
                rebateTopEntities.add(items.get(j));
                // Only the first recognised item sets the type; a page with neither a PddCatBean
                // nor a FavoritesBean gets no fragment, so fragments can be shorter than page.
                if(type == 0) {
                    if (items.get(j) instanceof PddCatBean){
                        type = 1;
                    } else if(items.get(j) instanceof TaoBaoCart.FavoritesBean) {
                        type = 2;
                    }
                }
            }
            if(type == 1) {
                MerchantTypeFragment fragment = new MerchantTypeFragment();
                Bundle args = new Bundle();
                args.putSerializable("takeaway_type", rebateTopEntities);
                args.putInt("type_height", typeHeight);
                fragment.setArguments(args);
                fragments.add(fragment);
            } else if(type == 2) {
                MerchantTypeFragment2 fragment = new MerchantTypeFragment2();
                Bundle args = new Bundle();
                args.putSerializable("takeaway_type", rebateTopEntities);
                args.putInt("type_height", typeHeight);
                fragment.setArguments(args);
                fragments.add(fragment);
            }
        }
        // An existing adapter is reused by swapping its fragment list, which requires it to be a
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
                // The size check avoids a modulo by zero when no fragment was built; the modulo
                // keeps the dot index inside the page count.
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
