/*
 * Builds a tabbed record screen whose tabs come from a bit mask passed to newInstance and read
 * back from the arguments in initData. setupTabs turns the mask into parallel lists of child
 * fragments and titles, feeds them to a ViewPager, and links the tab bar to it. It then installs
 * one custom view per tab. The selected tab gets the theme color and a visible underline, and a
 * page-change listener moves that mark using selectedTab as the previous index. initTitleBar sizes
 * the status-bar spacer, themes the title bar, and makes the left button finish the host activity.
 */
package app.luck.page;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.binding.LuckMineRecordFragmentBinding;
import app.ebusiness.FragmentPageAdapter;
import app.util.SkinTheme;
import app.util.ViewStyles;
import app.util2.NavigationBarUtils;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class LuckRecordTabsFragment extends BaseFragment {

    public LuckMineRecordFragmentBinding binding;

    /**
     * 类型标识
     */
    public int flags;
    /**
     * Kept parallel with titles and tabViews: index i in each list refers to the same tab, and
     * this order is the pager order.
     */
    public List<Fragment> fragments = new ArrayList<>();
    /*当前选择项的下标*/
    public int selectedTab;
    //tab条目布局
    public List<View> tabViews = new ArrayList<>();
    //tab条目
    public List<String> titles = new ArrayList<>();

    @Override
    public void dispatchNetResponse(String code, int requestFlag, String des, Object bean) {
        // No request flag is handled here, so every response is ignored.
        switch (requestFlag) {

            default:
                break;
        }
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = LuckMineRecordFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void initData() {
        super.initData();
        // Without arguments, flags stays 0 and setupTabs adds no tabs.
        Bundle b = getArguments();
        if (b != null) {
            flags = b.getInt("actFlag");
        }
    }

    @Override
    public void initWidget(View view) {
        super.initWidget(view);
        //设置标题颜色
        initTitleBar();
        setupTabs();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    /**
     * actFlag is a bit mask. Bit 1 adds the wish record and wish coin detail tabs, bit 2 adds
     * lottery records, and bit 4 adds sign-in records. For example, 3 gives wish record, lottery
     * record and wish coin detail, in that order.
     */
    public static LuckRecordTabsFragment newInstance( int actFlag) {
        LuckRecordTabsFragment fragment = new LuckRecordTabsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("actFlag", actFlag);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void setupTabs() {
        // Clearing all three lists and resetting selectedTab keeps them parallel and matched to
        // the pager if setupTabs runs again on the same instance.
        fragments.clear();
        titles.clear();
        tabViews.clear();
        selectedTab = 0;
        if ((flags & 1) == 1) {
            fragments.add(WishRecordFragment.newInstance());
            titles.add("许愿记录");
        }
        if ((flags & 2) == 2) {
            fragments.add(LotteryRecordFragment.newInstance());
            titles.add("抽奖记录");
        }
        if ((flags & 4) == 4) {
            fragments.add(LuckSignRecordFragment.newInstance());
            titles.add("签到记录");
        }
        // Bit 1 is tested a second time, so its two tabs sit at both ends. With flags 7 the order
        // is wish record, lottery, sign-in, wish coin detail.
        if ((flags & 1) == 1) {
            fragments.add(WishCouponRecordFragment.newInstance());
            titles.add("许愿币明细");
        }

        // With zero or one tab, the tab bar is hidden and only the pager is shown.
        if (titles.size() <= 1) {
            binding.typeTab.setVisibility(View.GONE);
        } else {
            binding.typeTab.setVisibility(View.VISIBLE);
        }
        // Using the child fragment manager ties the pages' lifetimes to this fragment.
        FragmentPageAdapter adapter = new FragmentPageAdapter(getChildFragmentManager(), fragments);
        binding.viewpager.setAdapter(adapter);
        // Linking the tab bar creates one tab per adapter page, and the loop below depends on that
        // in getTabAt(i). The tab count equals titles.size() because fragments and titles were
        // filled in the same branches.
        binding.typeTab.setupWithViewPager(binding.viewpager);
        for (int i = 0; i < titles.size(); i++) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.panic_buying_tab_item, null);
            TextView textView = (TextView) view.findViewById(R.id.txt_title);
            textView.setText(titles.get(i));
            View lineView = view.findViewById(R.id.img_title);
            lineView.setBackgroundColor(SkinTheme.getInstance().getThemeColor());
            // Every underline is tinted with the theme color, but only tab 0 is made visible and
            // given the theme text color, matching selectedTab = 0.
            if (i == 0) {
                lineView.setVisibility(View.VISIBLE);
                textView.setTextColor(SkinTheme.getInstance().getThemeColor());
            }
            binding.typeTab.getTabAt(i).setCustomView(view);
            tabViews.add(view);
        }

        binding.viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (tabViews == null) {
                    return;
                }
                // Clears the old highlight using selectedTab before overwriting it. For example,
                // moving from page 0 to page 2 resets tab 0 to the base text color and hides its
                // line, then highlights tab 2.
                TextView TextView = tabViews.get(selectedTab).findViewById(R.id.txt_title);
                TextView.setTextColor(getResources().getColor(R.color.base_txt_one_color));
                View line = tabViews.get(selectedTab).findViewById(R.id.img_title);
                line.setVisibility(View.GONE);
                TextView TextViewPosition = tabViews.get(position).findViewById(R.id.txt_title);
                TextViewPosition.setTextColor(SkinTheme.getInstance().getThemeColor());
                View linePosition = tabViews.get(position).findViewById(R.id.img_title);
                linePosition.setVisibility(View.VISIBLE);
                selectedTab = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    private void initTitleBar() {
        // With a translucent status bar, the spacer takes the status bar height so the title sits
        // below it. Otherwise it is collapsed to 0 and hidden.
        if (SkinTheme.getInstance().isTranslucentStatusBar()) {
            binding.title.publicTitleBarLayoutStabar.getLayoutParams().height = NavigationBarUtils.getStatusBarHeight(mContext);
            binding.title.publicTitleBarLayoutStabar.setVisibility(View.VISIBLE);
        } else {
            binding.title.publicTitleBarLayoutStabar.getLayoutParams().height = 0;
            binding.title.publicTitleBarLayoutStabar.setVisibility(View.GONE);
        }
        ViewStyles.applyIconBackgrounds(binding.title.publicTitleBarLayoutStabar, binding.title.baseTitlebarLine);
        ViewStyles.applyIconBackgrounds(binding.title.publicTitleBarLayout, binding.title.baseTitlebarLine);
        binding.title.baseTitlebarCenterTxt.setText(getString(R.string.luck_main_bottommenu_lable_myrecord));
        ViewStyles.applyThemeTextColor(binding.title.baseTitlebarCenterTxt);
        ViewStyles.applyThemeTextColor(binding.title.baseTitlebarRightTxt);

        binding.title.baseTitlebarLeftIcon.setImageDrawable(SkinTheme.getInstance().getThemeIcon1());
        binding.title.baseTitlebarLeftMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back button finishes the whole host activity, not just this fragment.
                getActivity().finish();
            }
        });
    }
}
