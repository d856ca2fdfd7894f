/*
 * Builds a tabbed shopping home screen: it sets up the title bar, requests index data through
 * EbussinessHelper, and on a successful response builds one pager page and one custom tab per
 * product type. The tab views in mTabViews, the current index and each item's ischeck flag hold
 * the selection state together, and a page-change listener moves the bold text, colour and
 * underline from the old tab to the new one. initColor must run before initTab, because the tab
 * styling reads its colours. When this fragment is hidden or shown, it passes that change on to
 * the current page if that page is a TakeAwayMainFragment or a WebViewFragment.
 */
package com.talsara.wodeshaoyang.activity.ebusinessuni;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.MyQRCodeActivity;
import com.talsara.wodeshaoyang.activity.WebViewFragment;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseBindingFragment;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessIndexBean;
import com.talsara.wodeshaoyang.data.helper.EbussinessHelper;
import com.talsara.wodeshaoyang.view.LoadDataView;

import app.takeaway2.TakeAwayMainFragment;

import java.util.ArrayList;
import java.util.List;

import util.DrawableBuilder;
import app.util.SkinTheme;
import app.util.PermissionUtils;

import app.util2.NavigationBarUtils;
import app.util2.Logger;
import app.util2.TextTimeUtils;

import app.binding.HomeContentBinding;

import app.image2.ImageLoader;
import androidx.fragment.app.FragmentStatePagerAdapter;

public class EbussinessHomeNewFragment extends BaseBindingFragment {
    /**
     * The three tab colours are filled by initColor: the plain text colour comes from a resource,
     * and the selected text and underline use the skin theme colour. Both initTab and the page
     * listener read them.
     */
    private int tabSelTxtColor;
    private int tabTxtcolor;
    private int tabLineColor;

    private HomeContentBinding binding;
    private int ttheight = 0;
    NewsTabFragmentAdapter pageAdapter;
    /**
     * Backs the pager adapter, which reads this list live in getCount, getItem and getPageTitle,
     * so the list object is reused rather than replaced.
     */
    private List<EbHomeShopTypeItem> mNewsChannelList;
    /**
     * Holds one inflated custom tab view per channel, in tab order, so an index here matches both
     * the pager page and the TabLayout tab.
     */
    private List<View> mTabViews = new ArrayList<>();
    /**
     * Index of the tab that is currently styled as selected; onPageSelected uses it to un-style
     * that tab before styling the new one.
     */
    private int current = 0;

    /**
     * Returns a new instance with an empty argument bundle; no arguments are read back in this
     * class.
     */
    public static EbussinessHomeNewFragment getInstance() {
        EbussinessHomeNewFragment homeFragment = new EbussinessHomeNewFragment();
        Bundle bundle = new Bundle();
        homeFragment.setArguments(bundle);
        return homeFragment;
    }

    private void initColor() {
        int ThemeColor = SkinTheme.getInstance().getThemeColor();
        tabTxtcolor = getResources().getColor(R.color.base_txt_one_color);
        tabSelTxtColor = ThemeColor;
        tabLineColor = ThemeColor;
    }

    private void initTab(List<EbHomeShopTypeItem> bean) {
        // Resets to 0 because the loop below always styles the first tab as selected.
        current = 0;

        if (mNewsChannelList == null) {
            mNewsChannelList = new ArrayList<>();
        }
        // Clears and refills the existing list instead of assigning a new one; a null bean leaves
        // it empty, so the adapter reports zero pages.
        mNewsChannelList.clear();
        if (bean != null) {
            mNewsChannelList.addAll(bean);
        }

        // A new adapter is created on each call. setupWithViewPager rebuilds the tabs from the
        // adapter's count and titles, so getTabAt(i) below has one tab per list entry.
        pageAdapter = new NewsTabFragmentAdapter(getChildFragmentManager());
        binding.pager.setAdapter(pageAdapter);
        binding.tabLayout.setupWithViewPager(binding.pager);

        // With zero or one product type, the tab strip is hidden and only the pager shows.
        if (mNewsChannelList != null && mNewsChannelList.size() <= 1) {
            binding.tabLayout.setVisibility(View.GONE);
        } else {
            binding.tabLayout.setVisibility(View.VISIBLE);
        }

        mTabViews.clear();
        if (mNewsChannelList != null) {
            // The first tab gets 15dp of padding on both sides and the others only on the right.
            // The strip then starts 15dp in, and each gap between titles is a single 15dp.
            int pading = NavigationBarUtils.dip2px(mContext, 15);
            int size = mNewsChannelList.size();
            for (int i = 0; i < size; i++) {
                EbHomeShopTypeItem item = mNewsChannelList.get(i);

                View convertView = LayoutInflater.from(getActivity()).inflate(R.layout.home_titletab_item, null);
                // The item is stored on the view so that the page listener can later flip its
                // ischeck flag.
                convertView.setTag(R.id.selected_item, item);
                TextView txt_title = convertView.findViewById(R.id.txt_title);
                View root_Rl = convertView.findViewById(R.id.root_Rl);

                if (i == 0) {
                    root_Rl.setPadding(pading, 0, pading, 0);
                } else {
                    root_Rl.setPadding(0, 0, pading, 0);
                }

                ImageView txt_title_img = convertView.findViewById(R.id.txt_title_img);
                txt_title_img.setVisibility(View.GONE);
                txt_title.setVisibility(View.VISIBLE);
                txt_title.setText(item.name);
                // Every item starts unchecked; only index 0 is set checked, bold, underlined and
                // theme-coloured just below.
                item.ischeck = false;
                View img_title = convertView.findViewById(R.id.img_title);

                txt_title.setTextColor(tabTxtcolor);
                txt_title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                if (i == 0) {
                    img_title.setBackgroundColor(tabLineColor);
                    txt_title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    item.ischeck = true;
                    txt_title.setTextColor(tabSelTxtColor);
                }

                TabLayout.Tab tab = binding.tabLayout.getTabAt(i);
                tab.setCustomView(convertView);
                if (tab.getCustomView() != null) {
                    // The click listener is attached to the custom view's parent, the tab's own
                    // view, and that parent is tagged with its position for mTabOnClickListener.
                    View parent = (View) tab.getCustomView().getParent();
                    parent.setTag(i);
                    parent.setOnClickListener(mTabOnClickListener);
                }

                mTabViews.add(convertView);
            }
        }
        // A listener is added on each initTab call. It restyles the previous tab (index current)
        // as normal and the new tab i as selected, then records i in current.
        binding.pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int i) {
                if (mTabViews == null) {
                    return;
                }
                View view = mTabViews.get(current);
                TextView txt_title = view.findViewById(R.id.txt_title);
                EbHomeShopTypeItem item = (EbHomeShopTypeItem) view.getTag(R.id.selected_item);
                item.ischeck = false;
                View txt_title_img = view.findViewById(R.id.img_title);
                // A transparent background hides the underline.
                txt_title_img.setBackgroundColor(Color.TRANSPARENT);
                txt_title.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                txt_title.setTextColor(tabTxtcolor);

                view = mTabViews.get(i);
                txt_title_img = view.findViewById(R.id.img_title);
                txt_title_img.setBackgroundColor(tabLineColor);
                item = (EbHomeShopTypeItem) view.getTag(R.id.selected_item);
                item.ischeck = true;
                txt_title = view.findViewById(R.id.txt_title);
                txt_title.setTextColor(tabSelTxtColor);
                txt_title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                current = i;
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

        });
    }

    // Tab tag holds its position; clicking the tab's parent view selects that tab
    private View.OnClickListener mTabOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The tag is the Integer position set on the tab's parent view in initTab; selecting
            // the tab also moves the pager, because setupWithViewPager links the two.
            int position = (Integer) v.getTag();
            TabLayout.Tab tab = binding.tabLayout.getTabAt(position);
            if (tab != null) {
                tab.select();
            }
        }
    };

    /**
     * A FragmentStatePagerAdapter with one page per channel, each page built on demand by
     * getFragmentPage.
     */
    public class NewsTabFragmentAdapter extends FragmentStatePagerAdapter {
        private FragmentManager mFragmentManager;

        public NewsTabFragmentAdapter(FragmentManager fm) {
            super(fm);
            this.mFragmentManager = fm;
        }

        @Override
        public int getCount() {
            return mNewsChannelList == null ? 0 : mNewsChannelList.size();
        }

        @Override
        public Fragment getItem(int position) {
            return getFragmentPage(mNewsChannelList.get(position));
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mNewsChannelList.get(position).name;
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes the pager treat every page as changed, so pages are
            // rebuilt when the adapter's data set changes.
            return POSITION_NONE;
        }

    }

    /**
     * A channel with id "0" gets EBussinessHomeFragment.getInstance(2, true). Any other id gets a
     * shop-list fragment for that id with argument 1. A null item returns null.
     */
    private Fragment getFragmentPage(EbHomeShopTypeItem nChannelitem) {
        Fragment fragment = null;
        if (null != nChannelitem) {
            if("0".equals(nChannelitem.id) ){
                fragment =  EBussinessHomeFragment.getInstance(2,true);
            }else {
                fragment = EBussinessFirstTypeShopListFragment.getInstance(nChannelitem.id, 1);
            }
        }
        return fragment;
    }

    private void initTitleBar() {
        // The height is the status bar height plus 50dp; for example, 24px plus 50dp at density 3
        // gives 24 + 150 = 174px.
        ttheight = NavigationBarUtils.getStatusBarHeight(mContext) + NavigationBarUtils.dip2px(mContext, 50);
        binding.leftLogoVerified.setVisibility(View.VISIBLE);
        binding.titleBarLayout.setVisibility(View.VISIBLE);
        // With an immersive status bar, the title bar extends under it, so the status bar height
        // is added to the 50dp bar.
        if (SkinTheme.getInstance().isImmersiveStatusBar()) {
            binding.titleBarLayout.getLayoutParams().height = NavigationBarUtils.dip2px(mContext, 50) + NavigationBarUtils.getStatusBarHeight(mContext);
        } else {
            binding.titleBarLayout.getLayoutParams().height = NavigationBarUtils.dip2px(mContext, 50);
        }
        binding.leftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        // The icon is hidden here, so the listener below only acts once the icon is made visible.
        binding.rightMoreIcon.setVisibility(View.GONE);
        binding.rightMoreIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.debug("===============launcher==a==============");
                EbussinessCommonFragmentActivity.launcher(mContext, 1002);

            }
        });

        binding.searchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchActivity.launchActivity(mContext, 1, 0);
            }
        });

        // The same colour is used for both gradient ends, which gives the search box a flat
        // background with 20dp rounded corners.
        int c = getResources().getColor(R.color.base_bg_color);
        float r = NavigationBarUtils.dip2px(BaseApplication.getInstance(), 20);
        GradientDrawable gradientDrawable = DrawableBuilder.createGradientDrawable(c, c, 0, 0, 0, 0, 0,
                r, r, r, r);
        binding.searchLayout.setBackground(gradientDrawable);

        int heightzz = NavigationBarUtils.dip2px(mContext, 40);
        binding.leftLogo.getLayoutParams().height = heightzz;
        // Keeps the logo at a 220:66 width-to-height ratio. At density 3, the height is 120px and
        // the width is 120 * 220 / 66 = 400px.
        binding.leftLogo.getLayoutParams().width = (int) (heightzz * 220 / 66.0f);
        // Stays hidden until a response with a non-empty logo URL arrives in dispatchNetResponse.
        binding.leftLogo.setVisibility(View.GONE);

    }

    private void loadData() {
        LoginBean userInfoBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        UniLoginInfoBean info =  (UniLoginInfoBean)mUserPreference.getObject("APP_UNI_USER_KEY");
        // The id of the stored uni login, or null when there is none, is passed to the index
        // request; the response comes back through dispatchNetResponse.
        EbussinessHelper.getEbussinessIndexInfoUni(this, 0, null,info!=null?info.getId():null,1);

    }

    /**
     * Asks for the camera permission, and on success opens MyQRCodeActivity only if a network is
     * available; a refusal does nothing.
     */
    private void toScanQr() {
        PermissionUtils.requestCameraPermission(this, "二维码扫描需要您授权系统相机权限", new PermissionUtils.PermissionCallback() {
            @Override
            public void onSuccess() {
                if (isNetwork()) {
                    Intent mipcaIntent = new Intent(mContext, MyQRCodeActivity.class);
                    mContext.startActivity(mipcaIntent);
                }
            }

            @Override
            public void onFailed() {

            }
        });

    }


    @Override
    public void dispatchNetResponse(String otherTask, int action, String url, Object result) {
        super.dispatchNetResponse(otherTask, action, url, result);
        // Only responses with this action code are handled here; all others go to the superclass
        // alone.
        if (action == 71943) {
            Logger.debug("=======EB_INDEX========EBussinessHomeFragment============");
            // The loading indicator is hidden before branching, so it disappears for success,
            // empty and failure alike.
            binding.loadDataView.hideLoading();
            if (otherTask.equals("500")) {
                if (result != null) {
                    EbussinessIndexBean bean = (EbussinessIndexBean) result;
                    // The index bean is stored on the application before the tabs are built from
                    // its product types.
                    BaseApplication.getInstance().setEbussinessIndex(bean);
                    initTab(bean.getProd_types());
                    if(!TextTimeUtils.isEmpty(bean.getLogos())){
                        binding.leftLogo.setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().displayImage(mContext,binding.leftLogo,null,bean.getLogos(),null,null,binding.leftLogo.getLayoutParams().width,binding.leftLogo.getLayoutParams().height,null);
                    }else{
                        binding.leftLogo.setVisibility(View.GONE);
                    }

                } else {
                    // A "500" status with a null result shows the empty state instead of tabs.
                    binding.loadDataView.showEmpty();
                }
            } else if (otherTask.equals("-1")) {
                if (result != null) {
                    binding.loadDataView.showFailureMessage(result.toString());
                } else {
                    binding.loadDataView.showFailure();
                }

                // For any other status, a retry callback is installed that calls loadData again
                // when the failure view is clicked.
                binding.loadDataView.setmFarlureClickCallBack(new LoadDataView.FarlureClickCallBack() {

                    @Override
                    public void onclick() {
                        loadData();
                    }
                });
            } else {

                if (result != null) {
                    binding.loadDataView.showFailureMessage(result.toString());
                } else {
                    binding.loadDataView.showFailure();
                }

                binding.loadDataView.setmFarlureClickCallBack(new LoadDataView.FarlureClickCallBack() {

                    @Override
                    public void onclick() {
                        loadData();
                    }
                });
            }
        }
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup paramViewGroup, Bundle savedInstanceState) {
        binding = HomeContentBinding.inflate(inflater, null, false);
        return binding.getRoot();
    }

    @Override
    public void initData() {
        initColor();
    }

    @Override
    public void initWidget(View paramView) {
        initTitleBar();
        // The loading view is shown before the request starts; dispatchNetResponse hides it when
        // the response arrives.
        binding.loadDataView.showLoading();
        loadData();
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    public void relaseResours() {
        super.relaseResours();
    }

    @Override
    public void reloadResours() {
        super.reloadResours();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {

        super.onHiddenChanged(hidden);

        try {
            // pageAdapter is only assigned in initTab, so before data arrives this call throws and
            // the catch logs it. Otherwise instantiateItem returns the page fragment at the
            // current position, which receives the hidden flag.
            if (pageAdapter.instantiateItem(binding.pager, binding.pager.getCurrentItem()) instanceof TakeAwayMainFragment) {
                ((TakeAwayMainFragment) pageAdapter.instantiateItem(binding.pager, binding.pager.getCurrentItem())).onHiddenChanged(hidden);
            }
            if (pageAdapter.instantiateItem(binding.pager, binding.pager.getCurrentItem()) instanceof WebViewFragment) {
                ((WebViewFragment) pageAdapter.instantiateItem(binding.pager, binding.pager.getCurrentItem())).onHiddenChanged(hidden);
            }
        } catch (Exception e) {
            Logger.debug(e.toString());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
