/*
 * Backs a two-tab ViewPager titled "最新" and "最赞". The page count comes from titles and not from
 * fragments, so the fragments list needs at least two entries, in the same order as the titles.
 */
package forum.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * Forum's ViewPager's Adapter
 *
 */
public class ForumPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {

    public String[] titles = {"最新", "最赞"};
    public List fragments;

    public ForumPagerAdapter(FragmentManager fm, List fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        // Always 2, whatever the size of fragments.
        return titles.length;
    }


    @Override
    public Fragment getItem(int position) {
        // Cast to Fragment; an index with no matching element throws IndexOutOfBoundsException.
        return (Fragment) fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }


}
