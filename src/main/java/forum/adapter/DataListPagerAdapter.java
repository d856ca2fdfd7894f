/*
 * Builds one ForumPhotoGridFragment page for each element of a list of lists and passes that
 * element in the fragment's argument bundle. The FragmentStatePagerAdapter base class handles page
 * creation, removal and state saving.
 */
package forum.adapter;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.forum.ui.ForumPhotoGridFragment;

import java.util.ArrayList;
import java.util.List;

public class DataListPagerAdapter extends FragmentStatePagerAdapter {
    private List dataLists;

    public DataListPagerAdapter(FragmentManager fm, List lists) {
        super(fm);
        this.dataLists = lists;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return dataLists == null ? 0 : dataLists.size();
    }

    @Override
    public Fragment getItem(final int position) {
        Fragment fragment = new ForumPhotoGridFragment();
        Bundle bundle = new Bundle();
        // Each element must be an ArrayList of Parcelable items, or the cast or bundle write
        // fails. The list is stored under the GZ_DATALIST key.
        bundle.putParcelableArrayList("GZ_DATALIST", (ArrayList) dataLists.get(position));
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }
}
