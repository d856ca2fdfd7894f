/*
 * Backs a ViewPager with a fixed list of Fragment pages and a parallel array of tab titles,
 * handing back the stored fragment instance for each position.
 */
package app.adapter2;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * 设置ViewPager每条数据所使用的适配器
 */
public class ListPagerAdapter extends FragmentStatePagerAdapter{
	
	
	 public List fragments;  
	 public String[] titles;
	
	public ListPagerAdapter(FragmentManager fm, List fragments, String[] titles){
		super(fm);
		this.fragments = fragments;
		this.titles = titles;
	}

	@Override
	public int getCount() {
		// The page count comes from fragments alone. titles must have at least as many entries, or
		// getPageTitle throws ArrayIndexOutOfBoundsException.
		return fragments.size();
	}

	@Override
	public Fragment getItem(int position) {
		return (Fragment)fragments.get(position);
	}
	
	/**
	 * Because super.destroyItem is not called, the FragmentStatePagerAdapter base keeps the page's
	 * fragment and reuses it when the user scrolls back.
	 */
	@Override  
    public void destroyItem(ViewGroup container, int position, Object object) {  
		// pages are never torn down here
	}  
	  
    @Override  
    public CharSequence getPageTitle(int position) {  
          return titles[position];
    }

}
