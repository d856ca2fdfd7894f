/*
 * Lays out a paged grid of shortcut entries inside a given item view. The constructor splits the
 * entry list into pages of ten and wraps each page in a fragment that gets its slice and an item
 * spacing. It then installs or refreshes the pager's adapter, sizes the pager from the screen
 * width, and links a dot indicator to page changes. adapterNotifyDataSetChanged only re-notifies
 * the existing adapter and does not rebuild the pages.
 */
package com.talsara.wodeshaoyang.activity.ebusinessuni;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.home.AppShortcutEntity;
import com.talsara.wodeshaoyang.view.CarouselPageIndicatorView;

import app.adapter.FragmentListAdapter2;

import app.util2.NavigationBarUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EbussinessMainTypeMode {

    private Context mContext;
    private CarouselPageIndicatorView mTakeAwayIndicator;
    private ViewPager mTakeAwayViewPager;
    private int curIndex = 0;

    private List<AppShortcutEntity> menuDataList;

    public EbussinessMainTypeMode(View itemView, FragmentManager fragmentManager, List<AppShortcutEntity> menuDataList) {
        mContext = itemView.getContext();
        this.menuDataList = menuDataList;
        initView(itemView,fragmentManager);
    }

    private void initView(View parent, FragmentManager fragmentManager) {
        mTakeAwayViewPager = parent.findViewById(R.id.type_pager);
        mTakeAwayIndicator = parent.findViewById(R.id.merchant_indicator_layout);
        int width = NavigationBarUtils.getScreenWidth(mContext);
        // This first maxHeight only feeds the spacing math and is overwritten below. For example,
        // with width 1080: maxHeight = 54, and if dpToPx(40) returned 120, space = 1080 - 216 -
        // 120 = 744 and itemSpace = 148.
        int maxHeight = (int) (width / 5.0 / 4.0);
        int space = width - maxHeight * 4 - NavigationBarUtils.dpToPx(mContext,40);
        int itemSpace = (int) (space / 5.0);

        // ten entries per page
        int mTemp = menuDataList.size() / 10;
        // Rounds the page count up: 23 entries give 23 / 10 = 2 plus 1 for the remainder, so 3
        // pages. An empty list gives 0 pages and no fragments.
        if (menuDataList.size() % 10 > 0) {
            mTemp += 1;
        }

        int row = 1;
        // Up to five entries use one row and anything more uses two. Every page gets the same
        // pager height, including a last page with fewer entries.
        if (menuDataList.size() > 5) {
            row = 2;
        }
        // Recomputed as a fifteenth of the width: width 1080 gives 72, so adHeight = (int) (0.42 *
        // 72) = 30.
        maxHeight = (int) (width / 5.0f / 3);
        int adHeight = (int) (0.42f * maxHeight);
        int spaceHeight = 0;
        if (row > 1) {
            spaceHeight = NavigationBarUtils.dpToPx(mContext,10);
        }
        // The pager height adds, per row, the item spacing, the ad height and 5dp, plus a fixed
        // 24dp. The 10dp gap is added only when there are two rows.
        mTakeAwayViewPager.getLayoutParams().height = itemSpace * row + NavigationBarUtils.dpToPx(mContext,24) + adHeight * row + NavigationBarUtils.dpToPx(mContext,5) * row + spaceHeight;

        //fragments
        List<Fragment> mDatas = new ArrayList<>();

        Fragment fragment;
        Bundle args;

        for (int i = 0; i < mTemp; i++) {
            List<AppShortcutEntity> dataList = new ArrayList<>();
            // Clamps the page's end index, so page i covers [i*10, min((i+1)*10, size)). With 23
            // entries, page 2 takes indices 20 to 22.
            int count = (i + 1) * 10 > menuDataList.size() ? menuDataList.size() : (i + 1) * 10;
            for (int j = i * 10; j < count; j++) {
                dataList.add(menuDataList.get(j));
            }
            fragment = new EbussinessHomeTempleteTypeFragment();
            args = new Bundle();
            // Each fragment gets its own slice and the shared itemSpace under these keys.
            args.putSerializable("takeaway_type", (Serializable) dataList);
            args.putInt("type_height", itemSpace);
            fragment.setArguments(args);
            mDatas.add(fragment);
        }

        //设置Adapter
        if (mTakeAwayViewPager.getAdapter() == null) {
            FragmentListAdapter2 fragmentListAdapter = new FragmentListAdapter2(fragmentManager);
            fragmentListAdapter.setItems(mDatas);
            mTakeAwayViewPager.setAdapter(fragmentListAdapter);
            fragmentListAdapter.notifyDataSetChanged();
        } else {
            FragmentListAdapter2 fragmentListAdapter = (FragmentListAdapter2) mTakeAwayViewPager.getAdapter();
            fragmentListAdapter.setItems(mDatas);
            fragmentListAdapter.notifyDataSetChanged();
        }

        setPointLayout(mDatas);
    }

    private void setPointLayout(final List<Fragment> fragments) {
        mTakeAwayIndicator.removeAllViews();

        mTakeAwayIndicator.setVisibility(View.GONE);
        // The indicator is hidden for zero or one page and reset to the first dot otherwise.
        if(fragments.size()>1){
            mTakeAwayIndicator.setVisibility(View.VISIBLE);
            mTakeAwayIndicator.refreshIndicators(fragments.size());
            curIndex = 0;
            mTakeAwayIndicator.setSelPosition(curIndex);
        }

        // viewPager的页码切换
        mTakeAwayViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The size check avoids a modulo by zero when there are no pages.
                if (fragments.size() > 0) {
                    curIndex = position % fragments.size();
                    mTakeAwayIndicator.setSelPosition(curIndex);
                }

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
    }

    public void adapterNotifyDataSetChanged(){
        if (mTakeAwayViewPager.getAdapter() != null) {
            mTakeAwayViewPager.getAdapter().notifyDataSetChanged();
        }
    }
}
