/*
 * Serves a fixed list of fragments as pager pages titled from a two-entry array, so titles exist
 * only for positions 0 and 1.
 */
package app.recruit.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class TabPagerAdapter extends FragmentStatePagerAdapter {
    private String[] titles = {"普通购买", "套餐购买"};
    private List<Fragment> fragments;

    public TabPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int index) {
        // Returns the stored fragment instance each time rather than creating one.
        return fragments.get(index);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    /**
     * The superclass is not called, so this adapter never removes these fragments or saves their
     * state when a page leaves the window.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Pages are kept alive; nothing is destroyed here.
    }
}
