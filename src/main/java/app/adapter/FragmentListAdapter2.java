/*
 * Feeds a ViewPager from a caller-supplied list of Fragment objects. FragmentStatePagerAdapter
 * creates and saves the pages, while the list decides how many pages there are and in what order.
 */
package app.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.List;

public class FragmentListAdapter2 extends androidx.fragment.app.FragmentStatePagerAdapter {

    public List items;

    public FragmentListAdapter2(androidx.fragment.app.FragmentManager fm) {
        super(fm);
    }

    public void setItems(List frags){ this.items = frags;}

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return this.items == null ? 0 : this.items.size();
    }

    @Override
    public Fragment getItem(int position) {
        // The pager only asks for positions below getCount, so a null list is never read here.
        // Each element must be a Fragment or the cast fails.
        return (Fragment) this.items.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE，刷新时重建页面
        return -2;
    }
}
