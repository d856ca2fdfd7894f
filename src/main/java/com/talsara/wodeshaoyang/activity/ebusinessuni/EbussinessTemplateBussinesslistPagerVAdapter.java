/*
 * Pages through nested lists: each entry of the outer list becomes one page holding a ListView
 * whose rows come from EbussinessBussinesslistMenuItemAdapter. instantiateItem inflates the page,
 * adds it to the container and returns the view itself as the page key. isViewFromObject therefore
 * compares by identity, and destroyItem removes that same view.
 */
package com.talsara.wodeshaoyang.activity.ebusinessuni;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorModuleDataItemEntity;

import java.util.List;

public class EbussinessTemplateBussinesslistPagerVAdapter extends PagerAdapter{
    private Context mContext;
    private List<List<EbussinessFloorModuleDataItemEntity>> mDataList;
    public EbussinessTemplateBussinesslistPagerVAdapter(Context context, List<List<EbussinessFloorModuleDataItemEntity>> dataList) {
        this.mContext = context;
        this.mDataList = dataList;
    }

    @Override
    public int getCount() {
        // A null outer list gives no pages.
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Delegates to PagerAdapter, whose default returns null, so pages have no titles.
        return super.getPageTitle(position);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflated without a parent, then added to the container by hand. position is bounded by
        // getCount, so the get below stays in range.
        View view = LayoutInflater.from(mContext).inflate(R.layout.ebussiness_template_bussinesslist_menu, null);
        ListView listView = (ListView) view.findViewById(R.id.bussiness_listview);
        listView.setAdapter(new EbussinessBussinesslistMenuItemAdapter(mContext, mDataList.get(position)));
        container.addView(view);
        return view;
    }
}
