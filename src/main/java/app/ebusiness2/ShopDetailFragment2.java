/*
 * Shows a shop's home page: it requests the shop index for the shopId argument, then feeds the
 * returned floors into an EbussinessFloorAdapter3 hosted by an AutoRefreshLayout, appending later
 * product pages as two-product row floors. Every network reply, whether it comes from the
 * EbussinessHelper and EbCouponHelper calls given this fragment or through actionHandler, ends in
 * dispatchNetResponse, which switches on the response tag to update the floors, cart badge, coupon
 * popup or like and collect state. The fields pageIndex, sortType, sortOrder and typeFilterMode
 * decide which product page getProList fetches next, and likedProducts holds ids already shown so
 * later pages skip them. Scroll callbacks fade and restyle the title bar and show the condition
 * bar once its floor reaches the top, and a touch interceptor hands drags to the nested category
 * list. loadData, called from initWidget, reads the shopId set in initData, so initData must run
 * first.
 */
package app.ebusiness2;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.CartActivity;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EBussinessProdDetailsActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EbussinessMerchantPtypeActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EbussinessShopListActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.instore.InStoreJumpBean;
import com.talsara.wodeshaoyang.activity.ebusiness.instore.InstoreNewShopDetailActivity;
import com.talsara.wodeshaoyang.activity.find.FindMerchantShopSearchActivity;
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
import com.talsara.wodeshaoyang.data.ebusiness.coupon.EbProdCouponBean;
import com.talsara.wodeshaoyang.data.find.FindMerchantBean;
import com.talsara.wodeshaoyang.data.helper.EbCouponHelper;
import com.talsara.wodeshaoyang.data.helper.EbussinessHelper;
import com.talsara.wodeshaoyang.data.helper.NetStatus;
import com.talsara.wodeshaoyang.enums.EBussinessTemplateType;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import app.binding.ShopHomeBinding;
import app.callback.LoginCallback;
import app.callback.MenuItemCallback;
import app.checkout.CouponHelper;
import app.config.ServerIds;
import app.event.ShopCartEvent;
import app.image2.ImageLoader;
import app.map.MessageUtils;
import app.popup.SharePopup;
import app.strings.CartToasts;
import app.strings.Messages;
import app.strings.ToastMessages;
import app.util.ActivityLauncher;
import app.util.ActivityNavigator;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.BitmapUtils;
import app.util.DrawableFactory;
import app.util.JsonUtils;
import app.util.LocationUtils;
import app.util.MenuItemFactory;
import app.util.SkinTheme;
import app.util.UploadPaths;
import app.util.UrlBuilder;
import app.util2.BadgeFactory;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import app.ebusiness.EbussinessFloorAdapter3;
import popup.CouponPopup2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.kaelaela.verticalviewpager.VerticalViewPager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.QBadgeView;

/**
 * Implements OnClickListener for the condition bar's three sort layouts and its more button, all
 * routed through onClick.
 */
public class ShopDetailFragment2 extends BaseBindingFragment implements View.OnClickListener{
    /**
     * 店铺id
     */
    public String shopId;
    /**
     * 商家首页数据(商家详情数据+商品列表+楼层)
     */
    private EbussinessIndexBean shopIndex;
    /**
     * 用户信息
     */
    private LoginBean loginUser;
    /**
     * Host activity, cast in initData and used as the owner of the share popup.
     */
    private BaseActivity baseActivity;
    /**
     * Created with no data in initRecycleView and refreshed in dispatchData; onHiddenChanged,
     * onPause, onResume and typeItemSelect call it without a null check, so initRecycleView must
     * have run before them.
     */
    private EbussinessFloorAdapter3 adapter;

    /**
     * Attached to the cart item view in initWidget and given the count from the cart-count reply.
     */
    private QBadgeView cartBadge;
    /**
     * Id of the coupon last claimed from the popup; the claim reply passes it to
     * couponDialog.markCouponUsed.
     */
    private String couponId;
    /**
     * Title bar height less 10dp, used in setProData as the top offset when the condition floor is
     * scrolled into place; without a translucent status bar it is 50dp - 10dp = 40dp.
     */
    private int titleBarHeight;
    private ShopHomeBinding binding;
    /**
     * Position of the first SHOPCONDITION floor, or -1 when the shop has none; while -1 the scroll
     * listener keeps the condition bar hidden.
     */
    private int conditionFloorIndex = -1;
    /**
     * Position of the first SHOPCATEANDPRODLIST floor; the touch interceptor acts only while this
     * floor is the first visible item.
     */
    private int prodListFloorIndex = -1;
    private int reservedFloorIndex = -1;
    /**
     * Holder whose inner lists already carry the scroll, offset and page listeners.
     */
    private EbussinessFloorAdapter3.CateAndProListHolder listenedHolder;

    /**
     * Posts the delayed release after hiding and the delayed title bar check after a touch ends.
     */
    private Handler handler = new Handler();

    private final int pageStart = 2;
    /**
     * 当前页面编号
     */
    private int pageIndex = 0;
    /**
     * Sum of every dy the list reports, in pixels; set back to 0 when the list cannot scroll
     * further up and in movieToTop.
     */
    private int scrollY = 0;
    /**
     * Set in initData to 1.5 screen heights; on a 1920px-tall screen that is 2880px of scrolling
     * before the back-to-top button shows.
     */
    private int scrollThreshold=0;

    HomeResultBean homeData;
    /**
     * Built on the first getShareObj call and returned from then on.
     */
    private ShareObj shareObj;
    /**
     * Text colour for the two unselected sort labels; subColor colours the selected label and its
     * underline.
     */
    private int mainColor;
    private int subColor;
    /**
     * Sort chosen in the condition bar: onClick sets 0 for the recommend layout, 1 for the sales
     * layout and 2 for the price layout.
     */
    private int sortType;
    /**
     * 0 or 1, passed to getProdData and the adapter; pressing price flips it, and 1 shows the up
     * arrow on the price label.
     */
    private int sortOrder = 0;
    /**
     * Last dy seen by the scroll listener, written only to the interceptor's log line.
     */
    private int touchY;
    private boolean firstLoad = true;

    /**
     * Product ids already placed in the list, keyed and valued by id; seeded from the shop's like
     * list, filled by setProData and emptied on refresh, on a page-0 fetch and on each shop index
     * reply.
     */
    private Map likedProducts=new HashMap();

    /**
     * Popup shown by the coupon-list reply; the claim reply calls markCouponUsed on it, so a claim
     * can only follow a shown popup.
     */
    private CouponPopup2 couponDialog;

    /**
     * Stores the shop id under "shopid", the key initData reads back.
     */
    public static ShopDetailFragment2 newInstance(String shopId) {
        ShopDetailFragment2 fragment = new ShopDetailFragment2();
        Bundle args = new Bundle();
        args.putString("shopid", shopId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Chosen by zan or collect before setShopCollect; the 1150993 reply reads it: 1 sets collect
     * and adds one to collect_count, 3 clears them, 2 adds a like and 4 removes one, clamped at 0.
     */
    private int pendingAction = 0;

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // Inflated with no parent and not attached, since the base fragment places the returned
        // root.
        binding = ShopHomeBinding.inflate(inflater,null,false);
        LinearLayout rootView = binding.getRoot();
        EventBus.getDefault().register(this);
        return rootView;
    }

    /**
     * Latest hidden state, read by the delayed runnable so a fragment shown again within 200ms
     * keeps its images.
     */
    boolean isHidden = false;
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.isHidden = hidden;
        if(hidden){
            adapter.stopTimer();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(ShopDetailFragment2.this.isHidden){
                        relaseResours();
                    }
                }
            },200);

        }else{
            adapter.startTimer();
            reloadResours();
        }
    }

    @Override
    public void relaseResours() {
        super.relaseResours();
        if(adapter != null){
            ImageLoader.getInstance().clearMemoryCache(mContext);
        }
    }

    @Override
    public void reloadResours() {
        super.reloadResours();
        binding.autoRefreshLayout.notifyAdapterDataChanged();
    }

    @Override
    public void initData() {
        loginUser = BaseApplication.getInstance().getLoginBean();
        baseActivity = (BaseActivity) getActivity();
        homeData = mAppcation.getHomeResult();
        scrollThreshold = (int) (NavigationBarUtils.getScreenHeight(mContext) * 1.5);
        //获取shopid
        shopId = getArguments().getString("shopid");
        mainColor = SkinTheme.getInstance().getDarkTextColor();
        subColor = SkinTheme.getInstance().getThemeColorValue();
        // An empty id is recorded when nobody is logged in.
        CouponHelper.recordRecentShop(loginUser!=null?loginUser.id:"",shopId);
    }

    @Override
    public void initWidget(View view) {
        if(homeData==null){
            homeData =mAppcation.getHomeResult();
        }
        // Stays hidden until the scroll listener sees the condition floor at the top.
        binding.conditionBar.rootView.setVisibility(View.GONE);
        //初始化筛选条
        typeFilterMode = 2;
        // Same default as sortType 0 in typeItemSelect (recommend highlighted, typeFilterMode 2,
        // order 0), but without triggering a fetch.
        setTypeTitleVisible(binding.conditionBar.saleNumView,binding.conditionBar.priceLevelView,binding.conditionBar.recommendView);
        setTypeTitleColor(binding.conditionBar.saleNumTv,binding.conditionBar.priceLevelTv,binding.conditionBar.recommendTv);
        sortOrder = 0;

        // Badge is built on the application context.
        cartBadge = BadgeFactory.createBottomBadge(mContext.getApplicationContext());//初始化购物车
        cartBadge.d(binding.shopcarItem);

        initTitleBar();
        initRecycleView();
        binding.loadDataView.showLoading();
        loadData();

        binding.meanUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                movieToTop();
            }
        });
        binding.conditionBar.recommendLayout.setOnClickListener(this);
        binding.conditionBar.saleNumLayout.setOnClickListener(this);
        binding.conditionBar.priceLevelLayout.setOnClickListener(this);
        binding.conditionBar.homeBrMoreBtn.setOnClickListener(this);
    }


    /**
     * 顶部标题栏
     */
    private void initTitleBar() {
        if(SkinTheme.getInstance().isTranslucentStatusBar()){
            // With a translucent status bar the bar grows by the status bar height, so both
            // titleBarHeight and the layout height are 50dp plus the status bar.
            titleBarHeight = NavigationBarUtils.dpToPx(mContext, 50F) + NavigationBarUtils.getStatusBarHeight(mContext);
            binding.publicTitleBarLayout.getLayoutParams().height = NavigationBarUtils.dpToPx(mContext, 50F) + NavigationBarUtils.getStatusBarHeight(mContext);
        }else{
            titleBarHeight = NavigationBarUtils.dpToPx(mContext, 50F);
            binding.publicTitleBarLayout.getLayoutParams().height = NavigationBarUtils.dpToPx(mContext, 50F);
        }
        //减去一个偏移量
        titleBarHeight -= NavigationBarUtils.dpToPx(mContext, 10F);

        binding.ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        binding.ivLeft.setImageResource(R.mipmap.ebussiness_shop_back);
        binding.ivRightType.setImageResource(R.mipmap.ebussiness_shop_type);
        binding.ivRightMore.setImageResource(R.mipmap.ebussiness_shop_more);
        // setCompoundDrawables uses the drawable's own bounds, so they are set from its minimum
        // size before the icon is attached.
        Drawable drawable = mContext.getDrawable(R.mipmap.home_top_edit_search);
        //单独给它着色
        drawable.setTint(Color.parseColor("#FFFFFF"));
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());// 设置边界
        binding.ivCenter.setCompoundDrawables(drawable, null, null, null);
        binding.ivCenter.setCompoundDrawablePadding(NavigationBarUtils.dpToPx(mContext, 5F));
        // Semi-transparent white pill with 20dp corners; the scroll listener switches between this
        // and an opaque grey pill.
        int color = Color.parseColor("#A1FFFFFF");
        float radius = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 20F);
        GradientDrawable gradientDrawable = DrawableFactory.createGradientDrawable(color, color, 0, 0, 0, 0, 0, radius, radius, radius, radius);
        binding.searchLay.setBackground(gradientDrawable);

        // Opens in-shop search with the id under "shop_id".
        binding.searchLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("shop_id", shopId);
                ActivityLauncher.startActivityWithBundle(mContext, FindMerchantShopSearchActivity.class, bundle);
            }
        });

        binding.ivRightType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignored until the shop index has been dispatched.
                if (shopIndex != null) {
                    EbussinessMerchantPtypeActivity.launcher(mContext, shopId);
                }
            }
        });

        binding.ivRightMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu reads shopIndex.getShop(), so a toast is shown instead while loading.
                if (shopIndex == null) {
                    AppToast.showShort(mContext,"数据正在加载中");
                    return;
                }
                showMoreItem(binding.publicTitleBarLayout);
            }
        });
        binding.shopcar.setVisibility(View.VISIBLE);
        binding.shopcar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cart opens only inside the login callback, with the id of the user who
                // logged in.
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean loginUser) {
                        CartActivity.launcher(mContext, loginUser.id, shopId);
                    }
                });
            }
        });
    }

    /**
     * 初始化查询数据
     */
    private void loadData() {
        LoginBean loginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        String uid = null;
        if (loginBean != null)
            uid = loginBean.id;
        EbussinessHelper.getEbussinessShopIndexInfo(this, shopId, uid);
    }
    /**
     * Receives setShopCollect results; what 1 and 2 both go to dispatchNetResponse with the
     * NetStatus fields, after the progress dialog is dismissed.
     */
    Handler actionHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            cancelProgressDialog();
            NetStatus netStatus = (NetStatus) msg.obj;
            switch (msg.what) {
                case 1:
                    dispatchNetResponse(netStatus.info, netStatus.reponseTag, netStatus.json, netStatus.object);
                    break;
                case 2:
                    dispatchNetResponse(netStatus.info, netStatus.reponseTag, netStatus.json, netStatus.object);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 设置行数据
     *
     */
    private void setProData(List prodList) {
        if (prodList == null || prodList.isEmpty()) {
            return;
        }
        List floorList = adapter.getmFloorList();
        // Page 0 follows a sort change or refresh, so the earlier rows are removed rather than
        // appended to.
        if (pageIndex == 0) {
            //删除之前的商品列表
            List delList = new ArrayList();
            for (int i = 0; i < floorList.size(); i++) {
                EbussinessFloorDataEntity floorDataEntity = (EbussinessFloorDataEntity) floorList.get(i);
                if (floorDataEntity.getTemplate() == EBussinessTemplateType.SHOPPROLISTITEM.getCode()) {
                    delList.add(floorDataEntity);
                }
            }
            for (Object delFloor : delList) {
                floorList.remove(delFloor);
            }
            // Scrolls so the condition floor sits titleBarHeight below the top and the new first
            // page starts under it.
            binding.autoRefreshLayout.scrollToPositionWithOffsetAt(conditionFloorIndex, titleBarHeight);
        }

        //将prodLists分割，一行两个加入
        List<EbProdListBean> prodLists =new ArrayList<>();
        // Deduplicates against likedProducts, recording each kept id so a repeat within the same
        // page is also dropped.
        for (int k=0;k<prodList.size();k++){
            if(!likedProducts.containsKey(((EbProdListBean)prodList.get(k)).id)){
                likedProducts.put(((EbProdListBean)prodList.get(k)).id,((EbProdListBean)prodList.get(k)).id);
                prodLists.add((EbProdListBean)prodList.get(k));
            }
        }

        for (int i = 0; i < prodLists.size(); i++) {
            //如果最后一项没填满，优先填满最后一项，
            if (i == 0) {
                EbussinessFloorDataEntity entity = (EbussinessFloorDataEntity) floorList.get(floorList.size() - 1);
                if (entity.getTemplate() == EBussinessTemplateType.SHOPPROLISTITEM.getCode()) {
                    if (entity.getProList().size() <= 1) {
                        entity.getProList().add(prodLists.get(i));
                        i++;
                    }
                }
            }
            EbussinessFloorDataEntity entity = new EbussinessFloorDataEntity();
            entity.setTemplate(EBussinessTemplateType.SHOPPROLISTITEM.getCode());
            List<EbProdListBean> proList = new ArrayList<>();
            // Inside the loop i moves past the first product and the loop header moves past the
            // second; the else increment ends the loop after a lone last product.
            if (i < prodLists.size()) {
                proList.add(prodLists.get(i));
                i++;
            }
            if (i < prodLists.size())
                proList.add(prodLists.get(i));
            else
                i++;
            if (proList.size() < 1)
                break;
            entity.setProList(proList);
            floorList.add(entity);
        }

        // Uses the raw page size, before deduplication: 10 returned with 3 duplicates still
        // advances pageIndex, while 7 returned shows no more data.
        if (prodList.isEmpty() || prodList.size() < 10) {
            binding.autoRefreshLayout.showNoMoreData();
        }else{
            pageIndex++;
            binding.autoRefreshLayout.resetLoadStatus();
        }
        binding.autoRefreshLayout.notifyAdapterDataChanged();
    }

    /**
     * 分配数据
     *
     * @param shopIndex
     */
    private void dispatchData(EbussinessIndexBean shopIndex) {
        CouponHelper.recordRecentShop(loginUser!=null?loginUser.id:"",shopIndex.getShop().id);
        this.shopIndex = shopIndex;
        if (shopIndex.getShop().layout_flag == 1){
            binding.ivRightType.setVisibility(View.GONE);
        }else{
            binding.ivRightType.setVisibility(View.VISIBLE);
        }

        SkinTheme.getInstance().loadSkinConfig();
        binding.autoRefreshLayout.finishLoading();
        // Seeds the skip set so later product pages do not repeat products already shown in the
        // like list.
        if (shopIndex.getProd_data() != null && shopIndex.getProd_data().getLike() != null && !shopIndex.getProd_data().getLike().isEmpty()) {
            for (int i=0;i<shopIndex.getProd_data().getLike().size();i++){
                EbProdListBean item = shopIndex.getProd_data().getLike().get(i);
                likedProducts.put(item.id,item.id);
            }
        }

        //设置数据
        if (adapter == null) {
            adapter = new EbussinessFloorAdapter3(mContext, shopIndex, shopIndex.getFloor_data(), getChildFragmentManager());
            binding.autoRefreshLayout.setAdapter(adapter);
        } else {
            // Any exception from stopping the timer is ignored so the refresh still runs.
            try {
                adapter.stopTimer();
            }catch(Exception e){

            }
            // Old child views are dropped and the adapter set again, so every floor is rebuilt
            // from the new data.
            binding.autoRefreshLayout.getRecyclerView().removeAllViews();
            adapter.refreshHomeData(shopIndex, shopIndex.getFloor_data());
            binding.autoRefreshLayout.setAdapter(adapter);
        }

        //找到条件位置，好使条件恒刷新在最顶层
        conditionFloorIndex = -1;
        List floorList = adapter.getmFloorList();
        if (floorList != null) {
            for (int i = 0; i < floorList.size(); i++) {
                if (((EbussinessFloorDataEntity) floorList.get(i)).getTemplate() == EBussinessTemplateType.SHOPCONDITION.getCode()) {
                    conditionFloorIndex = i;
                    break;
                }
            }
            for (int i = 0; i < floorList.size(); i++) {
                if (((EbussinessFloorDataEntity) floorList.get(i)).getTemplate() == EBussinessTemplateType.SHOPCATEANDPRODLIST.getCode()) {
                    prodListFloorIndex = i;
                    break;
                }
            }
        }

        //能否加载更多
        pageIndex=0;
        // With layout_flag 1 load-more is off; otherwise 10 or more like items set pageIndex to 1
        // and allow load-more, so 12 continue paging and 7 stop.
        if (shopIndex.getShop().layout_flag == 1){
            binding.autoRefreshLayout.showNoMoreData();
        }else{
            if (shopIndex == null || shopIndex.getProd_data() == null || shopIndex.getProd_data().getLike() == null || shopIndex.getProd_data().getLike().size() < 10) {
                binding.autoRefreshLayout.showNoMoreData();
            }else{
                pageIndex++;
                binding.autoRefreshLayout.resetLoadStatus();
            }
        }
        adapter.startTimer();
    }

    /**
     * After login, asks for 4 when the shop is already liked and 2 otherwise; the result returns
     * through actionHandler.
     */
    private void zan() {
        LoginActivity.loginWithListener(mContext, new LoginCallback() {
            @Override
            public void onLogin(LoginBean loginUser) {
                showProgressDialog();
                if (shopIndex.getShop().like > 0) {
                    pendingAction = 4;//取消点赞
                } else {
                    pendingAction = 2;//点赞
                }
                EbussinessHelper.setShopCollect(mContext, shopId, pendingAction, loginUser.id, actionHandler);
            }
        });
    }

    /**
     * Passes the shop's environment pictures, or an empty array when none are loaded, to the photo
     * screen with mode 0.
     */
    private void shopImgs() {
        List pics = new ArrayList<>();
        if (shopIndex != null && shopIndex.getShop_pic() != null) {
            for (EbussinessShopPicEntity item : shopIndex.getShop_pic()) {
                pics.add(item.getPicture());
            }
        }
        MerchantPhotosActivity.launchActivity(mContext, (String[]) pics.toArray(new String[pics.size()]), 0);
    }

    /**
     * 证照
     */
    private void shopPic() {
        List pics = new ArrayList<>();
        if (shopIndex != null
                && shopIndex.getShop().certpicturephotos != null
                && !shopIndex.getShop().certpicturephotos.isEmpty()) {
            pics.addAll(shopIndex.getShop().certpicturephotos);
        }
        MerchantPhotosActivity.launchActivity(mContext, (String[]) pics.toArray(new String[pics.size()]), 2);
    }

    /**
     * Builds a five-item menu under the title bar; like, collect, certificates, environment and
     * report are told apart by item type in the callback.
     */
    private void showMoreItem(View viewById) {
        OMenuItem one = null;
        List data = new ArrayList<>();
        OMenuItem onez = new OMenuItem();
        onez.setName("点赞");
        // The like icon reflects the current like value, which the 1150993 reply updates.
        if (shopIndex.getShop().like > 0) {
            onez.setResId(R.mipmap.eject_share_zan_1);
        } else {
            onez.setResId(R.mipmap.eject_share_zan_0);
        }
        onez.setType(1025);
        data.add(onez);

        one = MenuItemFactory.createMenuItem(1009);
        if (shopIndex.getShop().collect > 0) {
            one.setCollect(1);
            if (one.getCollect() == 0) {
                one.setResId(R.mipmap.eject_collection);
            } else {
                one.setResId(R.mipmap.eject_collection_collection);
            }
            one.setName("收藏");
        }
        data.add(one);

        one = MenuItemFactory.createMenuItem(1026);
        data.add(one);

        one = MenuItemFactory.createMenuItem(1030);
        data.add(one);

        one = MenuItemFactory.createMenuItem(1007);
        data.add(one);
        SharePopup share = new SharePopup(baseActivity, data, new MenuItemCallback() {
            @Override
            public boolean onCallBack(OMenuItem one, int position) {
                switch (one.getType()) {
                    case 1025:
                        zan();//点赞
                        break;
                    case 1009:
                        collect();//收藏
                        break;
                    case 1026:
                        shopPic();//证照
                        break;
                    case 1030:
                        shopImgs();//环境
                        break;
                    case 1007:
                        // Reporting needs a login and passes the shop's id, name, a fixed "2" and
                        // logo.
                        LoginActivity.loginWithListener(mContext, new LoginCallback() {
                            @Override
                            public void onLogin(LoginBean loginUser) {
                                FindMerchantBean shop = shopIndex.getShop();
                                ActivityNavigator.openReport(mContext, shop.shopid,shop.shopname,"2",shop.logos);
                            }
                        });
                        break;
                }
                return true;
            }
        });
        // The share list gets the cached share object built from the shop.
        share.showShareLists(getShareObj(shopIndex.getShop()));
        share.togglePopup(viewById);
    }

    /**
     * Fills the share object once from the shop's name, description, logo, id and share url; when
     * a WeChat app id is set it also adds the mini-program user name and path and a 5dp-rounded
     * bitmap of this fragment's root view.
     */
    private ShareObj getShareObj(FindMerchantBean mInfo) {
        if (mInfo != null && shareObj == null) {
            shareObj = new ShareObj();
            String thumb = mInfo.logos;
            shareObj.setTitle(mInfo.shopname);
            String description = mInfo.description;
            shareObj.setContent(description);
            shareObj.setImgUrl(thumb);
            shareObj.setShareType(31);
            shareObj.setShareId(String.valueOf(mInfo.id));
            shareObj.setShareUrl(mInfo.share_url);//设置微信小程序
            if(!TextTimeUtils.isEmptyOrNull(UploadPaths.getWxAppId()))
            {
                shareObj.setWxUserName(UploadPaths.getWxAppId());
                shareObj.setWxPath(UrlBuilder.shopIndexPath(ServerIds.appIdA, mInfo.shopid,mInfo.did));//直接拼接跳转路径
                Bitmap bp =  BitmapUtils.viewToBitmap(binding.getRoot(),true);
                if(bp != null){
                    int round = NavigationBarUtils.dpToPx(mContext, 5);
                    bp = BitmapUtils.toRoundCorner(bp,round);
                    shareObj.setImageData(bp);
                }
            }
        }
        return shareObj;
    }

    /**
     * After login, asks for 3 when already collected and 1 otherwise, handled later by the 1150993
     * reply.
     */
    private void collect() {
        LoginActivity.loginWithListener(mContext, new LoginCallback() {
            @Override
            public void onLogin(LoginBean loginUser) {
                showProgressDialog();
                if (shopIndex.getShop().collect > 0) {
                    pendingAction = 3;//取消收藏
                } else {
                    pendingAction = 1;//收藏
                }
                EbussinessHelper.setShopCollect(mContext, shopId, pendingAction, loginUser.id, actionHandler);
            }
        });
    }

    @Override
    public void dispatchNetResponse(String info, int reponseTag, String json, Object object) {
        switch (reponseTag) {
            case 1151011://店铺首页
                // Cleared before dispatchData reseeds it from the new like list.
                likedProducts.clear();
                binding.loadDataView.hideAll();
                binding.autoRefreshLayout.finishLoading();
                binding.publicTitleBarLayout.setVisibility(View.VISIBLE);
                if (info.equals("500")) {
                    if(object != null){
                        // A "500" body containing "instore" redirects to the in-store detail
                        // screen with its shop id, or an empty id when absent, closes this
                        // activity and skips dispatchData.
                        if (json.contains("instore")) {
                            String jsonMessage = AppHelper.getJsonMessageOr(mContext, "", json);
                            InStoreJumpBean objData = (InStoreJumpBean) JsonUtils.fromJson2(jsonMessage, InStoreJumpBean.class);
                            if(objData != null){
                                InstoreNewShopDetailActivity.launchActivity(mContext, objData.getInstore()!=null&&objData.getInstore().getShopid()!=null?objData.getInstore().getShopid():"",2);
                                getActivity().finish();
                            }
                            return;
                        }
                        dispatchData((EbussinessIndexBean) object);
                    }else{
                        binding.loadDataView.showNoData();
                    }

                } else if (info.equals("-1")) {
                    AppToast.showShort(mActivity, Messages.networkError());
                    binding.loadDataView.showFailure();
                    binding.loadDataView.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {
                        @Override
                        public void onclick() {
                            loadData();
                        }
                    });
                } else {
                    // Any other status shows the object's text when present, then the failure view
                    // with the same retry.
                    if (object != null) {
                        binding.loadDataView.showFailureMsg(object.toString());
                    } else {
                        binding.loadDataView.showFailure();
                    }
                    binding.loadDataView.showFailure();
                    binding.loadDataView.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {
                        @Override
                        public void onclick() {
                            loadData();
                        }
                    });

                }
                break;
            case 1150993://店铺收藏点赞
                if ("500".equals(info)) {
                    AppToast.showShort(mContext, Messages.operationSuccess());
                    // Counts change locally rather than by reloading. collect_count is a string:
                    // "7" becomes "8" on collect and "0" stays "0" on uncollect; text that does
                    // not parse leaves the count unchanged.
                    if (shopIndex != null) {
                        if (pendingAction == 1) {
                            shopIndex.getShop().collect = 1;
                            try {
                                int num = Integer.parseInt(shopIndex.getShop().collect_count);
                                shopIndex.getShop().collect_count = "" + (num + 1);
                            } catch (Exception e) {

                            }
                            MessageUtils.showToastText(mContext,mContext.getString(R.string.toast_collect_success));
                        } else if (pendingAction == 3) {
                            shopIndex.getShop().collect = 0;
                            try {
                                int num = Integer.parseInt(shopIndex.getShop().collect_count);
                                if (num - 1 < 0) {
                                    num = 0;
                                } else {
                                    num--;
                                }
                                shopIndex.getShop().collect_count = "" + num;
                            } catch (Exception e) {

                            }
                            MessageUtils.showToastText(mContext,mContext.getString(R.string.toast_cancel_collect_succed));
                        } else if (pendingAction == 2) {
                            shopIndex.getShop().like_count++;
                            shopIndex.getShop().like = 1;
                            MessageUtils.showToastText(mContext, ToastMessages.likeSuccess());
                        } else if (pendingAction == 4) {
                            shopIndex.getShop().like_count--;
                            if (shopIndex.getShop().like_count < 0) {
                                shopIndex.getShop().like_count = 0;
                            }
                            shopIndex.getShop().like = 0;
                            MessageUtils.showToastText(mContext, ToastMessages.cancelLikeSuccess());
                        }
                    }
                    // Rebinds the floors so header counts and icons show the new values.
                    binding.autoRefreshLayout.notifyAdapterDataChanged();
                } else if ("-1".equals(info)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mContext, Messages.operationFailed(), json);
                }
                break;
            case 1150994://添加购物车
                cancelProgressDialog();
                if ("500".equals(info)) {
                    AppToast.showShort(mContext, CartToasts.addCartSuccess());
                    // The posted ShopCartEvent lets other subscribers refresh their carts; this
                    // fragment also subscribes through onShopCartEvent.
                    EventBus.getDefault().post(new ShopCartEvent());
                    getShopCarCount();
                } else if ("-1".equals(info)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), object);
                }
                break;
            case 1151032://获取购物车数量
                if (info.equals("500")) {
                    if (object != null) {
                        ShopCarCountBean data = (ShopCarCountBean) object;
                        // Badge receives the count from the reply bean.
                        cartBadge.e((data.getCart_num()));
                    }
                }
                break;
            case 1151043:
                cancelProgressDialog();
                if (info.equals("500")) {
                    if (object != null) {
                        //展示
                        List<EbProdCouponBean> couponBeanList = (List<EbProdCouponBean>) object;
                        couponDialog = CouponHelper.showOrderPopupWithTime(mActivity, couponBeanList, shopIndex.getShop().getFirst_buy(), shopIndex.getShop().getFirst_buy_end(), shopId, binding.autoRefreshLayout, new CouponPopup2.CouponCallback() {
                            @Override
                            public void getCoupon(EbProdCouponBean mCoupon) {
                                couponId = mCoupon.getId();
                                showProgressDialog();
                                EbCouponHelper.getEcommerceGetShopCoupon(ShopDetailFragment2.this, loginUser == null ? "0" : loginUser.id, shopId, couponId);
                            }
                        });
                    } else {
                        AppToast.showShort(mActivity, Messages.networkError());
                    }
                } else if (info.equals("-1")) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    AppToast.showShort(mActivity, Messages.networkError());
                }
                break;
            case 1151046://领取优惠券
                cancelProgressDialog();
                if ("500".equals(info)) {
                    // Marks the claimed coupon in the popup shown by the coupon-list reply.
                    couponDialog.markCouponUsed(couponId);
                    AppToast.showShort(mContext, "优惠券领取成功");//优惠券领取成功
                } else if ("-1".equals(info)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), object);
                }
                break;
            case 71944://获取商品列表
                binding.autoRefreshLayout.finishLoading();
                cancelProgressDialog();
                // An empty page gives a toast on page 0 and the no-more state later; otherwise the
                // products go to setProData.
                if (object !=null && object instanceof EbProductInTypeDataBean) {
                    EbProductInTypeDataBean productInTypeData = (EbProductInTypeDataBean) object;
                    if (productInTypeData.getProdlist() == null || productInTypeData.getProdlist().isEmpty()) {
                        if (pageIndex == 0) {
                            AppToast.showShort(mActivity, "暂无数据");//暂无数据
                        } else {
                            binding.autoRefreshLayout.showNoMoreData();
                        }
                        return;
                    }
                    setProData(productInTypeData.getProdlist());
                } else {
                    if ("-1".equals(info)) {
                        AppToast.showShort(mActivity, Messages.networkError());
                    } else {
                        // On later pages the toast is skipped and only the load-failed state
                        // shows.
                        if (pageIndex == 0) {
                            if (object == null || TextTimeUtils.isEmptyOrNull(object.toString())) {
                                AppToast.showShort(mActivity, "暂无数据");//暂无数据
                            } else {
                                AppToast.showShort(mActivity, object.toString());
                            }
                        }
                        binding.autoRefreshLayout.showLoadFailed();

                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Resetting scrollY afterwards restarts the title bar fade and back-to-top checks from the
     * top.
     */
    private void movieToTop() {
        binding.autoRefreshLayout.scrollToPositionAt(0);
        reSetTitleBar();
    }

    private void reSetTitleBar() {
        scrollY = 0;
    }


    /**
     * Compares raw screen coordinates with the view's on-screen box; other view types return
     * false. A view at y 400 that is 1200px tall covers 400 to 1600, so a touch at 1700 is
     * outside.
     */
    public boolean isTouchInsideView(View view, float touchX, float touchY){
        if(view instanceof  RecyclerView){
            // 获取view在屏幕上的位置
            int [] location = new int[2];
            view.getLocationOnScreen(location);
            // 获取view的宽度和高度
            int width = view.getMeasuredWidth();
            int height = view.getMeasuredHeight();
            // 判断触摸位置是否在view的范围内
            return touchX >= location[0] && touchX <= location[0] + width && touchY >= location[1] && touchY <= location[1] + height;
        }
        if(view instanceof VerticalViewPager){
            // 获取view在屏幕上的位置
            int [] location = new int[2];
            view.getLocationOnScreen(location);
            // 获取view的宽度和高度
            int width = view.getMeasuredWidth();
            int height = view.getMeasuredHeight();
            // 判断触摸位置是否在view的范围内
            return touchX >= location[0] && touchX <= location[0] + width && touchY >= location[1] && touchY <= location[1] + height;
        }
        return false;
    }

    /**
     * Sets up the list with an empty adapter so it exists before the shop index arrives, then
     * wires the touch handling, adapter listeners, refresh and scroll callbacks.
     */
    private void initRecycleView() {
        homeData  = mAppcation.getHomeResult();
        binding.autoRefreshLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
        binding.autoRefreshLayout.setItemSpacing(NavigationBarUtils.dpToPx(mContext, 0));
        binding.autoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        adapter = new EbussinessFloorAdapter3(mContext, null, null,getChildFragmentManager());
        binding.autoRefreshLayout.setAdapter(adapter);

        //单独处理滑动问题
        binding.autoRefreshLayout.getRecyclerView().addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                View findChildViewUnder = binding.autoRefreshLayout.getRecyclerView().findChildViewUnder(e.getX(), e.getY());
                if(rv == null || findChildViewUnder == null){
                    return false;
                }
                RecyclerView.LayoutManager layoutManager = binding.autoRefreshLayout.getRecyclerView().getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager){
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    int firstVisibleItemPosition =linearLayoutManager.findFirstVisibleItemPosition();
                    // Nested handling applies only while the product-list floor is first visible
                    // and the touch lands on its holder.
                    if(firstVisibleItemPosition == prodListFloorIndex){
                        RecyclerView.ViewHolder childViewHolder = rv.getChildViewHolder(findChildViewUnder);
                        if(childViewHolder instanceof EbussinessFloorAdapter3.CateAndProListHolder){
                            Log.i("onInterceptTouchEvent", "onInterceptTouchEvent: "+scrollY+"------------------------------"+touchY);
                            EbussinessFloorAdapter3.CateAndProListHolder proListHolder = (EbussinessFloorAdapter3.CateAndProListHolder)childViewHolder;
                            // Touches right of the header list's width are checked against the
                            // content pager, the rest against the header list; a touch inside
                            // either keeps the outer list from intercepting.
                            if(e.getRawX()>proListHolder.headerListView.getMeasuredWidth()){
                                binding.autoRefreshLayout.getRecyclerView().requestDisallowInterceptTouchEvent(isTouchInsideView(proListHolder.contentPager,e.getRawX(),e.getRawY()));
                            }else{
                                binding.autoRefreshLayout.getRecyclerView().requestDisallowInterceptTouchEvent(isTouchInsideView(proListHolder.headerListView,e.getRawX(),e.getRawY()));
                            }
                            if (proListHolder != listenedHolder) {
                            listenedHolder = proListHolder;
                            proListHolder.headerListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                                @Override
                                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                                    super.onScrollStateChanged(recyclerView, newState);
                                }

                                @Override
                                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                                    super.onScrolled(recyclerView, dx, dy);
                                    // Once the header list is at its top, the outer list may take
                                    // the drag again.
                                    if (!recyclerView.canScrollVertically(-1)) {//无法向上滚动
                                            binding.autoRefreshLayout.getRecyclerView().requestDisallowInterceptTouchEvent(false);
                                    }
                                }
                            });
                            proListHolder.appbarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                                @Override
                                public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                                    // Offset 0 means the app bar is fully expanded, so the outer
                                    // list may scroll; any other offset keeps the drag inside.
                                    if (verticalOffset == 0) {
                                        // 向下滑动时，向上位移已完全被消耗掉了
                                        binding.autoRefreshLayout.getRecyclerView().requestDisallowInterceptTouchEvent(false);
                                    } else {
                                        binding.autoRefreshLayout.getRecyclerView().requestDisallowInterceptTouchEvent(true);
                                    }
                                }
                            });

                            proListHolder.contentPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                @Override
                                public void onPageScrollStateChanged(int state) {
                                    Log.i("viewpager", "onPageScrollStateChanged: " +state);
                                    // When the pager cannot scroll further up, the drag goes back
                                    // to the outer list.
                                    if (!proListHolder.contentPager.canScrollVertically(-1)){
                                        binding.autoRefreshLayout.getRecyclerView().requestDisallowInterceptTouchEvent(false);
                                    }
                                }

                                @Override
                                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                                    Log.i("viewpager", "onPageScrolled: " +position);
                                }

                                @Override
                                public void onPageSelected(int position) {
                                    Log.i("viewpager", "onPageSelected: " +position);
                                }
                            });
                            }
                            // The adapter's action callback releases the drag to the outer list.
                            adapter.setRefreshListener(new EbussinessFloorAdapter3.ActionListener() {
                                @Override
                                public void onAction() {
                                    binding.autoRefreshLayout.getRecyclerView().requestDisallowInterceptTouchEvent(false);
                                }
                            });
                        }else{
                            // Other floors under the touch leave interception to the outer list.
                            binding.autoRefreshLayout.getRecyclerView().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }
                return false;
            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {

            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

            }
        });
        //设置排序类型
        adapter.setTypeItemStatus(sortType);
        //设置排序的状态,降序或升序
        adapter.setOrder(sortOrder);
        // The adapter receives this fragment as its current fragment.
        adapter.setCurrentFragment(this);
        // The coupon request's reply is tag 1151043, which shows the popup.
        adapter.setPopWindowListener(new EbussinessFloorAdapter3.PopWindowListener() {
            @Override
            public void popWindow() {
                LoginBean mLoginInfo = BaseApplication.getInstance().getLoginBean();
                showProgressDialog();
                EbCouponHelper.getEcommercegetProdCoupon(ShopDetailFragment2.this, shopId, mLoginInfo != null ? mLoginInfo.id : "");
            }
        });

        adapter.setProductClickListener(new EbussinessFloorAdapter3.ProductClickListener() {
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

            // After login, a product with attr_flag 0 adds one unit straight to the cart; any
            // other value opens the detail screen with the extra true flag for choosing options.
            @Override
            public void onShopCarclick(EbProdListBean item) {
                if (item == null)
                    return;
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean loginUser) {
                        if (item.attr_flag == 0) {
                            showProgressDialog();
                            EbussinessHelper.addCart(ShopDetailFragment2.this, loginUser.id, item.id, null, 1);
                        } else {
                            EBussinessProdDetailsActivity.launcher(mContext, item.id, true);
                        }
                    }
                });

            }
        });

        // Sort choices made inside the adapter's floor follow the same path as the condition bar.
        adapter.setScreenTypeListener(new EbussinessFloorAdapter3.ScreenTypeListener() {
            @Override
            public void onScreenTypeListener(int type) {
                sortType = type;
                typeItemSelect();
            }
        });

        binding.autoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageIndex = 0;
                likedProducts.clear();
                loadData();
            }

            @Override
            public void onLoadMore() {
                getProList();
            }
        });

        // A downward drag hides the title bar while the back-to-top button is hidden; 200ms after
        // release the bar returns unless a refresh is running.
        binding.autoRefreshLayout.setOnRecyclerViewTouchListener(new AutoRefreshLayout.OnRecyclerViewTouchListener() {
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
                        if (moveY - downY > 0) {
                            if (binding.meanUp.getVisibility() == View.GONE) {
                                binding.publicTitleBarLayout.setVisibility(View.GONE);
                            }
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (binding.autoRefreshLayout.isRefreshing()) {
                                    binding.publicTitleBarLayout.setVisibility(View.GONE);
                                } else {
                                    binding.publicTitleBarLayout.setVisibility(View.VISIBLE);
                                }
                            }
                        },200);
                        break;
                }
                return false;
            }
        });

        // Scroll distance over which the title bar fades in, 100dp.
        float titlebarHeight = NavigationBarUtils.dpToPx(mContext, 100F);
        binding.autoRefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // The adapter gets each scroll state change.
                adapter.setScrollstate(newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                RecyclerView recyclerView1 = binding.autoRefreshLayout.getRecyclerView();
                if (!recyclerView1.canScrollVertically(-1)) {//无法向上滚动
                    scrollY = 0;
                }
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                int tag = -1;
                // The first laid-out child's Integer tag, or -1 without one, is compared with
                // conditionFloorIndex to show the condition bar once its floor reaches the top.
                if (layoutManager.getChildAt(0).getTag() != null) {
                    tag = (Integer) layoutManager.getChildAt(0).getTag();
                }
                if (tag >= conditionFloorIndex && conditionFloorIndex >= 0) {
                    binding.conditionBar.rootView.setVisibility(View.VISIBLE);
                } else {
                    binding.conditionBar.rootView.setVisibility(View.GONE);
                }
                touchY = dy;
                scrollY = scrollY + dy;
                Log.i("onInterceptTouchEvent", "onInterceptTouchEvent: "+scrollY+"------------------------------");
                // Back-to-top appears past scrollThreshold.
                if (scrollY > scrollThreshold) {//触发显示
                    binding.meanUp.setVisibility(View.VISIBLE);
                } else {
                    binding.meanUp.setVisibility(View.GONE);
                }

                if (scrollY <= titlebarHeight) {
                    // Alpha is scrollY over 100dp, so halfway gives 0.5; above 0.95 it snaps to 1.
                    float alpha = (float) scrollY / titlebarHeight;
                    alpha = alpha > 0.95F ? 1 : alpha;
                    binding.titleBarBg.setAlpha(alpha);

                    // Inside the fade range the bar uses light icons, a white search icon and text
                    // and a translucent pill.
                    binding.ivLeft.setImageResource(R.mipmap.ebussiness_shop_back);
                    binding.ivRightType.setImageResource(R.mipmap.ebussiness_shop_type);
                    binding.ivRightMore.setImageResource(R.mipmap.ebussiness_shop_more);
                    int color = Color.parseColor("#A1FFFFFF");
                    float radius = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 20F);
                    GradientDrawable gradientDrawable = DrawableFactory.createGradientDrawable(color, color, 0, 0, 0, 0, 0, radius, radius, radius, radius);
                    binding.searchLay.setBackground(gradientDrawable);

                    Drawable drawable = mContext.getDrawable(R.mipmap.home_top_edit_search);
                    //单独给它着色
                    drawable.setTint(Color.parseColor("#FFFFFF"));
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());// 设置边界
                    binding.ivCenter.setCompoundDrawables(drawable, null, null, null);
                    binding.ivCenter.setCompoundDrawablePadding(NavigationBarUtils.dpToPx(mContext, 5F));
                    binding.ivCenter.setTextColor(Color.parseColor("#FFFFFF"));
                } else {
                    // Past the fade range it is opaque with the top-style icons, a #f1f1f1 pill
                    // and grey search icon and text.
                    binding.titleBarBg.setAlpha(1F);

                    binding.ivLeft.setImageResource(R.mipmap.ebussiness_top_back);
                    binding.ivRightType.setImageResource(R.mipmap.ebussiness_top_type);
                    binding.ivRightMore.setImageResource(R.mipmap.ebussiness_top_more);
                    int color = Color.parseColor("#f1f1f1");
                    float radius = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 20F);
                    GradientDrawable gradientDrawable = DrawableFactory.createGradientDrawable(color, color, 0, 0, 0, 0, 0, radius, radius, radius, radius);
                    binding.searchLay.setBackground(gradientDrawable);
                    Drawable drawable = mContext.getDrawable(R.mipmap.top_edit_search);
                    //单独给它着色
                    drawable.setTint(Color.parseColor("#8d8d8d"));
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());// 设置边界
                    binding.ivCenter.setCompoundDrawables(drawable, null, null, null);
                    binding.ivCenter.setCompoundDrawablePadding(NavigationBarUtils.dpToPx(mContext, 5F));
                    binding.ivCenter.setTextColor(Color.parseColor("#8d8d8d"));

                }
            }
        });
    }


    /**
     * 获取商品列表
     */
    public final void getProList() {
        LocationEntity location = LocationUtils.getLastLocation();
        double mLatitude = 0;
        double mLongitude = 0;
        if (location != null) {
            //获取定位成功
            mLatitude = location.getLat();
            mLongitude = location.getLng();
        }
        // A page-0 request starts a fresh list, so the skip set is emptied first.
        if (pageIndex == 0) {
            likedProducts.clear();
        }
        EbussinessHelper.getProdData(this, pageIndex, typeFilterMode, sortOrder, 0,0,0, mLatitude, mLongitude, 0,0,0,shopId);
    }

    /**
     * Filter mode passed to getProdData: sortType 0 maps to 2, 1 to 1 and 2 to 3; 3 also makes the
     * price label show a direction arrow.
     */
    private int typeFilterMode = 2;

    /**
     * Updates the filter mode and order before restyling, since setTypeTitleVisible reads both;
     * with layout_flag 0 it then refetches page 0, while layout_flag 1 stops after the restyle.
     */
    private void typeItemSelect() {
        switch (sortType) {
            case 0:
                typeFilterMode = 2;
                setTypeTitleVisible(binding.conditionBar.saleNumView,binding.conditionBar.priceLevelView,binding.conditionBar.recommendView);
                setTypeTitleColor(binding.conditionBar.saleNumTv,binding.conditionBar.priceLevelTv,binding.conditionBar.recommendTv);
                sortOrder = 0;
                break;
            case 1:
                // 按销量排名
                typeFilterMode = 1;
                setTypeTitleVisible(binding.conditionBar.recommendView, binding.conditionBar.priceLevelView,binding.conditionBar.saleNumView);
                setTypeTitleColor(binding.conditionBar.recommendTv, binding.conditionBar.priceLevelTv,binding.conditionBar.saleNumTv);
                sortOrder = 0;
                break;
            case 2:
                // 按价格排名
                typeFilterMode = 3;
                // Each price press flips the order: from the default 0 the first press gives 1
                // with the up arrow, the next gives 0 with the down arrow.
                sortOrder = sortOrder == 0 ? 1 : 0;
                setTypeTitleVisible(binding.conditionBar.saleNumView,binding.conditionBar.recommendView,binding.conditionBar.priceLevelView);
                setTypeTitleColor(binding.conditionBar.saleNumTv,binding.conditionBar.recommendTv,binding.conditionBar.priceLevelTv);
                break;
            default:
                break;
        }
        adapter.setTypeItemStatus(sortType);
        adapter.setOrder(sortOrder);
        binding.autoRefreshLayout.notifyAdapterDataChanged();
        // Shops with layout_flag 1 do not page products, so only the labels change.
        if (shopIndex.getShop().layout_flag == 1){
            return;
        }
        pageIndex = 0;
        showProgressDialog();
        getProList();
    }

    /**
     * Hides two underline views, shows the selected one in the theme colour and picks the price
     * label's icon: no-check unless the filter mode is 3, then up for order 1 and down for order
     * 0.
     */
    private void setTypeTitleVisible(View hideView0, View hideView1, View showView2) {
        hideView0.setVisibility(View.GONE);
        hideView1.setVisibility(View.GONE);
        showView2.setVisibility(View.VISIBLE);
        showView2.setBackgroundColor(subColor);

        Drawable drawable = null;
        int padding = NavigationBarUtils.dpToPx(mContext, 5F);
        if (typeFilterMode != 3) {
            drawable = mContext.getDrawable(R.mipmap.one_shopping_main_nocheck);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            binding.conditionBar.priceLevelTv.setCompoundDrawables(null, null, drawable, null);
            binding.conditionBar.priceLevelTv.setCompoundDrawablePadding(padding);
        } else {
            if (sortOrder == 1) {
                drawable = mContext.getDrawable(R.mipmap.one_shopping_main_up);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                binding.conditionBar.priceLevelTv.setCompoundDrawables(null, null, drawable, null);
                binding.conditionBar.priceLevelTv.setCompoundDrawablePadding(padding);
            } else {
                drawable = mContext.getDrawable(R.mipmap.one_shopping_main_down);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                binding.conditionBar.priceLevelTv.setCompoundDrawables(null, null, drawable, null);
                binding.conditionBar.priceLevelTv.setCompoundDrawablePadding(padding);
            }
        }
    }

    /**
     * The last label gets the theme colour, the other two the main text colour.
     */
    private void setTypeTitleColor(TextView view0, TextView view1, TextView view2) {
        view0.setTextColor(mainColor);
        view1.setTextColor(mainColor);
        view2.setTextColor(subColor);
    }

    @Override
    public void onPause() {
        super.onPause();
        // When hidden, onHiddenChanged has already stopped the timer.
        if (!isHidden){
            adapter.stopTimer();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the adapter timer and refreshes the cart badge on every resume.
        adapter.startTimer();
        getShopCarCount();//获取购物车数量
    }

    private void getShopCarCount() {
        LoginBean loginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        // Skipped when no user is stored, so the badge is left as it is.
        if (loginBean == null) return;
        EbussinessHelper.getShopCarCount(ShopDetailFragment2.this, shopId);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in inflaterView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.recommend_layout) {
            sortType = 0;
            typeItemSelect();
        } else if (v.getId() == R.id.sale_num_layout) {
            sortType = 1;
            typeItemSelect();
        } else if (v.getId() == R.id.price_level_layout) {
            sortType = 2;
            typeItemSelect();
        } else if (v.getId() == R.id.home_br_more_btn) {
            //查看更多
            if (shopIndex != null && shopIndex.getShop() != null && !TextTimeUtils.isEmptyOrNull(shopIndex.getShop().shopid)) {
                EbussinessShopListActivity.launchActivity(mContext, shopIndex.getShop().shopid, 0);
            }
        }
    }

    /**
     * Delivered on the main thread, so the cart count request starts there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShopCartEvent(ShopCartEvent shopCartEvent) {
        //进行购物车数量更新
        getShopCarCount();
    }

}
