/*
 * Shows one merchant's storefront home in an auto-refreshing list backed by EbussinessHomeAdapter.
 * The shop index request fills the adapter's floor list, and later product pages are appended to
 * that same list as rows of two. Every network result comes back through dispatchNetResponse,
 * which switches on a numeric response tag to update the list, the cart badge, the cached Uni
 * login or the shop's collect and like state. Actions that need a Uni user first go through
 * LoginActivity; if no Uni login is cached, the fragment requests one and records in mUnitype
 * which action to resume when it arrives. Scroll distance drives the title bar fade, a back-to-top
 * button and a pinned copy of the sort bar, and the adapter's timer follows resume, pause and
 * hidden changes.
 */
package com.talsara.wodeshaoyang.activity.ebusinessuni;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.instore.InstoreNewShopDetailActivity;
import com.talsara.wodeshaoyang.activity.find.MerchantPhotosActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseBindingFragment;
import com.talsara.wodeshaoyang.data.HomeResultBean;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.Menu.OMenuItem;
import com.talsara.wodeshaoyang.data.Menu.ShareObj;
import com.talsara.wodeshaoyang.data.amap.LocationEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbProdListBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbProductInTypeDataBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorDataEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessIndexBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessShopPicEntity;
import com.talsara.wodeshaoyang.data.ebusiness.ShopCarCountBean;
import com.talsara.wodeshaoyang.data.find.FindMerchantBean;
import com.talsara.wodeshaoyang.data.helper.EbCouponHelper;
import com.talsara.wodeshaoyang.data.helper.EbussinessHelper;
import com.talsara.wodeshaoyang.data.helper.NetStatus;
import com.talsara.wodeshaoyang.data.helper.UserRemoteRequestHelper;
import com.talsara.wodeshaoyang.enums.EBussinessTemplateType;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.binding.EbussinessShopHomeBinding;
import app.callback.LoginCallback;
import app.callback.MenuItemCallback;
import app.event.ShopCartEvent;
import app.image2.ImageLoader;
import app.map.MessageUtils;
import app.popup.SharePopup;
import app.strings.CartToasts;
import app.strings.Messages;
import app.strings.ToastMessages;
import app.util.ActivityLauncher;
import util.ActivityNavigator;
import app.util.AppHelper;
import app.util.DrawableFactory;
import app.util.LocationUtils;
import util.MenuItemFactory;
import app.util.SkinTheme;
import util.ToastUtil;
import app.util2.BadgeFactory;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.QBadgeView;

/**
 * 多用户电商店铺首页
 */

public class EBussinessShopHomeFragment extends BaseBindingFragment {
    //每页显示数据个数
    private static final int PAGE_DATA_COUNT = 10;
    /**
     * Handler for the two delayed posts: the title bar visibility check 200 ms after a touch ends,
     * and the resource release 200 ms after the fragment is hidden.
     */
    private Handler handler = new Handler();
    private String mShopId;//店铺ID
    private HomeResultBean mHomeData;
    private EbussinessIndexBean mEbussinessIndexData;
    /**
     * Created empty in initRecycleView and filled by dispatchData. Its getmFloorList() is the
     * floor list that setProData edits in place.
     */
    private EbussinessHomeAdapter mHomeAdapter;
    private BaseActivity mainActivity;
    /**
     * Ids of products already placed in the list, used as a set to drop duplicates across pages.
     * dispatchData seeds it from the index's "like" products. It is cleared on pull refresh, on
     * every index response and before a first-page product request.
     */
    private Map<String, String> mMap = new HashMap<>();
    /**
     * Mirrors the last onHiddenChanged value. onResume and onPause only touch the adapter timer
     * while this is false, and the delayed release checks it again so a quick hide then show does
     * not free images still in use.
     */
    private boolean hind = false;
    /**
     * Product from the last add-to-cart tap. It is kept so the 1299 branch of dispatchNetResponse
     * can repeat the add once a Uni login arrives.
     */
    private EbProdListBean item1;
    /**
     * Set by the sort tabs in onClick or by the adapter's TypeScreenCallBack. typeItemSelect then
     * maps it to orderType and order.
     */
    private int typeItemStatus;//0:推荐，1:销量，2：价格
    /**
     * Unselected and selected sort-tab colours, read from SkinTheme in initData. They must be set
     * before initWidget calls setTypeTitleVisible and setTypeTitleColor.
     */
    private int defColor;
    private int selColor;
    /**
     * orderType sent for the recommended tab. typeItemSelect uses 1 for sales and 3 for price.
     */
    private final int DEF_ORDERTYPE = 2;

    private EbussinessShopHomeBinding binding;

    /**
     * Cached Uni user, or null until it is read from preferences or returned by the 1299 response.
     * Its id goes into cart, coupon, collect and count requests; "" or null is passed when it is
     * absent.
     */
    private UniLoginInfoBean mUniLoginBean;
    /**
     * Read only in the 1299 branch of dispatchNetResponse, to pick which interrupted action to run
     * once the Uni login has arrived.
     */
    private int mUnitype;//1:进购物车 2:添加普通购物车 3:店铺收藏 4：店铺点赞
    /**
     * Chosen by collect() or zan() from the shop's current state. The 1150993 branch uses it to
     * decide which flag and count to change.
     */
    private int mMakeType;//1:收藏 2:点赞 3:取消收藏 4:取消点赞
    /**
     * When true, loadData does not request the index; it opens the in-store detail screen and
     * finishes the host activity.
     */
    private boolean isInstore;


    /**
     * Puts only the shop id into the arguments, so initData reads isInstore as its default, false.
     */
    public static EBussinessShopHomeFragment getInstance(String shopId) {
        EBussinessShopHomeFragment pFragment = new EBussinessShopHomeFragment();
        Bundle data = new Bundle();
        data.putString("shopid", shopId);
        pFragment.setArguments(data);
        return pFragment;
    }

    /**
     * Same as the single-argument version, but also stores isInstore. A true value makes the first
     * loadData redirect instead of loading this page.
     */
    public static EBussinessShopHomeFragment getInstance(String shopId,boolean isInstore) {
        EBussinessShopHomeFragment pFragment = new EBussinessShopHomeFragment();
        Bundle data = new Bundle();
        data.putString("shopid", shopId);
        data.putBoolean("isInstore", isInstore);
        pFragment.setArguments(data);
        return pFragment;
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = EbussinessShopHomeBinding.inflate(inflater, null, false);
        RelativeLayout root = binding.getRoot();

        //注册EventBus
        EventBus.getDefault().register(this);
        return root;
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    /**
     * Next product page to request. 0 means the arriving page replaces all existing product rows.
     * dispatchData sets it to 1 after a full "like" list, and setProData increments it after each
     * full page.
     */
    private int mPageNo = 0;

    @Override
    public void initData() {
        mUniLoginBean = (UniLoginInfoBean) mUserPreference.getObject("APP_UNI_USER_KEY");
        mainActivity = (BaseActivity) getActivity();
        mHomeData = mAppcation.getHomeResult();
        mMaxHeight = (int) (NavigationBarUtils.getScreenHeight(mContext) * 1.5);
        mShopId = getArguments().getString("shopid");
        isInstore = getArguments().getBoolean("isInstore",false);

        defColor = SkinTheme.getInstance().getDarkTextColor();
        selColor = SkinTheme.getInstance().getThemeColorValue();

        //记录当前店铺ID
        EbCouponUtils.saveShopId(mUniLoginBean != null ? mUniLoginBean.getId() : "", mShopId);
    }

    @Override
    public void initWidget(View view) {
        if (mHomeData == null) {
            mHomeData = mAppcation.getHomeResult();
        }
        // The pinned sort bar starts hidden; onScrolled shows it once the condition floor reaches
        // the top of the list.
        binding.condition.typeHeadLiner.setVisibility(View.GONE);
        // orderType must be set before setTypeTitleVisible, which reads it to choose the price
        // arrow. With 2, the price label gets the unchecked icon.
        orderType = DEF_ORDERTYPE;
        setTypeTitleVisible(binding.condition.saleNumView, binding.condition.priceLevelView, binding.condition.recommendView);
        setTypeTitleColor(binding.condition.saleNumTv, binding.condition.priceLevelTv, binding.condition.recommendTv);
        order = 0;

        //初始化购物车红点
        shopcarNumberBadge = BadgeFactory.createBottomBadge(mContext.getApplicationContext());
        // The badge is attached to the cart item here; its number is set by the 1151032 response.
        shopcarNumberBadge.bindTarget(binding.shopcarItem);

        initTitleBar();
        initRecycleView();

        // The loading view stays up until the 1151011 response calls hideAll.
        binding.loadDataView.showLoading();
        loadData();

        binding.meanUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                movieToTop();
            }
        });
        // These three tabs and the more button are handled in onClick below.
        binding.condition.recommendLayout.setOnClickListener(this);
        binding.condition.saleNumLayout.setOnClickListener(this);
        binding.condition.priceLevelLayout.setOnClickListener(this);
        binding.condition.homeBrMoreBtn.setOnClickListener(this);
    }

    @Override
    public void reloadResours() {
        super.reloadResours();
        binding.autorefreshLayout.notifyAdapterDataChanged();
    }

    @Override
    public void relaseResours() {
        super.relaseResours();
        if (mHomeAdapter != null) {
            ImageLoader.getInstance().clearMemoryCache(mContext);
        }
    }

    /**
     * Title bar height minus 10 dp. setProData uses it as the offset when it scrolls the condition
     * floor back under the bar. For example, at density 2 with a 48 px status bar in immersive
     * mode: 100 + 48 = 148, minus 20 = 128 px.
     */
    private int tbarHeight;

    /**
     * 初始化顶部bar
     */
    private void initTitleBar() {
        // In immersive mode the bar draws under the status bar, so the status bar height is added
        // to the 50 dp bar. The chained assignment sets the layout height and tbarHeight together.
        if (SkinTheme.getInstance().isImmersiveStatusBar()) {
            tbarHeight = binding.publicTitleBarLayout.getLayoutParams().height = NavigationBarUtils.dpToPx(mContext, 50) + NavigationBarUtils.getStatusBarHeight(mContext);
        } else {
            tbarHeight = binding.publicTitleBarLayout.getLayoutParams().height = NavigationBarUtils.dpToPx(mContext, 50);
        }
        tbarHeight -= NavigationBarUtils.dpToPx(mContext, 10);
        binding.ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        binding.ivLeft.setImageResource(R.mipmap.ebussiness_shop_back);
        binding.ivRightType.setImageResource(R.mipmap.ebussiness_shop_type);
        binding.ivRightMore.setImageResource(R.mipmap.ebussiness_shop_more);
        // White search icon and a translucent white pill with 20 dp corners match the transparent
        // top state. onScrolled switches between this style and the gray one.
        Drawable searDraw = mContext.getDrawable(R.mipmap.home_top_edit_search);
        searDraw.setTint(Color.parseColor("#FFFFFF"));
        searDraw.setBounds(0, 0, searDraw.getMinimumWidth(), searDraw.getMinimumHeight());

        binding.ivCenter.setCompoundDrawables(searDraw, null, null, null);
        binding.ivCenter.setCompoundDrawablePadding(NavigationBarUtils.dpToPx(mContext, 5));
        int bgC = Color.parseColor("#A1FFFFFF");
        float rad = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 20);
        GradientDrawable gdBg = DrawableFactory.createGradientDrawable(bgC, bgC, 0, 0, 0, 0, 0, rad, rad, rad, rad);
        binding.searchLay.setBackground(gdBg);
        binding.searchLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("shop_id", mShopId);
                ActivityLauncher.startActivityWithBundle(mContext, FindMerchantShopSearchActivity.class, bundle);
            }
        });
        binding.ivRightType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The category button does nothing until the index has loaded.
                if (mEbussinessIndexData != null) {
                    EbussinessMerchantPtypeActivity.launcher(mContext, mShopId);
                }
            }
        });
        binding.ivRightMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu reads mEbussinessIndexData.getShop() directly, so it is refused with a
                // toast until the index has arrived.
                if (mEbussinessIndexData == null) {
                    ToastUtil.showShort(mContext, "数据正在加载中");
                    return;
                }

                showMoreItem(binding.publicTitleBarLayout);
            }
        });
        binding.shopcar.setVisibility(View.VISIBLE);
        binding.shopcar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before login so that, if the Uni login has to be fetched first, the 1299
                // response opens the cart.
                mUnitype = 1;
                // After the platform login, the cart opens directly when a Uni user is cached;
                // otherwise a Uni login is requested with the user's mobile number and the flow
                // continues in dispatchNetResponse.
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        if (mUniLoginBean != null) {
                            CartActivity.launcher(mContext, mUniLoginBean.getId());
                        } else {
                            UserRemoteRequestHelper.loginUni(EBussinessShopHomeFragment.this, loginBean.mobile);
                        }
                    }
                });
            }
        });
    }

    private void loadData() {
        // Called at start, by pull refresh and by the failure view's retry. In-store mode opens
        // InstoreNewShopDetailActivity and finishes this screen; otherwise the index request
        // answers with tag 1151011.
        LoginBean loginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        String userId = mUniLoginBean != null ? mUniLoginBean.getId() : null;
        if(isInstore){
            InstoreNewShopDetailActivity.launchActivity(mContext,mShopId,2);
            getActivity().finish();
        }else {
            EbussinessHelper.getEbussinessShopIndexInfoUni(this, mShopId, userId);
        }
    }

    private void initRecycleView() {
        // Builds the adapter with no data; dispatchData supplies the index and floors later. It
        // passes the current sort state so the adapter's sort bar matches the pinned one.
        mHomeData = mAppcation.getHomeResult();
        binding.autorefreshLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
        binding.autorefreshLayout.setItemSpacing(NavigationBarUtils.dpToPx(mContext, 0));
        binding.autorefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        mHomeAdapter = new EbussinessHomeAdapter(mContext, null, null, getChildFragmentManager());
        binding.autorefreshLayout.setAdapter(mHomeAdapter);
        mHomeAdapter.setTypeItemStatus(typeItemStatus);
        mHomeAdapter.setOrder(order);
        mHomeAdapter.setMoreCouponClickListener(new EbussinessHomeAdapter.OnShowMoreCouponClickListener() {
            @Override
            public void popWindow() {
                // Shows progress and requests the shop's coupons; the 1151043 branch closes the
                // dialog and shows the coupon popup.
                LoginBean mLoginBean = BaseApplication.getInstance().getLoginBean();
                showProgressDialog();
                EbCouponHelper.getEcommercegetProdCouponUni(EBussinessShopHomeFragment.this, mShopId, mUniLoginBean != null ? mUniLoginBean.getId() : "");
            }
        });
        mHomeAdapter.setOnShopCarClickListener(new EbussinessHomeAdapter.OnShopEventClickListener() {
            @Override
            public void onItemclick(EbProdListBean item) {
                if (item != null) {
                    EBussinessProdDetailsActivity.launcher(mContext, item.id);
                }
            }

            @Override
            public void onPingTuanclick(EbProdListBean item) {
                if (item != null) {
                    //拼团商品同样进入商品详情
                    EBussinessProdDetailsActivity.launcher(mContext, item.id);
                }
            }

            @Override
            public void onShopCarclick(EbProdListBean item) {
                if (item == null) {
                    return;
                }
                item1 = item;
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        if (item.attr_flag == 0) {
                            mUnitype = 2;
                            if (mUniLoginBean != null) {
                                showProgressDialog();
                                EbussinessHelper.addCartUni(EBussinessShopHomeFragment.this, mUniLoginBean.getId(), item.id, null, 1);
                            } else {
                                UserRemoteRequestHelper.loginUni(EBussinessShopHomeFragment.this, loginBean.mobile);
                            }
                        } else {
                            EBussinessProdDetailsActivity.launcher(mContext, item.id, true);
                        }
                    }
                });
            }
        });
        mHomeAdapter.setTypeScreenCallBack(new EbussinessHomeAdapter.TypeScreenCallBack() {
            @Override
            public void onScreenTypeListener(int type) {
                typeItemStatus = type;
                typeItemSelect();
            }
        });
        binding.autorefreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListener() {
            @Override
            public void onLoadMore() {
                getProList();
            }

            @Override
            public void onRefresh() {
                mPageNo = 0;
                mMap.clear();
                loadData();
            }
        });
        binding.autorefreshLayout.setOnRecyclerViewTouchListener(new AutoRefreshLayout.OnRecyclerViewTouchListener() {
            int downY;
            int moveY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downY = (int) event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        moveY = (int) event.getY();
                        if (moveY - downY > 0 && binding.meanUp.getVisibility() == View.GONE) {
                            binding.publicTitleBarLayout.setVisibility(View.GONE);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (binding.autorefreshLayout.isRefreshing()) {
                                    binding.publicTitleBarLayout.setVisibility(View.GONE);//隐藏标题
                                } else {
                                    binding.publicTitleBarLayout.setVisibility(View.VISIBLE);//显示标题
                                }
                            }
                        }, 200);
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
        // Fade distance of 100 dp, over which the title bar background goes from transparent to
        // opaque.
        float height = NavigationBarUtils.dpToPx(mContext, 100);
        binding.autorefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Passes the scroll state to the adapter, which takes it through setScrollstate.
                mHomeAdapter.setScrollstate(newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // When the list cannot scroll further up, the running scroll sum restarts from
                // zero, so the fade and back-to-top state match the true top.
                if (!binding.autorefreshLayout.getRecyclerView().canScrollVertically(-1)) {
                    scrollHeight = 0;
                }
                //判断是否滚动到吸顶
                int item = recyclerView.getLayoutManager().getChildAt(0).getTag() != null
                        ? (int) recyclerView.getLayoutManager().getChildAt(0).getTag() : -1;
                // The first visible child's tag is treated as its position, or -1 without a tag.
                // The pinned bar shows once that position is at or past the condition floor; with
                // no condition floor (-1) it stays hidden. For example, with the floor at 3 and
                // the top child tagged 5, the bar is visible.
                if (item >= takeawayScreenPosition && takeawayScreenPosition >= 0) {
                    binding.condition.typeHeadLiner.setVisibility(View.VISIBLE);
                } else {
                    binding.condition.typeHeadLiner.setVisibility(View.GONE);
                }

                // scrollHeight sums dy across events. Once it passes mMaxHeight, the back-to-top
                // button shows.
                scrollHeight += dy;
                if (scrollHeight > mMaxHeight) {
                    binding.meanUp.setVisibility(View.VISIBLE);
                } else {
                    binding.meanUp.setVisibility(View.GONE);
                }
                /**
                 * 渐变
                 */
                if (scrollHeight <= height) {
                    // fl is the share of the fade distance scrolled. At density 3 the distance is
                    // 300 px, so scrollHeight 150 gives alpha 0.5; above 0.95 the alpha snaps to
                    // 1. In this range the icons and search field keep the white style.
                    float fl = scrollHeight / height;

                    binding.titleBarBg.setAlpha(fl > 0.95f ? 1 : fl);
                    binding.ivLeft.setImageResource(R.mipmap.ebussiness_shop_back);
                    binding.ivRightType.setImageResource(R.mipmap.ebussiness_shop_type);
                    binding.ivRightMore.setImageResource(R.mipmap.ebussiness_shop_more);
                    int bgC = Color.parseColor("#A1FFFFFF");
                    float rad = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 20);
                    GradientDrawable gdBg = DrawableFactory.createGradientDrawable(bgC, bgC, 0, 0, 0, 0, 0, rad, rad, rad, rad);
                    binding.searchLay.setBackground(gdBg);
                    Drawable searDraw = mContext.getDrawable(R.mipmap.home_top_edit_search);
                    searDraw.setTint(Color.parseColor("#FFFFFF"));
                    searDraw.setBounds(0, 0, searDraw.getMinimumWidth(), searDraw.getMinimumHeight());
                    binding.ivCenter.setCompoundDrawables(searDraw, null, null, null);
                    binding.ivCenter.setCompoundDrawablePadding(NavigationBarUtils.dpToPx(mContext, 5));
                    binding.ivCenter.setTextColor(Color.parseColor("#FFFFFF"));
                } else {
                    // Past the fade distance the bar is fully opaque, with dark icons and a gray
                    // search pill. Each scroll event rebuilds these drawables in either branch.
                    binding.titleBarBg.setAlpha(1f);
                    binding.ivLeft.setImageResource(R.mipmap.ebussiness_top_back);
                    binding.ivRightType.setImageResource(R.mipmap.ebussiness_top_type);
                    binding.ivRightMore.setImageResource(R.mipmap.ebussiness_top_more);
                    int bgC = Color.parseColor("#f1f1f1");
                    float rad = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 20);
                    GradientDrawable gdBg = DrawableFactory.createGradientDrawable(bgC, bgC, 0, 0, 0, 0, 0, rad, rad, rad, rad);
                    binding.searchLay.setBackground(gdBg);
                    Drawable searDraw = mContext.getDrawable(R.mipmap.top_edit_search);
                    searDraw.setTint(Color.parseColor("#8d8d8d"));
                    searDraw.setBounds(0, 0, searDraw.getMinimumWidth(), searDraw.getMinimumHeight());
                    binding.ivCenter.setCompoundDrawables(searDraw, null, null, null);
                    binding.ivCenter.setCompoundDrawablePadding(NavigationBarUtils.dpToPx(mContext, 5));
                    binding.ivCenter.setTextColor(Color.parseColor("#8d8d8d"));
                }
            }
        });
    }


    /**
     * Index in the adapter's floor list of the first SHOPCONDITION floor, or -1 when there is
     * none. dispatchData recomputes it, and onScrolled and setProData read it.
     */
    private int takeawayScreenPosition = -1;    //外卖筛选条件位置

    private void dispatchData(EbussinessIndexBean result) {
        //记录当前店铺ID
        EbCouponUtils.saveShopId(mUniLoginBean != null ? mUniLoginBean.getId() : "", result.getShop().id);

        mEbussinessIndexData = result;
        SkinTheme.getInstance().refresh();
        binding.autorefreshLayout.finishLoading();
        if (mEbussinessIndexData.getProd_data() != null && mEbussinessIndexData.getProd_data().getLike() != null && !mEbussinessIndexData.getProd_data().getLike().isEmpty()) {
            for (int i = 0; i < mEbussinessIndexData.getProd_data().getLike().size(); i++) {
                EbProdListBean item = mEbussinessIndexData.getProd_data().getLike().get(i);
                mMap.put(item.id, item.id);
            }
        }
        // initRecycleView normally creates the adapter first, so the else branch is the usual
        // path. Its timer is stopped and the old row views are removed before the new data goes
        // in.
        if (mHomeAdapter == null) {
            mHomeAdapter = new EbussinessHomeAdapter(mContext, mEbussinessIndexData, mEbussinessIndexData.getFloor_data(), getChildFragmentManager());
            binding.autorefreshLayout.setAdapter(mHomeAdapter);
        } else {
            try {
                // Any exception from stopping the timer is ignored so the refresh continues.
                mHomeAdapter.stopTimer();
            } catch (Exception e) {

            }
            binding.autorefreshLayout.getRecyclerView().removeAllViews();
            mHomeAdapter.refreshHomeData(mEbussinessIndexData, mEbussinessIndexData.getFloor_data());
            binding.autorefreshLayout.setAdapter(mHomeAdapter);
        }

        //重置筛选条件位置
        takeawayScreenPosition = -1;

        // The first floor whose template is SHOPCONDITION wins; later matches are not considered.
        List<EbussinessFloorDataEntity> models = mHomeAdapter.getmFloorList();
        if (models != null) {
            for (int i = 0; i < models.size(); i++) {
                if (models.get(i).getTemplate() == EBussinessTemplateType.SHOPCONDITION.getCode()) {
                    takeawayScreenPosition = i;
                    break;
                }
            }
        }

        mPageNo = 0;
        // A "like" list shorter than PAGE_DATA_COUNT, or missing, counts as the last page, so load
        // more is not offered.
        if (mEbussinessIndexData == null || mEbussinessIndexData.getProd_data() == null || mEbussinessIndexData.getProd_data().getLike() == null || mEbussinessIndexData.getProd_data().getLike().size() < PAGE_DATA_COUNT) {
            binding.autorefreshLayout.showNoMoreData();
        } else {
            mPageNo++;
            binding.autorefreshLayout.resetLoadStatus();
        }
        // Restarts the timer that was stopped above, now with the new data.
        mHomeAdapter.startTimer();
    }


    /**
     * Sort key sent to getProdDataUni: DEF_ORDERTYPE for recommended, 1 for sales, 3 for price.
     */
    private int orderType;

    //默认值相同
    private int order;

    @Override
    public void dispatchNetResponse(String info,
                                    int reponseTag, String json, final Object result) {
        // Receives results of requests made with this fragment as callback, plus those forwarded
        // by mDataCallBackHandler, and branches on reponseTag. In the branches, info "500" takes
        // the success path and "-1" shows the network error message.
        switch (reponseTag) {
            case 71944://商品列表
                // Product page branch. An empty list toasts on page 0 and marks the end on later
                // pages. Without a product bean, "-1" toasts a network error; otherwise the result
                // text (or a no-data toast) is shown on page 0 only, and the footer shows load
                // failed.
                binding.autorefreshLayout.finishLoading();
                cancelProgressDialog();
                if (result != null && result instanceof EbProductInTypeDataBean) {
                    EbProductInTypeDataBean ebProductInTypeDataBean = (EbProductInTypeDataBean) result;
                    if (ebProductInTypeDataBean.getProdlist() == null || ebProductInTypeDataBean.getProdlist().isEmpty()) {
                        if (mPageNo == 0) {
                            ToastUtil.showShort(mActivity, "暂无数据");
                        } else {
                            binding.autorefreshLayout.showNoMoreData();
                        }
                    } else {
                        setProData(ebProductInTypeDataBean.getProdlist());
                    }
                } else {
                    if ("-1".equals(info)) {
                        ToastUtil.showShort(mActivity, Messages.networkError());
                    } else {
                        if (mPageNo == 0) {
                            if (result != null && !TextTimeUtils.isEmptyOrNull(result.toString())) {
                                ToastUtil.showShort(mActivity, result.toString());
                            } else {
                                ToastUtil.showShort(mActivity, "暂无数据");
                            }
                        }
                        binding.autorefreshLayout.showLoadFailed();
                    }
                }
                break;
            case 1299://获取优你用户信息
                // On success, saves the Uni login to preferences and the application, then resumes
                // the action in mUnitype. For types 3 and 4, mMakeType was already chosen by
                // collect or zan before the login was needed.
                cancelProgressDialog();
                if (info.equals("500")) {
                    mUniLoginBean = (UniLoginInfoBean) result;
                    mUserPreference.saveObject(mUniLoginBean, "APP_UNI_USER_KEY");
                    BaseApplication.getInstance().setUniLoginInfo(mUniLoginBean);
                    if (mUnitype == 1) {
                        CartActivity.launcher(mContext, mUniLoginBean.getId());
                    } else if (mUnitype == 2) {
                        showProgressDialog();
                        EbussinessHelper.addCartUni(EBussinessShopHomeFragment.this, mUniLoginBean.getId(), item1.id, null, 1);
                    } else if (mUnitype == 3) {
                        EbussinessHelper.setShopCollectUni(mContext, mShopId, mMakeType, mUniLoginBean.getId(), mDataCallBackHandler);
                    } else if (mUnitype == 4) {
                        EbussinessHelper.setShopCollectUni(mContext, mShopId, mMakeType, mUniLoginBean.getId(), mDataCallBackHandler);
                    }
                } else {
                    ToastUtil.showShort(mContext, "获取优你用户信息失败");
                }
                break;
            case 1151011://店铺首页
                // The duplicate map is cleared before dispatchData reseeds it. The title bar is
                // forced visible in case a touch hid it. Failed loads show the failure view, whose
                // click calls loadData again.
                mMap.clear();
                binding.loadDataView.hideAll();
                binding.autorefreshLayout.finishLoading();
                binding.publicTitleBarLayout.setVisibility(View.VISIBLE);
                if (info.equals("500")) {
                    if (result != null) {
                        dispatchData((EbussinessIndexBean) result);
                    } else {
                        binding.loadDataView.showNoData();
                    }
                } else if (info.equals("-1")) {
                    ToastUtil.showShort(mActivity, Messages.networkError());
                    binding.loadDataView.showFailure();
                    binding.loadDataView.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {
                        @Override
                        public void onclick() {
                            loadData();
                        }
                    });
                } else {
                    if (result != null) {
                        binding.loadDataView.showFailureMsg(result.toString());
                    } else
                        binding.loadDataView.showFailure();

                    binding.loadDataView.showFailure();
                    binding.loadDataView.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {
                        @Override
                        public void onclick() {
                            loadData();
                        }
                    });
                }
                break;
            case 1150994://加入购物车
                // On success, posts ShopCartEvent to EventBus subscribers and also requests the
                // cart count for the badge.
                cancelProgressDialog();
                if ("500".equals(info)) {
                    ToastUtil.showShort(mContext, CartToasts.addCartSuccess());
                    EventBus.getDefault().post(new ShopCartEvent());
                    getShopCarCount();
                } else if ("-1".equals(info)) {
                    ToastUtil.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), result);

                }
                break;
            case 1151032://购物车数量
                // The badge changes only on the "500" path with a non-null ShopCarCountBean; other
                // outcomes leave it as it was.
                if (info.equals("500") && result != null) {
                    ShopCarCountBean bean = (ShopCarCountBean) result;
                    shopcarNumberBadge.e(bean.getCart_num());
                }
                break;
            case 1151043://店铺优惠券
                // On success the coupon list is shown in a popup anchored to the list. A null
                // result and every other outcome show the network error toast.
                cancelProgressDialog();
                if (info.equals("500")) {
                    if (result == null) {
                        ToastUtil.showShort(mActivity, Messages.networkError());
                    } else {
                        List models = (List) result;
                        EbCouponUtils.showCouponPopWindow(mActivity, models, mShopId, binding.autorefreshLayout);
                    }
                } else if (info.equals("-1")) {
                    ToastUtil.showShort(mActivity, Messages.networkError());
                } else {
                    ToastUtil.showShort(mActivity, Messages.networkError());
                }

                break;
            case 1150993://店铺收藏、点赞
                // On success mMakeType decides the change: 1 and 3 set collect and adjust the
                // string collect_count, 2 and 4 set like and adjust the int like_count. Cancel
                // counts are floored at 0, and an unparsable collect_count is left as it was. For
                // example, "12" becomes "13" on collect.
                if ("500".equals(info)) {
                    if (mEbussinessIndexData != null) {
                        if (mMakeType == 1) {
                            mEbussinessIndexData.getShop().collect = 1;
                            try {
                                int count = Integer.parseInt(mEbussinessIndexData.getShop().collect_count);
                                count += 1;
                                mEbussinessIndexData.getShop().collect_count = count + "";
                            } catch (Exception e) {

                            }
                            MessageUtils.showToastText(mContext, mContext.getString(R.string.toast_collect_success));
                        } else if (mMakeType == 3) {
                            mEbussinessIndexData.getShop().collect = 0;
                            try {
                                int count = Integer.parseInt(mEbussinessIndexData.getShop().collect_count);
                                count -= 1;
                                if (count < 0) {
                                    count = 0;
                                }
                                mEbussinessIndexData.getShop().collect_count = count + "";
                            } catch (Exception e) {

                            }
                            MessageUtils.showToastText(mContext, mContext.getString(R.string.toast_cancel_collect_succed));
                        } else if (mMakeType == 2) {
                            mEbussinessIndexData.getShop().like_count = mEbussinessIndexData.getShop().like_count + 1;
                            mEbussinessIndexData.getShop().like = 1;
                            MessageUtils.showToastText(mContext, ToastMessages.likeSuccess());
                        } else if (mMakeType == 4) {
                            mEbussinessIndexData.getShop().like_count = mEbussinessIndexData.getShop().like_count - 1;
                            if (mEbussinessIndexData.getShop().like_count < 0) {
                                mEbussinessIndexData.getShop().like_count = 0;
                            }
                            mEbussinessIndexData.getShop().like = 0;
                            MessageUtils.showToastText(mContext, ToastMessages.cancelLikeSuccess());

                        }
                    }

                    // Redraws the list so floors that show the shop header pick up the changed
                    // flags and counts.
                    binding.autorefreshLayout.notifyAdapterDataChanged();
                } else if ("-1".equals(info)) {
                    ToastUtil.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mContext, Messages.operationFailed(), json);
                }
                break;
        }


    }

    /**
     * 获取商品列表
     */
    private void getProList() {
        // Uses the last known location, or 0,0 when none is stored. On page 0 the duplicate map is
        // cleared so a re-sorted first page is not filtered against items from the previous order.
        // The response arrives as tag 71944.
        double curLat = 0;
        double curLng = 0;
        LocationEntity lastEntity = LocationUtils.getLastLocation();
        if (lastEntity != null) {
            curLat = lastEntity.getLat();
            curLng = lastEntity.getLng();
        }
        if (mPageNo == 0) {
            mMap.clear();
        }
        EbussinessHelper.getProdDataUni(EBussinessShopHomeFragment.this, mPageNo, orderType, order, 0, 0, curLat, curLng, 0, 0, mShopId);
    }

    /**
     * 设置商品列表数据
     *
     * @param prodlist
     */
    private void setProData(List<EbProdListBean> prodlist) {
        // Called with the product page. On page 0 it removes all product-row floors and scrolls
        // the condition floor to just below the title bar. It then drops already-seen ids and
        // packs the rest two per row floor.
        if (prodlist == null || prodlist.isEmpty()) {
            return;
        }
        List<EbussinessFloorDataEntity> mFloorList = mHomeAdapter.getmFloorList();
        //如果是刷新重置数据
        if (mPageNo == 0) {
            //移除已有的商品列表楼层
            List<EbussinessFloorDataEntity> removeList = new ArrayList<>();
            // Matches are collected first and removed in a second loop, so the index loop never
            // walks a list that is shrinking.
            for (int i = 0; i < mFloorList.size(); i++) {
                EbussinessFloorDataEntity model = mFloorList.get(i);
                if (model.getTemplate() == EBussinessTemplateType.SHOPPROLISTITEM.getCode()) {
                    removeList.add(model);
                }
            }
            for (EbussinessFloorDataEntity model : removeList) {
                mFloorList.remove(model);
            }
            binding.autorefreshLayout.scrollToPositionWithOffsetAt(takeawayScreenPosition, tbarHeight);
        }
        List<EbProdListBean> removeDuplication = new ArrayList<>();
        // Keeps the first occurrence of each id, both within this page and against every product
        // placed earlier.
        for (int i = 0; i < prodlist.size(); i++) {
            if (!mMap.containsKey(prodlist.get(i).id)) {
                mMap.put(prodlist.get(i).id, prodlist.get(i).id);
                removeDuplication.add(prodlist.get(i));
            }
        }
        int index = 0;
        int count = removeDuplication.size();
        //每两个商品组成一行
        while (index < count) {
            //如果最后一行商品不满两个，将第一条数据存放到该行中
            if (index == 0) {
                // Before any new row is made, a last row holding at most one product takes the
                // first new item, so no half-filled row is left between pages. For example, 4 new
                // items after a one-item row: 1 fills it, then rows of 2 and 1.
                EbussinessFloorDataEntity model = mFloorList.get(mFloorList.size() - 1);
                if (model.getTemplate() == EBussinessTemplateType.SHOPPROLISTITEM.getCode() && model.getProList().size() <= 1) {
                    model.getProList().add(removeDuplication.get(index));
                    index++;
                }

            }

            EbussinessFloorDataEntity model = new EbussinessFloorDataEntity();
            model.setTemplate(EBussinessTemplateType.SHOPPROLISTITEM.getCode());
            List<EbProdListBean> arrayList = new ArrayList<>();
            // Each new row takes up to two remaining products in page order.
            if (index < count) {
                arrayList.add(removeDuplication.get(index));
                index++;
            }
            if (index < count) {
                arrayList.add(removeDuplication.get(index));
                index++;
            }

            // Skips the empty row that would be built when the fill step above used the only new
            // product.
            if (arrayList.size() >= 1) {
                model.setProList(arrayList);
                mFloorList.add(model);
            }


        }
        // Paging is judged on the raw page size, not the deduplicated count: 10 returned with 3
        // duplicates still counts as a full page and advances mPageNo.
        if (prodlist.isEmpty() || prodlist.size() < PAGE_DATA_COUNT) {
            binding.autorefreshLayout.showNoMoreData();
        } else {
            mPageNo++;
            binding.autorefreshLayout.resetLoadStatus();
        }
        binding.autorefreshLayout.notifyAdapterDataChanged();

    }

    /**
     * Running total of vertical scroll from onScrolled. It is reset when the list reaches the top
     * and by reSetTitleBar.
     */
    private int scrollHeight = 0;
    /**
     * Back-to-top threshold in pixels, set in initData.
     */
    private int mMaxHeight = 0;


    /**
     * 显示更多操作选项
     */
    private void showMoreItem(View v) {
        // Builds the popup with like, collect, certification, shop photos and report entries, plus
        // a share object for the shop. It is only reached after the index has loaded, as checked
        // by the more button's click handler.
        List<OMenuItem> list = new ArrayList<>();
        //赞
        OMenuItem likeItem = new OMenuItem();
        likeItem.setName("点赞");
        // The like icon shows the current state, with like > 0 counting as liked.
        if (mEbussinessIndexData.getShop().like > 0) {
            likeItem.setResId(R.mipmap.eject_share_zan_1);
        } else {
            likeItem.setResId(R.mipmap.eject_share_zan_0);
        }
        likeItem.setType(1025);
        list.add(likeItem);
        //收藏
        OMenuItem cItem = MenuItemFactory.createMenuItem(1009);
        // When the shop is already collected, the factory item is marked collected and given the
        // collected icon and name. Otherwise it keeps the factory defaults.
        if (mEbussinessIndexData.getShop().collect > 0) {
            cItem.setCollect(1);
            if (cItem.getCollect() == 0) {
                cItem.setResId(R.mipmap.eject_collection);
            } else {
                cItem.setResId(R.mipmap.eject_collection_collection);
            }
            cItem.setName("收藏");
        }
        list.add(cItem);
        //店铺认证
        list.add(MenuItemFactory.createMenuItem(1026));

        list.add(MenuItemFactory.createMenuItem(1030));

        list.add(MenuItemFactory.createMenuItem(1007));
        SharePopup shareDialog = new SharePopup(mainActivity, list,
                new MenuItemCallback() {
                    @Override
                    public boolean onCallBack(
                            final OMenuItem menuItem, int requestCode) {
                        // Dispatches on the item type set above and returns true for every item.
                        switch (menuItem.getType()) {
                            case 1007://举报
                                // Reporting requires login and passes the shop's id, name and logo
                                // to the report screen.
                                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                                    @Override
                                    public void onLogin(LoginBean loginBean) {
                                        FindMerchantBean findMerchantBeanAll = mEbussinessIndexData.getShop();
                                        ActivityNavigator.openReport(mContext, findMerchantBeanAll.shopid, findMerchantBeanAll.shopname, "2", findMerchantBeanAll.logos);
                                    }
                                });
                                break;
                            case 1025:
                                zan();
                                break;
                            case 1009:
                                //收藏
                                collect();
                                break;
                            case 1026:
                                //店铺资质
                                shopPic();
                                break;
                            case 1030:
                                //店铺图片
                                shopImgs();
                                break;
                            default:
                                break;
                        }
                        return true;
                    }
                });
        // getShareObj returns null when the shop is missing.
        shareDialog.showShareLists(getShareObj(mEbussinessIndexData.getShop()));
        shareDialog.togglePopup(v);
    }

    //店铺收藏
    private void collect() {
        // Sets mUnitype 3 before login. After login it chooses cancel (3) if the shop is
        // collected, or collect (1) otherwise. The result goes through mDataCallBackHandler to the
        // 1150993 branch. Without a Uni login, one is fetched and the 1299 branch sends the same
        // request.
        mUnitype = 3;
        LoginActivity.loginWithListener(mContext, new LoginCallback() {
            @Override
            public void onLogin(LoginBean loginBean) {
                showProgressDialog();
                if (mEbussinessIndexData.getShop().collect > 0) {
                    mMakeType = 3;
                } else {
                    mMakeType = 1;
                }


                if (mUniLoginBean != null) {
                    EbussinessHelper.setShopCollectUni(mContext, mShopId, mMakeType, mUniLoginBean.getId(), mDataCallBackHandler);
                } else {
                    UserRemoteRequestHelper.loginUni(EBussinessShopHomeFragment.this, loginBean.mobile);
                }
            }
        });
    }

    /**
     * Same flow as collect with mUnitype 4: after login, mMakeType is 4 when the shop is already
     * liked and 2 otherwise, and the 1150993 branch applies the result.
     */
    private void zan() {
        mUnitype = 4;
        LoginActivity.loginWithListener(mContext, new LoginCallback() {
            @Override
            public void onLogin(LoginBean loginBean) {
                showProgressDialog();
                if (mEbussinessIndexData.getShop().like > 0) {
                    mMakeType = 4;
                } else {
                    mMakeType = 2;
                }
                if (mUniLoginBean != null) {
                    EbussinessHelper.setShopCollectUni(mContext, mShopId, mMakeType, mUniLoginBean.getId(), mDataCallBackHandler);
                } else {
                    UserRemoteRequestHelper.loginUni(EBussinessShopHomeFragment.this, loginBean.mobile);
                }
            }
        });
    }

    private ShareObj getShareObj(FindMerchantBean store) {
        // Returns null for a null store. Otherwise it copies name, description, logo, id and share
        // URL, with share type 31, which the code labels as a shop share.
        ShareObj obj = null;
        if (store != null) {
            obj = new ShareObj();
            String logo = store.logos;
            obj.setTitle(store.shopname);
            obj.setContent(store.description);
            obj.setImgUrl(logo);
            obj.setShareType(31);// 店铺分享
            obj.setShareId(String.valueOf(store.id));
            obj.setShareUrl(store.share_url);
        }
        return obj;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.recommend_layout:
                typeItemStatus = 0;
                typeItemSelect();
                break;
            case R.id.sale_num_layout:
                typeItemStatus = 1;
                typeItemSelect();
                break;
            case R.id.price_level_layout:
                typeItemStatus = 2;
                typeItemSelect();
                break;
            case R.id.home_br_more_btn:
                if(mEbussinessIndexData!=null&&mEbussinessIndexData.getShop()!=null&&!TextTimeUtils.isEmptyOrNull(mEbussinessIndexData.getShop().shopid)) {
                    EbussinessShopListActivity.launchActivity(mContext, mEbussinessIndexData.getShop().shopid, 0);
                }
                break;
            default:
                break;
        }
    }

    private void typeItemSelect() {
        // Maps the tab to orderType and order, restyles the tabs, then reloads page 0, which
        // replaces all product rows. Each price tap flips order before the arrow is drawn, so the
        // icon matches the value sent. For example, from order 0 the first tap sends 1 and the
        // next sends 0. Any other value keeps the previous sort and only re-queries.
        if (typeItemStatus == 0) {
            orderType = DEF_ORDERTYPE;
            setTypeTitleVisible(binding.condition.saleNumView, binding.condition.priceLevelView, binding.condition.recommendView);
            setTypeTitleColor(binding.condition.saleNumTv, binding.condition.priceLevelTv, binding.condition.recommendTv);
            order = 0;
        } else if (typeItemStatus == 1) {
            orderType = 1;
            setTypeTitleVisible(binding.condition.recommendView, binding.condition.priceLevelView, binding.condition.saleNumView);
            setTypeTitleColor(binding.condition.recommendTv, binding.condition.priceLevelTv, binding.condition.saleNumTv);
            order = 0;
        } else if (typeItemStatus == 2) {
            orderType = 3;
            order = order == 0 ? 1 : 0;
            setTypeTitleVisible(binding.condition.saleNumView, binding.condition.recommendView, binding.condition.priceLevelView);
            setTypeTitleColor(binding.condition.saleNumTv, binding.condition.recommendTv, binding.condition.priceLevelTv);
        }
        // Keeps the adapter's in-list sort bar in step with the pinned one.
        mHomeAdapter.setTypeItemStatus(typeItemStatus);
        mHomeAdapter.setOrder(order);
        binding.autorefreshLayout.notifyAdapterDataChanged();
        mPageNo = 0;
        showProgressDialog();
        getProList();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        hind = hidden;
        if (hidden) {
            mHomeAdapter.stopTimer();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (hind) {
                        relaseResours();
                    }
                }
            }, 200);
        } else {
            mHomeAdapter.startTimer();
            reloadResours();
        }
    }

    public void onMoveToTop() {
        // Public entry for callers outside the fragment to scroll back to the top.
        movieToTop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The timer restarts while shown, and the cart count is refreshed every time the fragment
        // resumes.
        if (!hind) {
            mHomeAdapter.startTimer();
        }
        getShopCarCount();

    }

    @Override
    public void onPause() {
        super.onPause();
        if (!hind) {
            mHomeAdapter.stopTimer();
        }
    }

    /**
     * 设置排序标题颜色
     *
     * @param titleSeconede
     * @param titleThirde
     * @param titleFirst
     */

    private void setTypeTitleColor(TextView titleSeconede, TextView titleThirde, TextView titleFirst) {
        // The first two labels get the default colour and the third gets the theme colour, so the
        // selected tab is passed last.
        titleSeconede.setTextColor(defColor);
        titleThirde.setTextColor(defColor);
        titleFirst.setTextColor(selColor);
    }

    /**
     * 设置排序标题选中
     *
     * @param uncheckeLayoutOne
     * @param uncheckeLayoutTwo
     * @param checkedLayout
     */
    private void setTypeTitleVisible(View uncheckeLayoutOne, View uncheckeLayoutTwo, View checkedLayout) {
        // Hides the two unselected indicators and shows the selected one in the theme colour. The
        // price arrow depends on orderType and order: unchecked unless orderType is 3, then up for
        // order 1 and down otherwise.
        uncheckeLayoutOne.setVisibility(View.GONE);
        uncheckeLayoutTwo.setVisibility(View.GONE);
        checkedLayout.setVisibility(View.VISIBLE);
        checkedLayout.setBackgroundColor(selColor);
        int padding = NavigationBarUtils.dpToPx(mContext, 5);
        if (orderType != 3) {
            Drawable drawable = mContext.getDrawable(R.mipmap.one_shopping_main_nocheck);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            binding.condition.priceLevelTv.setCompoundDrawables(null, null, drawable, null);
            binding.condition.priceLevelTv.setCompoundDrawablePadding(padding);

        } else {
            if (order == 1) {
                Drawable drawable = mContext.getDrawable(R.mipmap.one_shopping_main_up);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                binding.condition.priceLevelTv.setCompoundDrawables(null, null, drawable, null);
                binding.condition.priceLevelTv.setCompoundDrawablePadding(padding);
            } else {
                Drawable drawable = mContext.getDrawable(R.mipmap.one_shopping_main_down);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                binding.condition.priceLevelTv.setCompoundDrawables(null, null, drawable, null);
                binding.condition.priceLevelTv.setCompoundDrawablePadding(padding);
            }
        }
    }

    /**
     * 移动到顶部
     */
    private void movieToTop() {
        // Scrolls to the first position and zeroes scrollHeight, so the fade and back-to-top state
        // restart from the top on the next scroll.
        binding.autorefreshLayout.scrollToPositionAt(0);
        reSetTitleBar();
    }

    /**
     * 重置标题栏
     */
    private void reSetTitleBar() {
        // Only the scroll sum is reset; onScrolled restyles the bar on the next event.
        scrollHeight = 0;
    }

    /**
     * Receives the results of setShopCollectUni. msg.obj is cast to NetStatus, and messages with
     * what 1 or 2 are forwarded to dispatchNetResponse. The progress dialog is closed for every
     * message, including other what values.
     */
    private Handler mDataCallBackHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            cancelProgressDialog();
            NetStatus status = (NetStatus) msg.obj;
            switch (msg.what) {
                case 1:
                    dispatchNetResponse(status.info, status.reponseTag,
                            status.json, status.object);
                    break;
                case 2:
                    dispatchNetResponse(status.info, status.reponseTag,
                            status.json, status.object);
                    break;
                default:
                    break;
            }
        }
    };

    //购物车数量角标
    QBadgeView shopcarNumberBadge;


    /**
     * 获取购物车中数量 多用户
     */

    private void getShopCarCount() {
        // Requests the cart count with the Uni id, or null when not logged in; the result updates
        // the badge in the 1151032 branch. It runs on resume, after a cart add and on each
        // ShopCartEvent.
        LoginBean loginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        EbussinessHelper.getShopCarCountUni(EBussinessShopHomeFragment.this, mUniLoginBean != null ? mUniLoginBean.getId() : null);
    }

    /**
     * EventBus监听
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShopCartEvent(ShopCartEvent event) {
        // Runs on the main thread, so the badge update from the response stays on the UI side.
        getShopCarCount();
    }

    /**
     * 店铺资质和店铺图片
     */

    private void shopPic() {
        // Sends the shop's certification photos, or an empty array when none are loaded, to the
        // photo screen with mode 2.
        List<String> arrays = new ArrayList<>();
        if (mEbussinessIndexData != null) {
            if (mEbussinessIndexData.getShop().certpicturephotos != null && !mEbussinessIndexData.getShop().certpicturephotos.isEmpty()) {
                arrays.addAll(mEbussinessIndexData.getShop().certpicturephotos);
            }
        }
        MerchantPhotosActivity.launchActivity(mContext, arrays.toArray(new String[arrays.size()]), 2);
    }

    private void shopImgs() {
        // Collects the picture of each shop_pic entry, or none before the index loads, and opens
        // the photo screen with mode 0.
        List<String> arrays = new ArrayList<>();

            if (mEbussinessIndexData != null) {
                if (mEbussinessIndexData.getShop_pic() != null) {
                    for (EbussinessShopPicEntity model : mEbussinessIndexData.getShop_pic()) {
                        arrays.add(model.getPicture());
                    }
                }

        }

        MerchantPhotosActivity.launchActivity(mContext, arrays.toArray(new String[arrays.size()]), 0);
    }
}
