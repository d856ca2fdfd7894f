package adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.r_2;

import java.util.List;

public class ReviewShopPagerAdapter extends r_2 {

    /**
     * Titles are indexed by page position and only two exist, so a third fragment would make
     * getPageTitle throw.
     */
    private String[] pageTitles = {"评价", "商家"};

    private List<Fragment> fragments = null;

    public ReviewShopPagerAdapter(FragmentManager fragmentManager, List<Fragment> fragments) {
        super(fragmentManager);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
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
