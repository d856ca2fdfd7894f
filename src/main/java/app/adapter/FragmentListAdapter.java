/*
 * Feeds a caller-held fragment list to a ViewPager, one page per entry, page i being
 * fragments.get(i).
 */
package app.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

public class FragmentListAdapter extends androidx.fragment.app.FragmentPagerAdapter {
    public List<Fragment> fragments;

    public FragmentListAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }

    @Override
    public int getCount() {
        // A null list yields no pages, so getItem is not asked for any index.
        return null == fragments ? 0 : fragments.size();
    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // 不销毁页面
    }
}
