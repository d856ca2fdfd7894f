/*
 * Shows a promotions page for one page id. The page has a title bar with back, share and search;
 * an optional ad banner; four fixed sort tabs; and a paged, refreshable product list. initData
 * reads the arguments and last known location and builds the drawables. initWidget, which uses
 * those drawables, then builds the title bar, tabs and list and sends the first request through
 * loadData. Replies arrive in dispatchNetResponse, which calls bindData on success or picks an
 * error view. typeId, pageNo and firstLoad are shared by all these steps, and a Handler redraws
 * the list every second while products exist.
 */
package app.ebusiness2;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.ebusiness.EBussinessProdDetailsActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EbussinessAllActivitysSearchActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.Menu.OMenuItem;
import com.talsara.wodeshaoyang.data.Menu.ShareObj;
import com.talsara.wodeshaoyang.data.amap.LocationEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbActivityActProdListBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessAllActivitysBean;
import com.talsara.wodeshaoyang.data.find.ProdTypeEntity;
import com.talsara.wodeshaoyang.data.helper.EbussinessHelper;
import com.talsara.wodeshaoyang.data.home.AppAdvEntity;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import app.binding.EbussinessAllactivitysFragmentBinding;
import app.callback.MenuItemCallback;
import app.ebusiness.ActivityProdListAdapter;
import app.listener.OnItemClickListener;
import app.popup.SharePopup;
import app.strings.Messages;
import app.util.DrawableFactory;
import app.util.LocationUtils;
import app.util.SkinTheme;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

public class EbussinessAllActivitysFragment extends BaseFragment implements View.OnClickListener {
    private EbussinessAllactivitysFragmentBinding binding;
    private LoginBean user;
    /**
     * Set only by the first successful bindData. It decides whether the banner timer is started in
     * onResume and stopped in onPause.
     */
    private List ads;
    /**
     * The same list instance is given to the adapter in initList, so bindData clears and refills
     * it in place rather than replacing it.
     */
    private List prods;
    private String pageId;
    /**
     * Index of the highlighted tab; checkTab compares against it to ignore reselecting the current
     * tab.
     */
    private int selectedTab = 0;
    /**
     * Id of the selected tab sent with each request. It starts at 1, matching the first tab that
     * initTabs creates.
     */
    private int typeId = 1;
    /**
     * Page to request next. Refresh and tab changes reset it to 0, and bindData advances it only
     * after a full page arrives.
     */
    private int pageNo = 0;
    /**
     * True until the first successful bindData. It decides whether errors cover the whole screen,
     * and whether the banner and share data are read.
     */
    private boolean firstLoad = true;
    private Drawable tabBackground;
    private ActivityProdListAdapter adapter;

    private Drawable backDrawable;
    private Drawable searchDrawable;
    private Drawable shareDrawable;
    private double longitude;
    private double latitude;

    /**
     * Filled from the first response only and read back by getShareObj.
     */
    private String shareTitle;
    private String shareUrl;
    private String shareContent;
    private String shareImageUrl;

    /**
     * Returns null unless both the share URL and the description are non-empty; the result goes
     * straight to the share popup.
     */
    private ShareObj getShareObj() {
        ShareObj obj = null;
        if (!TextTimeUtils.isEmptyOrNull(shareUrl) && !TextTimeUtils.isEmptyOrNull(shareContent)) {
            obj = new ShareObj();
            obj.setTitle(shareTitle);
            obj.setContent(shareContent);
            obj.setImgUrl(shareImageUrl);
            obj.setShareType(40);
            obj.setShareUrl(shareUrl);
        }
        return obj;
    }

    /**
     * Decodes the three title bar icons and tints each one black.
     */
    private void initDrawable() {
        //处理返回图标,设置颜色
        backDrawable = new BitmapDrawable(getResources(),
                BitmapFactory.decodeResource(this.getResources(), R.mipmap.ebussiness_shop_back));
        backDrawable.setTint(Color.parseColor("#000000"));
        //处理搜索图标
        searchDrawable = new BitmapDrawable(getResources(),
                BitmapFactory.decodeResource(this.getResources(), R.mipmap.top_withe_search));
        searchDrawable.setTint(Color.parseColor("#000000"));
        shareDrawable = new BitmapDrawable(getResources(),
                BitmapFactory.decodeResource(this.getResources(), R.mipmap.news_atlas_share_img));
        shareDrawable.setTint(Color.parseColor("#000000"));
    }

    /**
     * With a translucent status bar, the bar grows by the status bar height so its content sits
     * below it. For example, at density 3 with a 72 px status bar, the height is 150 + 72 = 222
     * px.
     */
    private void initTitleBar() {
        binding.publicTitleBarLayout.setVisibility(View.VISIBLE);
        if (SkinTheme.getInstance().isTranslucentStatusBar()) {
            binding.publicTitleBarLayout.getLayoutParams().height = NavigationBarUtils.dpToPx(mContext, 50)
                    + NavigationBarUtils.getStatusBarHeight(mContext);
        } else {
            binding.publicTitleBarLayout.getLayoutParams().height = NavigationBarUtils.dpToPx(mContext, 50);
        }
        binding.ivLeft.setImageDrawable(backDrawable);
        binding.ivRightMore.setImageDrawable(shareDrawable);

        // Gives the search box a rounded background in base_bg_color, using 20dp corners.
        int color = getResources().getColor(R.color.base_bg_color);
        float radius = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 20);
        GradientDrawable drawable = DrawableFactory.createGradientDrawable(color, color, 0, 0, 0,
                0, 0, radius, radius, radius, radius);
        binding.searchLay.setBackground(drawable);
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = EbussinessAllactivitysFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void initData() {
        super.initData();
        initDrawable();
        user = BaseApplication.getInstance().getLoginBean();
        if (getArguments() != null) {
            pageId = getArguments().getString("pageid");
        }
        // With no last location, latitude and longitude stay 0.0 and are sent as such in every
        // request.
        LocationEntity lbsInfo = LocationUtils.getLastLocation();
        if (null != lbsInfo) {
            latitude = lbsInfo.getLat();
            longitude = lbsInfo.getLng();
        }
        int color = getResources().getColor(R.color.blue_05);
        float radius = NavigationBarUtils.dpToPx(mContext, 2f);
        // A single drawable instance is set as the indicator background on every tab.
        tabBackground = DrawableFactory.createCornerGradientDrawable(color, color, radius, radius,
                radius, radius);
    }

    @Override
    public void initWidget(View root) {
        super.initWidget(root);
        initTitleBar();
        initTabs();
        initList();
        // Both overlays are cleared, then only the full-screen one shows loading for the first
        // request.
        binding.vebussinessAllactivitysLoadnodataMain.dismiss();
        binding.vebussinessAllactivitysLoadnodataContent.dismiss();
        binding.vebussinessAllactivitysLoadnodataMain.showLoading();
        loadData();

        binding.ivLeft.setOnClickListener(this);
        binding.ivRightMore.setOnClickListener(this);
        binding.searchLay.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_left) {
            getActivity().finish();
        } else if (id == R.id.iv_right_more) {
            showMoreItem(binding.publicTitleBarLayout);
        } else if (id == R.id.search_lay) {
            EbussinessAllActivitysSearchActivity.launcher(mContext, pageId);
        }
    }

    /**
     * The popup gets an empty menu list and a callback that handles nothing, so it shows only the
     * share options from getShareObj.
     */
    private void showMoreItem(View targetView) {
        List<OMenuItem> moreList = new ArrayList<OMenuItem>();
        //初始化更多按钮菜单选项
        SharePopup mFollowPopup = new SharePopup(((BaseActivity) mActivity), moreList, new MenuItemCallback() {
            @Override
            public boolean onCallBack(OMenuItem item, int type) {
                return false;
            }
        });
        mFollowPopup.showShareLists(getShareObj());
        mFollowPopup.togglePopup(targetView);
    }


    /**
     * 刷新数据
     */
    private void loadData() {
        // Sends the current page id, tab id, page number and coordinates; the reply is handled in
        // dispatchNetResponse.
        EbussinessHelper.getEbussinessAllActivitysInfo(this, pageId,
                typeId, pageNo, latitude, longitude);
    }

    /**
     * Only "pageid" is read back, in initData.
     */
    public static EbussinessAllActivitysFragment newInstance(int from, String pageid) {
        EbussinessAllActivitysFragment fragment = new EbussinessAllActivitysFragment();
        Bundle args = new Bundle();
        args.putInt("from", from);
        args.putString("pageid", pageid);
        fragment.setArguments(args);
        return fragment;
    }

    public static EbussinessAllActivitysFragment newInstance(String pageid) {
        return newInstance(0, pageid);
    }

    // 列表非空时每秒刷新一次列表
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (prods != null && !prods.isEmpty()) {
                binding.ebussinessAllactivitysList.notifyAdapterDataChanged();
                handler.sendEmptyMessageDelayed(1, 1000);
            }
        }
    };

    /**
     * Sets up the list, its refresh and load-more hooks, and item clicks.
     */
    private void initList() {

        binding.ebAllactivitysAppbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Pull-down refresh is offered only when the app bar is fully expanded (offset 0);
                // otherwise only loading more from the end is allowed.
                if (verticalOffset == 0) {
                    binding.ebussinessAllactivitysList.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
                } else {
                    binding.ebussinessAllactivitysList.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_END);
                }

            }
        });

        prods = new ArrayList<EbActivityActProdListBean>();
        adapter = new ActivityProdListAdapter(mContext, prods);
        binding.ebussinessAllactivitysList.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        binding.ebussinessAllactivitysList.setItemSpacing(0);
        //添加Header布局
        View header = LayoutInflater.from(mContext).inflate(R.layout.home_item_header_line_view2, null);
        binding.ebussinessAllactivitysList.setHeaderView(header);

        binding.ebussinessAllactivitysList.setAdapter(adapter);
        // Tells the adapter which tab id is active; checkTab repeats this whenever the tab
        // changes.
        adapter.setPosition(typeId);
        binding.ebussinessAllactivitysList.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {
            @Override
            public void onRefresh() {
                // A refresh starts over at page 0. Load-more reuses pageNo, which bindData has
                // already advanced past the last full page.
                pageNo = 0;
                loadData();
            }

            @Override
            public void onLoadMore() {
                loadData();
            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Positions beyond the end of prods are ignored, so only real product rows open
                // the details screen.
                if (position < prods.size()) {
                    EBussinessProdDetailsActivity.
                            launcher(mContext, ((EbActivityActProdListBean) prods.get(position)).id);
                }
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onDestroyView() {
        // Removes pending ticks so the handler does not touch the binding after the view is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }


    @Override
    public void onPause() {
        super.onPause();
        // Stops the one-second ticker, and stops the banner timer only if ads were loaded.
        handler.removeCallbacksAndMessages(null);
        if (binding != null && binding.ebussinessAllactivitysPics != null) {
            if (null != ads && !ads.isEmpty()) {
                binding.ebussinessAllactivitysPics.stopTimer();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // On resume, the ticker restarts only for the tab with id 4, whereas bindData starts it
        // for any tab that has products.
        if (null != prods && !prods.isEmpty()) {
            if (4 == typeId) {
                handler.removeCallbacksAndMessages(null);
                handler.sendEmptyMessageDelayed(1, 1000);
            }
        }
        if (null != binding && null != binding.ebussinessAllactivitysPics) {
            if (null != ads && null != ads) {
                if (!ads.isEmpty()) {
                    binding.ebussinessAllactivitysPics.startTimer();
                }
            }
        }
    }


    @Override
    public void dispatchNetResponse(String s, int i, String s1, Object o) {
        // Only this response code is handled; any other reply is ignored. Loading indicators are
        // cleared before the outcome is checked.
        if (i == 1151047) {
            cancelProgressDialog();
            binding.ebussinessAllactivitysList.finishLoading();
            binding.vebussinessAllactivitysLoadnodataMain.dismiss();
            binding.vebussinessAllactivitysLoadnodataContent.dismiss();
            if (o != null && o instanceof EbussinessAllActivitysBean) {
                EbussinessAllActivitysBean entity = (EbussinessAllActivitysBean) o;
                bindData(entity);
            } else if ("-1".equals(s)) {
                // 网络异常
                if (firstLoad) {
                    binding.vebussinessAllactivitysLoadnodataMain.showNetError();
                } else {
                    if (pageNo == 0) {
                        binding.vebussinessAllactivitysLoadnodataContent.showNetError();
                    } else {
                        binding.ebussinessAllactivitysList.showLoadFailed();
                    }
                }
            } else {
                if (firstLoad) {
                    // A non-empty text form of the response object is shown as the message;
                    // otherwise the default no-data text is used.
                    if (o != null && !TextTimeUtils.isEmptyOrNull(o.toString())) {
                        binding.vebussinessAllactivitysLoadnodataMain.showMessage(o.toString());
                    } else {
                        binding.vebussinessAllactivitysLoadnodataMain.showMessage(Messages.noData());
                    }
                } else {
                    if (pageNo == 0) {
                        if (o != null && !TextTimeUtils.isEmptyOrNull(o.toString())) {
                            binding.vebussinessAllactivitysLoadnodataContent.showMessage(o.toString());
                        } else {
                            binding.vebussinessAllactivitysLoadnodataContent.showMessage(Messages.noData());
                        }
                    } else {
                        binding.ebussinessAllactivitysList.showLoadFailed();
                    }
                }
            }
        }
    }

    /**
     * Page size is 10. For example, 10 items append and move pageNo from 0 to 1 with load-more
     * still enabled. 7 items append, mark no more data, and leave pageNo unchanged. An empty or
     * null list marks no more data.
     */
    public final void bindData(EbussinessAllActivitysBean data) {
        if (firstLoad) {
            //图片加载
            ads = data.getAds();
            if (ads != null && !ads.isEmpty()) {
                binding.ebussinessAllactivitysPics.setVisibility(View.VISIBLE);
                binding.ebussinessAllactivitysBalanceIndicatorLayout.setVisibility(View.VISIBLE);
                initBanner(ads, new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrollStateChanged(int arg0) {
                    }

                    @Override
                    public void onPageScrolled(int arg0, float arg1, int arg2) {
                    }

                    @Override
                    public void onPageSelected(int arg0) {
                    }
                });
            } else {
                binding.ebussinessAllactivitysPics.setVisibility(View.GONE);
                binding.ebussinessAllactivitysBalanceIndicatorLayout.setVisibility(View.GONE);
            }
            shareContent = data.getShare_desc();
            shareImageUrl = data.getShare_img();
            shareTitle = data.getShare_title();
            shareUrl = data.getShare_url();
        }
        // Captures the requested page before pageNo may be incremented, so the clear and
        // scroll-to-top decisions refer to that request.
        int page = pageNo;
        if (page == 0) {
            prods.clear();
        }
        if (null != data.getProds() && !data.getProds().isEmpty()) {
            prods.addAll(data.getProds());
            if (data.getProds().size() < 10) {
                binding.ebussinessAllactivitysList.showNoMoreData();
            } else {
                binding.ebussinessAllactivitysList.resetLoadStatus();
                pageNo++;
            }
        } else {
            binding.ebussinessAllactivitysList.showNoMoreData();
        }
        if (page == 0) {
            binding.ebussinessAllactivitysList.scrollToPositionAt(0);
        }
        binding.ebussinessAllactivitysList.notifyAdapterDataChanged();

        // After this, errors no longer use the full-screen overlay, and the banner is not rebuilt.
        firstLoad = false;
        if (null != prods && !prods.isEmpty()) {
            // Restarts the ticker from scratch so repeated binds do not stack several one-second
            // loops.
            handler.removeCallbacksAndMessages(null);
            handler.sendEmptyMessageDelayed(1, 1000);
        }
    }

    /**
     * Builds four fixed tabs with ids 1 to 4, each using a custom view whose tag holds its
     * ProdTypeEntity.
     */
    public void initTabs() {
        List<ProdTypeEntity> list = new ArrayList<ProdTypeEntity>();
        ProdTypeEntity bean1 = new ProdTypeEntity();
        bean1.setId(1);
        bean1.setTitle("爆款推荐");
        list.add(bean1);
        ProdTypeEntity bean2 = new ProdTypeEntity();
        bean2.setId(2);
        bean2.setTitle("距离最近");
        list.add(bean2);
        ProdTypeEntity bean3 = new ProdTypeEntity();
        bean3.setId(3);
        bean3.setTitle("热销商品");
        list.add(bean3);
        ProdTypeEntity bean4 = new ProdTypeEntity();
        bean4.setId(4);
        bean4.setTitle("即将下架");
        list.add(bean4);
        if (!list.isEmpty()) {
            binding.ebussinessAllactivitysTab.setVisibility(View.VISIBLE);
            // If the TabLayout already holds tabs, nothing is added again, which avoids duplicate
            // tabs and duplicate listeners.
            if (binding.ebussinessAllactivitysTab.getTabCount() > 0) {
                return;
            }
            // The listener is attached before the tabs are added. Adding the first tab to an empty
            // TabLayout selects it, which calls checkTab with position 0. checkTab then returns at
            // once because selectedTab is already 0.
            binding.ebussinessAllactivitysTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    int position = tab.getPosition();
                    checkTab(binding.ebussinessAllactivitysTab, position, selectedTab);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
            for (int i = 0; i < list.size(); i++) {
                View view = LayoutInflater.from(mContext).inflate(
                        R.layout.eb_allactivitys_tab_item, null);
                TextView name = (TextView) view.findViewById(R.id.txt_title);
                name.setText(list.get(i).getTitle());
                name.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));
                View vTab = view.findViewById(R.id.img_title);
                vTab.setBackground(tabBackground);
                view.setTag(list.get(i));
                // The first tab is styled as selected and sets the initial typeId.
                if (i == 0) {
                    typeId = list.get(i).getId();
                    selectedTab = i;
                    vTab.setVisibility(View.VISIBLE);
                    name.setTextColor(mContext.getResources().getColor(R.color.blue_05));
                    name.getPaint().setFakeBoldText(true);
                    name.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                } else {
                    vTab.setVisibility(View.GONE);
                    name.setTextColor(mContext.getResources().getColor(R.color.base_txt_two_color));
                    name.getPaint().setFakeBoldText(false);
                    name.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                }
                TabLayout.Tab tab = binding.ebussinessAllactivitysTab.newTab();
                tab.setCustomView(view);
                binding.ebussinessAllactivitysTab.addTab(tab);
            }
        } else {
            binding.ebussinessAllactivitysTab.setVisibility(View.GONE);
        }
    }

    /**
     * Sizes the banner to the full screen width at a 1080:405 ratio. For example, a width of 1080
     * gives a height of 405, and 720 gives 270.
     */
    public void initBanner(List<AppAdvEntity> images, ViewPager.OnPageChangeListener listener) {
        if (images != null && images.size() > 0) {
            int w = BaseApplication.getInstance().ScreenWidth;
            int h = w * 405 / 1080;
            ViewGroup.LayoutParams p = binding.ebussinessAllactivitysPics.getLayoutParams();
            p.width = w;
            p.height = h;
            binding.ebussinessAllactivitysPics.setLayoutParams(p);
            binding.ebussinessAllactivitysPics.start(mContext, images, binding.ebussinessAllactivitysBalanceIndicatorLayout, listener);
        }
    }

    /**
     * The selectedTab parameter shadows the field. Choosing the current tab returns without
     * changes.
     */
    public void checkTab(TabLayout vTabs, int position, int selectedTab) {
        if (position == selectedTab) {
            return;
        }
        TextView titile = null;
        View vTab = null;
        // Restyles every tab. For the newly chosen tab, it reads the id from the tag, resets to
        // page 0, shows loading on the content overlay and sends the request.
        for (int i = 0; i < vTabs.getTabCount(); i++) {
            View view = vTabs.getTabAt(i).getCustomView();
            titile = (TextView) view.findViewById(R.id.txt_title);
            titile.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));
            vTab = view.findViewById(R.id.img_title);
            if (i == position) {
                vTab.setVisibility(View.VISIBLE);
                titile.setTextColor(mContext.getResources().getColor(R.color.blue_05));
                titile.getPaint().setFakeBoldText(true);
                titile.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                typeId = ((ProdTypeEntity) view.getTag()).getId();
                pageNo = 0;
                binding.vebussinessAllactivitysLoadnodataContent.showLoading();
                loadData();
            } else {
                vTab.setVisibility(View.GONE);
                titile.setTextColor(mContext.getResources().getColor(R.color.base_txt_two_color));
                titile.getPaint().setFakeBoldText(false);
                titile.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            }
        }
        // The field and the adapter are updated only after the loop, once the request for the new
        // tab has been sent.
        this.selectedTab = position;
        adapter.setPosition(typeId);
    }
}
