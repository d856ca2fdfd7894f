/*
 * Hosts the express pick-up and send screen: a ViewPager2 of order fragments plus one send
 * fragment, with a custom tab for each page. initWidget requests the service configuration.
 * dispatchNetResponse hands that result to initView, which builds the pages the first time and
 * only pushes the new config into the existing order fragments on a reload. Each config load then
 * refreshes coupons, which are normalised and handed to every SpeedExpressOrderFragment. The page
 * callback keeps the highlighted tab and currentPage in step with the selected page.
 */
package com.talsara.wodeshaoyang.activity.express;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayoutMediator;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.coupon.CouponBean;
import com.talsara.wodeshaoyang.data.express.ExpressConfBean;
import com.talsara.wodeshaoyang.data.helper.ExpressHelper;

import java.util.ArrayList;
import java.util.List;

import app.binding.PageViewBinding;
import app.express.route.SpeedExpressOrderFragment;
import express.fragment.ExpressSendFragment;
import app.strings.Messages;
import app.util2.TextTimeUtils;
import app.util.AppToast;
import app.util.SkinTheme;
import app.util.ViewStyles;

public class SpeedExpressPickAndSendActivity extends BaseTitleBarActivity2 {

    /**
     * topType picks the starting tab once the pager exists: "1" opens the first page, "2" the last
     * (send) page, and any other value leaves the pager's default.
     */
    public static void launcher(Context c, String topType) {
        Intent postKp = new Intent(c, SpeedExpressPickAndSendActivity.class);
        postKp.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        postKp.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        postKp.putExtra("topType", topType);
        c.startActivity(postKp);
    }

    public PageViewBinding binding;
    public List<Fragment> fragments;
    /**
     * Parallel to fragments: one flag per page, appended in the same order as the pages.
     */
    public List<Boolean> pageLoaded = new ArrayList<>();
    /**
     * Custom tab views in tab order, filled by the TabLayoutMediator callback and indexed by page
     * position in onPageSelected.
     */
    public List<View> tabViews = new ArrayList<>();
    public int currentPage = 0;
    public String topType;
    public ExpressConfBean expressConfBean;
    /**
     * When true, the next config response updates the existing fragments instead of building the
     * pager again.
     */
    public boolean reloading = false;
    public List<CouponBean> coupons;

    /**
     * 重新加载优惠券；未要求刷新且已拉取过时，直接写入各代取 Fragment。
     */
    public void loadCoupons(boolean refresh) {
        // A fetch needs a logged-in user; with no LoginBean nothing is requested and the fragments
        // keep their current coupons. The result arrives in dispatchNetResponse, which closes the
        // progress dialog.
        if (coupons == null || refresh) {
            LoginBean loginBean = BaseApplication.getInstance().getLoginBean();
            if (loginBean != null) {
                showProgressDialog();
                ExpressHelper.speedCoupons(SpeedExpressPickAndSendActivity.this, loginBean.id);
            }
        } else {
            applyCouponsToFragments();
        }
    }

    /**
     * Only order fragments take coupons; the send fragment is skipped.
     */
    public final void applyCouponsToFragments() {
        for (Fragment f : fragments) {
            if (f instanceof SpeedExpressOrderFragment) {
                ((SpeedExpressOrderFragment) f).setCoupons(coupons);
            }
        }
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // setTitleBar creates the fragments list, so it must run before any config response
        // reaches initView.
        topType = getIntent().getStringExtra("topType");
        setTitleBar();
        binding.loadDataView.showLoading();
        ExpressHelper.getNewExpressConf(SpeedExpressPickAndSendActivity.this,1);
    }

    private void initView() {
        if (reloading) {
            for (Fragment fragment : fragments) {
                if (fragment instanceof SpeedExpressOrderFragment) {
                    ((SpeedExpressOrderFragment) fragment).updateConfig(expressConfBean);
                }
            }
        } else {
            // The first order page is always present. An urgent one is added only when
            // urgent_service is 1, so titles, fragments and pageLoaded stay the same length and
            // order: 3 entries with urgent service, otherwise 2.
            SpeedExpressOrderFragment fragment = SpeedExpressOrderFragment.newInstance(0, "", 0, 1, 0, expressConfBean);
            fragment.setHostActivity(this);
            fragments.add(fragment);
            String[] titles;
            if (expressConfBean.urgent_service == 1) {
                titles = new String[]{"普通代取", "加急代取", "代寄快递"};
            } else {
                titles = new String[]{"代取快递", "代寄快递"};
            }
            pageLoaded.add(false);
            if (expressConfBean.urgent_service == 1) {
                SpeedExpressOrderFragment fragmentUrgent = SpeedExpressOrderFragment.newInstance(0, "", 0, 1, 1, expressConfBean);
                fragmentUrgent.setHostActivity(this);
                fragments.add(fragmentUrgent);
                pageLoaded.add(false);
            }
            ExpressSendFragment fragmentSend = ExpressSendFragment.newInstance(0, 1);
            fragments.add(fragmentSend);
            pageLoaded.add(false);
            binding.viewPager.setOffscreenPageLimit(1);
            // The adapter returns the instances already held in fragments, so the host activity
            // set on them stays with the pages shown.
            binding.viewPager.setAdapter(new FragmentStateAdapter(getSupportFragmentManager(),
                    getLifecycle())
                    // 返回每个页面对应的 Fragment
            {

                @Override
                public Fragment createFragment(int position) {
                    return fragments.get(position);
                }

                @Override
                public int getItemCount() {
                    return fragments.size();
                }
            });

            binding.viewPager.registerOnPageChangeCallback(pageChangeCallback);
            //禁止滑动
            binding.viewPager.setUserInputEnabled(false);
            // The mediator calls this once per tab as it attaches, in position order, so
            // tabViews.get(i) is the view of tab i.
            tabLayoutMediator = new TabLayoutMediator(binding.titleTabs, binding.viewPager, (tab, position) -> {

                View view = LayoutInflater.from(mContext).inflate(R.layout.item_tab, null);
                TextView tabTextView = view.findViewById(R.id.txt_title);
                view.findViewById(R.id.root_Rl);
                tabTextView.setText(titles[position]);
                ImageView img = view.findViewById(R.id.img_title);
                // Only the urgent tab gets the extra icon; other tabs keep the layout's default
                // image.
                if (titles[position].equals("加急代取")) {
                    img.setImageDrawable(mContext.getDrawable(R.mipmap.speed_urgent_icon));
                }
                tab.setCustomView(view);
                tabViews.add(view);

            });
            tabLayoutMediator.attach();
            if (topType.equals("1")) {
                binding.viewPager.setCurrentItem(0, true);
                binding.titleTabs.getTabAt(0).select();
            } else if (topType.equals("2")) {
                // The send page is always last, so titles.length - 1 is 2 with urgent service and
                // 1 without.
                binding.viewPager.setCurrentItem(titles.length - 1, true);
                binding.titleTabs.getTabAt(titles.length - 1).select();
            }
        }
    }


    public ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            // Before the tabs are built there is nothing to recolour. Afterwards, the tab at the
            // old currentPage goes back to gray and the new one takes the theme colour.
            if (tabViews != null && tabViews.size() != 0) {
                TextView OldTabView = tabViews.get(currentPage).findViewById(R.id.txt_title);
                OldTabView.setTextColor(mContext.getColor(R.color.gray_23));
                TextView tabView = tabViews.get(position).findViewById(R.id.txt_title);
                tabView.setTextColor(SkinTheme.getInstance().getThemeColorValue());
                currentPage = position;
                if (!pageLoaded.get(currentPage)) {
                    pageLoaded.set(currentPage, true);
                }
            }
        }
    };

    public TabLayoutMediator tabLayoutMediator;


    @Override
    public void LoadingFarlureClickCallBack() {
        // Retries the config request without setting reloading. After a first load fails, the next
        // success still builds the pager.
        ExpressHelper.getNewExpressConf(SpeedExpressPickAndSendActivity.this,1);
    }

    @Override
    public void dispatchNetResponse(String type, int apiId, String message, Object obj) {
        switch (apiId) {
            // A "500" type with an ExpressConfBean is the success path: build or update the pages,
            // then force a coupon refresh. Other payloads show the empty state. A "-1" type is
            // treated as a network error, and any other type shows the payload text or a generic
            // failure.
            case 618544:
                if ("500".equals(type)) {
                    binding.loadDataView.showContent();
                    if (obj != null && obj instanceof ExpressConfBean) {
                        expressConfBean = (ExpressConfBean) obj;
                        initView();
                        loadCoupons(true);
                    } else {
                        binding.loadDataView.showEmpty();
                    }
                } else if ("-1".equals(type)) {
                    binding.loadDataView.showError(Messages.networkError());
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    if (obj != null) {
                        binding.loadDataView.showError(obj.toString());
                    } else {
                        binding.loadDataView.showFailed();
                    }
                }
                break;
            case 618562: {
                // Any coupon response, success or not, closes the dialog opened in loadCoupons.
                cancelProgressDialog();
                if ("500".equals(type)) {
                    if (obj != null && obj instanceof List) {
                        coupons = (List<CouponBean>) obj;

                    } else {
                        // A success without a list still clears the coupons to an empty list, so
                        // the fragments get no stale coupons.
                        coupons = new ArrayList<>();
                    }
                    for (CouponBean couponsBean : coupons) {
                        if (TextTimeUtils.isEmptyOrNull(couponsBean.getTo_time())) {
                            couponsBean.setTo_time("9999-01-01");
                        }

                        // A type with bit 0x80 set has its used amount zeroed. For example, 0x81 &
                        // 0x80 = 128 is zeroed, while 0x01 & 0x80 = 0 keeps it.
                        if ((couponsBean.getType() & 0x80) == 128) {
                            couponsBean.setUsedMoneyD(0);
                        }
                        // The string amounts are parsed into doubles here. A value that is not
                        // numeric throws NumberFormatException.
                        couponsBean.setMoneyD(Double.parseDouble(couponsBean.getMoney()));
                        couponsBean.setRequiredMoneyD(Double.parseDouble(couponsBean.getRequired_money()));
                    }
                    applyCouponsToFragments();
                }
            }
            break;
        }

    }

    public void getData() {
        // Marks the next config response as a reload, so initView only updates the existing order
        // fragments.
        reloading = true;
        binding.loadDataView.showLoading();
        ExpressHelper.getNewExpressConf(SpeedExpressPickAndSendActivity.this,1);
    }

    @Override
    public void setRootView() {
        binding = PageViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the callback registered in initView, so it no longer refers to this activity's
        // views.
        binding.viewPager.unregisterOnPageChangeCallback(pageChangeCallback);
    }

    private void setTitleBar() {
        setTitle("代取代寄");

        ViewStyles.styleTabLayoutTheme(binding.titleTabs);
        fragments = new ArrayList<>();

    }
}
