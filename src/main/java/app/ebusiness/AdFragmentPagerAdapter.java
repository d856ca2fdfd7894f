/*
 * Supplies one ProductMediaFragment per entry of a media list to a state-saving fragment pager.
 * Each new fragment receives an argument bundle with its own entry, the whole list and its index,
 * plus the two video callbacks stored by setListeners. setListeners has to run before pages are
 * created, or the fragments are handed null callbacks.
 */
package app.ebusiness;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.io.Serializable;
import java.util.ArrayList;

import app.ebusiness2.ProductMediaFragment;
import app.video.VideoPlayer;

public class AdFragmentPagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {

    /**
     * Raw list whose elements must each be Serializable, because getItem casts the entry for the
     * bundle, and the list itself is also put in the bundle.
     */
    public ArrayList ads;
    
    public SmallVideoCallback listener;
    
    public VideoPlayer.VideoPlayerBuilder smallVideoListener;

    public ProductMediaFragment fragment;
    
    public interface SmallVideoCallback {
        public void getSmallVideoHelper(VideoPlayer helper);
    }

    public AdFragmentPagerAdapter(FragmentManager fm, ArrayList gallerys) {
        super(fm);
        this.ads = gallerys;
    }
    
    public void setListeners(SmallVideoCallback l, VideoPlayer.VideoPlayerBuilder l2) {

        listener = l;
        smallVideoListener = l2;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public Fragment getItem(int position) {

        // The field is overwritten on every call, so it refers to whichever page the pager created
        // last, not necessarily the one on screen.
        fragment = new ProductMediaFragment();

        Bundle args = new Bundle();
        args.putSerializable("find_ad_imgs", (Serializable) ads.get(position));
        args.putSerializable("find_ads", ads);
        args.putInt("ads_position", position);
        fragment.setArguments(args);
        // Passes the current field values, so listeners set after this page was created do not
        // reach it.
        fragment.setCallbacks(listener, smallVideoListener);
        
        return fragment;
    }

    @Override
    public int getCount() {
        
        // A null list yields zero pages instead of failing.
        return ads != null ? ads.size() : 0;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }
}
