/*
 * Supplies pager pages from a list of fragments, but takes the page count from the titles array,
 * so fragments needs at least as many entries as titles.
 */
package adapter2;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class TabPagerAdapter extends FragmentStatePagerAdapter {
    private List fragments;
    private String[] titles;
    public TabPagerAdapter(FragmentManager fm, String[] titles, List fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;

    }

    @Override
    public Fragment getItem(int position) {
        return (Fragment) fragments.get(position);
    }

    @Override
    public int getCount() {
        // Null titles give zero pages.
        return titles == null ? 0 : titles.length;
    }

    /**
     * Does not call super, so pages that leave the screen are neither removed nor have their state
     * saved by the state adapter.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // 页面不销毁
    }
}
