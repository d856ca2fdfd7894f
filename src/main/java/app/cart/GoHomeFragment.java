/*
 * Fragment for a home page with a search bar and cart button in its title bar, and a
 * pull-to-refresh list whose header holds an ad carousel, a category grid and a promo image.
 * initWidget builds the title bar, list and header in that order, then requests the index data.
 * Responses arrive in dispatchNetResponse, keyed by action. The index branch stores indexBean and
 * calls setData, which fills the banner, categories and products. The cart count is requested at
 * start when logged in, on a type-1 RefreshCartEvent, and after logging in from the cart button,
 * and each reply updates the badge.
 */
package app.cart;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginAccountActivity;
import com.talsara.wodeshaoyang.activity.gohome.GoHomeCartActivity;
import com.talsara.wodeshaoyang.activity.gohome.GoHomeMainActivity;
import com.talsara.wodeshaoyang.activity.gohome.directcontract.DirectContractActivity;
import com.talsara.wodeshaoyang.activity.gohome.enums.GoHomeTemplateType;
import com.talsara.wodeshaoyang.activity.gohome.event.RefreshCartEvent;
import com.talsara.wodeshaoyang.activity.gohome.search.GoHomeSearchActivity;
import com.talsara.wodeshaoyang.activity.gohome.type.GoHomeSecTypeListActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.find.ProductIndexEntity;
import com.talsara.wodeshaoyang.data.gohome.CartNumBean;
import com.talsara.wodeshaoyang.data.gohome.GoHomeClassifyBean;
import com.talsara.wodeshaoyang.data.gohome.GoHomeIndexBean;
import com.talsara.wodeshaoyang.data.helper.GoHomeRequestHelper;
import com.talsara.wodeshaoyang.view.MyGridView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import app.binding.HomeFragmentBinding;
import app.banner.HomeCarousel;
import app.adapter3.GoHomeCategoryAdapter;
import app.adapter3.ProductIndexAdapter;
import app.callback.ItemClickCallback;
import app.callback.LoginCallback;
import app.image2.ImageLoader;
import app.strings.Messages;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.DrawableFactory;
import app.util.SkinTheme;
import app.util2.BadgeFactory;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.QBadgeView;

public class GoHomeFragment extends BaseFragment {

    public HomeFragmentBinding binding;
    /**
     * Read from the "from" argument in initTitleBar, not in newInstance; the value 2 also sets
     * titleBarHeight to 0.
     */
    public int fromType = 0;//为2时隐藏标题栏
    /**
     * The same list instance is handed to classifyAdapter, so initTypeGridView edits it in place
     * and notifies; assigning a new list would detach it from the grid.
     */
    public List<GoHomeClassifyBean> classifies;
    public GoHomeCategoryAdapter classifyAdapter;
    /**
     * Null means not logged in: cart requests are skipped and the index request sends an empty id.
     * Login callbacks replace it.
     */
    public LoginBean loginBean;
    /**
     * Last successful index response; the category click handler and initTypeGridView read it, so
     * it must be set before the grid has items.
     */
    public GoHomeIndexBean indexBean;
    public HomeCarousel adBanner;
    /**
     * Reused across refreshes: cleared and refilled before being passed to the banner.
     */
    public List ads;
    public QBadgeView cartBadge;
    /**
     * Status bar height plus 50dp, for example 24px + 50dp at density 3 (150px) = 174px; 0 when
     * fromType is 2.
     */
    public int titleBarHeight = 0;

    public List tempList;
    /**
     * 商品适配器
     */
    public ProductIndexAdapter productAdapter;
    /**
     * 商品列表数据
     */
    public List<ProductIndexEntity> productEntities;

    /**
     * 分页
     */
    public int page = 0;

    /**
     * Promo container in the header; its visibility follows the ads and server_pic in setData.
     */
    public RelativeLayout adModeLayout;
    public ImageView adModeImage;

    /**
     * Stores fromType under "from"; initTitleBar reads it back with 0 as default.
     */
    public static GoHomeFragment newInstance(int fromType) {
        GoHomeFragment fragment = new GoHomeFragment();
        Bundle args = new Bundle();
        args.putInt("from", fromType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = HomeFragmentBinding.inflate(inflater, null, false);
        //注册事件
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return binding.getRoot();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CartEvent(RefreshCartEvent event) {
        if (event != null) {
            if (loginBean != null) {
                if (event.getType() == 1) {//刷新购物车数量
                    refreshCart();
                }
            }
        }
    }

    @Override
    public void initData() {
        loginBean = BaseApplication.getInstance().getLoginBean();
        // These lists must exist before initWidget reaches initRecycleView, which hands
        // productEntities to the adapter.
        productEntities = new ArrayList<>();
        tempList = new ArrayList<>();
    }

    @Override
    public void initWidget(View root) {
        // Order matters: the title bar reads the arguments, and the list's adapter and header
        // exist before getGoHomeIndex, so setData finds productAdapter, adBanner and
        // classifyAdapter ready.
        initTitleBar();
        initRecycleView();
        initHeadView();
        getGoHomeIndex();
        //购物车数量红点
        cartBadge = BadgeFactory.createCornerBadge(getContext());
        // The badge exists before the first cart request below, so the cart-count branch of
        // dispatchNetResponse can update it.
        cartBadge.bindTarget(binding.msgCntView);
        if (loginBean != null) {
            refreshCart();
        }
    }

    /**
     * 刷新购物车数量
     */
    private void refreshCart() {
        // Needs a non-null loginBean; the count comes back in the 622598 branch of
        // dispatchNetResponse.
        GoHomeRequestHelper.getGoHomeCartNum(this, loginBean.id);
    }

    /**
     * 初始化头部视图
     */
    private void initHeadView() {
        classifies = new ArrayList<>();
        LinearLayout layout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.gohome_main_head, null);
        ads = new ArrayList<>();
        adBanner = new HomeCarousel(layout);
        MyGridView classFiyGridView = layout.findViewById(R.id.icon_gv);
        adModeLayout = layout.findViewById(R.id.ad_mode_rl);
        adModeImage = layout.findViewById(R.id.ad_mode_iv);
        // The adapter shares the classifies list filled later by initTypeGridView.
        classifyAdapter = new GoHomeCategoryAdapter(classFiyGridView, classifies);
        classFiyGridView.setAdapter(classifyAdapter);
        classifyAdapter.setCallBack(new ItemClickCallback() {
            @Override
            public void onCallBack(View v, Object item, int pos) {
                // Position 0 is the 直约 entry only when person_reserve is 1, since initTypeGridView
                // inserts it at index 0 in that case; login is required before opening it.
                if (pos == 0 && indexBean.getPerson_reserve() == 1) {
                    //直约
                    LoginAccountActivity.requireLogin(mContext, new LoginCallback() {
                        @Override
                        public void onLogin(LoginBean loginBean) {
                            GoHomeFragment.this.loginBean = loginBean;
                            DirectContractActivity.launcher(mContext);
                        }
                    });
                } else {
                    // Entries with a positive class id open the second-level list with their id
                    // and name.
                    if (classifies.get(pos).getShop_classid() > 0) {
                        GoHomeSecTypeListActivity.launcher(mContext, classifies.get(pos).getShop_classid(), classifies.get(pos).getName());
                    } else {
                        // Any other entry casts the host to GoHomeMainActivity to switch its
                        // category tab, so such items need that host.
                        GoHomeMainActivity goHomeMainActivity = (GoHomeMainActivity) getActivity();
                        goHomeMainActivity.selectCategoryTab();
                    }
                }
            }
        });
        binding.autoRefreshLayout.setHeaderView(layout);
    }


    /**
     * 初始化标题
     */
    private void initTitleBar() {
        titleBarHeight = NavigationBarUtils.getStatusBarHeight(mContext) + NavigationBarUtils.dpToPx(mContext, 50.0F);
        if (getArguments() != null) {
            fromType = getArguments().getInt("from", 0);
        }
        binding.ivLeftLogoV.setVisibility(View.GONE);
        binding.publicTitleBarLayout.setVisibility(View.VISIBLE);
        // Only fromType 2 changes anything: the title bar is hidden and its height no longer
        // counted.
        if (fromType != 0) {
            if (fromType == 2) {
                binding.publicTitleBarLayout.setVisibility(View.GONE);
                titleBarHeight = 0;
            }
        }

        binding.headSpaceView.setVisibility(View.GONE);
        SkinTheme.getInstance().applyTopBarHeight(mContext, binding.headSpaceView, NavigationBarUtils.dpToPx(mContext, 50.0F));

        // With a translucent status bar the title bar extends under it, so the status bar height
        // is added to the 50dp.
        if (SkinTheme.getInstance().isTranslucentStatusBar()) {
            binding.publicTitleBarLayout.getLayoutParams().height = NavigationBarUtils.dpToPx(mContext, 50.0F) + NavigationBarUtils.getStatusBarHeight(mContext);
        } else {
            binding.publicTitleBarLayout.getLayoutParams().height = NavigationBarUtils.dpToPx(mContext, 50.0F);
        }
        binding.searchLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GoHomeSearchActivity.launcher(mContext);
            }
        });
        int color = getResources().getColor(R.color.white);
        float cornerRadius = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 20.0F);
        // White in both color slots with a 20dp cornerRadius gives the search box rounded ends.
        GradientDrawable drawable = DrawableFactory.createGradientDrawable(color, color, 0, 0, 0, 0, 0, cornerRadius, cornerRadius, cornerRadius, cornerRadius);
        binding.searchLay.setBackground(drawable);
        //头部背景隐藏
        binding.ebussinessHomeBgIcon.setVisibility(View.GONE);
        // 头部返回按钮
        binding.ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back closes the host activity, not just this fragment.
                getActivity().finish();
            }
        });
        binding.ivRightMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // After login the callback stores the new login, refreshes the badge and opens the
                // cart.
                LoginAccountActivity.requireLogin(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        GoHomeFragment.this.loginBean = loginBean;
                        refreshCart();
                        GoHomeCartActivity.launcher(mContext);
                    }
                });
            }
        });
    }

    /**
     * 初始化recycleView
     */
    private void initRecycleView() {
        //设置刷新模式
        binding.autoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_START);
        binding.autoRefreshLayout.setItemSpacing(1);
        binding.autoRefreshLayout.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));

        productAdapter = new ProductIndexAdapter(mContext, productEntities, getChildFragmentManager());
        binding.autoRefreshLayout.setAdapter(productAdapter);
        //监听刷新回调
        binding.autoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {
            @Override
            public void onRefresh() {
                getGoHomeIndex();
            }

            @Override
            public void onLoadMore() {
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Banner auto-scroll runs only while the fragment is resumed.
        adBanner.stopAutoScroll();
    }

    @Override
    public void onResume() {
        super.onResume();
        adBanner.startAutoScroll();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 反注册事件
        EventBus.getDefault().unregister(this);
        binding = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //移除banner
        adBanner.removeAllPages();
    }

    /**
     * 获取首页数据
     */
    public final void getGoHomeIndex() {
        // The dialog is cancelled in the index branch whatever the response code.
        showProgressDialog();
        // An empty id is sent when no user is logged in.
        GoHomeRequestHelper.getGoHomeIndexThread(this, loginBean == null ? "" : loginBean.id);
    }


    @Override
    public void dispatchNetResponse(String code, int action, String desc, Object data) {
        // action names the request; in both branches code "500" is treated as success.
        switch (action) {
            case 622593:
                cancelProgressDialog();
                if ("500".equals(code)) {
                    // Success with data that is not a GoHomeIndexBean shows the empty state
                    // instead.
                    if (data != null && data instanceof GoHomeIndexBean) {
                        binding.loadDataView.showContent();
                        //首页刷新
                        binding.autoRefreshLayout.finishLoading();
                        indexBean = (GoHomeIndexBean) data;
                        setData();
                    } else {
                        binding.loadDataView.showEmpty("" + "暂无数据");
                    }
                } else if ("-1".equals(code)) {
                    AppToast.showShort(mContext, Messages.loadFailedCheckNetwork());
                } else if ("506".equals(code)) {
                    if (data != null) {
                        AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), data);
                    }
                } else {
                    AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), data);
                }
                break;
            case 622598://购物车数量
                if ("500".equals(code)) {
                    if (data != null && data instanceof CartNumBean) {
                        CartNumBean cartNumBean = (CartNumBean) data;
                        // The badge shows cart_num from the reply.
                        cartBadge.setBadgeNumber(cartNumBean.getCart_num());
                    }
                } else {
                    AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), data);
                }
                break;
        }
    }

    /**
     * 初始化分类图标数据
     */
    public final void initTypeGridView(List result) {
        // The cap is 10 cells, or 9 when person_reserve is 1, because 直约 then takes an extra cell
        // at index 0.
        classifies.clear();
        int classifyShowMaxNum = 10;
        if (indexBean.getPerson_reserve() == 1) {//直约
            classifyShowMaxNum = 9;
        }
        if (result != null) {
            // Over the cap, cap-1 items plus 全部 are kept: 15 results without 直约 give 9 + 全部 = 10;
            // with 直约 they give 8 + 全部 + 直约 = 10.
            if (result.size() > classifyShowMaxNum) {
                for (int i = 0; i < classifyShowMaxNum - 1; i++) {
                    classifies.add((GoHomeClassifyBean) result.get(i));
                }
                GoHomeClassifyBean itemLast = new GoHomeClassifyBean();
                itemLast.setName("全部");
                classifies.add(itemLast);
                if (indexBean.getPerson_reserve() == 1) {
                    GoHomeClassifyBean huobanPos = new GoHomeClassifyBean();
                    huobanPos.setName("直约");
                    classifies.add(0, huobanPos);
                }
            } else {
                // At or under the cap every item is kept, plus 直约 first when enabled; 9 results
                // with 直约 give 10 cells.
                for (int i = 0; i < result.size(); i++) {
                    classifies.add((GoHomeClassifyBean) result.get(i));
                }
                if (indexBean.getPerson_reserve() == 1) {
                    GoHomeClassifyBean huobanPos = new GoHomeClassifyBean();
                    huobanPos.setName("直约");
                    classifies.add(0, huobanPos);
                }

            }
        } else {
            // Null input leaves only the 直约 entry, or an empty grid.
            if (indexBean.getPerson_reserve() == 1) {
                GoHomeClassifyBean huobanPos = new GoHomeClassifyBean();
                huobanPos.setName("直约");
                classifies.add(0, huobanPos);
            }
        }
        // The adapter gets person_reserve before it is notified of the rebuilt list.
        classifyAdapter.setPerson_reserve(indexBean.getPerson_reserve());
        classifyAdapter.notifyDataSetChanged();
    }

    /**
     * 刷新数据
     */
    private void setData() {
        // The promo image loads before its container's visibility is decided below.
        ImageLoader.getInstance().loadImageAdaptive(adModeImage, indexBean.getServer_pic());
        initTypeGridView(indexBean.getClassify());
        // With ads, the banner is refilled and the promo shows only when server_pic is non-empty.
        if (indexBean.getAds() != null && indexBean.getAds().size() > 0) {
            ads.clear();
            ads.addAll(indexBean.getAds());
            adBanner.setAds(ads);
            if (TextTimeUtils.isEmptyOrNull(indexBean.getServer_pic())) {
                adModeLayout.setVisibility(View.GONE);
            } else {
                adModeLayout.setVisibility(View.VISIBLE);
            }
        } else {
            // Without ads, the banner is emptied and the promo hidden only on the first page (page
            // 0).
            if (page == 0) {
                ads.clear();
                adBanner.setAds(ads);
                adModeLayout.setVisibility(View.GONE);
            }
        }
        if (indexBean.getProducts() != null && indexBean.getProducts().size() > 0) {
            // On page 0 a refresh replaces the list rather than appending to it.
            if (page == 0) {
                productEntities.clear();
            }
            // All products go into one entry of ProdServiceType, and the adapter also gets the raw
            // list; a refresh with 20 products leaves one entry.
            ProductIndexEntity productIndexEntity = new ProductIndexEntity();
            productIndexEntity.setIndex_type(GoHomeTemplateType.ProdServiceType.getCode());
            productIndexEntity.setDataObject(indexBean.getProducts());
            productAdapter.setProductsBeanList(indexBean.getProducts());
            productEntities.add(productIndexEntity);
            binding.autoRefreshLayout.notifyAdapterDataChanged();
        }
    }
}
