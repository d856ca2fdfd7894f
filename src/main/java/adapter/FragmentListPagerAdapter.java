/*
 * Backs a fragment pager with a caller-supplied list: the page count is the list's size, and each
 * page is the list element at that index, cast to Fragment.
 */
package adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;
import androidx.fragment.app.FragmentPagerAdapter;

public class FragmentListPagerAdapter extends FragmentPagerAdapter {
    public List fragments;

    public FragmentListPagerAdapter(FragmentManager fm, List fragments) {
        super(fm);

        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return (Fragment) this.fragments.get(position);
    }
}
