/*
 * Supplies a pager with one AdFragment per entry in the URL array. Each fragment gets its own URL,
 * the whole array and its index through a Bundle. The page count is read from the array length, so
 * the array given to setUrls is what later getCount and getItem calls use.
 */
package app.adapter;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.home.AdFragment;

public class AdPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Must be non-null; getCount reads its length directly.
     */
    private String[] urls;

    public AdPagerAdapter(FragmentManager fm, String[] urls) {
        super(fm);
        this.urls = urls;
    }

    public void setUrls(String[] urls) {
        this.urls = urls;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return urls.length;
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is built on each call, and position must be a valid index into urls.
        Fragment fragment = new AdFragment();
        Bundle bundle = new Bundle();
        bundle.putString("find_ad_imgs", urls[position]);
        bundle.putStringArray("find_ads", urls);
        bundle.putInt("ads_position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }
}
