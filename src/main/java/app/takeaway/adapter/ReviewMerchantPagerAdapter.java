/*
 * Backs a two-tab pager whose pages are the supplied fragments, titled from a fixed two-entry
 * array: reviews first, then merchant.
 */
package app.takeaway.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;
import androidx.fragment.app.FragmentPagerAdapter;

public class ReviewMerchantPagerAdapter extends FragmentPagerAdapter {

    public List fragments;
    public String[] titles = {"评价", "商家"};

    public ReviewMerchantPagerAdapter(@NonNull FragmentManager fm, List fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return (Fragment) fragments.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Titles exist only for positions 0 and 1, so the fragment list must hold at most two.
        return titles[position];
    }
}
