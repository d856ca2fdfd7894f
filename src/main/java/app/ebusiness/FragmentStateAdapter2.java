/*
 * Serves pager pages from a caller-owned list of Fragments. Because every page is reported as
 * changed, a call to notifyDataSetChanged makes the pager rebuild all pages from the list's
 * current contents.
 */
package app.ebusiness;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;

import java.util.List;

public class FragmentStateAdapter2 extends FragmentStatePagerAdapter {
    public List fragments;

    public FragmentStateAdapter2(FragmentManager fm, List fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return this.fragments == null ? 0 : this.fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return (Fragment) this.fragments.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
