/*
 * Shows one product category as a single scrolling list: header rows (ad banner, sub-category
 * shortcuts, a headline and a sort bar) followed by product rows, all held as ProductIndexEntity
 * items in one flat list. initData reads the arguments and login state, and initWidget builds the
 * title bar and list and requests the index data. Server replies arrive in dispatchNetResponse,
 * keyed by request code: index data goes to displayIndexData and later product pages go to
 * displyProData. Both append product rows through addModeData, and mProdDataList keeps the raw
 * products so the rows can be rebuilt when the grid/list mode toggles. Cart actions need a login
 * and then a second account record (mUniLoginBean) before the add-to-cart request is sent.
 */
package com.talsara.wodeshaoyang.activity.ebusinessuni;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.CartActivity;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseBindingFragment;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.amap.LocationEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbProdListBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbProductInTypeDataBean;
import com.talsara.wodeshaoyang.data.ebusiness.ShopCarCountBean;
import com.talsara.wodeshaoyang.data.find.EBProductFirstTypeIndexDataBean;
import com.talsara.wodeshaoyang.data.find.ProdTypeEntity;
import com.talsara.wodeshaoyang.data.find.ProductIndexEntity;
import com.talsara.wodeshaoyang.data.helper.EbussinessHelper;
import com.talsara.wodeshaoyang.data.helper.UserRemoteRequestHelper;
import com.talsara.wodeshaoyang.enums.ProductModeType;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import app.binding.ShopListBinding;
import app.callback.LoginCallback;
import app.event.ShopCartEvent;
import app.image2.ImageLoader;
import app.strings.CartToasts;
import app.strings.Messages;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.LocationUtils;
import app.util.SkinTheme;
import app.util.ViewStyles;
import app.util2.BadgeFactory;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.QBadgeView;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import androidx.lifecycle.viewmodel.CreationExtras;

public class EBussinessFirstTypeShopListFragment
        extends BaseBindingFragment {

    /**
     * Page size sent with product requests. A reply with at least this many products advances
     * mPageNo and re-arms load-more. A shorter reply shows the no-more-data footer.
     */
    private static final int PAGE_DATA_COUNT = 10;

    private BaseActivity mainActivity;

    private ShopListBinding binding;


    private String typeId;

    private EbussinessProductFirstTypeIndexAdapter mDataAdapter;
    /**
     * Flat list of header and product rows for the adapter. This class never replaces it; it only
     * clears, appends and removes entries, then calls notifyAdapterDataChanged.
     */
    private List<ProductIndexEntity> productIndexEntityList;

    /**
     * Index of the next page to request. 0 means the next reply replaces the product rows instead
     * of appending. It is incremented only after a full page arrives.
     */
    private int mPageNo = 0;

    private LoginBean mLoginBean;
    /**
     * Second login record needed for cart requests. It is null until it comes from the application
     * or from a UniLoginInfoBean reply in dispatchNetResponse.
     */
    private UniLoginInfoBean mUniLoginBean;

    /**
     * 登录后操作：1进入购物车 2添加入购物车
     */
    private int mUnitype;

    /**
     * Sum of vertical scroll deltas since the list was last at the top. It is compared with
     * mMaxHeight to show the back-to-top button.
     */
    private int scrollHeight = 0;
    /**
     * Set in initData to 1.5 screen heights, for example 3000 px on a 2000 px screen.
     */
    private int mMaxHeight = 0;
    QBadgeView shopcarNumberBadge;
    /**
     * Last value passed to onHiddenChanged. The delayed release and the onPause/onResume timer
     * calls check it.
     */
    private boolean hind = false;

    private Handler handler = new Handler();


    /**
     * Index of the sort-bar row in productIndexEntityList, or -1 when the index data had no
     * products. -1 keeps the floating sort bar hidden.
     */
    private int takeawayScreenPosition = -1;


    /**
     * Sort key sent with product requests: 2 for recommended (the default), 1 for sales, 3 for
     * price. order is the direction flag, and only the price choice toggles it.
     */
    private int orderType = 2;
    private final int DEF_ORDERTYPE = 2;
    private int order = 0;

    /**
     * 当前筛选项：0 推荐，1 销量，2 价格
     */
    private int typeItemStatus;

    /**
     * defColor paints unselected sort titles; selColor paints the selected title and its
     * underline.
     */
    int defColor;
    int selColor;

    /**
     * 0 packs two products per row (grid), 1 puts one product per row (list). changeModeClick
     * flips it.
     */
    private int changeMode;

    /**
     * 从首页来会出现两个title输入框，进行隐藏，0：正常，1从首页来
     */
    private int from;


    /**
     * Stores typeId under "ptypeid". initData then reads from as 0 because no "from" key is set.
     */
    public static EBussinessFirstTypeShopListFragment getInstance(String typeId) {
        EBussinessFirstTypeShopListFragment fragment = new EBussinessFirstTypeShopListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("ptypeid", typeId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * from == 1 hides the title bar, uses the child fragment manager for the adapter, caps the
     * shortcut row at ten entries and sends 1 with the index request.
     */
    public static EBussinessFirstTypeShopListFragment getInstance(String typeId, int from) {
        EBussinessFirstTypeShopListFragment fragment = new EBussinessFirstTypeShopListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("ptypeid", typeId);
        bundle.putInt("from", from);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return super.getDefaultViewModelCreationExtras();
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The view is inflated without a parent. The EventBus registration here pairs with the
        // unregister in onDestroyView, so onShopCartEvent receives posts only between the two.
        binding = ShopListBinding.inflate(inflater, null, false);
        RelativeLayout root = binding.getRoot();
        EventBus.getDefault().register(this);

        return root;
    }

    @Override
    public void initData() {
        mUnitype = 0;
        mainActivity = (BaseActivity) getActivity();
        // For example, a 1800 px screen gives 2700; the cast drops any fraction.
        mMaxHeight = (int) (NavigationBarUtils.getScreenHeight(mContext) * 1.5);

        mLoginBean = BaseApplication.getInstance().getLoginBean();
        mUniLoginBean = BaseApplication.getInstance().getUniLoginInfo();
        // With no cached second login record, a fetch starts from the stored mobile number.
        // mUnitype is 0 here, so the reply only caches the record.
        if (mUniLoginBean == null) {
            autoLogin();
        }

        // Needs the arguments Bundle set by getInstance; a fragment created without it fails here.
        typeId = getArguments().getString("ptypeid");
        from = getArguments().getInt("from", 0);

        defColor = SkinTheme.getInstance().getPrimaryColor();
        selColor = SkinTheme.getInstance().getGradientColor();
    }

    /**
     * 自动尝试自动登入
     */
    private void autoLogin() {
        // Sends no request when nobody is logged in or the mobile number is empty, so a pending
        // cart action waits until a later reply arrives.
        if (mLoginBean != null && !TextTimeUtils.isEmptyOrNull(mLoginBean.mobile)) {
            UserRemoteRequestHelper.loginUni(this, mLoginBean.mobile);
        }
    }

    @Override
    public void initWidget(View root) {
        // Created before loadIndexData is called, because the index reply appends to it.
        mProdDataList = new ArrayList<>();

        binding.condition.typeHeadPad.setBackgroundResource(R.color.white);
        // The sort bar in the condition layout starts hidden. The scroll listener shows
        // containerLayout once the in-list sort row reaches the top.
        binding.condition.typeHeadPad.setVisibility(View.GONE);
        binding.condition.containerLayout.setVisibility(View.GONE);
        // Starts in the recommended state: the recommend underline is visible and in selColor, and
        // the sales and price titles use defColor.
        orderType = DEF_ORDERTYPE;
        setTypeTitleVisible(binding.condition.saleNumView, binding.condition.priceLevelView, binding.condition.recommendView);
        setTypeTitleColor(binding.condition.saleNumTv, binding.condition.priceLevelTv, binding.condition.recommendTv);
        order = 0;

        // The badge is bound to shopcarItem, which starts hidden.
        shopcarNumberBadge = BadgeFactory.createBottomBadge(mContext.getApplicationContext());
        shopcarNumberBadge.bindTarget(binding.shopcarItem);
        binding.shopcarItem.setVisibility(View.GONE);

        initTitleBar();

        initRecycleView();

        binding.loadDataView.showLoading();

        // Called after initRecycleView because the reply writes into the list and adapter created
        // there.
        loadIndexData();


        binding.meanUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                movieToTop();
            }
        });

        binding.condition.recommendLayout.setOnClickListener(this);
        binding.condition.saleNumLayout.setOnClickListener(this);
        binding.condition.priceLevelLayout.setOnClickListener(this);
        binding.condition.changeModeLayout.setOnClickListener(this);
    }

    private void loadIndexData() {
        // Sends 1 only when opened with from == 1, and 0 otherwise.
        EbussinessHelper.getProdFirstTypeIndexDataUni(this, typeId, from == 1 ? 1 : 0);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        hind = hidden;
        // Hiding stops the adapter timer at once. The image cache is released 200 ms later, and
        // only if the fragment is still hidden then, so a quick hide and show keeps the cache.
        if (hidden) {
            mDataAdapter.stopTimer();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (hind) {
                        relaseResours();
                    }
                }
            }, 200);
        } else {
            mDataAdapter.startTimer();
            reloadResours();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // A hidden fragment has already stopped its timer in onHiddenChanged, and onResume
        // likewise leaves it stopped.
        if (!hind) {
            mDataAdapter.stopTimer();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!hind) {
            mDataAdapter.startTimer();
        }
        getShopCarCount();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShopCartEvent(ShopCartEvent event) {
        getShopCarCount();
    }

    //初始化头部view
    private void initTitleBar() {
        if (from == 1) {
            binding.publicTitleBarLayout.setVisibility(View.GONE);

        }

        if (SkinTheme.getInstance().isTranslucentStatusBar()) {
            // The chained assignment sets the title bar's layout height and tbarHeight together:
            // 50 dp, plus the status bar height when the status bar is translucent.
            tbarHeight = binding.publicTitleBarLayout.getLayoutParams().height = NavigationBarUtils.dpToPx(mContext, 50.0F) + NavigationBarUtils.getStatusBarHeight(mContext);
        } else {
            tbarHeight = binding.publicTitleBarLayout.getLayoutParams().height = NavigationBarUtils.dpToPx(mContext, 50.0F);
        }
        ViewStyles.applyThemeTextColor(binding.ivCenter);
        ViewStyles.applyIconBackgrounds(binding.titleBarBg, null);
        // tbarHeight ends 10 dp below the bar height. For example, if 50 dp is 150 px and 10 dp is
        // 30 px, a 72 px status bar gives 222 − 30 = 192.
        tbarHeight -= NavigationBarUtils.dpToPx(mContext, 10.0F);

        binding.ivLeft.setImageDrawable(SkinTheme.getInstance().getThemeIcon1());
        binding.ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        binding.ivRightSearch.setImageDrawable(SkinTheme.getInstance().getThemeIcon2());
        binding.ivRightSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SearchActivity.launchActivity(mContext, 1, 0);
            }
        });


        binding.shopcar.setVisibility(View.VISIBLE);
        binding.shopcar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cart icon logs in first. The callback sets mUnitype to 1 and fetches the
                // second login record, and the cart opens only when that reply arrives in
                // dispatchNetResponse.
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        mLoginBean = loginBean;
                        mUnitype = 1;
                        autoLogin();
                    }
                });
            }
        });
    }

    private void initRecycleView() {

        productIndexEntityList = new ArrayList<>();

        binding.autoRefreshLayout.setBackgroundColor(mContext.getColor(R.color.transparent));
        binding.autoRefreshLayout.setItemSpacing(NavigationBarUtils.dpToPx(mContext, 0.0F));
        binding.autoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        if (from == 1) {
            // from == 1 passes the child fragment manager to the adapter; otherwise the host's
            // fragment manager is used.
            mDataAdapter = new EbussinessProductFirstTypeIndexAdapter(mContext, productIndexEntityList, getChildFragmentManager(), typeId);
        } else {
            mDataAdapter = new EbussinessProductFirstTypeIndexAdapter(mContext, productIndexEntityList, getFragmentManager(), typeId);
        }
        binding.autoRefreshLayout.setAdapter(mDataAdapter);
        // The adapter's in-list sort row starts with the same selection and direction as the
        // floating sort bar.
        mDataAdapter.setTypeItemStatus(typeItemStatus);
        mDataAdapter.setOrder(order);

        mDataAdapter.setChangeMode(0);

        mDataAdapter.setOnShopCarClickListener(new EbussinessProductFirstTypeIndexAdapter.OnShopEventClickListener() {
            @Override
            public void onItemclick(EbProdListBean item) {
                if (item != null) {
                    EBussinessProdDetailsActivity.launcher(mContext, item.id);
                }
            }

            @Override
            public void onPingTuanclick(EbProdListBean item) {
                if (item != null) {
                    EBussinessProdDetailsActivity.launcher(mContext, item.id);
                }
            }

            @Override
            public void onShopCarclick(EbProdListBean item) {
                if (item == null) {
                    return;
                }
                // Stored in a field so the second-login reply can finish this add when the record
                // was not cached yet.
                EBussinessFirstTypeShopListFragment.this.item = item;

                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        if (mUniLoginBean != null) {
                            // attr_flag 0 adds one unit straight to the cart. Any other value
                            // opens the detail page with the extra true argument instead.
                            if (item.attr_flag == 0) {
                                showProgressDialog();
                                EbussinessHelper.addCartUni(EBussinessFirstTypeShopListFragment.this, mUniLoginBean.getId(), item.id, null, 1);
                            } else {
                                EBussinessProdDetailsActivity.launcher(mContext, item.id,
                                        true);
                            }
                        } else {
                            // No second login record yet: the add is marked pending as mUnitype 2,
                            // and the record is fetched. Case 1299 in dispatchNetResponse then
                            // completes the add for the stored item.
                            mUnitype = 2;
                            autoLogin();
                        }
                    }
                });

            }
        });

        mDataAdapter.setTypeScreenCallBack(new EbussinessProductFirstTypeIndexAdapter.TypeScreenCallBack() {
            @Override
            public void onChangeMode() {
                changeModeClick();
            }

            @Override
            public void onScreenTypeListener(int firstType) {
                EBussinessFirstTypeShopListFragment.this.typeItemStatus = firstType;
                typeItemSelect();
            }
        });
        binding.autoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh resets paging and the sort bar to recommended, then reloads the
                // index data. That reply rebuilds every header and product row from page 0.
                mPageNo = 0;
                typeItemStatus = 0; //下拉刷新则重置初始的筛选项
                mDataAdapter.setTypeItemStatus(typeItemStatus);
                orderType = DEF_ORDERTYPE;
                setTypeTitleVisible(binding.condition.saleNumView, binding.condition.priceLevelView, binding.condition.recommendView);
                setTypeTitleColor(binding.condition.saleNumTv, binding.condition.priceLevelTv, binding.condition.recommendTv);
                order = 0;
                loadIndexData();
            }

            @Override
            public void onLoadMore() {
                loadMoreData();
            }
        });

        binding.autoRefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {

                View recyclerView = binding.autoRefreshLayout.getRecyclerView();

                // Once the list cannot scroll further up, the accumulated height is reset so
                // rounding drift in dy cannot keep the back-to-top button showing.
                if (!recyclerView.canScrollVertically(-1)) {
                    scrollHeight = 0;
                }

                // 首个可见子项的tag为其位置，到达筛选栏位置后显示悬浮筛选栏
                int takeawayPosition;
                // The first visible child's tag holds its list position. With the sort row at
                // index 3, tags 3 and above show the floating bar; an untagged child gives -1 and
                // hides it.
                if (rv.getLayoutManager().getChildAt(0).getTag() != null) {
                    takeawayPosition = (int) rv.getLayoutManager().getChildAt(0).getTag();
                } else {
                    takeawayPosition = -1;
                }

                if (takeawayPosition >= takeawayScreenPosition && takeawayScreenPosition >= 0) {
                    binding.condition.containerLayout.setVisibility(View.VISIBLE);
                } else {
                    binding.condition.containerLayout.setVisibility(View.GONE);
                }


                // For example, with mMaxHeight 2700, scrolling down a total of 2800 px shows the
                // button, and scrolling back below 2700 hides it.
                scrollHeight += dy;
                if (scrollHeight > mMaxHeight) {
                    binding.meanUp.setVisibility(View.VISIBLE);
                } else {
                    binding.meanUp.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }
        });
    }


    private void loadMoreData() {
        // Without a last known location, the request is sent with latitude and longitude 0.
        LocationEntity entity = LocationUtils.getLastLocation();
        double lat = 0;
        double lng = 0;
        if (entity != null) {
            lat = entity.getLat();
            lng = entity.getLng();
        }
        int ptypeId;
        // A typeId that is not an integer is logged and sent as 0.
        try {
            ptypeId = Integer.parseInt(typeId);
        } catch (Exception e) {
            Logger.logError(e.toString());
            ptypeId = 0;
        }
        // Requests page mPageNo with the current sort key and direction, PAGE_DATA_COUNT items per
        // page.
        EbussinessHelper.getProdDataUni(this, mPageNo, orderType, order, ptypeId, 0, lat, lng, 0, 0, null, PAGE_DATA_COUNT);
    }

    //置顶
    private void movieToTop() {
        binding.autoRefreshLayout.scrollToPositionAt(0);
        // Resetting scrollHeight makes the next scroll event hide the back-to-top button.
        reSetTitleBar();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.recommend_layout) {

            typeItemStatus = 0;
            typeItemSelect();

        } else if (id == R.id.sale_num_layout) {

            typeItemStatus = 1;
            typeItemSelect();

        } else if (id == R.id.price_level_layout) {

            typeItemStatus = 2;
            typeItemSelect();

        } else if (id == R.id.change_mode_layout) {

            changeModeClick();

        }
    }

    private void changeModeClick() {
        // Toggles between 0 and 1; the icon shows product_chang_gv_img while the mode is 0 and
        // product_chang_lv_img while it is 1.
        changeMode = changeMode == 0 ? 1 : 0;
        if (changeMode == 0) {
            binding.condition.changeModeIcon.setImageResource(R.mipmap.product_chang_gv_img);
        } else {
            binding.condition.changeModeIcon.setImageResource(R.mipmap.product_chang_lv_img);
        }
        mDataAdapter.setChangeMode(changeMode);
        // Rebuilds the product rows of every loaded page from mProdDataList in the new layout. The
        // header rows stay in place.
        changeModeWithData(changeMode);
        binding.autoRefreshLayout.notifyAdapterDataChanged();
    }

    private void changeModeWithData(int mode) {
        removeProdTemplate();
        addModeData(mode, mProdDataList);
    }

    private void typeItemSelect() {
        // Recommend and sales reset order to 0, while each price press flips it. So the first
        // price press after another choice gives order 1 (up icon), and the next gives 0 (down
        // icon). orderType and order are set before setTypeTitleVisible because it reads both to
        // pick the price icon.
        switch (typeItemStatus) {
            case 0:
                orderType = DEF_ORDERTYPE;
                setTypeTitleVisible(binding.condition.saleNumView, binding.condition.priceLevelView, binding.condition.recommendView);
                setTypeTitleColor(binding.condition.saleNumTv, binding.condition.priceLevelTv, binding.condition.recommendTv);
                order = 0;
                break;
            case 1:
                order = 0;
                orderType = 1;
                setTypeTitleVisible(binding.condition.recommendView, binding.condition.priceLevelView, binding.condition.saleNumView);
                setTypeTitleColor(binding.condition.recommendTv, binding.condition.priceLevelTv, binding.condition.saleNumTv);
                break;
            case 2:
                orderType = 3;
                order = order == 0 ? 1 : 0;
                setTypeTitleVisible(binding.condition.saleNumView, binding.condition.recommendView, binding.condition.priceLevelView);
                setTypeTitleColor(binding.condition.saleNumTv, binding.condition.recommendTv, binding.condition.priceLevelTv);

                break;
        }

        mDataAdapter.setTypeItemStatus(typeItemStatus);
        mDataAdapter.setOrder(order);

        binding.autoRefreshLayout.notifyAdapterDataChanged();

        // Requests page 0, so displyProData replaces the existing product rows instead of
        // appending.
        mPageNo = 0;
        showProgressDialog();
        loadMoreData();
    }

    /**
     * The third argument is the selected title; the first two get the unselected color.
     */
    private void setTypeTitleColor(TextView sBtn1, TextView sBtn2, TextView sBtn3) {
        sBtn1.setTextColor(defColor);
        sBtn2.setTextColor(defColor);
        sBtn3.setTextColor(selColor);
    }

    /**
     * Only the third view's underline is shown. The price title's icon depends on orderType and
     * order: neutral unless sorting by price, then up for order 1 and down for order 0.
     */
    private void setTypeTitleVisible(View red1, View red2, View red3) {
        red1.setVisibility(View.GONE);
        red2.setVisibility(View.GONE);
        red3.setVisibility(View.VISIBLE);
        red3.setBackgroundColor(selColor);

        int marginTop = NavigationBarUtils.dpToPx(mContext, 5.0F);

        if (orderType != 3) {
            Drawable drawable = mContext.getDrawable(R.mipmap.one_shopping_main_nocheck);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            binding.condition.priceLevelTv.setCompoundDrawables(null, null, drawable, null);
            binding.condition.priceLevelTv.setCompoundDrawablePadding(marginTop);
        } else {
            if (order == 1) {
                Drawable drawable = mContext.getDrawable(R.mipmap.one_shopping_main_up);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                binding.condition.priceLevelTv.setCompoundDrawables(null, null, drawable, null);
                binding.condition.priceLevelTv.setCompoundDrawablePadding(marginTop);
            } else {
                Drawable drawable = mContext.getDrawable(R.mipmap.one_shopping_main_down);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                binding.condition.priceLevelTv.setCompoundDrawables(null, null, drawable, null);
                binding.condition.priceLevelTv.setCompoundDrawablePadding(marginTop);
            }
        }
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    private EbProdListBean item;

    /**
     * 全部网络请求监听
     */
    @Override
    public void dispatchNetResponse(String state, int requestCode, String desinfo, Object object) {

        switch (requestCode) {
            case 71944: {
                cancelProgressDialog();
                //刷新结束
                binding.autoRefreshLayout.finishLoading();
                // instanceof is false for null, so a null object falls through to the error
                // branches.
                if (object != null && object instanceof EbProductInTypeDataBean) {
                    //加载页面不显示
                    binding.loadDataView.hideAll();
                    displyProData((EbProductInTypeDataBean) object);
                } else if ("-1".equals(state)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                    // A failed first page shows only the toast; a failed later page also marks
                    // load-more as failed so the user can retry.
                    if (mPageNo != 0) {
                        binding.autoRefreshLayout.showLoadFailed();
                    }
                } else {
                    if (mPageNo == 0) {
                        if (object != null && !TextTimeUtils.isEmptyOrNull(object.toString())) {
                            AppToast.showShort(mActivity, object.toString());
                        } else {
                            AppToast.showShort(mActivity, Messages.noData());
                        }
                    }
                    binding.autoRefreshLayout.showLoadFailed();
                }
            }
            break;

            case 1151040: {

                //刷新结束
                binding.loadDataView.hideAll();
                binding.autoRefreshLayout.finishLoading();
                // A successful reply with no object shows the no-data view instead of an empty
                // list.
                if (state.equals("500")) {
                    if (object != null) {
                        displayIndexData((EBProductFirstTypeIndexDataBean) object);
                    } else {
                        binding.loadDataView.showNoData();
                    }
                } else if (state.equals("-1")) {
                    AppToast.showShort(mActivity, Messages.networkError());
                    binding.loadDataView.showFailure();
                    // Both failure branches install a retry that requests the index data again.
                    binding.loadDataView.setmFarlureClickCallBack(new LoadDataView.OnRetryClickListener() {
                        @Override
                        public void onclick() {
                            loadIndexData();
                        }
                    });
                } else {
                    if (object != null) {
                        binding.loadDataView.showFailureMsg(object.toString());
                    } else {
                        binding.loadDataView.showFailure();
                    }
                    binding.loadDataView.setmFarlureClickCallBack(new LoadDataView.OnRetryClickListener() {
                        @Override
                        public void onclick() {
                            loadIndexData();
                        }
                    });
                }

            }
            break;

            case 1299: {
                cancelProgressDialog();
                if (state.equals("500")) {
                    // The pending action in mUnitype decides what follows: 1 opens the cart, 2
                    // completes the add for the stored item, and 0 only caches the record.
                    mUniLoginBean = (UniLoginInfoBean) object;
                    if (mUnitype == 1) {
                        //进入购物车
                        CartActivity.launcher(mContext, mUniLoginBean.getId(), null);
                    } else if (mUnitype == 2) {
                        if (item == null) {
                            return;
                        }
                        if (item.attr_flag == 0) {
                            showProgressDialog();
                            EbussinessHelper.addCartUni(this, mUniLoginBean.getId(), item.id, null, 1);
                        } else {
                            EBussinessProdDetailsActivity.launcher(mContext, item.id,
                                    true);
                        }

                    }
                } else {
                    AppToast.showShort(mContext, "获取优你用户信息失败");
                }
            }
            break;

            case 1150994: {
                cancelProgressDialog();
                if ("500".equals(state)) {
                    AppToast.showShort(mContext, CartToasts.addCartSuccess());

                    //更新购物车数量
                    EventBus.getDefault().post(new ShopCartEvent());
                    getShopCarCount();

                } else if ("-1".equals(state)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), object);
                }
            }
            break;

            case 1151032: {
                if (state.equals("500")) {
                    if (object != null) {
                        ShopCarCountBean bean = (ShopCarCountBean) object;

                    }

                }
            }
            break;
        }

    }

    @Override
    public void relaseResours() {
        super.relaseResours();
        if (mDataAdapter != null) {
            ImageLoader.getInstance().clearMemoryCache(mContext);
        }
    }

    @Override
    public void reloadResours() {
        super.reloadResours();
        // Redraws the list so images dropped by relaseResours load again.
        binding.autoRefreshLayout.notifyAdapterDataChanged();
    }


    /**
     * Rebuilds the header rows in order: ad banner, shortcuts, headline, sort bar. Product rows
     * come last. takeawayScreenPosition ends as the sort bar's index, for example 3 when all four
     * header rows are present, or -1 when there are no products.
     */
    private void displayIndexData(EBProductFirstTypeIndexDataBean data) {
        binding.ivCenter.setText(data.getClassname());

        takeawayScreenPosition = -1;

        // A page-0 reply clears both lists, so a refresh replaces all rows instead of duplicating
        // the headers.
        if (mPageNo == 0) {
            mDataAdapter.setIsPageZero(true);
            productIndexEntityList.clear();
            mProdDataList.clear();
        } else {
            mDataAdapter.setIsPageZero(false);
        }

        if (data.getAd() != null && data.getAd().size() > 0) {
            ProductIndexEntity adEntity = new ProductIndexEntity();
            adEntity.setIndex_type(ProductModeType.Ad.getCode());
            adEntity.setDataObject(data.getAd());
            productIndexEntityList.add(adEntity);
        }

        if (data.getClassify() != null && !data.getClassify().isEmpty()) {

            List<ProdTypeEntity> TypeEntityList = new ArrayList<>();

            // From the home page, more than ten sub-categories are cut to the first nine plus a
            // "更多" entry with id -99. For example, 14 give 9 + 1 = 10 entries, while exactly 10
            // are all shown. The full list still goes to setInfortDataObject.
            if (from == 1) { // 首页进入的，子分类超过10个时只显示9个+一个更多
                if (data.getClassify().size() > 10) {
                    for (ProdTypeEntity teitys : data.getClassify()) {
                        if (TypeEntityList.size() >= 9) {
                            break;
                        }
                        TypeEntityList.add(teitys);
                    }

                    ProdTypeEntity teitys = new ProdTypeEntity();
                    teitys.setTitle("更多");
                    teitys.setPic(data.getMore_pic());
                    teitys.setId(-99);
                    TypeEntityList.add(teitys);
                } else {
                    TypeEntityList.addAll(data.getClassify());
                }
            } else {
                TypeEntityList.addAll(data.getClassify());
            }

            ProductIndexEntity typeEntity = new ProductIndexEntity();
            typeEntity.setIndex_type(ProductModeType.ShortCut.getCode());
            typeEntity.setDataObject(TypeEntityList);
            typeEntity.setInfortDataObject(data.getClassify());
            productIndexEntityList.add(typeEntity);
        }

        List<EbProdListBean> prodlist = data.getProdlist();
        if (prodlist != null && !prodlist.isEmpty()) {
            mProdDataList.addAll(prodlist);

            ProductIndexEntity headEntity = new ProductIndexEntity();
            headEntity.setIndex_type(ProductModeType.HeadLineView.getCode());
            productIndexEntityList.add(headEntity);

            ProductIndexEntity codtitionEntity = new ProductIndexEntity();
            codtitionEntity.setIndex_type(ProductModeType.ProductHeadCodition.getCode());
            productIndexEntityList.add(codtitionEntity);

            takeawayScreenPosition = productIndexEntityList.size() - 1;

            addModeData(changeMode, prodlist);

        }

        // For example, 10 products move mPageNo from 0 to 1 so load-more asks for page 1, while 7
        // products show no more data. A null product list also counts as the last page.
        if (prodlist != null && prodlist.size() >= PAGE_DATA_COUNT) {
            mPageNo++;
            binding.autoRefreshLayout.resetLoadStatus();
        } else {
            binding.autoRefreshLayout.showNoMoreData();
        }
        binding.autoRefreshLayout.notifyAdapterDataChanged();

    }


    private List<EbProdListBean> mProdDataList;

    /**
     * A page-0 reply strips the old product rows and raw products, then scrolls so the sort row
     * sits at the top. Later pages only append rows after the existing ones.
     */
    private void displyProData(EbProductInTypeDataBean prodPagerEntity) {

        if (prodPagerEntity != null) {
            if (mPageNo == 0) {
                removeProdTemplate();
                mProdDataList.clear();
                binding.autoRefreshLayout.scrollToPositionWithOffsetAt(takeawayScreenPosition, 0);
            }

            List<EbProdListBean> prodlist = prodPagerEntity.getProdlist();
            if (prodlist != null) {
                mProdDataList.addAll(prodlist);
                addModeData(changeMode, prodlist);
            }


            // Applies the same paging rule as displayIndexData, so mPageNo advances only after a
            // full page.
            if (prodlist != null && prodlist.size() >= PAGE_DATA_COUNT) {
                mPageNo++;
                binding.autoRefreshLayout.resetLoadStatus();
            } else {
                binding.autoRefreshLayout.showNoMoreData();
            }
            binding.autoRefreshLayout.notifyAdapterDataChanged();

        }
    }

    /**
     * Set in initTitleBar to the title bar height minus 10 dp.
     */
    private int tbarHeight;

    private void reSetTitleBar() {
        scrollHeight = 0;

    }

    // 移除商品列表项
    private void removeProdTemplate() {
        // Nothing to strip on an empty or missing list; header rows are never removed here.
        if (productIndexEntityList == null || productIndexEntityList.isEmpty()) {
            return;
        }

        // Matching rows are collected first and removed afterwards, so the index loop never walks
        // a list that shrinks under it.
        List<ProductIndexEntity> templateList = new ArrayList<>();

        for (int i = 0; i < productIndexEntityList.size(); i++) {
            ProductIndexEntity entity = productIndexEntityList.get(i);
            if (entity.getIndex_type() == ProductModeType.ProductList.getCode() || entity.getIndex_type() == ProductModeType.ProductGVList.getCode()) {
                templateList.add(entity);
            }
        }

        for (ProductIndexEntity removeEntity : templateList) {
            productIndexEntityList.remove(removeEntity);
        }

    }

    /**
     * Appends rows to the end of productIndexEntityList, so it must run after the header rows are
     * in place. For example, 5 products make grid rows [0,1], [2,3] and [4], three rows in all, or
     * five rows in list mode.
     */
    private void addModeData(int mode, List<EbProdListBean> prodlist) {
        if (mode == 0) { //网格模式，每行两个
            if (prodlist != null) {
                // 添加数据
                for (int i = 0; i < prodlist.size(); i += 2) {
                    ProductIndexEntity prodEntity = new ProductIndexEntity();
                    prodEntity.setIndex_type(ProductModeType.ProductGVList.getCode());

                    List<EbProdListBean> modules = new ArrayList<>();
                    modules.add(prodlist.get(i));

                    if (i + 1 < prodlist.size()) {
                        modules.add(prodlist.get(i + 1));
                    }
                    prodEntity.setDataObject(modules);
                    productIndexEntityList.add(prodEntity);
                }
            }
        } else { //列表模式
            if (prodlist != null) {
                for (int i = 0; i < prodlist.size(); i++) {
                    ProductIndexEntity prodEntity = new ProductIndexEntity();
                    prodEntity.setIndex_type(ProductModeType.ProductList.getCode());
                    prodEntity.setDataObject(prodlist.get(i));
                    productIndexEntityList.add(prodEntity);
                }
            }
        }
    }

    private void getShopCarCount() {
        final LoginBean bean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        if (mUniLoginBean != null) {
            mUniLoginBean.getId();
        }
    }

}
