/*
 * Shows a group-buying screen: initWidget requests the data, dispatchNetResponse receives the
 * result and passes an EbGroupOnBean to initView, which builds one or two list fragments inside a
 * ViewPager2 linked to a TabLayout. The fragments, pageLoaded and tabViews lists are all indexed
 * by tab position, so they must be filled in the same order. Only the first page gets its data
 * when it is created. A second page fetches its data the first time it is selected.
 */
package com.talsara.wodeshaoyang.activity.ebusiness.groupon;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbGroupOnBean;
import com.talsara.wodeshaoyang.data.helper.EbussinessHelper;

import java.util.ArrayList;
import java.util.List;

import app.callback.LoginCallback;
import app.binding.PageViewBinding;
import app.ebusiness.groupon.GroupOnListFragment;
import app.strings.Messages;
import app.util.SkinTheme;
import util.TabLayoutHelper;
import util.ToastUtil;

/**
 * 团购
 */
public class EbussinessGroupOnActivity extends BaseTitleBarActivity2 {

    /**
     * Created in setTitleBar, which initWidget runs before the request is sent, so the list exists
     * by the time initView adds to it.
     */
    private List<GroupOnListFragment> fragments;

    private PageViewBinding binding;

    private EbGroupOnBean groupOnBean;

    /**
     * Holds one flag per fragment at the same index; true means the fragment already has its data
     * or has already been asked for more.
     */
    private List<Boolean> pageLoaded = new ArrayList<>();
    /**
     * Custom tab views, appended by the mediator in tab position order, so index i belongs to page
     * i.
     */
    private List<View> tabViews = new ArrayList<>();

    /**
     * Index of the tab that is currently highlighted; the listener uses it to reset that tab's
     * color before it moves the highlight.
     */
    private int currentPosition = 0;



    private ViewPager2.OnPageChangeCallback pageChangeListener = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            // Does nothing until the mediator has inflated the tab views, because recoloring needs
            // them.
            if(tabViews!=null&&tabViews.size()!=0){
                ((TextView)tabViews.get(currentPosition).findViewById(R.id.txt_title)).setTextColor(mContext.getColor(R.color.gray_23));
                ((TextView)tabViews.get(position).findViewById(R.id.txt_title)).setTextColor(SkinTheme.getInstance().getThemeColorValue());
                currentPosition = position;
                // Loads a page lazily: for status 3, pageLoaded starts as [true, false], so first
                // selecting position 1 sets it to true and calls getMoreData once; later
                // selections skip the call.
                if (!pageLoaded.get(currentPosition)) {
                    pageLoaded.set(currentPosition, true);
                    fragments.get(currentPosition).getMoreData();
                }
            }
        }
    };

    private TabLayoutMediator tabLayoutMediator;

    private void initView() {
        String[] tabTitles = null;
        // The bean's status picks the pages: 1 shows list1 only, 2 shows list2 only, 3 shows both
        // with fixed statuses 1 and 2, and 0 shows the empty view.
        if (groupOnBean.getPstatus() == 1) {
            tabTitles = new String[]{"进行中"};
            GroupOnListFragment fragment = GroupOnListFragment.newInstance(groupOnBean.getList1(), groupOnBean.getPstatus());
            fragments.add(fragment);
            pageLoaded.add(true);
        }
        if (groupOnBean.getPstatus() == 2) {
            tabTitles = new String[]{"即将开始"};

            GroupOnListFragment fragment = GroupOnListFragment.newInstance(groupOnBean.getList2(), groupOnBean.getPstatus());;
            fragments.add(fragment);
            pageLoaded.add(true);
        }
        if (groupOnBean.getPstatus() == 3) {
            tabTitles = new String[]{"进行中", "即将开始"};

            GroupOnListFragment fragment = GroupOnListFragment.newInstance(groupOnBean.getList1(), 1);
            fragments.add(fragment);
            pageLoaded.add(true);

            GroupOnListFragment fragment2 = GroupOnListFragment.newInstance(groupOnBean.getList2(), 2);
            fragments.add(fragment2);
            pageLoaded.add(false);
        }
        if (groupOnBean.getPstatus() == 0) {
            binding.loadDataView.showEmpty();
        } else {

            binding.viewPager.setOffscreenPageLimit(1);
            // The adapter hands back the prebuilt fragments rather than creating new ones, which
            // keeps their positions aligned with pageLoaded and tabViews.
            binding.viewPager.setAdapter(new FragmentStateAdapter(getSupportFragmentManager(), getLifecycle()) {
                @NonNull
                @Override
                public Fragment createFragment(int position) {
                    return fragments.get(position);
                }

                @Override
                public int getItemCount() {
                    return fragments.size();
                }
            });
            // 添加页面切换回调
            binding.viewPager.registerOnPageChangeCallback(pageChangeListener);

            // Swiping is disabled, so pages change only when a tab is tapped.
            binding.viewPager.setUserInputEnabled(false);

            // Copied into a final local so the anonymous strategy below can read the titles.
            final String[] titles = tabTitles;
            tabLayoutMediator = new TabLayoutMediator(binding.titleTabs, binding.viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
                @Override
                public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                    // Each tab uses the item_tab layout; its txt_title view is the one the page
                    // listener recolors.
                    View view = LayoutInflater.from(mContext).inflate(R.layout.item_tab, null);
                    TextView textView = view.findViewById(R.id.txt_title);
                    textView.setText(titles[position]);
                    tab.setCustomView(view);
                    tabViews.add(view);
                }
            });
            tabLayoutMediator.attach();

            // Moves to the first page and selects the first tab explicitly, so the first tab
            // starts out highlighted.
            binding.viewPager.setCurrentItem(0, true);

            TabLayout.Tab firstTab = binding.titleTabs.getTabAt(0);

            firstTab.select();

            // A single title means a single page, so the tab strip is hidden.
            if (tabTitles.length <= 1) {
                binding.titleTabs.setVisibility(View.GONE);
            } else {
                binding.titleTabs.setVisibility(View.VISIBLE);
            }

            if (groupOnBean.getPstatus() == 0) {
                binding.grouponIv.setVisibility(View.GONE);
            } else {
                binding.grouponIv.setVisibility(View.VISIBLE);
            }

            binding.grouponIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Login comes first; the list screen opens only from the login callback.
                    LoginActivity.loginWithListener(mContext,new LoginCallback() {
                        @Override
                        public void onLogin(LoginBean loginBean) {
                            EbussinessGroupOnListActivity.launcher(mContext);
                        }
                    });
                }
            });
        }
    }

    /**
     * Starts this screen; NEW_TASK allows the launch from a context that is not an Activity.
     */
    public static void launcher(Context context) {
        Intent intent = new Intent(context, EbussinessGroupOnActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void setRootView() {
        binding = PageViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    private void setTitleBar() {
        setTitle("商品团购券合集");

        TabLayoutHelper.styleTabLayoutTheme(binding.titleTabs);
        fragments = new ArrayList<>();
    }

    @Override
    public void dispatchNetResponse(String code, int id, String msg, Object object) {
        // Only this response id is handled; responses with any other id are ignored.
        switch (id) {
            case 1310727:
                // Code "500" takes the path that shows content; a bean of the expected type builds
                // the tabs, and anything else shows the empty view.
                if ("500".equals(code)) {
                    binding.loadDataView.showContent();

                    if (object != null && (object instanceof EbGroupOnBean)) {
                        groupOnBean = (EbGroupOnBean) object;
                        initView();
                    } else {
                        binding.loadDataView.showEmpty();
                    }

                } else {
                    // Code "-1" shows a network error both in the view and as a toast; any other
                    // code shows the returned object's text, or a default error when the object is
                    // null.
                    if ("-1".equals(code)) {
                        binding.loadDataView.showError(Messages.networkError());
                        ToastUtil.showShort(mActivity, Messages.networkError());
                    } else {
                        if (object != null)
                            binding.loadDataView.showError(object.toString());
                        else
                            binding.loadDataView.showDefaultError();
                    }
                }
                break;
        }
    }

    @Override
    public void initWidget() {
        super.initWidget();

        setTitleBar();

        binding.loadDataView.showLoading();

        EbussinessHelper.getGroupOn(this, 0, 0);

        // The group-on button stays hidden until initView shows it for a non-zero status.
        binding.grouponIv.setVisibility(View.GONE);
    }


    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the callback so the ViewPager2 stops calling into this activity after it is
        // destroyed.
        binding.viewPager.unregisterOnPageChangeCallback(pageChangeListener);
    }
}
