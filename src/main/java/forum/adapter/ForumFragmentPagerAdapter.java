/*
 * Serves a fixed list of fragments to a ViewPager through FragmentStatePagerAdapter and pairs each
 * position with a title from a parallel array. destroyItem and instantiateItem only pass through
 * to the base class.
 */
package forum.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class ForumFragmentPagerAdapter extends FragmentStatePagerAdapter {
    public List fragments;
    public String[] titles;
    public ForumFragmentPagerAdapter(FragmentManager fm, List fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    @Override
    public Fragment getItem(int position) {
        return (Fragment) fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Positions past the end of titles reuse the last title: with three titles, position 5
        // gives titles[2]. titles must hold at least one entry.
        return position >= titles.length ? titles[titles.length - 1] : titles[position];
    }

    @Override
    public int getCount() {
        // The page count follows the fragment list, not the titles array.
        return fragments == null ? 0 : fragments.size();
    }
}
