/*
 * Builds a paged grid of menu entries by cutting the items into pages of up to ten, each shown by
 * a TypeMenuFragment. The pager's height is computed from the screen width so that one or two rows
 * fit. setupViews runs from the constructor: it sizes the pager, fills or reuses the
 * FragmentListAdapter2, then calls bindIndicator to reset the dots and replace the page listener.
 * The previous listener is kept as a view tag on the pager, so rebinding removes it instead of
 * stacking listeners.
 */
package app.banner;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayMainMenuBean;
import com.talsara.wodeshaoyang.view.CarouselPageIndicatorView;

import app.adapter.FragmentListAdapter2;
import app.navigation.TypeMenuFragment;
import app.util2.NavigationBarUtils;

import java.util.ArrayList;
import java.util.List;

public class MenuPagerView {

    private Context context;
    private List items;
    private ViewPager pager;
    private CarouselPageIndicatorView indicator;
    private int currentPage = 0;

    public MenuPagerView(View view, FragmentManager fr, List items){
        this.context = view.getContext();
        this.items = items;
        setupViews(view, fr);
    }

    /**
     * Only notifies the current adapter; it does not cut the items into new pages or recompute
     * heights.
     */
    public void refresh(){
        if(pager.getAdapter()!=null){
            pager.getAdapter().notifyDataSetChanged();
        }
    }

    private void setupViews(View view, FragmentManager fr){
        pager = (ViewPager) view.findViewById(R.id.type_pager);
        indicator = (CarouselPageIndicatorView) view.findViewById(R.id.merchant_indicator_layout);
        //一屏5个以内高度：一行
        //一屏5个以上，高度：二行
        int width = NavigationBarUtils.getScreenWidth(context);
        // Row height is a fifth of what remains after subtracting four gaps of a twentieth of the
        // width each, plus 20dp. Example: width 1080 with 20dp = 60px gives (1080 - 54*4 - 60) / 5
        // = 160.
        int rowHeight = (width - (int)((width/5d)/4d)*4 - NavigationBarUtils.dpToPx(context, 20))/5;
        // Ceiling division into pages of ten: 23 items give 2 + 1 = 3 pages, and zero items give
        // zero pages.
        int pageCount = items.size()/10;
        if(items.size()%10>0){
            pageCount++;
        }

        int rowCount = 1;
        // More than five items reserves two rows for the whole pager, even when a later page holds
        // fewer items.
        if(items.size()>5){
            rowCount = 2;
        }
        int textTop = NavigationBarUtils.dpToPx(context, 5);
        // Icon height is 0.42 of a third of a fifth of the width, truncated twice: width 1080
        // gives (int)72 * 0.42 = 30.
        int iconHeight = (int)((int)((width/5f)/3f)*0.42f);
        int dividerHeight = 0;
        if(rowCount>1){
            dividerHeight = NavigationBarUtils.dpToPx(context, 10);
        }
        // Each row adds its label gap and icon height, then 24dp and the two-row divider are added
        // once. With 1080px, 3px per dp and two rows: (160 + 15 + 30) * 2 + 72 + 30 = 512.
        int totalHeight = (rowHeight + textTop + iconHeight) * rowCount + NavigationBarUtils.dpToPx(context, 24) + dividerHeight;
        pager.getLayoutParams().height = totalHeight;

        List fragments = new ArrayList();
        for (int i = 0; i < pageCount; ++i){

            ArrayList addList = new ArrayList();
            int maxSize = (i + 1) * 10;
            // The last page takes only what is left: with 23 items, page 2 covers indices 20 to
            // 22.
            if (maxSize > items.size()) maxSize = items.size();
            for (int p = i * 10; p < maxSize; ++p) {
                // Every item must be a UniTakeAwayMainMenuBean, or this cast throws
                // ClassCastException.
                addList.add((UniTakeAwayMainMenuBean)items.get(p));
            }

            TypeMenuFragment tf = new TypeMenuFragment();
            Bundle arg = new Bundle();
            // The fragment receives its slice of items and the computed row height under these two
            // keys.
            arg.putSerializable("takeaway_type", addList);
            arg.putInt("type_height", rowHeight);
            tf.setArguments(arg);
            fragments.add(tf);
        }
        // An adapter already on the pager is reused and given the new fragment list, so building
        // another MenuPagerView over the same view keeps that adapter.
        if(pager.getAdapter()==null){
            FragmentListAdapter2 adapter = new FragmentListAdapter2(fr);
            adapter.setItems(fragments);
            pager.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }else{
            FragmentListAdapter2 adapter = (FragmentListAdapter2)pager.getAdapter();
            adapter.setItems(fragments);
            adapter.notifyDataSetChanged();
        }

        bindIndicator(fragments);
    }

    private void bindIndicator(final List pages){
        indicator.removeAllViews();
        indicator.setVisibility(View.GONE);
        // Dots appear only for two or more pages, and the selection restarts at the first page.
        if (pages.size()>1) {
            indicator.setVisibility(View.VISIBLE);
            indicator.refreshIndicators(pages.size());
            currentPage = 0;
            indicator.setSelPosition(0);
        }
        // The listener from an earlier binding is looked up by tag and removed, so only the newest
        // one moves the dots.
        Object previous = pager.getTag(R.id.type_pager);
        if (previous instanceof ViewPager.OnPageChangeListener) {
            pager.removeOnPageChangeListener((ViewPager.OnPageChangeListener) previous);
        }
        ViewPager.OnPageChangeListener listener = new ViewPager.OnPageChangeListener() {
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageSelected(int arg0) {
                if (pages.size() > 0) {
                    // Modulo by the page count keeps the dot index in range; the size check
                    // prevents division by zero when there are no pages.
                    currentPage = arg0 % pages.size();
                    indicator.setSelPosition(currentPage);
                }
            }
        };
        pager.setTag(R.id.type_pager, listener);
        pager.addOnPageChangeListener(listener);
    }

}
