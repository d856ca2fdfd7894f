/*
 * Serves caller-supplied fragments as pages with matching titles. The page count follows the
 * fragment list, so titles needs an entry for every fragment. getItem returns the same fragment
 * instances from the list rather than creating new ones.
 */
package forum.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class TitledFragmentPagerAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> fragments;
    private String[] titles;

    public TitledFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = fragments.get(position);
        return fragment;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Indexed by page position, so a titles array shorter than the fragment list throws here.
        return titles[position];
    }

    // Pages are kept alive; nothing is removed here.
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }
}
