/*
 * Hosts four RebateOrderFragment pages in a ViewPager linked to a tab strip, each page built with
 * its index 0–3 and the type taken from the arguments. newInstance stores type, and initData reads
 * it, builds the matching title and page lists, and calls setupTabs. setupTabs gives each tab a
 * custom view and registers a page listener that moves the highlight from currentPage to the newly
 * selected page. inflaterView must have set binding before initData runs, because both initData
 * and setupTabs use it.
 */
package app.rebate.ui;

import app.binding.RebateOrderListBinding;
import app.ebusiness.FragmentPageAdapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseFragment;

import java.util.ArrayList;

public class OrderTabFragment extends BaseFragment{

    /**
     * fragments, tabTitles and tabViews are parallel lists indexed by page number.
     */
    public ArrayList fragments;
    public ArrayList tabTitles;
    public ArrayList tabViews;
    /**
     * Index of the highlighted tab; it starts at 0, which matches the tab setupTabs highlights
     * first.
     */
    public int currentPage;
    public int type;

    public RebateOrderListBinding binding;

    public static OrderTabFragment newInstance(int type) {
        OrderTabFragment fragment = new OrderTabFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void dispatchNetResponse(String url, int code, String msg, Object object) {

    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = RebateOrderListBinding.inflate(inflater,container, false);
        return binding.getRoot();
    }

    @Override
    public void initData() {
        super.initData();
        if (getArguments() != null) {
            type = getArguments().getInt("type");

        }
        fragments = new ArrayList();
        tabTitles = new ArrayList();

        // Title order must match page order, because tab i gets title i and shows page i.
        tabTitles.add("全部");
        tabTitles.add("已付款");
        tabTitles.add("已完成");
        tabTitles.add("已失效");

        tabViews = new ArrayList();

        fragments.add(RebateOrderFragment.newInstance(0,null,type));
        fragments.add(RebateOrderFragment.newInstance(1,null,type));
        fragments.add(RebateOrderFragment.newInstance(2,null,type));
        fragments.add(RebateOrderFragment.newInstance(3,null,type));

        setupTabs();

        // Only type 1 replaces the timeTv text; other types keep whatever the layout defines.
        if(type == 1){
            binding.timeTv.setText("每个月22号结算上个月确认收货的订单");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public final void setupTabs() {
        FragmentPageAdapter fpa = new FragmentPageAdapter(getChildFragmentManager(), fragments);
        binding.viewpager.setAdapter(fpa);
        // setupWithViewPager makes one tab per adapter page, so getTabAt(i) below needs at least
        // as many pages as titles.
        binding.typeTab.setupWithViewPager(binding.viewpager);

        for (int i = 0; i < tabTitles.size(); i++) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.pdd_home_tab_item, null);
            TextView tabTitle = (TextView) view.findViewById(R.id.txt_title);
            tabTitle.setText((CharSequence) tabTitles.get(i));
            View img_title = view.findViewById(R.id.img_title);
            // Only the first tab starts highlighted, in line with currentPage's initial value of
            // 0.
            if (i == 0) {
                img_title.setVisibility(View.VISIBLE);
                tabTitle.setTextColor(getResources().getColor(R.color.base_txt_one_color));
                tabTitle.getPaint().setFakeBoldText(true);
            }
            binding.typeTab.getTabAt(i).setCustomView(view);
            tabViews.add(view);
        }

        binding.viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                if (tabViews == null) {
                    return;
                }
                // The old tab is reset via currentPage before the new one is highlighted, e.g.
                // moving from page 0 to 2 clears tab 0, highlights tab 2, then sets currentPage to
                // 2.
                TextView txt = (TextView) ((View) tabViews.get(currentPage)).findViewById(R.id.txt_title);
                txt.setTextColor(getResources().getColor(R.color.base_txt_two_color));
                txt.getPaint().setFakeBoldText(false);
                View img_title = ((View) tabViews.get(currentPage)).findViewById(R.id.img_title);
                img_title.setVisibility(View.GONE);

                TextView res = (TextView) ((View) tabViews.get(i)).findViewById(R.id.txt_title);
                res.getPaint().setFakeBoldText(true);
                res.setTextColor(getResources().getColor(R.color.base_txt_one_color));
                View img_titleres = ((View) tabViews.get(i)).findViewById(R.id.img_title);
                img_titleres.setVisibility(View.VISIBLE);
                currentPage = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }
}
