/*
 * Pages a menu of errand types: each ViewPager page is a GridView with the given column count,
 * filled by a ShopTypeGridAdapter from one inner list of items. A selection in any page's grid is
 * forwarded to the one menuListener. Pages are built fresh in instantiateItem and removed in
 * destroyItem. getItemPosition returns POSITION_NONE, so notifyDataSetChanged rebuilds every page.
 */
package adapter2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.viewpager.widget.PagerAdapter;

import app.callback.RunTypeCallback;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.runerrands.RunErrandsSendBean;

import java.util.List;

public class ShopTypeMenuPagerAdapter extends PagerAdapter {
    public Context context;
    public List<List<RunErrandsSendBean.RuntypesBean>> items;

    public int columns;
    public RunTypeCallback menuListener;

    public ShopTypeMenuPagerAdapter(Context ctx, List<List<RunErrandsSendBean.RuntypesBean>> items, int columns) {
        this.items = items;
        this.columns = columns;
        this.context = ctx;

    }

    /**
     * The per-page callbacks read this field when a selection happens, so setting it after pages
     * exist still reaches them.
     */
    public void setMenuListener(RunTypeCallback menuListener) {
        this.menuListener = menuListener;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // The key returned by instantiateItem is the page view itself, so identity comparison is
        // enough.
        return arg0 == arg1;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated without a parent; the page is attached to the container further down.
        View view = View.inflate(context, R.layout.runerrands_shoptype_menu_grid, null);
        GridView gridView = (GridView) view.findViewById(R.id.menu_item_girdView);
        gridView.setNumColumns(columns);

        // Each page gets its own grid adapter over the inner list at the same index in items.
        ShopTypeGridAdapter gridAdapter = new ShopTypeGridAdapter(context, items.get(position));
        gridView.setAdapter(gridAdapter);
        gridAdapter.setListener(new RunTypeCallback() {
            @Override
            public void onRunTypeSelected(RunErrandsSendBean.RuntypesBean runtypesBean) {
                if (menuListener != null) {
                    menuListener.onRunTypeSelected(runtypesBean);
                }
            }
        });

        container.addView(view);
        return view;
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as gone makes the pager recreate all pages on notifyDataSetChanged
        // instead of keeping stale grids.
        return POSITION_NONE;
    }
}
