/*
 * Supplies a FragmentStatePagerAdapter with pages taken straight from a caller-owned list: the
 * page count follows the list size, zero when the list is null, and each position casts its
 * element to a Fragment.
 */
package app.ebusiness;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;

import java.util.List;

public class FragmentPageAdapter extends FragmentStatePagerAdapter {

    public List fragments;

    public FragmentPageAdapter(FragmentManager fm, List fragments) {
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
}
