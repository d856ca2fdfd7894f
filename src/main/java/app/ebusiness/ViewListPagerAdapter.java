/*
 * A pager adapter over a fixed list of ready-made views. Each page object is the view itself,
 * which is why isViewFromObject compares identity and instantiate and destroy just add or remove
 * the view at that position.
 */
package app.ebusiness;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class ViewListPagerAdapter extends PagerAdapter {

    public List views;

    /**
     *
     * @param views 视图列表
     */
    public ViewListPagerAdapter(List views) {
        this.views = views;
    }

    /**
     * 把新建好的视图加入到Container中并返回
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The index-0 insertion only affects the container's child order; the pager tracks pages
        // by the returned object.
        container.addView((View)views.get(position), 0);
        return views.get(position);
    }

    /**
     * 从Container中删除position位置的视图
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes by position from the list instead of using the passed object; the two are the
        // same view because instantiateItem returned it.
        container.removeView((View)views.get(position));
    }

    @Override
    public int getCount() {
        // The list must be non-null, since there is no guard here.
        return views.size();
    }

    /**
     * View是否来自Object
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
