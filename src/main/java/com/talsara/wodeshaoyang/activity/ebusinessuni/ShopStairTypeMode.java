/*
 * Splits a list of product types into pages holding two rows of lineCount items each. It builds
 * one ProductTypeFragment per page, passing that page's slice as arguments, and shows the pages in
 * a ViewPager with a page indicator. Both constructors drop entries whose id is 0 and then call
 * initView at once. The root view must therefore already contain type_pager and
 * merchant_indicator_layout. initView also sets the pager height from the screen width so that one
 * or two rows fit.
 */
package com.talsara.wodeshaoyang.activity.ebusinessuni;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.find.ProdTypeEntity;
import com.talsara.wodeshaoyang.view.CarouselPageIndicatorView;

import app.adapter.FragmentListAdapter2;
import app.util2.NavigationBarUtils;

import java.util.ArrayList;
import java.util.List;

public class ShopStairTypeMode {

    private Context mContext;
    private List<Fragment> fragmentList;
    private ViewPager mViewPager;
    private CarouselPageIndicatorView mIndicator;
    private int curIndex = 0;
    private int typeId;
    private int pt_id;  //父类id
    /**
     * Stays 4 only when the five-argument constructor is used.
     */
    private int lineCount = 4 ; //每行列数
    private List<ProdTypeEntity> typeList;

    /**
     * lineCount must be positive: with 0, singlePageSize becomes 0 and the page-count division
     * throws ArithmeticException.
     */
    public ShopStairTypeMode(View root, FragmentManager fragmentManager, List<ProdTypeEntity> carouselList, int typeId, int pt_id,int lineCount) {
        mContext = root.getContext();
        this.typeId = typeId;
        this.pt_id = pt_id;
        typeList = new ArrayList<>();
        if(carouselList!= null && carouselList.size() > 0){
            for(int i= 0 ; i < carouselList.size(); i++){
                if(carouselList.get(i).getId() != 0)
                    typeList.add(carouselList.get(i));
            }
        }
        this.lineCount = lineCount;
        initView(fragmentManager, root);
    }


    private void initView(FragmentManager fragmentManager, View root) {
        mViewPager = root.findViewById(R.id.type_pager);
        mIndicator = root.findViewById(R.id.merchant_indicator_layout);
        int screenWidth = NavigationBarUtils.getScreenWidth(mContext);
        int paddingWidth = NavigationBarUtils.dpToPx(mContext, 40); //屏幕距离左右边距
        // Example: a 1080 px screen, lineCount 4 and 40dp = 120 px gives a gap of 1080/4/4 = 67.
        // Padding becomes 120 + 67*3 = 321, and itemWidth is (1080-321)/4 = 189.
        int ItemSpaceW =  (int) (screenWidth / ( lineCount * 1.0f) / 4.0); //item之间距离
        paddingWidth += ItemSpaceW * (lineCount - 1);
        int itemWidth = (int) ((screenWidth - paddingWidth) / ( lineCount * 1.0f));
        int singlePageSize = lineCount * 2; //每页显示2行
        // Pages are rounded up: 11 types at 8 per page give 1 page plus a remainder, so 2 pages.
        int page = typeList.size() / singlePageSize;
        if (typeList.size() % singlePageSize > 0) {
            page++;
        }
        // An extra height per row. At 1080 px and lineCount 4 this is 1080/5/3 = 72, times 0.42,
        // which truncates to 30.
        int itemW = (int) (screenWidth * 1.0f / ( lineCount + 1)  / 3.0f);
        itemW = (int) (itemW * 0.42f);
        // Two rows are used whenever there are more types than lineCount. All pages then share
        // that height, including a shorter last page.
        int line = typeList.size() > lineCount ? 2 : 1;
        int top = line > 1 ? NavigationBarUtils.dpToPx(mContext, 10) : 0;
        ViewGroup.LayoutParams params = mViewPager.getLayoutParams();
        // With the example values at density 3 and two rows: 2*189 + 72 + 2*(30+15) + 30 = 570 px.
        params.height = line * itemWidth
                + NavigationBarUtils.dpToPx(mContext, 24)
                + (line * (itemW + NavigationBarUtils.dpToPx(mContext, 5)))
                + top;
        fragmentList = new ArrayList<>();
        for (int i = 0; i < page; i++) {
            ArrayList<ProdTypeEntity> singleList = new ArrayList<>();
            // The last page's end is clamped to the list size; with 11 types, page index 1 holds
            // items 8 to 10.
            int size = (i + 1) * singlePageSize;
            if (size > typeList.size())
                size = typeList.size();
            for (int j = i * singlePageSize; j < size; j++) {
                singleList.add(typeList.get(j));
            }
            ProductTypeFragment bannerFragment = new ProductTypeFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("PRODUCT_TYPE_LIST", singleList);
            bundle.putInt("type_height", itemWidth);
            bundle.putInt("PRODUCT_TYPE_ID", typeId);
            bundle.putInt("PT_ID", pt_id);
            bundle.putInt("LINE_COUNT", lineCount);
            bannerFragment.setArguments(bundle);
            fragmentList.add(bannerFragment);
        }
        // An existing adapter has its items replaced and is notified instead of being recreated.
        if (mViewPager.getAdapter() == null) {
            FragmentListAdapter2 adapter = new FragmentListAdapter2(fragmentManager);
            adapter.setItems(fragmentList);
            mViewPager.setAdapter(adapter);
        } else {
            FragmentListAdapter2 adapter2 = (FragmentListAdapter2) mViewPager.getAdapter();
            adapter2.setItems(fragmentList);
            adapter2.notifyDataSetChanged();
        }
        setPointLayout(fragmentList);
    }


    /**
     * The indicator is shown only when there is more than one page, and it restarts at page 0.
     */
    private void setPointLayout(List<Fragment> list) {
        mIndicator.removeAllViews();
        mIndicator.setVisibility(View.GONE);
        if (list.size() > 1) {
            mIndicator.setVisibility(View.VISIBLE);
            mIndicator.refreshIndicators(list.size());
            curIndex = 0;
            mIndicator.setSelPosition(curIndex);
        }
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int arg0) {
                if (list.size() > 0) {
                    // The modulo keeps the index within the page count passed in.
                    curIndex = arg0 % list.size();
                    mIndicator.setSelPosition(curIndex);
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
    }

    /**
     * Redraws the pager with its current fragments; it does not rebuild the pages.
     */
    public void adapterNotifyDataSetChanged(){
        if(mViewPager.getAdapter() != null)
        {
            mViewPager.getAdapter().notifyDataSetChanged();
        }
    }

    public ShopStairTypeMode(View root, FragmentManager fragmentManager, List<ProdTypeEntity> carouselList, int typeId, int pt_id) {
        mContext = root.getContext();
        this.typeId = typeId;
        this.pt_id = pt_id;
        typeList = new ArrayList<>();
        if(carouselList!= null && carouselList.size() > 0){
            for(int i= 0 ; i < carouselList.size(); i++){
                if(carouselList.get(i).getId() != 0)
                    typeList.add(carouselList.get(i));
            }
        }
        initView(fragmentManager, root);
    }

}
