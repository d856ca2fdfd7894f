/*
 * Feeds a FragmentStatePagerAdapter with one new MenuGridFragment per item. Each fragment gets the
 * item under "merchant_type" and the column count under "type_colnums", and a tap inside a
 * fragment is passed on as onPageSelected.
 */
package app.adapter2;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import java.io.Serializable;
import java.util.List;

import app.home.MenuGridFragment;

public class MerchantPagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {

    private List items;
    private int columnCount;
    private PageSelectListener listener;


    public MerchantPagerAdapter(androidx.fragment.app.FragmentManager fm, List items, int columnCount) {
        super(fm);
        this.items = items;
        this.columnCount = columnCount;
    }

    /**
     * Only fragments created after this call get the listener, because getItem attaches it at
     * creation time.
     */
    public void setListener(PageSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Swaps the list without calling notifyDataSetChanged itself.
     */
    public void setItems(List items) {
        this.items = items;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        MenuGridFragment fragment = new MenuGridFragment();
        Bundle bundle = new Bundle();
        // Each item must be Serializable, or the cast throws here.
        bundle.putSerializable("merchant_type", (Serializable) items.get(position));
        bundle.putInt("type_colnums", columnCount);
        fragment.setArguments(bundle);
        if(listener != null) {
            fragment.setListener(new MenuGridFragment.OnMenuClickListener() {
                @Override
                public void onItemClick() {
                    listener.onPageSelected();
                }
            });
        }
        return fragment;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    public interface PageSelectListener {
        void onPageSelected();
    }
}
