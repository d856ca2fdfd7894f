/*
 * Builds a rebate home screen: it requests a TaoBaoCart, turns its favorites into pager tabs of
 * TaobaoGoodsFragment, and fills up to three top-product cards from its topList. The load starts
 * once, either in initWidget or later in setUserVisibleHint, and the reply comes back through
 * dispatchNetResponse, which hands the cart to bindCart. The share fields that bindCart copies
 * from the cart are read later by getShareObj when the title bar's right button opens a share
 * popup. An AppBarLayout offset listener fades the title bar against headerHeight, which is
 * measured after layout. The same listener tells every child fragment when the header leaves or
 * returns to full expansion.
 */
package app.rebate.ui;

import app.ebusiness.FragmentPageAdapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.rebate.RebateOrderListActivity;
import com.talsara.wodeshaoyang.activity.rebate.RebateSearchActivity;
import com.talsara.wodeshaoyang.activity.rebate.TaobaoProdDetailsActivity;
import com.talsara.wodeshaoyang.activity.rebate.TaobaoRebateDescriptionActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.Menu.OMenuItem;
import com.talsara.wodeshaoyang.data.Menu.ShareObj;
import com.talsara.wodeshaoyang.data.helper.RebateRequestHelper;
import com.talsara.wodeshaoyang.data.rebate.TaoBaoCart;
import com.talsara.wodeshaoyang.data.rebate.TaobaoGoodsBean;
import com.talsara.wodeshaoyang.view.LoadDataView;

import app.binding.TaobaoHomeActivityBinding;
import app.callback.MenuItemCallback;
import app.dialog.WithdrawRuleDialog;
import app.image2.ImageLoader;
import app.popup.SharePopup;
import app.popup.SharePopupMenu;
import app.strings.Messages;
import app.util.ActivityLauncher;
import app.util.AppToast;
import app.util.DrawableFactory;
import app.util.SkinTheme;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 淘宝返利首页
 */
public class RebateHomeFragment extends BaseFragment {

    /**
     * View binding inflated in inflaterView; every other method reaches views through it, so
     * initData and initWidget must run after inflation.
     */
    private TaobaoHomeActivityBinding binding;

    /**
     * Read from the "from" argument, default 0: value 1 hides the back button and uses the
     * menu-style share popup, value 2 drops the header padding, hides headLl and delays loading
     * until the fragment is visible.
     */
    private int sourceType;

    /** 当前显示的选项卡位置 */
    private int currentTab;
    /** 选项卡页面 */
    private List tabFragments;
    /** 选项卡标题 */
    private List tabTitles;
    /** 选项卡View */
    private List tabViews;

    // ==============================列表滚动
    private int scrollState = 0;

    /**
     * 创建实例
     */
    public static RebateHomeFragment newInstance(int sourceType, String name) {
        // The arguments Bundle is kept across fragment re-creation; initData reads "from" back
        // into sourceType.
        RebateHomeFragment fragment = new RebateHomeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("from", sourceType);
        bundle.putString("name", name);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Requires tabTitles and tabFragments to be filled in the same index order, because tab i gets
     * the title at index i. With a single favorite no titles are added, so no custom tab views are
     * built.
     */
    private void setupTabs(FragmentPageAdapter adapter) {
        binding.contentPager.setAdapter(adapter);
        binding.typeTab.setupWithViewPager(binding.contentPager);
        for (int i = 0; i < tabTitles.size(); i++) {
            // Each tab gets its own inflated view, stored in tabViews, so onPageSelected can
            // restyle the old and new tabs by index.
            View view = LayoutInflater.from(mContext).inflate(R.layout.pdd_home_tab_item, null);
            TextView tv = view.findViewById(R.id.txt_title);
            tv.setText((CharSequence) tabTitles.get(i));
            View imgView = view.findViewById(R.id.img_title);
            // Only tab 0 starts highlighted, which matches currentTab's initial value of 0 and the
            // pager's first page.
            if(i==0){
                imgView.setVisibility(View.VISIBLE);
                tv.setTextColor(getResources().getColor(R.color.base_txt_one_color));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                tv.getPaint().setFakeBoldText(true);
            }
            // setupWithViewPager has already created one tab per adapter page, so getTabAt(i)
            // exists for each title index.
            binding.typeTab.getTabAt(i).setCustomView(view);
            tabViews.add(view);
        }

        // A new listener is added on every setupTabs call; each one restyles through the shared
        // tabViews and currentTab fields.
        binding.contentPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                if (tabViews == null) return;
                View view = (View) tabViews.get(currentTab);
                TextView tv = view.findViewById(R.id.txt_title);
                tv.setTextColor(getResources().getColor(R.color.base_txt_two_color));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                tv.getPaint().setFakeBoldText(false);
                View imgView = (View) tabViews.get(currentTab);
                imgView.findViewById(R.id.img_title).setVisibility(View.GONE);

                tv = ((View) tabViews.get(i)).findViewById(R.id.txt_title);
                tv.getPaint().setFakeBoldText(true);
                tv.setTextColor(getResources().getColor(R.color.base_txt_one_color));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);

                view = (View) tabViews.get(i);
                view.findViewById(R.id.img_title).setVisibility(View.VISIBLE);
                // Stored last so that the next selection un-styles the tab that is highlighted
                // now.
                currentTab = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Last cart received from a normal load; bindCart reads the cart it is passed, not this field.
     */
    private TaoBaoCart cart;
    /**
     * The share fields are copied from the cart so that getShareObj can build a ShareObj without
     * holding the cart.
     */
    private String shareUrl;
    private String shareDesc;
    private String shareTitle;
    private String shareImg;

    /**
     * Rebuilds the tabs from the cart's favorites: with more than one favorite, each gets its own
     * fragment and title. With exactly one, a single fragment is shown and the tab strip is
     * hidden. With none, the no-data view is shown. Only the first fragment receives the cart
     * itself.
     */
    public final void bindCart(TaoBaoCart cart) {
        shareUrl = cart.shareUrl;
        shareDesc = cart.shareDesc;
        shareTitle = cart.shareTitle;
        shareImg = cart.shareImg;
        // The three parallel lists are cleared first so that a repeated bind does not append to
        // the previous tabs and leave titles, fragments and views out of step.
        tabFragments.clear();
        tabTitles.clear();
        tabViews.clear();
        // The branch needs more than one favorite, because a single page gains nothing from a tab
        // strip.
        if (cart.favorites != null && cart.favorites.size() > 1) {
            for (int i = 0; i < cart.favorites.size(); i++) {
                if(i==0) tabFragments.add(TaobaoGoodsFragment.newInstance(cart.favorites.get(i).favoritesId,cart));
                else tabFragments.add(TaobaoGoodsFragment.newInstance(cart.favorites.get(i).favoritesId,null));
                tabTitles.add(cart.favorites.get(i).favoritesTitle);
            }
        } else {
            if (cart.favorites != null && !cart.favorites.isEmpty()) {
                tabFragments.add(TaobaoGoodsFragment.newInstance(cart.favorites.get(0).favoritesId,cart));
                binding.typeTab.setVisibility(View.GONE);
            } else {
                binding.loadDataView.showNoData();
                binding.typeTab.setVisibility(View.GONE);
            }
        }
        setupTabs(new FragmentPageAdapter(getChildFragmentManager(), tabFragments));
        // Only topList indexes 0 to 2 have cards, so the switch ignores any further items. Each
        // card stores its bean as the view tag, and onItemClick reads it back.
        if(cart.topList!=null && !cart.topList.isEmpty()){
            for(int i = 0;i<cart.topList.size();i++){
                TaobaoGoodsBean taobaoGoodsBean = cart.topList.get(i);
                switch (i){
                    case 0:{
                        binding.productCv1.setVisibility(View.VISIBLE);
                        binding.productTv1.setText(taobaoGoodsBean.title);
                        binding.productCv1.setTag(taobaoGoodsBean);
                        break;
                    }
                    case 1:{
                        binding.productCv2.setVisibility(View.VISIBLE);
                        binding.productTv2.setText(taobaoGoodsBean.title);
                        binding.productCv2.setTag(taobaoGoodsBean);
                        break;
                    }
                    case 2:{
                        binding.productCv3.setVisibility(View.VISIBLE);
                        binding.productTv3.setText(taobaoGoodsBean.title);
                        binding.productCv3.setTag(taobaoGoodsBean);
                        break;
                    }
                }
            }
        }else {
            binding.productCv1.setVisibility(View.GONE);
            binding.productCv2.setVisibility(View.GONE);
            binding.productCv3.setVisibility(View.GONE);
        }
    }

    /**
     * Receives the absolute AppBar offset and fades the title bar in over headerHeight pixels.
     * With headerHeight 200, top 50 gives alpha 0.25, below 0.3, so white icons and no title are
     * shown. Top 190 gives 0.95 and top 195 gives 0.975, which is raised to 1.
     */
    private void setToolbarAlpha(int top) {
        if (top <= headerHeight) {
            float alpha = (float) top / headerHeight;
            // Alpha values above 0.95 snap to fully opaque so that the bar does not stay faintly
            // translucent near the end of the fade.
            binding.publicTitleBarLayoutStabar.setAlpha(alpha > 0.95f ? 1 : alpha);
            binding.publicTitleBarLayoutBg.setAlpha(alpha > 0.95f ? 1 : alpha);
            // At 30% opacity or more the bar switches to the theme-tinted icons and a visible
            // title, because from that point the bar background shows behind them.
            if (alpha >= 0.3f) {
                binding.baseTitlebarLeftIcon.setImageDrawable(backIcon);
                binding.baseTitlebarRightIcon.setImageDrawable(shareIcon);
                binding.baseTitlebarCenterTxt.setTextColor(SkinTheme.getInstance().getThemeColor());
                binding.baseTitlebarCenterTxt.setVisibility(View.VISIBLE);
            } else {
                binding.baseTitlebarLeftIcon.setImageResource(R.mipmap.garden_back);
                binding.baseTitlebarRightIcon.setImageResource(R.mipmap.news_atlas_share_img);
                binding.baseTitlebarCenterTxt.setTextColor(getResources().getColor(R.color.white));
                binding.baseTitlebarCenterTxt.setVisibility(View.GONE);
            }
        } else if (top > headerHeight) {
            binding.publicTitleBarLayoutBg.setAlpha(1);
            binding.publicTitleBarLayoutStabar.setAlpha(1);
            binding.baseTitlebarCenterTxt.setVisibility(View.VISIBLE);
            binding.baseTitlebarCenterTxt.setTextColor(SkinTheme.getInstance().getThemeColor());
            binding.baseTitlebarLeftIcon.setImageDrawable(backIcon);
            binding.baseTitlebarRightIcon.setImageDrawable(shareIcon);
        }
    }

    /**
     * 弹出头部菜单
     */
    private void showMoreItem(View anchor) {
        // Source type 1 gets the menu-style SharePopupMenu. Every other type gets a SharePopup
        // with an empty item list and a callback that always returns false.
        if (sourceType == 1) {
            SharePopupMenu mPopupMenu = new SharePopupMenu((BaseActivity) mActivity, null);
            mPopupMenu.setShareObj(getShareObj());
            mPopupMenu.toggle(anchor);
        } else {
            List<OMenuItem> itemList = new ArrayList<>();
            SharePopup mPopup = new SharePopup((BaseActivity) mActivity, itemList, new MenuItemCallback() {
                @Override
                public boolean onCallBack(OMenuItem menuItem, int position) {
                    return false;
                }
            }, false, false, true);
            mPopup.showShareLists(getShareObj());
            mPopup.togglePopup(anchor);
        }

    }

    /**
     * Returns null unless both the share URL and the description are non-empty. The title and
     * image are passed through without any check.
     */
    private ShareObj getShareObj() {
        ShareObj mShareObj = null;

        if (!TextTimeUtils.isEmptyOrNull(shareUrl) && !TextTimeUtils.isEmptyOrNull(shareDesc)) {
            mShareObj = new ShareObj();
            mShareObj.setTitle(shareTitle);
            mShareObj.setContent(shareDesc);
            mShareObj.setImgUrl(shareImg);
            mShareObj.setShareType(33);
            mShareObj.setShareUrl(shareUrl);
        }
        return mShareObj;
    }

    /**
     * Shows the loading state before the request starts. The reply arrives in dispatchNetResponse
     * with the request code checked there. The retry button also calls this method, without the
     * dataLoaded guard.
     */
    private void loadData() {
        binding.loadDataView.showLoading();
        RebateRequestHelper.getTaobaoGoodsList(this, null,null,"0",0);
    }

    private boolean awaitingRebate;
    private String rebateTip;

    // 处理网络请求返回数据
    @Override
    public void dispatchNetResponse(String result_type, int requestCode, String msg, Object obj) {
        // Only this request code is handled here; replies to other requests fall through
        // untouched.
        if (requestCode == 606217) {
            if(awaitingRebate){
                awaitingRebate = false;
                // In this branch the cart's resultList is shown in a TaobaoSearchDialog, and it is
                // not bound to the page.
                if ("500".equals(result_type) && obj != null && obj instanceof TaoBaoCart) {
                    TaoBaoCart cart = (TaoBaoCart) obj;
                    if (cart.resultList != null && !cart.resultList.isEmpty()){
                        new TaobaoSearchDialog(mContext,cart.resultList,rebateTip).show();
                    }
                }
            }else {
                // Every normal reply first clears the loading view, then shows one outcome: a cart
                // is bound, "-1" shows a toast and the failure view with its retry, and any other
                // result shows obj's text as the no-data message when obj is present.
                binding.loadDataView.hideAll();
                if ("500".equals(result_type)) {
                    // A "500" result without a TaoBaoCart payload still ends on the no-data view.
                    if (obj != null && obj instanceof TaoBaoCart) {
                        cart = (TaoBaoCart) obj;
                        bindCart(cart);
                    } else {
                        binding.loadDataView.showNoData();
                    }
                } else if ("-1".equals(result_type)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                    binding.loadDataView.showFailure();
                } else {
                    if (obj != null) {
                        binding.loadDataView.showNoDataMsg(obj.toString());
                    } else {
                        binding.loadDataView.showNoData();
                    }
                }
            }
        }
    }

    /**
     * Themed copies of the back and share icons, tinted in initData and shown by setToolbarAlpha
     * once the bar is opaque enough.
     */
    private Drawable backIcon;
    private Drawable shareIcon;
    private GradientDrawable headerBackground;
    /**
     * Scroll distance over which the title bar fades in: the header's measured height minus
     * topPadding. It stays 0 until the posted runnable in initData runs after layout.
     */
    private int headerHeight;
    private int toolbarHeight;
    private int statusBarHeight;
    private int smallMargin;
    /**
     * Space kept above the header content: 50dp toolbar, plus the status bar height when the
     * status bar is translucent, or 0 for source type 2.
     */
    private int topPadding;

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the caller attaches the returned root view itself.
        binding = TaobaoHomeActivityBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void initData() {
        super.initData();
        if (getArguments() != null) {
            sourceType = getArguments().getInt("from", 0);
        }
        // The lists are created here, before initWidget can trigger loadData, so bindCart and the
        // AppBar listener never see them null.
        tabFragments = new ArrayList();
        tabTitles = new ArrayList();
        tabViews = new ArrayList();
        // Two-colour gradient with all four corner radii at 0, used as the AppBar background.
        headerBackground = DrawableFactory.createCornerGradientDrawable(Color.parseColor("#fd6c3e"), Color.parseColor("#ff4747"), 0, 0, 0, 0);
        binding.appbarlayout.setBackground(headerBackground);
        //获取动态计算高度
        toolbarHeight = NavigationBarUtils.dpToPx(mContext, 50);
        smallMargin = NavigationBarUtils.dpToPx(mContext, 15);
        // The status bar height only counts when the status bar is translucent, since the content
        // then draws under it.
        statusBarHeight = NavigationBarUtils.getStatusBarHeight(mContext);
        ImageLoader.getInstance().loadImageResource(mContext,binding.receiveIv,R.mipmap.taobao_receive_iv);

        if (SkinTheme.getInstance().isTranslucentStatusBar()) {
            // For example, with a 150px toolbar and a 72px status bar, topPadding is 222, and an
            // imgLl 600px tall gives headerHeight 378.
            topPadding = toolbarHeight + statusBarHeight;
            if (sourceType == 2) {
                topPadding = 0;
            }
            SkinTheme.getInstance().applyTopBarHeight(mContext, binding.publicTitleBarLayoutStabar, 0);
            binding.imgLl.setPadding(0, topPadding, 0, smallMargin);
            binding.imgLl.setMinimumHeight(topPadding);
            // Posted so the height is read after layout. Before layout getHeight() returns 0,
            // which would make headerHeight negative.
            binding.imgLl.post(new Runnable() {
                @Override
                public void run() {
                    // Guards against the view being gone by the time the posted runnable runs.
                    if (binding != null && binding.imgLl != null) {
                        headerHeight = binding.imgLl.getHeight() - topPadding;
                    }
                }
            });
        } else {
            topPadding = toolbarHeight;
            if (sourceType == 2) {
                topPadding = 0;
            }
            binding.imgLl.setPadding(0, topPadding, 0, smallMargin);
            binding.imgLl.post(new Runnable() {
                @Override
                public void run() {
                    if (binding != null && binding.imgLl != null) {
                        headerHeight = binding.imgLl.getHeight() - topPadding;
                    }
                }
            });
        }
        // Tinted with the skin's theme colour so the icons stay visible on the opaque, light title
        // bar.
        backIcon = mContext.getDrawable(R.mipmap.eb_prod_back_white_img);
        backIcon.setTint(SkinTheme.getInstance().getThemeColor());
        shareIcon = mContext.getDrawable(R.mipmap.news_details_bottom_share_img);
        shareIcon.setTint(SkinTheme.getInstance().getThemeColor());
    }

    /**
     * 初始化控件
     */
    @Override
    public void initWidget(View rootView) {
        super.initWidget(rootView);
        // INVISIBLE keeps the back button's space in the title bar, while GONE on headLl collapses
        // the whole header for source type 2.
        if (sourceType == 1) {
            binding.baseTitlebarLeftContainer.setVisibility(View.INVISIBLE);
        } else if (sourceType == 2) {
            binding.headLl.setVisibility(View.GONE);
        } else {
            binding.baseTitlebarLeftContainer.setVisibility(View.VISIBLE);
        }

        // A failed load shows a retry control that calls loadData again.
        binding.loadDataView.setmFarlureClickCallBack(new LoadDataView.OnRetryClickListener() {
            @Override
            public void onclick() {
                loadData();
            }
        });

        //AppBar的监听
        binding.appbarlayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                // The offset is 0 when the AppBar is fully expanded and grows negative as it
                // collapses, so its absolute value is the distance scrolled.
                setToolbarAlpha(Math.abs(offset));
                // Child fragments are told only on transitions: mode 0 when the header returns to
                // full expansion, and -1 when it first leaves. This avoids calling every fragment
                // on each scroll pixel.
                if (offset == 0) {
                    if (scrollState == -1) {
                        for (int i = 0; i < tabFragments.size(); i++) {
                            ((TaobaoGoodsFragment) tabFragments.get(i)).updateRefreshMode(0);
                        }
                    }
                    scrollState = 0;
                } else {
                    if (scrollState == 0) {
                        for (int i = 0; i < tabFragments.size(); i++) {
                            ((TaobaoGoodsFragment) tabFragments.get(i)).updateRefreshMode(-1);
                        }
                    }
                    scrollState = -1;
                }
            }
        });
        // Loads now unless this is source type 2 and not yet visible. In that case
        // setUserVisibleHint starts the load later, and dataLoaded keeps it to a single start.
        if (!dataLoaded && (visibleHint || sourceType != 2) && binding != null && binding.loadDataView != null) {
            dataLoaded = true;
            loadData();
        }
        // All three cards share onItemClick, which opens the bean stored in the clicked card's
        // tag.
        binding.productCv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClick(view);
            }
        });
        binding.productCv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClick(view);
            }
        });
        binding.productCv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClick(view);
            }
        });
        // The remaining clicks go to this fragment's onClick, which dispatches by view id.
        binding.baseTitlebarLeftContainer.setOnClickListener(this);
        binding.baseTitlebarRightContainer.setOnClickListener(this);
        binding.searchCv.setOnClickListener(this);
        binding.rebateDec.setOnClickListener(this);
        binding.myOrder.setOnClickListener(this);
        binding.receiveIv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.base_titlebar_left_container) {
            mActivity.finish();
        } else if (i == R.id.base_titlebar_right_container) {
            showMoreItem(v);
        } else if (i == R.id.search_cv) {
            RebateSearchActivity.launch(mContext,201);
        }else if(i == R.id.rebate_dec){
            new WithdrawRuleDialog(mContext, null, 3).show();
        }else if(i == R.id.my_order){
            RebateOrderListActivity.start(mContext,1);
        }else if(i == R.id.receive_iv) {
            ActivityLauncher.startActivityClearTop(mContext, TaobaoRebateDescriptionActivity.class);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Last visibility reported to setUserVisibleHint, read by initWidget for source type 2.
     */
    private boolean visibleHint;
    private boolean dataLoaded;//是否已开始加载数据

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        visibleHint = isVisibleToUser;
        // 如果没开始初始化 并且 isVisibleToUser 执行 初始化
        if (!dataLoaded && isVisibleToUser && binding != null && binding.loadDataView != null) {
            dataLoaded = true;
            loadData();
        }
    }

    /**
     * Cards that bindCart never tagged have a null tag, and a click on them does nothing.
     */
    public void onItemClick(View v){
        if(v.getTag() != null){
            if(v.getTag() instanceof TaobaoGoodsBean){
                TaobaoGoodsBean bean = (TaobaoGoodsBean) v.getTag();
                TaobaoProdDetailsActivity.start(mContext,bean);
            }
        }
    }

}
