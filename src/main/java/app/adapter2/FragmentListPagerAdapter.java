package app.adapter2;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * Adapter for displaying a list of Fragments in a ViewPager.
 */
public class FragmentListPagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {
    // List of Fragments to be displayed
    public List fragmentList;

    // Map to hold instantiated Fragments
    public SparseArray<Fragment> fragments;

    /**
     * Constructor for FragmentListPagerAdapter.
     *
     * @param fm           The FragmentManager.
     * @param fragmentList The list of Fragments.
     */
    public FragmentListPagerAdapter(FragmentManager fm, List fragmentList) {
        // fragments mirrors the pages currently instantiated, keyed by position. It is filled in
        // instantiateItem and emptied in destroyItem.
        super(fm);
        fragments = new SparseArray<>();
        this.fragmentList = fragmentList;
    }

    /**
     * Remove a Fragment from the adapter.
     *
     * @param container The ViewGroup containing the Fragment.
     * @param position  The position of the Fragment.
     * @param object    The Fragment object.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The entry is dropped before the page is torn down so that fragments holds only live
        // pages.
        fragments.remove(position);
        super.destroyItem(container, position, object);
    }

    /**
     * Get the number of Fragments in the adapter.
     *
     * @return The number of Fragments.
     */
    @Override
    public int getCount() {
        // fragmentList must not be null.
        return fragmentList.size();
    }

    /**
     * Get the Fragment at the specified position.
     *
     * @param position The position of the Fragment.
     * @return The Fragment at the specified position.
     */
    @Override
    public Fragment getItem(int position) {
        return (Fragment) fragmentList.get(position);
    }

    /**
     * Instantiate a Fragment at the specified position.
     *
     * @param container The ViewGroup into which the Fragment's view should be
     *                  placed.
     * @param position  The position of the Fragment.
     * @return The instantiated Fragment.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        // Records the instance the superclass returned for this position, which is the one the
        // container shows.
        fragments.put(position, fragment);
        return fragment;
    }
}
