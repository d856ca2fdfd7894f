/*
 * Feeds a fragment pager from a caller-supplied list, returning each fragment by its index and
 * taking each tab title from a fixed array.
 */
package app.adapter2;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class CategoryPagerAdapter extends FragmentStatePagerAdapter {
    public List fragments;
    /**
     * Eleven titles are matched to pages by position, so getPageTitle only works for positions 0
     * to 10.
     */
    public String[] titles = new String[]{"电商商品", "到店商品","电话本","资讯","房屋出租", "二手交易","房屋出售", "商铺出租","门店转让","生意转让","车辆"};
    public CategoryPagerAdapter(FragmentManager fm, List fragments) {
        super(fm);
        this.fragments = fragments;
    }
    @Override
    public Fragment getItem(int position) {
        return (Fragment) fragments.get(position);
    }
    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }
    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
