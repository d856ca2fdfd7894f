/*
 * Shows two leaderboard pages in a ViewPager under a back button and two title bars that switch
 * pages. addFragments fills the fragments list before setupTabs hands it to TabPagerAdapter, so
 * the list order is the page order. Selecting a page swaps which title image is visible and
 * changes the background picture. The fragment makes no network requests of its own.
 */
package app.goods;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import app.binding.SecondaryLeaderboardFragmentBinding;
import app.util.SkinTheme;
import adapter2.TabPagerAdapter;

public class LeaderboardTabFragment extends BaseFragment {
    public SecondaryLeaderboardFragmentBinding binding;
    /**
     * Page order follows the order of this list. It is filled once in addFragments.
     */
    public List fragments = new ArrayList();

    public static LeaderboardTabFragment newInstance() {
        return new LeaderboardTabFragment();
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = SecondaryLeaderboardFragmentBinding.inflate(inflater, container, false);
        View rootView = binding.getRoot();
        return rootView;
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initWidget(View parentView) {
        super.initWidget(parentView);

        // The headView spacer is shown and sized to the top bar height only when the skin uses a
        // translucent status bar. Otherwise it keeps its layout visibility.
        if (SkinTheme.getInstance().isTranslucentStatusBar()) {
            binding.headView.setVisibility(View.VISIBLE);
            SkinTheme.getInstance().applyTopBarHeight(mContext, binding.headView, 0);
        }
        // addFragments must run before setupTabs, because the adapter receives the fragments list
        // when it is built.
        addFragments();
        setupTabs();
        binding.leftBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes the whole hosting activity rather than popping this fragment.
                LeaderboardTabFragment.this.getActivity().finish();
            }
        });
        binding.titleRl1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // titleRl1 always selects page 0 and titleRl2 page 1, matching the order set in
                // addFragments.
                binding.viewpager.setCurrentItem(0);
            }
        });
        binding.titleRl2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.viewpager.setCurrentItem(1);
            }
        });
    }

    private void addFragments() {
        LeaderboardFragment yestodayFragment = LeaderboardFragment.newInstance(0);
        LeaderboardFragment totalFragment = LeaderboardFragment.newInstance(1);
        // The add order decides the pages, not the creation order: page 0 holds category 1 and
        // page 1 holds category 0.
        fragments.add(totalFragment);
        fragments.add(yestodayFragment);
    }

    private void setupTabs() {
        String[] titles = {"昨日榜单", "总榜单"};
        TabPagerAdapter pagerAdapter = new TabPagerAdapter(
                getChildFragmentManager(), titles, fragments);
        // The listener is added after setAdapter, and onPageSelected is not called for the page
        // shown first, so the first title and background come from the layout.
        binding.viewpager.setAdapter(pagerAdapter);
        binding.viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Only indices 0 and 1 exist, so both pages are handled and no default is needed.
                switch (i) {
                    // 跟排列顺序相关
                    case 0:
                        binding.imgTitle1.setVisibility(View.VISIBLE);
                        binding.imgTitle2.setVisibility(View.GONE);
                        binding.backgroundIv.setImageResource(R.mipmap.secondary_leaderboard_bg1);
                        break;
                    case 1:
                        binding.imgTitle1.setVisibility(View.GONE);
                        binding.imgTitle2.setVisibility(View.VISIBLE);
                        binding.backgroundIv.setImageResource(R.mipmap.secondary_leaderboard_bg2);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    @Override
    public void dispatchNetResponse(String method, int functionTag, String msgText, Object bean) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
