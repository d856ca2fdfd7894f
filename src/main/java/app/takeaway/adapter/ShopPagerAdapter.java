/*
 * Feeds a FragmentPagerAdapter from a fixed list: the page count is the list size, and each page
 * index returns the list element at that index, which must be a Fragment.
 */
package app.takeaway.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;
import androidx.fragment.app.FragmentPagerAdapter;

public class ShopPagerAdapter extends FragmentPagerAdapter {

    public List fragments;

    public ShopPagerAdapter(FragmentManager fm, List fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return (Fragment) fragments.get(position);
    }
}
