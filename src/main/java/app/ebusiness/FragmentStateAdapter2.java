package app.ebusiness;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.m_2;
import androidx.fragment.app.u_2;

import java.util.List;

public class FragmentStateAdapter2 extends u_2 {
    public List fragments;

    public FragmentStateAdapter2(m_2 fm, List fragments) {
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

    /**
     * POSITION_NONE makes the pager drop and rebuild every page on notifyDataSetChanged, so
     * changes to the list always show.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
