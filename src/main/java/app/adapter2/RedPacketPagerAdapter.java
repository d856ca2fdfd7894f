/*
 * Pages red packet ad fragments from a list, repeating the list endlessly when it has more than
 * one entry. Each page is a new RedPacketAdFragment whose arguments carry the list item for that
 * position, so every item must be Serializable.
 */
package app.adapter2;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.redpacket.ad.RedPacketAdFragment;
import com.talsara.wodeshaoyang.activity.redpacke.RedPacketMainActivity;

import java.io.Serializable;
import java.util.List;

public class RedPacketPagerAdapter extends FragmentStatePagerAdapter {
    public int currentIndex;
    public List items;
    public RedPacketMainActivity activity;
    public RedPacketPagerAdapter(FragmentManager fm, List items,RedPacketMainActivity activity) {
        super(fm);
        this.items = items;
        this.activity = activity;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }
    /**
     * 多于一项时返回 Integer.MAX_VALUE，实现循环滚动
     */
    @Override
    public int getCount() {
        // One item gives one page, and no items give no pages.
        if(items.size()==1){
            return items.size();
        }else if(items.size() == 0){
            return 0;
        }else{
            return Integer.MAX_VALUE;
        }
    }

    @Override
    public Fragment getItem(final int position) {
        Fragment fragment =  new RedPacketAdFragment();
        Bundle bundle = new Bundle();
        // Positions wrap around the list; for example, 3 items and position 7 give index 1.
        // currentIndex keeps the index of the last fragment created.
        currentIndex = position % items.size();
        bundle.putSerializable("planned",(Serializable)items.get(currentIndex));
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
