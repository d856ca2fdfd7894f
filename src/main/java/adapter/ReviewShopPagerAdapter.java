/*
 * Pages a fixed list of fragments in a ViewPager, with titles taken by position from a two-entry
 * array, so titles exist for positions 0 and 1 only.
 */
package adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;
import androidx.fragment.app.FragmentPagerAdapter;

public class ReviewShopPagerAdapter extends FragmentPagerAdapter {

    private String[] pageTitles = {"评价", "商家"};

    private List<Fragment> fragments = null;

    public ReviewShopPagerAdapter(FragmentManager fragmentManager, List<Fragment> fragments) {
        super(fragmentManager);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        // A null fragment list yields zero pages.
        return this.fragments == null ? 0 : this.fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return this.fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return this.pageTitles[position];
    }

}
