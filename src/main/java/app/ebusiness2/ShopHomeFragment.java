/*
 * Shows one shop's home page as a list of floors. The shop bean arrives in the arguments, and
 * dispatchData paints the title bar, the search keywords and the coupon entry, then feeds the
 * floors to EbussinessFloorAdapter4. Sorting goes typeItemSelect → getProList →
 * dispatchNetResponse → setProData, which appends product rows two at a time and skips ids already
 * in shownProductIds. Pull-to-refresh reloads the whole index through loadData. Like and collect
 * requests return through likeHandler, the licence image-code flow returns through
 * ShopResponseHandler, and ShopCollectEvent applies changes made on other screens to the same shop
 * counters.
 */
package app.ebusiness2;

import android.content.Intent;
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
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.CartActivity;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EBussinessProdDetailsActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EbussinessCommonFragmentActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EbussinessShopListActivity;
import com.talsara.wodeshaoyang.activity.find.FindMerchantShopSearchActivity;
import com.talsara.wodeshaoyang.activity.find.MerchantPhotosActivity;
import com.talsara.wodeshaoyang.activity.forum.ForumVideoPayActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseBindingFragment;
import com.talsara.wodeshaoyang.data.HomeResultBean;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.Menu.OMenuItem;
import com.talsara.wodeshaoyang.data.Menu.ShareObj;
import com.talsara.wodeshaoyang.data.amap.LocationEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbProdListBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbProductInTypeDataBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessAnnouncementEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorDataEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessIndexBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessShopPicEntity;
import com.talsara.wodeshaoyang.data.ebusiness.coupon.EbProdCouponBean;
import com.talsara.wodeshaoyang.data.find.FindMerchantBean;
import com.talsara.wodeshaoyang.data.helper.CommonRequestHelper;
import com.talsara.wodeshaoyang.data.helper.EbCouponHelper;
import com.talsara.wodeshaoyang.data.helper.EbussinessHelper;
import com.talsara.wodeshaoyang.data.helper.NetStatus;
import com.talsara.wodeshaoyang.data.home.AppAdvEntity;
import com.talsara.wodeshaoyang.data.home.AppShortcutEntity;
import com.talsara.wodeshaoyang.enums.EBussinessTemplateType;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import app.binding.FragmentShopHomeBinding;
import app.callback.LoginCallback;
import app.callback.MenuItemCallback;
import app.checkout.CouponHelper;
import app.config.ServerIds;
import app.coupon.ui2.KeywordAdapter;
import app.dialog.ImageCodeDialogFragment;
import app.ebusiness.EbussinessFloorAdapter3;
import app.ebusiness.EbussinessFloorAdapter4;
import app.event.ShopCartEvent;
import app.event.ShopCollectEvent;
import app.image2.ImageLoader;
import app.map.MessageUtils;
import app.popup.SharePopup;
import app.router.LinkRouter;
import app.strings.CartToasts;
import app.strings.Messages;
import app.strings.OrderToasts;
import app.strings.ToastMessages;
import app.util.ActivityLauncher;
import app.util.ActivityNavigator;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.BitmapUtils;
import app.util.LocationUtils;
import app.util.MenuItemFactory;
import app.util.SkinTheme;
import app.util.UploadPaths;
import app.util.UrlBuilder;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import popup.CouponPopup2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.kaelaela.verticalviewpager.VerticalViewPager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * onClick, from View.OnClickListener, picks the action by view id: the three sort layouts and the
 * more button. Every other click target in this fragment gets its own anonymous listener in
 * initTitleBar or initRecycleView.
 */
public class ShopHomeFragment extends BaseBindingFragment implements View.OnClickListener {
    private EbussinessCommonFragmentActivity activity;
    private HomeResultBean homeResult;
    private FragmentShopHomeBinding binding;
    private AutoRefreshLayout refreshLayout;
    private EbussinessFloorAdapter4 floorAdapter;
    private final int columnCount = 2;
    private String shopId;
    /**
     * Holds only the latest dy passed to onScrolled, not a running total, and is read only by the
     * touch-interception log line.
     */
    private int scrollOffset;
    /**
     * Grows by each dy in onScrolled. It returns to 0 when the list can no longer scroll up, and
     * reSetTitleBar also sets it to 0.
     */
    private int titleScrollY = 0;   //title滚动的y值
    /**
     * Set in initData to one and a half screen heights. For a 2000 px screen that is 3000, so the
     * back-to-top button appears only after the list has scrolled more than 3000 px from the top.
     */
    private int scrollThreshold = 0;
    private LoginBean loginUser;
    private EbussinessIndexBean shopIndex;
    private int shopTitleColor;
    private int shopBgColor;
    /**
     * Untyped list of the shop's search keywords, taken from the bean in dispatchData. Its
     * elements are cast to String and CharSequence, and the whole list goes to the search screen
     * as a Serializable extra.
     */
    private List keywords;
    private KeywordAdapter keywordAdapter;
    private int takeawayPosition = -1;  //筛选条件楼层的位置
    private int prodListPosition = -1;  //商品列表的位置
    private int sectionPosition = -1;
    /**
     * typeItemSelect sets it from sortType: tab 0 gives 2, tab 1 gives 1 and tab 2 gives 3.
     * getProList sends the value to the server unchanged.
     */
    private int listMode = 2;  //筛选的模式 1销量 2推荐 3价格
    /**
     * Only the price tab toggles this between 0 and 1, and the other tabs put it back to 0.
     * updateTypeIcons shows the up arrow for 1 and the down arrow for 0.
     */
    private int sortOrder = 0;//价格排序方向

    private ShareObj shareObj;
    /**
     * Set in initTitleBar to 50dp, plus the status bar height on translucent skins, then reduced
     * by 10dp.
     */
    private int titleBarHeight;

    /**
     * Mirrors the flag from onHiddenChanged. The delayed resource release checks it so it does not
     * fire once the page is visible again, and onResume and onPause check it so they leave the
     * banner timer alone while hidden.
     */
    private boolean hidden = false;

    private boolean firstLoad = true;
    /**
     * Optional host hook. When it is null, shortcut, advert and announcement clicks open a new
     * EbussinessCommonFragmentActivity instead of asking the host to switch to a type page.
     */
    private CarCountCallback carCountCallback;
    private int normalTitleColor;
    private int selectedTitleColor;
    /**
     * Created when the coupon list response arrives. The claim response later uses it to mark the
     * claimed coupon, so a claim can only follow a list response.
     */
    private CouponPopup2 couponDialog;
    /**
     * Id of the coupon whose claim request is in flight. The success branch passes it to
     * couponDialog.markCouponUsed.
     */
    private String couponId;

    /**
     * Main-thread handler used only to delay the resource release in onHiddenChanged by 200 ms.
     */
    private Handler handler = new Handler();
    /**
     * Used as a set of product ids already on screen, with key and value both the id. dispatchData
     * seeds it from the initial "like" products, and it is cleared on pull-to-refresh, on an index
     * response and whenever page 0 is requested, so setProData drops products that repeat across
     * pages.
     */
    private Map<String, String> shownProductIds = new HashMap<>();

    /**
     * Receives the image-code check and the licence image responses for the menu's licence entry.
     */
    private Handler netHandler = new ShopResponseHandler();
    /**
     * Written just before a like or collect request, or from an incoming ShopCollectEvent. When
     * the success response arrives, dispatchNetResponse reads it to decide which flag and counter
     * to change.
     */
    int collectAction = 0;//0：没有操作，1：收藏，2：点赞，3：取消收藏，4：取消点赞

    private ImageCodeDialogFragment imgCodeDialog;
    /**
     * Becomes true after the first image-code round trip. From then on shopPic opens the licence
     * photos, or toasts, without asking the server for a code again.
     */
    private boolean imgCodeVerified = false;

    /**
     * Tab index chosen by the user, 0, 1 or 2, from the condition bar, the adapter's in-list tabs
     * or the onClick ids. typeItemSelect turns it into listMode and sortOrder.
     */
    private int sortType;

    /**
     * Page number for the next product request. It is 0 for a fresh list and goes up by one only
     * after a page that returned at least 10 items.
     */
    private int pageIndex = 0;

    /**
     * Holder of the category-and-product floor that already has scroll, offset and page listeners
     * attached. The interception code compares against it so each holder instance gets those
     * listeners only once.
     */
    private EbussinessFloorAdapter3.CateAndProListHolder listenedHolder;

    /**
     * Handles the two-step licence flow: the image-code check, then the licence image request,
     * which may carry the typed code. Each message's obj is a NetStatus, and the case is chosen by
     * its reponseTag.
     */
    public class ShopResponseHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            NetStatus status = (NetStatus) msg.obj;
            switch (status.reponseTag) {
                case 1376272: //验证码显示判断
                    // On "500" the JSON body says whether an image code is needed. Any other info
                    // counts as no check needed: the flow is marked verified and goes straight to
                    // shopPic.
                    if ("500".equals(status.info)) {
                        JSONObject jsonObject = null;
                        try {
                            // A body that is not a JSON object ends in a RuntimeException thrown
                            // on the main thread.
                            jsonObject = new JSONObject((String) status.object);
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }

                        //show为1时需要输入图片验证码
                        if (jsonObject.optInt("show") == 1) {
                            cancelProgressDialog();
                            imgCodeDialog = new ImageCodeDialogFragment();
                            imgCodeDialog.setImageData(jsonObject.optString("img"));
                            // Each confirm shows the progress dialog and asks for the licence
                            // images again with the typed code. The answer arrives in the licence
                            // image case below, which closes this dialog only on success.
                            imgCodeDialog.setConfirmListener(new ImageCodeDialogFragment.ConfirmListener() {
                                @Override
                                public void onConfirmBtnClickListener(String code) {
                                    showProgressDialog();
                                    CommonRequestHelper.getShopPic(mContext, shopIndex.getShop().shopid, 0, 2, code, netHandler);
                                }
                            });
                            // The dialog is attached to the child fragment manager, so it shares
                            // this fragment's lifecycle.
                            imgCodeDialog.show(getChildFragmentManager(), "imgCodeDialog");
                        } else {
                            //下一步
                            CommonRequestHelper.getShopPic(mContext, shopIndex.getShop().shopid, 0, 2, "", netHandler);
                        }
                    } else {
                        imgCodeVerified = true;
                        cancelProgressDialog();
                        shopPic();
                    }
                    break;
                case 1376265: //营业执照图片获取
                    cancelProgressDialog();
                    if ("500".equals(status.info)) {
                        // Success closes the code dialog and drops the reference, so a later
                        // request creates a fresh one.
                        if (imgCodeDialog != null) {
                            imgCodeDialog.dismiss();
                            imgCodeDialog = null;
                        }
                        imgCodeVerified = true;

                        List<String> photoList = new ArrayList<>();
                        JSONArray jsonArray = null;
                        try {
                            // The body must be a JSON array of strings. Anything else throws a
                            // RuntimeException here, before the shop's photo list is touched.
                            jsonArray = new JSONArray((String) status.object);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                photoList.add(jsonArray.getString(i));
                            }
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }

                        // The existing list is created if absent and then cleared and refilled,
                        // rather than replaced. An empty response therefore leaves an empty list,
                        // and shopPic shows the "no licence" toast.
                        if (shopIndex.getShop().certpicturephotos == null) {
                            shopIndex.getShop().certpicturephotos = new ArrayList<>();
                        }
                        shopIndex.getShop().certpicturephotos.clear();

                        if (photoList.size() > 0) {
                            shopIndex.getShop().certpicturephotos.addAll(photoList);
                        }

                        // imgCodeVerified is now true, so this call opens the photo viewer instead
                        // of starting another code request.
                        shopPic();
                    } else if ("-1".equals(status.info)) {
                        // "-1" means the request never reached the server. The code dialog, if
                        // open, stays up so the user can retry.
                        AppToast.showShort(mContext, "网络连接失败，请重试");
                    } else {
                        // Any other failure shows the server's message text, and the code dialog
                        // stays open.
                        AppToast.showShort(mContext, (String) status.object);
                    }
                    break;
            }
        }


    }

    //商家图片
    private void shopImgs() {
        // Collects the picture of each shop_pic entry in order. When the shop or its pictures are
        // absent, the viewer still opens, with an empty array.
        List<String> photos = new ArrayList<>();
        if (this.shopIndex != null && this.shopIndex.getShop_pic() != null) {
            for (EbussinessShopPicEntity shopPic : this.shopIndex.getShop_pic()) {
                photos.add(shopPic.getPicture());
            }
        }
        MerchantPhotosActivity.launchActivity(mContext, photos.toArray(new String[photos.size()]), 0);
    }

    /**
     * The bean is stored under "bean" and read back in initData, which relies on it holding a
     * shop.
     */
    public static ShopHomeFragment newInstance(EbussinessIndexBean shopIndex) {
        ShopHomeFragment fragment = new ShopHomeFragment();
        Bundle args = new Bundle();
        args.putSerializable("bean", shopIndex);
        fragment.setArguments(args);
        return fragment;
    }

    public void setCarCountCallback(CarCountCallback carCountCallback) {
        this.carCountCallback = carCountCallback;
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent. EventBus registration here is paired with unregistration in
        // onDestroyView.
        binding = FragmentShopHomeBinding.inflate(inflater, null, false);
        View view = binding.getRoot();
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void initData() {
        // Reads the login user once, so coupon claims later use this snapshot and not the current
        // login.
        loginUser = BaseApplication.getInstance().getLoginBean();
        activity = (EbussinessCommonFragmentActivity) getActivity();
        homeResult = mAppcation.getHomeResult();
        scrollThreshold = (int) (NavigationBarUtils.getScreenHeight(mContext) * 1.5);
        // Precondition: the arguments must hold a "bean" with a shop. Otherwise reading shopid
        // throws before any view is built.
        this.shopIndex = (EbussinessIndexBean) getArguments().getSerializable("bean");
        this.shopId = shopIndex.getShop().shopid;
        normalTitleColor = SkinTheme.getInstance().getDarkTextColor();
        selectedTitleColor = SkinTheme.getInstance().getThemeColorValue();
        // Records the visit with an empty user id when no one is logged in.
        CouponHelper.recordRecentShop(loginUser != null ? loginUser.id : "", shopId);
        // Must exist before dispatchData, which clears and refills it in place.
        keywords = new ArrayList<>();
    }

    @Override
    public void initWidget(View root) {
        if (homeResult == null) {
            homeResult = mAppcation.getHomeResult();
        }

        // Hides the shopcar item. The shopcar button itself is shown in initTitleBar.
        binding.shopcarItem.setVisibility(View.GONE);

        // The sticky sort bar stays hidden until onScrolled finds the condition floor at or above
        // the top of the list.
        binding.conditionBinding.getRoot().setVisibility(View.GONE);
        binding.conditionBinding.getRoot().setBackgroundColor(mContext.getColor(R.color.base_bg_color));
        // Starts on the recommend tab with ascending order off. With listMode 2, updateTypeIcons
        // shows the neutral price icon.
        listMode = 2;
        updateTypeIcons();
        setTypeTitleColor(binding.conditionBinding.hotLevelTv, binding.conditionBinding.countLevelTv, binding.conditionBinding.priceLevelTv);
        sortOrder = 0;
        initTitleBar();
        // Order matters: initRecycleView creates floorAdapter and refreshLayout is assigned just
        // below. dispatchData uses both, so it must run last.
        initRecycleView();
        binding.meanUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                movieToTop();
            }
        });
        refreshLayout = binding.autoRefreshLayout;

        // Ends any loading state before the first data is painted from the arguments, with no
        // network round trip.
        refreshLayout.finishLoading();
        binding.publicTitleBarLayout.setVisibility(View.VISIBLE);
        dispatchData(shopIndex);
    }

    //更新类型区域的选中状态
    private void updateTypeIcons() {
        Drawable drawable;
        int dpToPx = NavigationBarUtils.dpToPx(mContext, 5);
        switch (listMode) {
            default:
                drawable = mContext.getDrawable(R.mipmap.one_shopping_main_nocheck);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                binding.conditionBinding.priceLevelTv.setCompoundDrawables(null, null, drawable, null);
                binding.conditionBinding.priceLevelTv.setCompoundDrawablePadding(dpToPx);
                break;
            case 3:
                if (sortOrder == 1) {
                    drawable = mContext.getDrawable(R.mipmap.one_shopping_main_up);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    binding.conditionBinding.priceLevelTv.setCompoundDrawables(null, null, drawable, null);
                    binding.conditionBinding.priceLevelTv.setCompoundDrawablePadding(dpToPx);
                } else {
                    drawable = mContext.getDrawable(R.mipmap.one_shopping_main_down);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    binding.conditionBinding.priceLevelTv.setCompoundDrawables(null, null, drawable, null);
                    binding.conditionBinding.priceLevelTv.setCompoundDrawablePadding(dpToPx);
                }
                break;
        }
    }

    //初始化标题栏
    private void initTitleBar() {
        // Bar height is 50dp, plus the status bar on translucent skins. At 3x density with a 72 px
        // status bar that is 150 + 72 = 222 px, and the stored value then drops by 10dp, or 30 px,
        // to 192.
        if (SkinTheme.getInstance().isTranslucentStatusBar()) {
            int statusHeight = NavigationBarUtils.getStatusBarHeight(mContext);
            int dp = NavigationBarUtils.dpToPx(mContext, 50);
            titleBarHeight = dp + statusHeight;
            binding.publicTitleBarLayout.getLayoutParams().height = titleBarHeight;
        } else {
            titleBarHeight = NavigationBarUtils.dpToPx(mContext, 50);
            binding.publicTitleBarLayout.getLayoutParams().height = titleBarHeight;
        }

        binding.conditionBinding.getRoot().setVisibility(View.GONE);
        titleBarHeight = titleBarHeight - NavigationBarUtils.dpToPx(mContext, 10);

        binding.ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow finishes the host activity, not just this fragment.
                getActivity().finish();
            }
        });

        binding.ivLeft.setImageDrawable(SkinTheme.getInstance().getThemeIcon1());
        binding.ivRightMore.setImageDrawable(SkinTheme.getInstance().getThemeIcon11());

        Drawable editDrawable = mContext.getDrawable(R.mipmap.home_top_edit_search);
        // The search icon is tinted grey whatever skin is active.
        editDrawable.setTint(Color.parseColor("#999999"));
        binding.ivSearch.setImageDrawable(editDrawable);

        binding.searchLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Keyword choice: the flipping list's current entry when it is visible, else the
                // only keyword when there is exactly one, else an empty string. The search box
                // sends it as "shop_hint".
                String keyword = "";
                if (binding.keywordsListView.getVisibility() == View.VISIBLE) {
                    keyword = keywordAdapter.getSelectedKeyword();
                } else {
                    if (keywords != null && keywords.size() == 1) {
                        keyword = (String) keywords.get(0);
                    }
                }

                Bundle extras = new Bundle();
                extras.putString("shop_id", shopId);
                extras.putSerializable("shop_keywords", (Serializable) keywords);
                extras.putSerializable("shop_hint", keyword);
                extras.putInt("shop_type", shopIndex.getShop().shop_type);
                ActivityLauncher.startActivityWithBundle(mContext, FindMerchantShopSearchActivity.class, extras);
            }
        });

        // Same keyword choice as the search box, but sent under "shop_keyword" instead of
        // "shop_hint". The search screen can therefore tell a tap on the button from a tap on the
        // box.
        binding.searchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String keyword = "";
                if (binding.keywordsListView.getVisibility() == View.VISIBLE) {
                    keyword = keywordAdapter.getSelectedKeyword();
                } else {
                    if (keywords != null && keywords.size() == 1) {
                        keyword = (String) keywords.get(0);
                    }
                }

                Bundle extras = new Bundle();
                extras.putString("shop_id", shopId);
                extras.putSerializable("shop_keywords", (Serializable) keywords);
                extras.putSerializable("shop_keyword", keyword);
                extras.putInt("shop_type", shopIndex.getShop().shop_type);
                ActivityLauncher.startActivityWithBundle(mContext, FindMerchantShopSearchActivity.class, extras);
            }
        });

        binding.ivRightMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The more menu needs shop data for its like and collect icons, so it only shows
                // once shopIndex is set.
                if (shopIndex == null) {
                    AppToast.showShort(mContext, "数据正在加载中");
                } else {
                    showMoreItem(binding.publicTitleBarLayout);
                }
            }
        });

        binding.shopcar.setVisibility(View.VISIBLE);
        binding.shopcar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cart opens only after login; the callback supplies the user id together with
                // this shop id.
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean bean) {
                        CartActivity.launcher(mContext, bean.id, shopId);
                    }
                });
            }
        });

    }

    //筛选类型的选中方法
    private void typeItemSelect() {
        // Sets the tab's mode, order and highlight, then refreshes the price icon and the
        // adapter's tabs. For example, tapping price from recommend turns sortOrder 0 into 1 (up
        // arrow), and a second tap turns it back to 0 (down arrow).
        switch (sortType) {
            case 0://推荐
                listMode = 2;
                setTypeTitleColor(binding.conditionBinding.hotLevelTv, binding.conditionBinding.countLevelTv, binding.conditionBinding.priceLevelTv);
                sortOrder = 0;
                break;
            case 1://销量
                listMode = 1;
                setTypeTitleColor(binding.conditionBinding.countLevelTv, binding.conditionBinding.hotLevelTv, binding.conditionBinding.priceLevelTv);

                sortOrder = 0;
                break;
            case 2://价格
                listMode = 3;
                //切换排序方向
                sortOrder = sortOrder == 0 ? 1 : 0;

                setTypeTitleColor(binding.conditionBinding.priceLevelTv, binding.conditionBinding.hotLevelTv, binding.conditionBinding.countLevelTv);
                break;

        }
        updateTypeIcons();

        // The adapter draws its own copy of the tabs, so it gets the same index and order as the
        // sticky bar.
        floorAdapter.setTypeItemStatus(sortType);
        floorAdapter.setOrder(sortOrder);
        binding.autoRefreshLayout.notifyAdapterDataChanged();
        // Shops with layout_flag 1 do not page their products, so there only the visuals change.
        // Otherwise the list restarts at page 0, which also clears shownProductIds in getProList.
        if (shopIndex.getShop().layout_flag != 1) {
            //重置分页数据
            pageIndex = 0;
            //加载数据
            showProgressDialog();
            getProList();
        }
    }

    /**
     * Highlights the first view with the theme colour and resets the other two to the dark text
     * colour.
     */
    private void setTypeTitleColor(TextView currentTextView, TextView otherTextView, TextView otherTextView2) {
        otherTextView.setTextColor(normalTitleColor);
        otherTextView2.setTextColor(normalTitleColor);
        currentTextView.setTextColor(selectedTitleColor);
    }

    private void initRecycleView() {
        // Reloads homeResult, which is not read again in the code shown here.
        homeResult = mAppcation.getHomeResult();
        binding.autoRefreshLayout.setBackgroundColor(mContext.getColor(R.color.transparent));
        // 设置item间距
        binding.autoRefreshLayout.setItemSpacing(NavigationBarUtils.dpToPx(mContext, 0));
        binding.autoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        int dp = NavigationBarUtils.dpToPx(mContext, 100);

        // The adapter starts with no shop or floors. dispatchData fills it through
        // refreshHomeData, since floorAdapter is no longer null by then.
        floorAdapter = new EbussinessFloorAdapter4(mContext, null, null, getChildFragmentManager());

        binding.autoRefreshLayout.setAdapter(floorAdapter);
        floorAdapter.setBaseActivity(this);
        floorAdapter.setShopId(shopId);
        // Decides on each touch whether the outer list may steal the gesture from the nested
        // category-and-product floor. It only acts when that floor is the first visible item and
        // the touched child is its holder, and it always returns false, so it never consumes the
        // event itself.
        binding.autoRefreshLayout.getRecyclerView().addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {


            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                View child = binding.autoRefreshLayout.getRecyclerView().findChildViewUnder(e.getX(), e.getY());
                if (rv != null && child != null) {
                    RecyclerView.LayoutManager layoutManager =binding.autoRefreshLayout.getRecyclerView().getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                        int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();

                        if (firstVisibleItemPosition == prodListPosition) {
                            //商品列表
                            RecyclerView.ViewHolder childViewHolder = rv.getChildViewHolder(child);
                            if (childViewHolder instanceof EbussinessFloorAdapter3.CateAndProListHolder) {
                                Log.i("onInterceptTouchEvent", "onInterceptTouchEvent: " + titleScrollY + "------------------------------" + scrollOffset);
                                EbussinessFloorAdapter3.CateAndProListHolder holder =
                                        (EbussinessFloorAdapter3.CateAndProListHolder) rv.getChildViewHolder(child);

                                // Raw screen x is compared with the header list's width, so the
                                // split is measured from the left edge of the screen. Right of it
                                // the content pager decides, left of it the header list decides,
                                // and the outer list is told not to intercept while the finger is
                                // inside the chosen view.
                                if (e.getRawX() > holder.headerListView.getMeasuredWidth()) {
                                    binding.autoRefreshLayout.getRecyclerView().requestDisallowInterceptTouchEvent(isPointInView(holder.contentPager, e.getRawX(), e.getRawY()));
                                } else {
                                    binding.autoRefreshLayout.getRecyclerView().requestDisallowInterceptTouchEvent(isPointInView(holder.headerListView, e.getRawX(), e.getRawY()));

                                }
                                // A recycled or rebound holder is a new instance, so it gets its
                                // own listeners. The previous holder keeps the listeners it
                                // already has.
                                if (listenedHolder != holder) {
                                listenedHolder = holder;
                                holder.headerListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                                    @Override
                                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                                        super.onScrollStateChanged(recyclerView, newState);
                                    }

                                    @Override
                                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                                        super.onScrolled(recyclerView, dx, dy);
                                        // 内层列表在垂直方向上不能再向上滑动，将事件交给外层列表处理
                                        if (!recyclerView.canScrollVertically(-1)) {
                                            binding.autoRefreshLayout.getRecyclerView().requestDisallowInterceptTouchEvent(false);
                                        }
                                    }
                                });
                                holder.appbarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                                    @Override
                                    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                                        // Offset 0 means the inner app bar is fully expanded, so
                                        // the outer list may take the gesture again. Any collapse
                                        // keeps the touch inside the floor.
                                        if (verticalOffset == 0) {
                                            binding.autoRefreshLayout.getRecyclerView().requestDisallowInterceptTouchEvent(false);
                                        } else {
                                            binding.autoRefreshLayout.getRecyclerView().requestDisallowInterceptTouchEvent(true);

                                        }
                                    }
                                });

                                holder.contentPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                    @Override
                                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                                        Log.i("viewpager", "onPageScrolled: " + position);
                                    }

                                    @Override
                                    public void onPageSelected(int position) {
                                        Log.i("viewpager", "onPageSelected: " + position);
                                    }

                                    @Override
                                    public void onPageScrollStateChanged(int state) {
                                        Log.i("viewpager", "onPageScrollStateChanged: " + state);
                                        // 内层列表在垂直方向上不能再向上滑动，将事件交给外层列表处理
                                        if (!holder.contentPager.canScrollVertically(-1)) {
                                            binding.autoRefreshLayout.getRecyclerView().requestDisallowInterceptTouchEvent(false);
                                        }
                                    }
                                });
                                }
                                // This replaces the adapter's refresh callback on every
                                // intercepted touch over the floor. A refresh inside the floor
                                // lets the outer list intercept again.
                                floorAdapter.setRefreshCallback(new EbussinessFloorAdapter4.OnRefreshListener() {
                                    @Override
                                    public void onRefresh() {
                                        binding.autoRefreshLayout.getRecyclerView().requestDisallowInterceptTouchEvent(false);
                                    }
                                });
                            }else {
                                // A touch on another child while the product floor is first hands
                                // control back to the outer list.
                                binding.autoRefreshLayout.getRecyclerView().requestDisallowInterceptTouchEvent(false);

                            }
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

        // Pushes the initial tab and order into the new adapter so its tabs match the sticky bar
        // from the first bind.
        floorAdapter.setTypeItemStatus(sortType);
        floorAdapter.setOrder(sortOrder);
        floorAdapter.setFragment(this);

        //设置卡券领取回调
        floorAdapter.setPopWindowListener(new EbussinessFloorAdapter4.PopWindowCallback() {
            @Override
            public void popWindow() {
                LoginBean bean = BaseApplication.getInstance().getLoginBean();
                showProgressDialog();
                EbCouponHelper.getEcommercegetProdCoupon(ShopHomeFragment.this, shopId, bean != null ? bean.id : "");
            }
        });
        // Only records the down and move y positions. Returning false lets the event continue to
        // the list.
        binding.autoRefreshLayout.setOnRecyclerViewTouchListener(new AutoRefreshLayout.OnRecyclerViewTouchListener() {
            private int moveY;
            private int downY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downY = (int) event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:

                        moveY = (int) event.getY();

                        break;
                    default:
                        break;
                }
                return false;
            }
        });
        binding.autoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts paging and forgets shown ids, then reloads the whole
                // shop index. That response goes through dispatchData, which rebuilds the floors.
                pageIndex = 0;
                shownProductIds.clear();
                loadData();
            }

            @Override
            public void onLoadMore() {
                // Load-more asks for the page in pageIndex, which the last successful page already
                // advanced.
                getProList();
            }
        });

        binding.autoRefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // When the list is back at its top the running total is reset, so earlier deltas
                // cannot keep the back-to-top button showing.
                if (!binding.autoRefreshLayout.getRecyclerView().canScrollVertically(-1)) {
                    titleScrollY = 0;
                }

                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    int mPosition = linearLayoutManager.findFirstVisibleItemPosition();
                    Logger.logDebugWithTag("PeldaLinHomeFragment", "mPosition" + mPosition + ",takeawayScreenPosition" + takeawayPosition);
                    // The sticky sort bar shows once the first visible item is the condition floor
                    // or one below it. With takeawayPosition -1, meaning no such floor, it stays
                    // hidden.
                    if (mPosition >= takeawayPosition && takeawayPosition >= 0) {

                        //滑动到了筛选条件楼层，显示顶部的筛选条件
                        binding.conditionBinding.getRoot().setVisibility(View.VISIBLE);

                    } else {
                        binding.conditionBinding.getRoot().setVisibility(View.GONE);

                    }
                }

                scrollOffset = dy;
                titleScrollY += dy;
                Log.i("onInterceptTouchEvent", "onInterceptTouchEvent: " + titleScrollY + "------------------------------");
                // With a 3000 px threshold, scrolling down 3001 px in total shows the button, and
                // scrolling back below 3000 hides it again.
                if (titleScrollY > scrollThreshold) {
                    binding.meanUp.setVisibility(View.VISIBLE);
                } else {
                    binding.meanUp.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // The adapter receives every scroll state change.
                floorAdapter.setScrollstate(newState);
            }
        });
        floorAdapter.setProductActionListener(new EbussinessFloorAdapter4.ProductActionListener() {

            @Override
            public void onItemclick(EbProdListBean bean) {
                // Item and group-buy taps both open the product page when the bean is present.
                if (bean != null) {
                    EBussinessProdDetailsActivity.launcher(mContext, bean.id);
                }
            }

            @Override
            public void onPingTuanclick(EbProdListBean bean) {
                if (bean != null) {
                    EBussinessProdDetailsActivity.launcher(mContext, bean.id);
                }
            }

            @Override
            public void onShopCarclick(final EbProdListBean bean2) {

                if (bean2 == null) {
                    return;
                }
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean bean) {
                        // Adds one unit straight to the cart only for products with attr_flag 0
                        // and buy_type 0. Any other product opens its detail page with the extra
                        // flag set to true instead.
                        if (bean2.attr_flag == 0 && bean2.buy_type == 0) { //加入购物车
                            showProgressDialog();
                            EbussinessHelper.addCart(ShopHomeFragment.this, bean.id, bean2.id, null, 1);
                        } else { //进入商品详情
                            EBussinessProdDetailsActivity.launcher(mContext, bean2.id, true);
                        }

                    }
                });


            }
        });
        floorAdapter.setScreenTypeListener(new EbussinessFloorAdapter4.ScreenTypeListener() {

            @Override
            public void onScreenTypeListener(int position) {
                // Tabs drawn inside the list feed the same path as the sticky bar's tabs.
                sortType = position;
                typeItemSelect();
            }
        });

        floorAdapter.setShortcutListener(new EbussinessFloorAdapter4.ShortcutClickListener() {
            @Override
            public void onShortcutClick(AppShortcutEntity entity) {
                if (carCountCallback != null) {
                    // With a host callback the type page opens in place, with child "0". Without
                    // one a new activity starts with request code 1010, carrying the shop's types,
                    // keywords and the colours chosen in dispatchData.
                    carCountCallback.showTypePage(entity.getId(), "0");
                } else {
                    Intent intent = new Intent(mContext, EbussinessCommonFragmentActivity.class);
                    intent.putExtra("shopId", shopId);
                    intent.putExtra("shopType", shopIndex.getShop().shop_type);
                    intent.putExtra("types", (Serializable) shopIndex.getTypes());
                    intent.putExtra("keywords", (Serializable) shopIndex.getKeywords());
                    intent.putExtra("startColor", shopBgColor);
                    intent.putExtra("textColor", shopTitleColor);
                    intent.putExtra("typeId",entity.getId());
                    EbussinessCommonFragmentActivity.launchWithIntent(mContext, 1010, intent);
                }

            }
        });

        floorAdapter.setOnTopClickListener(new EbussinessFloorAdapter4.MoreClickCallback() {
            @Override
            public void onClick() {
                EbussinessCommonFragmentActivity.launcher(mContext, 1011, shopId);
            }
        });

        floorAdapter.setClickListener(new EbussinessFloorAdapter4.ClickCallback() {
            @Override
            public void onClick() {
                EbussinessCommonFragmentActivity.launcher(mContext, 1012, shopId);
            }
        });

        floorAdapter.setAdvClickListener(new EbussinessFloorAdapter4.AdvClickListener() {
            @Override
            public void onAdClick(AppAdvEntity entity) {

                // Checks run in order: a video flag with a URL plays the video. With no URL, a
                // mapping of type "73" opens a category page and any other mapping goes to the
                // router. With a URL, a mapping of type "1000" that has an id goes to the router,
                // and otherwise the URL opens as a web page.
                if (entity.videoflag && !TextTimeUtils.isEmptyOrNull(entity.videoUrl)) {
                    ForumVideoPayActivity.launcher(mContext, entity.videoUrl, null, 0);

                } else if (entity.url == null || entity.url.length() == 0) {
                    if (entity.mapping != null && !TextTimeUtils.isEmptyOrNull(entity.mapping.getType()) && entity.mapping.getType().equals("73")) {
                        List<Integer> parent_id = entity.mapping.getParent_id();
                        String type = "0";
                        String childtype = "0";

                        // Category ids come from parent_id. For example [5, 12] gives type "5" and
                        // child "12", [5, 5] gives type "5" and child "0", and an empty or null
                        // list leaves both as "0".
                        if (parent_id != null && entity.mapping.getParent_id().size() > 0) {
                            type = String.valueOf(entity.mapping.getParent_id().get(0));
                            if (entity.mapping.getParent_id().size() > 1 && entity.mapping.getParent_id().get(0).intValue() != entity.mapping.getParent_id().get(1).intValue()) {
                                childtype = String.valueOf(entity.mapping.getParent_id().get(1));
                            }
                        }

                        if (carCountCallback != null) {
                            carCountCallback.showTypePage(type, childtype);
                        } else {
                            Intent intent = new Intent(mContext, EbussinessCommonFragmentActivity.class);
                            intent.putExtra("shopId", shopId);
                            intent.putExtra("shopType", shopIndex.getShop().shop_type);
                            intent.putExtra("types", (Serializable) shopIndex.getTypes());
                            intent.putExtra("keywords", (Serializable) shopIndex.getKeywords());
                            intent.putExtra("startColor", shopBgColor);
                            intent.putExtra("textColor", shopTitleColor);
                            // Extras differ from the callback path: typeId is added only when the
                            // list has entries, and childId only when the first two ids differ,
                            // instead of defaulting to "0".
                            if ((entity.mapping.getParent_id() != null && entity.mapping.getParent_id().size() > 0)) {
                                intent.putExtra("typeId", type);
                                if (entity.mapping.getParent_id().size() > 1 && entity.mapping.getParent_id().get(0).intValue() != entity.mapping.getParent_id().get(1).intValue()) {
                                    intent.putExtra("childId", childtype);
                                }
                            }
                            EbussinessCommonFragmentActivity.launchWithIntent(mContext, 1010, intent);
                        }

                    } else {

                        LinkRouter.launchAdvMapping(mContext, entity.getTitle(), entity.mapping);
                    }

                } else {
                    if (entity.mapping != null && !TextTimeUtils.isEmptyOrNull(entity.mapping.getId()) && "1000".equals(entity.mapping.getType())) {
                        LinkRouter.launchAdvMapping(mContext, entity.getTitle(), entity.mapping);
                    } else {
                        LinkRouter.openWebPage(mContext, entity.url, entity.title);
                    }

                }

            }
        });

        floorAdapter.setPositionListener(new EbussinessFloorAdapter4.OnPositionClickListener() {
            @Override
            public void onClick(int position) {
                // The position indexes the shop's announcement list directly, so it must match
                // that list's order.
                EbussinessAnnouncementEntity entity = shopIndex.getAnnouncement().get(position);
                // Type "1" announcements open a web page, or the public mapping route when the
                // mapping has an id and type "1000". Other announcements need a mapping, and
                // without one the tap does nothing.
                if ("1".equals(entity.getType())) {
                    if (entity.getMapping() != null && !TextTimeUtils.isEmptyOrNull(entity.getMapping().getId()) && "1000".equals(entity.getMapping().getType())) {
                        LinkRouter.launchPublicMapping(mContext, entity.getTitle(), entity.getMapping());
                    } else {
                        LinkRouter.openWebPage(mContext, entity.getUrl(), entity.getTitle());
                    }

                } else if (entity.getMapping() != null) {

                    // The same parent_id rules as for advert clicks apply here. The fallback uses
                    // launchPublicMapping instead of launchAdvMapping.
                    if (entity.getMapping() != null && !TextTimeUtils.isEmptyOrNull(entity.getMapping().getType()) && entity.getMapping().getType().equals("73")) {
                        ArrayList<Integer> parent_id = (ArrayList<Integer>) entity.getMapping().getParent_id();
                        String type = "0";
                        String childtype = "0";

                        if (parent_id != null && entity.getMapping().getParent_id().size() > 0) {
                            type = String.valueOf(entity.getMapping().getParent_id().get(0));
                            if (entity.getMapping().getParent_id().size() > 1 && entity.getMapping().getParent_id().get(0).intValue() != entity.getMapping().getParent_id().get(1).intValue()) {
                                childtype = String.valueOf(entity.getMapping().getParent_id().get(1));
                            }
                        }

                        if (carCountCallback != null) {
                            carCountCallback.showTypePage(type, childtype);
                        } else {
                            Intent intent = new Intent(mContext, EbussinessCommonFragmentActivity.class);
                            intent.putExtra("shopId", shopId);
                            intent.putExtra("shopType", shopIndex.getShop().shop_type);
                            intent.putExtra("types", (Serializable) shopIndex.getTypes());
                            intent.putExtra("keywords", (Serializable) shopIndex.getKeywords());
                            intent.putExtra("startColor", shopBgColor);
                            intent.putExtra("textColor", shopTitleColor);
                            if ((entity.getMapping().getParent_id() != null && entity.getMapping().getParent_id().size() > 0)) {
                                intent.putExtra("typeId", type);
                                if (entity.getMapping().getParent_id().size() > 1 && entity.getMapping().getParent_id().get(0).intValue() != entity.getMapping().getParent_id().get(1).intValue()) {
                                    intent.putExtra("childId", childtype);
                                }
                            }
                            EbussinessCommonFragmentActivity.launchWithIntent(mContext, 1010, intent);
                        }

                    } else {

                        LinkRouter.launchPublicMapping(mContext, entity.getTitle(), entity.getMapping());
                    }

                }

            }
        });

        //筛选条件点击
        binding.conditionBinding.hotLevelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The sticky bar's three labels set the tab index and run the same selection as
                // the in-list tabs.
                sortType = 0;
                typeItemSelect();
            }
        });
        binding.conditionBinding.countLevelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sortType = 1;
                typeItemSelect();
            }
        });
        binding.conditionBinding.priceLevelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sortType = 2;
                typeItemSelect();
            }
        });

        //领取优惠券
        binding.couponGetLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same request as the adapter's coupon entry: progress dialog first, then the
                // coupon list is fetched for the current login, or an empty id.
                LoginBean bean = BaseApplication.getInstance().getLoginBean();
                showProgressDialog();
                EbCouponHelper.getEcommercegetProdCoupon(ShopHomeFragment.this, shopId, bean != null ? bean.id : "");
            }
        });

    }

    private void movieToTop() {

        // Jumps to the first floor and clears the running scroll total that drives the back-to-top
        // button.
        binding.autoRefreshLayout.scrollToPositionAt(0);
        reSetTitleBar();
    }

    private ShareObj getShareObj(FindMerchantBean bean) {
        // The share data is built once and cached. Later calls return the first result even if the
        // shop data has changed since, and a null bean with no cache returns null.
        if (bean != null && shareObj == null) {
            shareObj = new ShareObj();
            String photoUrl = bean.logos;

            shareObj.setTitle(bean.shopname);

            shareObj.setContent(bean.description);

            shareObj.setImgUrl(photoUrl);
            shareObj.setShareType(31);
            shareObj.setShareId(String.valueOf(bean.id));
            shareObj.setShareUrl(bean.share_url);
            // Mini-program fields are set only when a WeChat app id is configured. The preview
            // image is a capture of this fragment's whole root view with 5dp rounded corners, and
            // it is left out when the capture returns null.
            if (!TextTimeUtils.isEmptyOrNull(UploadPaths.getWxAppId())) {
                shareObj.setWxUserName(UploadPaths.getWxAppId());
                shareObj.setWxPath(UrlBuilder.shopIndexPath(ServerIds.appIdA, bean.shopid, bean.did));


                Bitmap bitmap = BitmapUtils.captureView(binding.getRoot(), true);
                if (bitmap != null) {
                    bitmap = BitmapUtils.toRoundBitmap(bitmap, NavigationBarUtils.dpToPx(mContext, 5));
                    shareObj.setImageData(bitmap);
                }

            }


        }
        return shareObj;
    }


    private void showMoreItem(View view) {
        // Menu order is like, collect, then the factory items for 1026 and 1007. The like icon
        // follows like > 0, and when the shop is collected the collect item is marked collected
        // before its icon is chosen from getCollect.
        List<OMenuItem> menuItems = new ArrayList<>();
        OMenuItem item = new OMenuItem();
        item.setName("点赞");
        if (shopIndex.getShop().like > 0) {
            item.setResId(R.mipmap.eject_share_zan_1);
        } else {
            item.setResId(R.mipmap.eject_share_zan_0);
        }
        item.setType(1025);
        menuItems.add(item);

        OMenuItem collectItem = MenuItemFactory.createMenuItem(1009);
        if (shopIndex.getShop().collect > 0) {
            collectItem.setCollect(1);
            if (collectItem.getCollect() == 0) {
                collectItem.setResId(R.mipmap.eject_collection);
            } else {
                collectItem.setResId(R.mipmap.eject_collection_collection);
            }
            collectItem.setName("收藏");
        }

        menuItems.add(collectItem);
        OMenuItem mShopPhotos = MenuItemFactory.createMenuItem(1026);
        menuItems.add(mShopPhotos);
        OMenuItem mShareReportItem = MenuItemFactory.createMenuItem(1007);
        menuItems.add(mShareReportItem);
        SharePopup popup = new SharePopup(activity, menuItems, new MenuItemCallback() {
            @Override
            public boolean onCallBack(OMenuItem item, int position) {
                // Returning true for every item tells the popup that the tap was handled.
                switch (item.getType()) {
                    case 1025://点赞
                        likeShop();
                        break;
                    case 1009://收藏
                        collect();
                        break;
                    case 1030://商家图片
                        shopImgs();
                        break;
                    case 1026://营业执照
                        shopPic();
                        break;
                    case 1007://举报
                        // Reporting needs a logged-in user. It sends the shop id, name, logo and
                        // the type string "2".
                        LoginActivity.loginWithListener(mContext, new LoginCallback() {
                            @Override
                            public void onLogin(LoginBean bean) {
                                FindMerchantBean shop = shopIndex.getShop();
                                ActivityNavigator.openReport(mContext, shop.shopid, shop.shopname, "2", shop.logos);
                            }
                        });

                        break;
                }

                return true;
            }
        });
        popup.showShareLists(getShareObj(shopIndex.getShop()));
        popup.togglePopup(view);
    }

    private void getProList() {
        double Longitude = 0;
        double LatUde = 0;
        // Sends the last known location's two coordinates, or zeros when there is no fix. The
        // answer comes back to dispatchNetResponse as the product list case.
        LocationEntity lastLoc = LocationUtils.getLastLocation();
        if (lastLoc != null) {
            Longitude = lastLoc.getLat();
            LatUde = lastLoc.getLng();
        }

        // A first-page request forgets the shown ids so the new sort order is not filtered against
        // the old list.
        if (pageIndex == 0) {
            shownProductIds.clear();
        }
        EbussinessHelper.getProdData(this, pageIndex, listMode, sortOrder, 0, 0, 0, Longitude, LatUde, 0, 0, 0, shopId);

    }

    @Override
    public void onClick(View v) {
        int val = v.getId();
        // These three ids mirror the condition-bar labels.
        if (val == R.id.recommend_layout) {
            sortType = 0;
            typeItemSelect();
        } else if (val == R.id.sale_num_layout) {
            sortType = 1;
            typeItemSelect();
        } else if (val == R.id.price_level_layout) {
            sortType = 2;
            typeItemSelect();
        } else if (val == R.id.home_br_more_btn) {
            // The more button needs a shop with a non-empty shopid and opens that shop's list
            // starting at 0.
            if (shopIndex != null && shopIndex.getShop() != null) {
                if (!TextTimeUtils.isEmptyOrNull(shopIndex.getShop().shopid)) {
                    EbussinessShopListActivity.launchActivity(mContext, shopIndex.getShop().shopid, 0);
                }
            }

        }

    }

    private void reSetTitleBar() {

        // Clears only the scroll total. The back-to-top button changes on the next scroll
        // callback.
        titleScrollY = 0;
    }


    @Override
    public void dispatchNetResponse(String info, int reponseTag, String json, final Object object) {
        switch (reponseTag) {
            case 71944://首页商品列表
                // Every product list answer ends the load-more spinner and the progress dialog
                // before the result is examined.
                binding.autoRefreshLayout.finishLoading();
                cancelProgressDialog();
                if (object != null && object instanceof EbProductInTypeDataBean) {
                    EbProductInTypeDataBean ebProductInTypeDataBean = (EbProductInTypeDataBean) object;

                    // A non-empty page goes to setProData. An empty first page toasts "no data",
                    // and an empty later page marks the end of the list.
                    if (ebProductInTypeDataBean.getProdlist() != null && !ebProductInTypeDataBean.getProdlist().isEmpty()) {
                        setProData(ebProductInTypeDataBean.getProdlist());
                    } else if (pageIndex == 0) {
                        AppToast.showShort(mActivity, "暂无数据");
                    } else {
                        binding.autoRefreshLayout.showNoMoreData();
                    }

                } else {
                    if ("-1".equals(info)) {
                        AppToast.showShort(mActivity, Messages.networkError());
                    } else {
                        // Error toasts are shown only for the first page, but the load-failed
                        // footer is shown for every page.
                        if (pageIndex == 0) {
                            if (object == null || TextTimeUtils.isEmptyOrNull(object.toString())) {
                                AppToast.showShort(mActivity, "暂无数据");
                            } else {
                                AppToast.showShort(mActivity, object.toString());
                            }
                        }
                        binding.autoRefreshLayout.showLoadFailed();
                    }

                }

                break;
            case 1151011://店铺首页数据


                // The shown ids are cleared before dispatchData seeds them again from the fresh
                // "like" list.
                shownProductIds.clear();
                binding.loadDataView.hideAll();
                binding.autoRefreshLayout.finishLoading();


                binding.publicTitleBarLayout.setVisibility(View.VISIBLE);
                if (info.equals("500")) {
                    if (object != null) {
                        // A successful answer with an object rebuilds the whole page, and one
                        // without an object shows the empty state.
                        EbussinessIndexBean bean = (EbussinessIndexBean) object;
                        dispatchData(bean);
                    } else {
                        binding.loadDataView.showNoData();
                    }

                } else if (info.equals(("-1"))) {
                    AppToast.showShort(mActivity, Messages.networkError());
                    binding.loadDataView.showFailure();
                    // Tapping the failure view retries the index request through loadData.
                    binding.loadDataView.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {
                        @Override
                        public void onclick() {
                            loadData();
                        }
                    });
                } else {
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
            case 1150994://加入购物车
                cancelProgressDialog();
                if ("500".equals(info)) {
                    AppToast.showShort(mContext, CartToasts.addCartSuccess());
                    // A successful add is broadcast with ShopCartEvent, and the host, if set, is
                    // asked to refresh its cart count.
                    EventBus.getDefault().post(new ShopCartEvent());
                    if (carCountCallback != null) {
                        carCountCallback.getShopCarCount();

                    }
                } else {
                    if ("-1".equals(info)) {
                        AppToast.showShort(mContext, Messages.networkError());
                    } else {
                        AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), object);
                    }
                }
                break;
            case 1150993:// 收藏或者点赞
                if ("500".equals(info)) {

                    if (shopIndex != null) {
                        // collectAction was set just before the request. collect_count is a
                        // string: "7" becomes "8" when collecting, and "0" stays "0" when
                        // cancelling. A value that is not a number is left unchanged and the toast
                        // still shows.
                        if (collectAction == 1) {
                            shopIndex.getShop().collect = 1;
                            try {
                                int collect_counts = Integer.parseInt(shopIndex.getShop().collect_count);
                                collect_counts = collect_counts + 1;
                                shopIndex.getShop().collect_count = "" + collect_counts;
                            } catch (Exception e) {
                            }
                            MessageUtils.showToastText(mContext, mContext.getString(R.string.toast_collect_success));
                        } else if (collectAction == 3) {

                            shopIndex.getShop().collect = 0;
                            try {
                                int collect_counts = Integer.parseInt(shopIndex.getShop().collect_count);
                                collect_counts = collect_counts - 1;
                                if (collect_counts < 0) {
                                    collect_counts = 0;
                                }
                                shopIndex.getShop().collect_count = "" + collect_counts;
                            } catch (Exception e) {
                            }
                            MessageUtils.showToastText(mContext, mContext.getString(R.string.toast_cancel_collect_succed));

                        } else if (collectAction == 2) {
                            // like_count is numeric and changes by one, with a floor of 0 when a
                            // like is cancelled.
                            shopIndex.getShop().like_count = shopIndex.getShop().like_count + 1;
                            shopIndex.getShop().like = 1;
                            MessageUtils.showToastText(mContext, ToastMessages.likeSuccess());
                        } else if (collectAction == 4) {
                            shopIndex.getShop().like_count = shopIndex.getShop().like_count - 1;
                            if (shopIndex.getShop().like_count < 0) {
                                shopIndex.getShop().like_count = 0;
                            }
                            shopIndex.getShop().like = 0;
                            MessageUtils.showToastText(mContext, ToastMessages.cancelLikeSuccess());
                        }
                    }


                    // Redraws the floors so any counters and icons shown in them reflect the new
                    // state.
                    binding.autoRefreshLayout.notifyAdapterDataChanged();

                } else {
                    if ("-1".equals(info)) {
                        AppToast.showShort(mContext, Messages.networkError());
                    } else {
                        AppHelper.showJsonMessageToast(mContext, Messages.operationFailed(), json);
                    }
                }
                break;
            case 1151043://店铺优惠券列表
                cancelProgressDialog();
                if ("-1".equals(info)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else if ("500".equals(info)) {
                    // A null list toasts "no coupons". Otherwise the popup shows the coupons with
                    // the shop's first-purchase window, anchored on the list view.
                    if (object == null) {
                        AppToast.showShort(mActivity, "暂没有可领取的优惠券");
                    } else {
                        couponDialog = CouponHelper.showOrderPopupWithTime(mActivity,
                                (List<EbProdCouponBean>) object,
                                shopIndex.getShop().getFirst_buy(),
                                shopIndex.getShop().getFirst_buy_end(),
                                shopId, binding.autoRefreshLayout, new CouponPopup2.CouponCallback() {
                            @Override
                            public void getCoupon(EbProdCouponBean bean) {
                                couponId = bean.getId();
                                showProgressDialog();
                                // Claims use the login captured in initData, with "0" when nobody
                                // was logged in then. The answer arrives as the claim case below.
                                EbCouponHelper.getEcommerceGetShopCoupon(ShopHomeFragment.this, loginUser==null?"0":loginUser.id, shopId, couponId);
                            }
                        });

                    }
                } else {
                    AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), object);
                }
                break;
            case 1151046://领取优惠券
                cancelProgressDialog();
                if ("500".equals(info)) {
                    // couponDialog was set by the list response that opened the popup the user
                    // claimed from.
                    couponDialog.markCouponUsed(couponId);
                    AppToast.showShort(mContext, "优惠券领取成功");
                } else {
                    if ("-1".equals(info)) {
                        AppToast.showShort(mContext, Messages.networkError());
                    } else {
                        AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), object);
                    }
                }
                break;
        }
    }

    @Override
    public void LoadingFarlureClickCallBack() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEbShopDataEvent(ShopCollectEvent event) {
        if (event != null && event.getType() == 1) {

            collectAction = event.getAction();

            if (shopIndex != null) {
                if (collectAction == 1) {
                    shopIndex.getShop().collect = 1;
                    try {
                        int collect_counts = Integer.parseInt(shopIndex.getShop().collect_count);
                        collect_counts = collect_counts + 1;
                        shopIndex.getShop().collect_count = "" + collect_counts;
                    } catch (Exception e) {
                    }
                    MessageUtils.showToastText(mContext, mContext.getString(R.string.toast_collect_success));
                } else if (collectAction == 3) {

                    shopIndex.getShop().collect = 0;
                    try {
                        int collect_counts = Integer.parseInt(shopIndex.getShop().collect_count);
                        collect_counts = collect_counts - 1;
                        if (collect_counts < 0) {
                            collect_counts = 0;
                        }
                        shopIndex.getShop().collect_count = "" + collect_counts;
                    } catch (Exception e) {
                    }
                    MessageUtils.showToastText(mContext, mContext.getString(R.string.toast_cancel_collect_succed));

                } else if (collectAction == 2) {
                    shopIndex.getShop().like_count = shopIndex.getShop().like_count + 1;
                    shopIndex.getShop().like = 1;
                    MessageUtils.showToastText(mContext, ToastMessages.likeSuccess());
                } else if (collectAction == 4) {
                    shopIndex.getShop().like_count = shopIndex.getShop().like_count - 1;
                    if (shopIndex.getShop().like_count < 0) {
                        shopIndex.getShop().like_count = 0;
                    }
                    shopIndex.getShop().like = 0;
                    MessageUtils.showToastText(mContext, ToastMessages.cancelLikeSuccess());
                }
            }

            binding.autoRefreshLayout.notifyAdapterDataChanged();
        }
    }

    private void loadData() {
        // Reads the user from preferences and not from BaseApplication. When nobody is stored, the
        // user id sent is null.
        LoginBean loginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        String recentUserId = loginBean != null ? loginBean.id : null;
        EbussinessHelper.getEbussinessShopIndexInfo(this, this.shopId, recentUserId);

    }

    private void dispatchData(EbussinessIndexBean bean) {

        SkinTheme.getInstance().loadSkinConfig();
        CouponHelper.recordRecentShop(loginUser != null ? loginUser.id : "", bean.getShop().id);
        shopIndex = bean;
        //设置shop数据
        if (TextTimeUtils.isEmptyOrNull(bean.getShop().inner_title)) {

            binding.tvTitle.setText(bean.getShop().title);
        } else {
            binding.tvTitle.setText(bean.getShop().inner_title);
        }
        binding.tvSubtitle.setText(bean.getShop().inner_subtitle);

        // Colours come as hex without '#', so "FF5500" becomes "#FF5500". A malformed value makes
        // Color.parseColor throw.
        if (TextTimeUtils.isEmptyOrNull(bean.getShop().inner_title_color)) {
            shopTitleColor = SkinTheme.getInstance().getTitleTextColor();
        } else {
            shopTitleColor = Color.parseColor("#" + bean.getShop().inner_title_color);
        }
        binding.tvTitle.setTextColor(shopTitleColor);
        binding.tvSubtitle.setTextColor(shopTitleColor);

        // The shop colour, or the skin gradient colour when none is given, fades to white behind
        // the title bar and outlines the search box with a 2 px stroke.
        shopBgColor = SkinTheme.getInstance().getGradientColor();
        if (!TextTimeUtils.isEmptyOrNull(bean.getShop().inner_bg_color)) {
            shopBgColor = Color.parseColor("#" + bean.getShop().inner_bg_color);
        }
        {

            //设置渐变背景
            GradientDrawable gradientDrawable = new GradientDrawable(
                    GradientDrawable.Orientation.TOP_BOTTOM,
                    new int[]{shopBgColor, Color.WHITE});
            binding.publicTitleBarLayoutBg.setBackground(gradientDrawable);


            //搜索框圆角描边背景
            GradientDrawable searchBarBgDrawable = new GradientDrawable();
            searchBarBgDrawable.setShape(GradientDrawable.RECTANGLE);
            searchBarBgDrawable.setColor(Color.WHITE);
            searchBarBgDrawable.setCornerRadius(NavigationBarUtils.dpToPx(mContext, 18));
            int strokeWidth = 2;
            searchBarBgDrawable.setStroke(strokeWidth, shopBgColor);
            binding.searchLay.setBackground(searchBarBgDrawable);

        }
        refreshLayout.finishLoading();

        // The initial "like" products are already in the floors, so their ids are recorded to keep
        // later pages from repeating them.
        if (bean.getProd_data() != null && bean.getProd_data().getLike() != null && !bean.getProd_data().getLike().isEmpty()) {
            for (int i = 0; i < bean.getProd_data().getLike().size(); i++) {
                EbProdListBean item = bean.getProd_data().getLike().get(i);
                shownProductIds.put(item.id, item.id);

            }
        }
        if (floorAdapter == null) {
            floorAdapter = new EbussinessFloorAdapter4(mContext, bean, bean.getFloor_data(), getChildFragmentManager());
            binding.autoRefreshLayout.setAdapter(floorAdapter);
            floorAdapter.setShopId(shopId);

        } else {
            try {
                // Stops the banner timer before the data is swapped. Any exception from the stop
                // is swallowed so the refresh still happens.
                floorAdapter.stopTimer();
            } catch (Exception e) {
            }

            // Views are cleared and the adapter set again so every floor rebinds with the new
            // data.
            binding.autoRefreshLayout.getRecyclerView().removeAllViews();
            floorAdapter.refreshHomeData(bean, bean.getFloor_data());
            binding.autoRefreshLayout.setAdapter(floorAdapter);


        }
        //找到筛选条件楼层
        takeawayPosition = -1;
        List<EbussinessFloorDataEntity> floorList = floorAdapter.getmFloorList();
        if (floorList != null) {
            for (int i = 0; i < floorList.size(); i++) {
                EbussinessFloorDataEntity floorDataEntity = floorList.get(i);
                if (floorDataEntity.getTemplate() == EBussinessTemplateType.SHOPCONDITION.getCode()) {
                    takeawayPosition = i;
                    break;

                }
            }
            for (int i = 0; i < floorList.size(); i++) {
                EbussinessFloorDataEntity floorDataEntity = floorList.get(i);
                if (floorDataEntity.getTemplate() == EBussinessTemplateType.SHOPCATEANDPRODLIST.getCode()) {
                    //找到分类商品列表楼层的位置
                    prodListPosition = i;
                    break;

                }
            }
        }

        pageIndex = 0;
        // layout_flag 1 means no paging at all. Otherwise an initial "like" list of at least 10
        // items starts load-more at page 1: 10 items give pageIndex 1, and 9 items show "no more".
        if (shopIndex.getShop().layout_flag == 1) {
            binding.autoRefreshLayout.showNoMoreData();
        } else {
            if (shopIndex != null && shopIndex.getProd_data() != null && shopIndex.getProd_data().getLike() != null && shopIndex.getProd_data().getLike().size() >= 10) {
                pageIndex++;
                binding.autoRefreshLayout.resetLoadStatus();
            } else {
                binding.autoRefreshLayout.showNoMoreData();
            }
        }
        floorAdapter.startTimer();

        // Keywords are replaced only when the bean has some, so an index without keywords keeps
        // the previous ones.
        if (bean.getKeywords() != null && bean.getKeywords().size() > 0) {
            keywords.clear();
            keywords.addAll(bean.getKeywords());
        }

        binding.keywordsListView.setVisibility(View.GONE);
        // One keyword shows as static text, several start the flipping list with its own click
        // handler, and none leaves the text empty.
        if (keywords != null && keywords.size() != 0) {
            if (keywords.size() == 1) {
                binding.ivCenter.setVisibility(View.VISIBLE);
                binding.ivCenter.setText((CharSequence) keywords.get(0));
                binding.keywordsListView.setVisibility(View.GONE);

            } else {
                binding.ivCenter.setVisibility(View.GONE);
                binding.keywordsListView.setVisibility(View.VISIBLE);
                keywordAdapter = new KeywordAdapter(mContext, keywords);
                binding.keywordsListView.setDataAdapter(keywordAdapter);
                keywordAdapter.setListener(new KeywordAdapter.KeywordClickListener() {
                    @Override
                    public void onKeywordClick(String keyword) {
                        Bundle extras = new Bundle();
                        extras.putString("shop_id", shopId);
                        extras.putSerializable("shop_keywords", (Serializable) keywords);
                        extras.putSerializable("shop_hint", keyword);
                        extras.putInt("shop_type", shopIndex.getShop().shop_type);
                        ActivityLauncher.startActivityWithBundle(mContext, FindMerchantShopSearchActivity.class, extras);
                    }
                });
                binding.keywordsListView.startFlipping();
            }
        } else {
            binding.ivCenter.setVisibility(View.VISIBLE);
            binding.ivCenter.setText("");
            binding.keywordsListView.setVisibility(View.GONE);
        }
        // The coupon entry appears only when the shop has coupon labels.
        if (shopIndex.getShop() != null && shopIndex.getShop().getCoupon_label() != null && shopIndex.getShop().getCoupon_label().size() > 0) {
            binding.couponGetLayout.setVisibility(View.VISIBLE);
        } else {
            binding.couponGetLayout.setVisibility(View.GONE);
        }

    }


    @Override
    public void onHiddenChanged(boolean isTempHidden) {
        // Hiding stops the banner timer at once, but releases resources only if the page is still
        // hidden 200 ms later. A quick hide and show keeps the image cache.
        super.onHiddenChanged(isTempHidden);
        hidden = isTempHidden;
        if (isTempHidden) {
            //隐藏起来
            floorAdapter.stopTimer();
            //延迟释放资源
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (hidden) {
                        relaseResours();
                    }
                }
            }, 200);


        } else {
            // Showing again restarts the timer and rebinds the list through reloadResours.
            floorAdapter.startTimer();
            reloadResours();

        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // While hidden the timer is already stopped, so resume and pause leave it alone. Keyword
        // flipping runs only when the flipping list is visible with more than one keyword.
        if (!hidden) {
            floorAdapter.startTimer();
        }
        if (binding.keywordsListView.getVisibility() == View.VISIBLE) {
            if (keywords != null && keywords.size() > 1) {
                binding.keywordsListView.startFlipping();
            }
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        if (!hidden) {
            floorAdapter.stopTimer();
        }
        if (binding.keywordsListView.getVisibility() == View.VISIBLE) {
            if (keywords != null && keywords.size() > 1) {
                binding.keywordsListView.stopFlipping();
            }
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with the registration in inflaterView, so no events reach this fragment once its
        // view is gone.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void relaseResours() {
        super.relaseResours();
        // Clears the image loader's memory cache once the adapter exists.
        if (floorAdapter != null) {
            ImageLoader.getInstance().clearMemoryCache(mContext);
        }
    }

    @Override
    public void reloadResours() {
        super.reloadResours();
        // Rebinds all floors so images cleared by the release are loaded again.
        binding.autoRefreshLayout.notifyAdapterDataChanged();
    }

    /**
     * Appends one page of products as rows of two. On page 0 the previous product rows are removed
     * and the list scrolls to the condition floor first.
     */
    private void setProData(List<EbProdListBean> data) {


        if (data != null && !data.isEmpty()) {


            List<EbussinessFloorDataEntity> mFloorList = floorAdapter.getmFloorList();
            {
                if (pageIndex == 0) {


                    List<EbussinessFloorDataEntity> remove = new ArrayList<>();
                    for (int i = 0; i < mFloorList.size(); i++) {
                        final EbussinessFloorDataEntity item = mFloorList.get(i);
                        if (item.getTemplate() == EBussinessTemplateType.SHOPPROLISTITEM.getCode()) {
                            remove.add(item);
                        }
                    }
                    for (EbussinessFloorDataEntity item : remove) {
                        mFloorList.remove(item);
                    }
                    binding.autoRefreshLayout.scrollToPositionWithOffset(takeawayPosition, 0);
                }

                List<EbProdListBean> prodListBeanList = new ArrayList<>();
                for (int i = 0; i < data.size(); i++) {
                    // Ids already on screen are skipped and new ones are recorded, so a page made
                    // only of repeats adds nothing.
                    if (!shownProductIds.containsKey(data.get(i).id)) {
                        shownProductIds.put(data.get(i).id, data.get(i).id);
                        prodListBeanList.add(data.get(i));
                    }
                }

                //每两个数据插入一个新的商品数据
                int i = 0;
                // The first product may fill a last row that holds at most one. For example, with
                // one product in the last row and five new ones, p1 joins that row, then [p2, p3]
                // and [p4, p5] become new rows.
                while (i < prodListBeanList.size()) {
                    //先插入到最后一个商品列表数据中
                    if (i == 0) {
                        // Precondition: the floor list must not be empty, since its last entry is
                        // read.
                        EbussinessFloorDataEntity lastentity = mFloorList.get(mFloorList.size() - 1);
                        if (lastentity.getTemplate() == EBussinessTemplateType.SHOPPROLISTITEM.getCode()) {
                            if (lastentity.getProList().size() <= 1) {
                                lastentity.getProList().add(prodListBeanList.get(i));
                                i++;
                            }
                        }
                    }
                    EbussinessFloorDataEntity insertEntity = new EbussinessFloorDataEntity();
                    insertEntity.setTemplate(EBussinessTemplateType.SHOPPROLISTITEM.getCode());
                    List<EbProdListBean> proList = new ArrayList<>();
                    if (i < prodListBeanList.size()) {
                        proList.add(prodListBeanList.get(i));
                        i++;
                    }
                    if (i < prodListBeanList.size()) {
                        proList.add(prodListBeanList.get(i));
                        i++;
                    }
                    if (proList.size() >= 1) {
                        insertEntity.setProList(proList);
                        mFloorList.add(insertEntity);
                    }


                }

                // Paging uses the raw page size, before duplicates are removed. A full page of 10
                // repeats still advances pageIndex, while 9 items end the list.
                if (!data.isEmpty() && data.size() >= 10) {
                    pageIndex++;
                    binding.autoRefreshLayout.resetLoadStatus();
                } else {
                    binding.autoRefreshLayout.showNoMoreData();
                }
                binding.autoRefreshLayout.notifyAdapterDataChanged();
            }

        }
    }


    /**
     * 判断手指按下的坐标是否在指定的 View 内。
     *
     * @param v 指定的 View。
     * @return 如果手指按下的坐标在指定的 View 内，则返回 true，否则返回 false。
     */
    public boolean isPointInView(View v, float x, float y) {
        // 如果 View 是 RecyclerView，获取它的位置和大小
        if (v instanceof RecyclerView) {
            int[] location = new int[2];
            v.getLocationOnScreen(location);
            int width = v.getMeasuredWidth();
            int height = v.getMeasuredHeight();

            // 判断手指按下的坐标是否在 RecyclerView 内
            if (x >= location[0] && x <= location[0] + width
                    && y >= location[1] && y <= location[1] + height) {
                return true;
            }
        } else if (v instanceof VerticalViewPager) {
            // 如果 View 是 VerticalViewPager，判断手指按下的坐标是否在其内
            int[] location = new int[2];
            v.getLocationOnScreen(location);
            int width = v.getMeasuredWidth();
            int height = v.getMeasuredHeight();

            // 判断手指按下的坐标是否在 VerticalViewPager 内
            if (x >= location[0] && x <= location[0] + width
                    && y >= location[1] && y <= location[1] + height) {
                return true;
            }
        }

        return false;

    }


    //营业执照
    private void shopPic() {
        // The first call starts the image-code check through netHandler. Once verified, it opens
        // the licence photos at index 2 or toasts when there are none.
        if (imgCodeVerified) {
            if (shopIndex.getShop().certpicturephotos == null || shopIndex.getShop().certpicturephotos.size() == 0) {
                AppToast.showShort(mContext, OrderToasts.noBusinessLicense());
            } else {
                MerchantPhotosActivity.launchActivity(mContext, shopIndex.getShop().certpicturephotos.toArray(new String[shopIndex.getShop().certpicturephotos.size()]), 2);
            }
        } else {
            showProgressDialog();
            CommonRequestHelper.getImgCode(mContext, netHandler);
        }
    }

    private void likeShop() {
        // After login the action is 4 (cancel like) if the shop is liked, else 2. The answer
        // returns through likeHandler to dispatchNetResponse.
        LoginActivity.loginWithListener(mContext, new LoginCallback() {
            @Override
            public void onLogin(LoginBean bean) {
                showProgressDialog();
                if (shopIndex.getShop().like > 0) {
                    collectAction = 4;
                } else {
                    collectAction = 2;
                }
                EbussinessHelper.setShopCollect(mContext, shopId, collectAction, bean.id, likeHandler);
            }
        });
    }

    private void collect() {

        LoginActivity.loginWithListener(mContext, new LoginCallback() {
            @Override
            public void onLogin(LoginBean bean) {
                showProgressDialog();

                if (shopIndex.getShop().collect > 0) {
                    collectAction = 3;
                } else {
                    collectAction = 1;
                }
                EbussinessHelper.setShopCollect(mContext, shopId, collectAction, bean.id, likeHandler);
            }
        });
    }

    /**
     * Closes the progress dialog for every message. Messages with what 1 and 2 are both passed to
     * dispatchNetResponse with the NetStatus fields, and other values are ignored.
     */
    Handler likeHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            cancelProgressDialog();
            NetStatus status = (NetStatus) msg.obj;

            switch (msg.what) {
                case 1:

                    dispatchNetResponse(status.info, status.reponseTag, status.json, status.object);
                    break;
                case 2:


                    dispatchNetResponse(status.info, status.reponseTag, status.json, status.object);
                    break;
            }
        }
    };

    /** The host page: refreshes the cart count and opens the goods page on a type. */
    public interface CarCountCallback {
        void getShopCarCount();

        /**
         * Callers pass "0" for the child type when there is none.
         */
        void showTypePage(String type, String childType);
    }
}
