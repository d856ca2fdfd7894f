/*
 * Supplies ViewPager pages, where each page is a grid of products built from one element of
 * groups. Each element is itself a list and is handed to a new ProductListAdapter3 every time its
 * page is created. The page's root view is used as the key object, so isViewFromObject and
 * destroyItem work directly on that view.
 */
package app.ebusiness;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.IGridView;

import java.util.List;

public class ProductMenuPagerAdapter extends PagerAdapter {
    private Context context;
    private List groups;


    public ProductMenuPagerAdapter(Context context, List groups) {
        this.context = context;
        this.groups = groups;
    }

    @Override
    public int getCount() {
        return groups == null ? 0 : groups.size();
    }


    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself, so a simple identity check is enough.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        // Inflated without a parent, so container.addView gives the page the container's default
        // layout params.
        View groupView = LayoutInflater.from(context).inflate(R.layout.ebussiness_template_prolist_menu, null);
        IGridView prolistGridView = (IGridView) groupView.findViewById(R.id.prolist_girdView);
        // A new adapter is built each time the pager recreates this page.
        ProductListAdapter3 productListAdapter3 = new ProductListAdapter3(context, (List)groups.get(position));
        prolistGridView.setAdapter(productListAdapter3);
        container.addView(groupView);
        return groupView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
