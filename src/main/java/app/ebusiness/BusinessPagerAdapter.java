/*
 * Pager adapter in which each page is a ListView filled by a MerchantListAdapter2 over one entry
 * of groups, so every entry must itself be a List. Pages are inflated and added to the container
 * on demand and removed again in destroyItem. The page view itself is the key object, which is
 * what isViewFromObject compares by identity.
 */
package app.ebusiness;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.talsara.wodeshaoyang.R;

import java.util.List;

import androidx.viewpager.widget.PagerAdapter;

public class BusinessPagerAdapter extends PagerAdapter {

    public Context context;
    public List groups;


    public BusinessPagerAdapter(Context context, List groups){
        this.context = context;
        this.groups = groups;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return groups == null ? 0 : groups.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return super.getPageTitle(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated without a parent, so the root layout params from the XML are not applied before
        // addView.
        View view = LayoutInflater.from(context).inflate(R.layout.ebussiness_template_bussinesslist_menu,null);
        ListView listView = (ListView) view.findViewById(R.id.bussiness_listview);
        MerchantListAdapter2 adapter = new MerchantListAdapter2(context,(List) groups.get(position));
        listView.setAdapter(adapter);
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }
}
