/*
 * Serves a list of fragments to a ViewPager by position; the page count is the list size, or zero
 * when the list is null, and each page is the fragment at that index.
 */
package app.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

public class ShopFragmentPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
    public List fragments;

    public ShopFragmentPagerAdapter(FragmentManager fm, List fragments) {
        super(fm);
        this.fragments = new ArrayList();
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return (Fragment)fragments.get(position);
    }
}
