package adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.r_2;

import java.util.List;

/**
 * Pages are the given fragments in list order. The list must not be null, since getCount reads its
 * size directly.
 */
public class FragmentListPagerAdapter extends r_2 {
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
