/*
 * Shows the logged-in user's shopping cart as an expandable, pull-to-refresh list grouped by shop,
 * computes payable and original totals with first-buy discounts, and turns the checked goods into
 * an order submission. Cart data arrives through CartRequestHelper requests whose replies return
 * in dispatchNetResponse, keyed by request flag; a cart-list reply refills shopList through
 * displayData, which drives the adapter, the select-all box and the bottom totals. Quantity edits
 * are buffered in cartNumbers and cartUpdateFlags and uploaded as one batch on pull-to-refresh, at
 * checkout or when the view is destroyed. pendingCheckout decides whether that upload's reply
 * reloads the list or resumes checkout. editState switches between browse mode and delete mode.
 */
package app.ebusiness2;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EBussinessProdDetailsActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EBussinessSubmitOrderActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EbussinessCommonFragmentActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbShopCartBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbShopCartDetailBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbSubmitCommodityEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbSubmitOrderBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbSubmitOrderMainBean;
import com.talsara.wodeshaoyang.data.helper.CartRequestHelper;
import com.talsara.wodeshaoyang.data.helper.EbCouponHelper;
import com.talsara.wodeshaoyang.view.LoadDataView;

import app.adapter2.ShopCartAdapter;
import app.binding.CartBinding;
import app.callback.LoginCallback;
import app.callback.OrderSubmitCallback;
import app.callback.VoidCallback;
import app.checkout.OrderSubmitHelper;
import app.dialog.CartQuantityDialog;
import app.dialog.DialogHelper;
import app.event.ShopCartEvent;
import app.event.UserSummary;
import app.strings.CartMessages;
import app.strings.CommonToasts;
import app.strings.Messages;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.DialogUtils;
import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util.SkinTheme;
import app.util.ViewStyles;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import popup.CouponPopup3;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;


/**
 * Keeps cart state in public fields that adapter callbacks, network replies, broadcasts and
 * EventBus handlers all read and write, so a change to one field's meaning affects every one of
 * those paths.
 */
public class ShoppingCartFragment extends BaseFragment {
    /**
     * The inner list taken from the pull-to-refresh wrapper in initListView; it is null before
     * that call.
     */
    public ExpandableListView listView;

    /**
     * Kept as a field so the cancel callback can close the same confirmation dialog that created
     * it.
     */
    public Dialog deleteDialog;
    /**
     * An empty value or "0" makes initWidget show a login prompt instead of loading; login
     * callbacks and the login broadcast replace it with the new user's id.
     */
    public String userId;
    /**
     * Filled from the "goods_cid" argument; a non-blank value makes the first load cover only this
     * shop, and displayData later moves this shop's groups to the front.
     */
    public String shopId;
    /**
     * True while only shopId's cart is loaded; the adapter footer action and the no-data click
     * clear it to load the whole cart.
     */
    public boolean isShopScoped;

    /**
     * Raw list of EbShopCartBean that the adapter is built with; displayData and removeDeleteItem
     * only clear, refill or remove from it and never reassign it.
     */
    public List shopList;

    public ShopCartAdapter adapter;

    /**
     * Registered in initfilter and released in onDestroyView.
     */
    public LocalBroadcastManager broadcastManager = null;

    public int editState = 0;         // 0 默认 1 编辑启动 2 编辑状态

    public int pendingCheckout = 0;   // 0 正常 1 去下单

    /**
     * The goods confirmed for deletion; kept after the request is sent so removeDeleteItem can
     * drop them locally when the delete reply arrives.
     */
    public List deleteItems;
    //选中商品数量 默认为0
    public int checkedCount = 0;

    /**
     * Maps cart id to its new quantity as strings, waiting to be uploaded; null means no edits are
     * pending. It is created on the first edit and set back to null only by a successful
     * quantity-update reply.
     */
    public JSONObject cartNumbers;
    /**
     * Has the same keys as cartNumbers, each with value 0; toArray sends only its values, so two
     * edited items give [0,0].
     */
    public JSONObject cartUpdateFlags;
    /**
     * Rebuilt on each getCheckOrderbean call, with one empty-string entry for every checked item
     * whose goods type is 0.
     */
    public List virtualGoodsMarks;
    /**
     * Shop whose coupon button was tapped; showCouponPopWindow looks it up to read the first-buy
     * amount, so it must be set before the coupon request's reply arrives.
     */
    public String couponShopId;

    // 为 true 时忽略全选框的勾选回调
    public boolean ignoreCheckChanges = true;

    // 登录成功后切换 UserId
    public LoginBean loginUser;

    /**
     * View binding created in inflaterView; every widget access below depends on it.
     */
    public CartBinding binding;
    /**
     * 实例工厂
     */
    public static ShoppingCartFragment newInstance(String userId, String goods_cid) {
        ShoppingCartFragment fragment = new ShoppingCartFragment();
        Bundle bundle = new Bundle();
        bundle.putString("userid", userId);
        bundle.putString("goods_cid", goods_cid);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 绑定数据
     */
    private void displayData(List dataList) {
        // Refilled in place instead of replaced, because the adapter keeps this same list
        // instance.
        shopList.clear();
        // The flag stops the select-all listener from running changeCheckAll while the box is
        // reset in code.
        ignoreCheckChanges = true;
        binding.selectAllCb.setChecked(false);
        ignoreCheckChanges = false;
        if (dataList != null && !dataList.isEmpty()) {
            // Runs when the whole cart was loaded but the screen was opened for one shop. That
            // shop's groups move to the front, so data [A, B, C] with shopId B becomes [B, A, C];
            // removeAll takes them out of the reply list so the addAll below does not add them
            // twice.
            if (!isShopScoped && !TextTimeUtils.isBlankString(shopId)) {
                List<EbShopCartBean> shopCartBeanList = new ArrayList<EbShopCartBean>();
                for (int i = 0; i < dataList.size(); i++) {
                    if (((EbShopCartBean) dataList.get(i)).getShopId().equals(shopId)) {
                        shopCartBeanList.add((EbShopCartBean) dataList.get(i));
                    }
                }
                if (shopCartBeanList.size() > 0) {
                    dataList.removeAll(shopCartBeanList);
                    shopList.addAll(shopCartBeanList);
                }
            }
            shopList.addAll(dataList);
        }
        adapter.notifyDataSetChanged();

        // Every group is expanded, and the group-click handler in initListView consumes clicks, so
        // groups stay open.
        for (int i = 0, size = shopList.size(); i < size; i++) {
            listView.expandGroup(i);
        }
        if (shopList.isEmpty()) {
            showEmptyView();
        } else {
            // A non-empty cart enters browse mode 1; showRight then sets the title toggle text and
            // resyncs the select-all box.
            editState = 1;
            showRight();
        }
        // Totals are recomputed even for an empty cart so the bottom bar shows zero.
        showBottomView();
    }

    /**
     * 初始化列表
     */
    private void initListView() {
        listView = binding.listView.getRefreshableView();
        binding.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // If quantity edits are pending, they are uploaded first with pendingCheckout 0, so the
        // reply reloads the list. Otherwise the list is reloaded at once.
        binding.listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {

            @Override
            public void onRefresh(PullToRefreshBase refreshView) {
                if (cartNumbers != null) {
                    pendingCheckout = 0;
                    CartRequestHelper.updateCarallnum(ShoppingCartFragment.this, userId, "back", cartNumbers, toArray(cartUpdateFlags));
                } else {
                    loadCartList();
                }
            }
        });
        listView.setGroupIndicator(null);
        adapter = new ShopCartAdapter(mContext, shopList);
        // The footer appears only while the cart is scoped to one shop.
        adapter.setHasFooter(isShopScoped);
        listView.setAdapter(adapter);

        // When the tapped shop has no coupon flag and a first-buy discount above 0 from the last
        // totals pass, the popup opens with first-buy data only and no request is made. Otherwise
        // the shop's coupons are requested, and the reply opens the popup from
        // dispatchNetResponse.
        adapter.setCouponListener(new ShopCartAdapter.CouponListener() {
            @Override
            public void getCoupon(String shopId) {
                couponShopId = shopId;
                boolean hasFirstBuy = false;
                for (EbShopCartBean shopCartBean : (List<EbShopCartBean>) shopList) {
                    if (shopCartBean.getShopId().equals(shopId) &&
                            shopCartBean.getIs_coupon() == 0 &&
                            shopCartBean.getFirst_buy_real() > 0) {
                        hasFirstBuy = true;
                        break;
                    }
                }
                if (hasFirstBuy) {
                    showCouponPopWindow(null);
                } else {
                    // 查询店铺优惠券
                    LoginBean loginBean = BaseApplication.getInstance().getLoginBean();
                    showProgressDialog();
                    EbCouponHelper.getEcommercegetProdCoupon(ShoppingCartFragment.this, shopId,
                            loginBean != null ? loginBean.id : "");
                }
            }
        });

        // 设置分组项点击监听事件//默认禁止收缩起来
        listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            // Returning true consumes the click, so a group can never collapse.
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });

        // Shop and item check changes both recompute totals and resync the select-all box, because
        // either can change the checked sum.
        adapter.setListeners(new ShopCartAdapter.GroupCheckListener() {// 店铺checkBox监听事件

            @Override
            public void gourpCheck(EbShopCartBean shopCartBean) {
                showBottomView();
                isCheckAllList();
            }
        }, new ShopCartAdapter.ChildCheckListener() {// 商品checkBox监听事件
            @Override
            public void childCheck(EbShopCartBean groupItem, EbShopCartDetailBean childItem) {
                showBottomView();
                isCheckAllList();
            }
        }, new ShopCartAdapter.ChildUpdateListener() {// 商品增加监听事件

            // Plus and minus taps go through updateGoodByCart, which only buffers the quantity
            // locally until the next upload.
            @Override
            public void childUpdate(EbShopCartDetailBean detailBean, int num) {

                updateGoodByCart(detailBean, num);
            }

        }, new ShopCartAdapter.CartNumberListener() {// 商品手动输入购买数量监听事件
            @Override
            public void cartNumber(EbShopCartDetailBean bean) {
                // Typed quantities from the dialog take the same buffered path as plus and minus
                // taps.
                new CartQuantityDialog(mContext, bean, new CartQuantityDialog.CartUpdateListener() {// 购买数量选择弹框监听事件

                    @Override
                    public void childUpdate(EbShopCartDetailBean detailBean, int num) {
                        updateGoodByCart(detailBean, num);
                    }

                }).show();
            }
        });

        adapter.setItemListeners(new ShopCartAdapter.ChildItemListener() {// 点击商品
            @Override
            public void onChildItemListener(EbShopCartBean groupItem, EbShopCartDetailBean childItem) {
                EBussinessProdDetailsActivity.launcher(mContext, childItem.getGoods_id());
            }
        }, new ShopCartAdapter.GroupCheckListener() {// 店铺头部成员点击事件
            @Override
            public void gourpCheck(EbShopCartBean shopCartBean) {
                EbussinessCommonFragmentActivity.launcher(mContext, 1001, shopCartBean.getShopId());
            }

        });

        // The footer action drops the shop scope and loads the whole cart.
        adapter.setActionListener(new ShopCartAdapter.ActionListener() {
            @Override
            public void onAction() {
                isShopScoped = false;
                adapter.setHasFooter(isShopScoped);
                loadCartList();
            }
        });
    }

    /**
     * 绑定标题
     */
    private void initTitleBar() {
        // A translucent status bar needs a spacer as tall as the status bar; otherwise the spacer
        // gets zero height and is hidden.
        if (SkinTheme.getInstance().isTranslucentStatusBar()) {
            binding.titleBar.publicTitleBarLayoutStabar.getLayoutParams().height = NavigationBarUtils.getStatusBarHeight(mContext);
            binding.titleBar.publicTitleBarLayoutStabar.setVisibility(View.VISIBLE);
        } else {
            binding.titleBar.publicTitleBarLayoutStabar.getLayoutParams().height = 0;
            binding.titleBar.publicTitleBarLayoutStabar.setVisibility(View.GONE);
        }
        ViewStyles.applyIconBackgrounds(binding.titleBar.publicTitleBarLayoutStabar, binding.titleBar.baseTitlebarLine);
        ViewStyles.applyIconBackgrounds(binding.titleBar.publicTitleBarLayout, binding.titleBar.baseTitlebarLine);
        binding.titleBar.baseTitlebarCenterTxt.setText(getString(R.string.title_shop_cart));
        ViewStyles.applyThemeTextColor(binding.titleBar.baseTitlebarCenterTxt);
        ViewStyles.applyThemeTextColor(binding.titleBar.baseTitlebarRightTxt);
        final Drawable drawable = SkinTheme.getInstance().getThemeIcon1();
        binding.titleBar.baseTitlebarLeftIcon.setImageDrawable(drawable);
        binding.titleBar.baseTitlebarLeftMain.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        // Toggles between browse mode 1 and delete mode 2; any other state, such as 0 after an
        // empty load, goes to 1.
        binding.titleBar.baseTitlebarRightMain.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (editState == 1) {
                    editState = 2;
                } else {
                    editState = 1;
                }
                showRight();
            }
        });

        // Retry after a failed load shows the spinner and requests the cart again.
        binding.baseLoadview.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {

            @Override
            public void onclick() {
                binding.baseLoadview.showLoading();
                loadCartList();
            }
        });

    }

    /**
     * 注册登录状态变化广播
     */
    public final void initfilter() {
        // Listens for the login-state action so loginReceiver can switch users; onDestroyView
        // unregisters it.
        broadcastManager = LocalBroadcastManager.getInstance(mContext);
        IntentFilter filter = new IntentFilter();
        filter.addAction("csl.loginchangstate.broadcast");
        broadcastManager.registerReceiver(loginReceiver, filter);
    }

    /**
     * 是否选取全部结算列表
     */
    public final void isCheckAllList() {
        // In mode 1 the box counts as all-checked when every item that is not sold out is checked,
        // so sold-out items are ignored. In other modes each shop's own check flag decides. The
        // inner break leaves only the item loop, but checkAll stays false.
        if (shopList != null) {
            boolean checkAll = true;
            for (EbShopCartBean shopbean : (List<EbShopCartBean>) shopList) {
                if (editState == 1) {
                    for (EbShopCartDetailBean itemBean : shopbean.getCartlist()) {
                        if (!itemBean.isCheck() && !adapter.isSoldOut(itemBean.getOnhand())) {
                            checkAll = false;
                            break;
                        }
                    }
                } else {
                    if (!shopbean.isCheck()) {
                        checkAll = false;
                    }
                }
            }
            // The flag makes setting the box here skip changeCheckAll.
            ignoreCheckChanges = true;
            if (checkAll) {
                binding.selectAllCb.setChecked(true);
            } else {
                binding.selectAllCb.setChecked(false);
            }
            ignoreCheckChanges = false;

        }
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = CartBinding.inflate(inflater, container, false);
        LinearLayout mainView = binding.getRoot();
        // Registering here pairs with the unregister in onDestroyView, so events are received only
        // while this view exists.
        EventBus.getDefault().register(this);
        return mainView;
    }

    @Override
    public void initData() {
        super.initData();
        userId = getArguments().getString("userid");
        // The application's logged-in id replaces the argument value read on the line above.
        userId = BaseApplication.getInstance().getLoginUserId();
        shopId = getArguments().getString("goods_cid");
        if (!TextTimeUtils.isBlankString(shopId)) {
            isShopScoped = true;
        }
        // Must exist before initWidget calls initListView, which hands this list to the adapter.
        shopList = new ArrayList();
    }

    @Override
    public void initWidget(View view) {
        super.initWidget(view);
        Logger.logError("=========购物车===========initWidget===================");
        initTitleBar();
        initListView();
        initfilter();

        binding.selectAllCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only user-made changes reach changeCheckAll; code that sets the box raises the
                // flag first.
                if (!ignoreCheckChanges) {
                    changeCheckAll(isChecked);
                }
            }
        });

        // Without a logged-in id the cart is not requested, and the no-data view offers login.
        if (TextTimeUtils.isEmptyOrNull(userId) || "0".equals(userId)) {
            binding.baseLoadview.showNoDataMsgContent("登录后查看购物车", "点击登录");
        } else {

            binding.baseLoadview.showLoading();
            loadCartList();
        }

        // With no login, this opens login and loads the cart for the returned id. With a login, it
        // drops the shop scope and reloads the whole cart. showEmptyView removes this callback
        // when it has no action label to show.
        binding.baseLoadview.setmNoDataClickCallBack(new LoadDataView.NoDataClickListener() {

            @Override
            public void onclick() {
                if (BaseApplication.getInstance().getLoginBean() == null) {
                    LoginActivity.loginWithListener(mContext, new LoginCallback() {
                        @Override
                        public void onLogin(LoginBean loginBean) {
                            userId = loginBean.id;
                            binding.baseLoadview.showLoading();
                            loadCartList();
                        }
                    });
                } else {//刷新购物车
                    isShopScoped = false;
                    adapter.setHasFooter(isShopScoped);
                    binding.baseLoadview.showLoading();
                    loadCartList();
                }
            }
        });

        // With FOCUS_AFTER_DESCENDANTS the list takes focus only when no child view wants it,
        // which keeps the row buttons and checkboxes usable.
        listView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        listView.setFocusable(false);

        binding.selectAllLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the box with the flag raised and then calls changeCheckAll directly, so
                // the change is applied once and not again by the listener.
                ignoreCheckChanges = true;
                binding.selectAllCb.setChecked(!binding.selectAllCb.isChecked());
                changeCheckAll(binding.selectAllCb.isChecked());
                ignoreCheckChanges = false;
            }
        });

        binding.deleteItemTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                deleteCarItem();
            }


        });
        binding.cartOk.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Passing true lets checkout upload pending quantity edits before it goes on.
                cartOk(true);
            }
        });

    }

    // 登录成功后切换为登录的用户Id
    public BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reads the saved login bean; only a non-null bean switches userId and reloads.
            if ("csl.loginchangstate.broadcast".equals(intent.getAction())) {
                loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
                if (loginUser != null) {
                    userId = loginUser.id;
                    binding.baseLoadview.showLoading();
                    loadCartList();
                }
            }
        }
    };

    public final void showEmptyView() {
        String mainTip = "购物车是空的~";
        String subTip = null;
        String actionLabel = null;

        // An empty single-shop cart gets its own text and an action label; tapping it reaches the
        // no-data callback, which clears the scope and loads the other shops.
        if (!TextTimeUtils.isBlankString(shopId) && isShopScoped) {
            mainTip = "当前店铺购物车是空的~";
            actionLabel = "查看其他店铺购物车商品>>";
        }
        binding.baseLoadview.showNoDataDetail(R.mipmap.loadnodata_cart_icon, mainTip, subTip, actionLabel);
        // With no action label the no-data click is disabled, which also drops the login and
        // reload callback set in initWidget.
        if (actionLabel == null) {
            binding.baseLoadview.setmNoDataClickCallBack(null);
        } else {
            binding.baseLoadview.setNoDataRetryStyle(false, Color.parseColor("#F59A23"));
        }
    }

    public final void loadCartList() {
        // Passing null requests the whole cart; the reply comes back under request flag 1150999.
        CartRequestHelper.getCartList(this, isShopScoped ? shopId : null);
    }

    /**
     * Calculates the payable total and the original total of the checked goods,
     * deducting first-buy discounts. A type-1 first-buy discount is applied only to
     * the shop with the highest checked total.
     *
     * @return {payable total, original total}
     */
    public final double[] calculateCartTotals() {
        // Summed only from goods that pass the checkout filter below.
        double totalPay = 0;
        double prePrice = 0;

        // A missing list yields {0, 0}.
        if (shopList == null) return new double[]{totalPay, prePrice};

        List<EbShopCartBean> firstBuyList = new ArrayList<>();

        for (EbShopCartBean shop : (List<EbShopCartBean>) shopList) {
            String firstBuyShopId = "";
            double shopTotal = 0;
            double prePriceTotal = 0;
            // Reset on every pass so an old discount does not carry over; type-1 shops get a value
            // only if they win after the loop.
            shop.setFirst_buy_real(0);

            List<EbShopCartDetailBean> goods = shop.getCartlist();
            if (goods == null) continue;

            for (EbShopCartDetailBean good : goods) {
                double goodsTotal;
                // Goods with bit 0x80 that can be bought pay goods_price for limit_num units and
                // real_price for the rest: price 8, limit 2, real 10, quantity 5 gives 16 + 30 =
                // 46. Those that cannot be bought pay real_price for all units. Goods without the
                // bit pay goods_price times quantity.
                if ((good.getBuy_type() & 0x80) == 0x80) {
                    if (adapter.canPurchase(good)) {
                        goodsTotal = NumberFormats.add2(
                                NumberFormats.multiply3(good.getGoods_price(), good.getLimit_num()),
                                NumberFormats.multiply6(good.getReal_price(),
                                        good.getGoods_number() - good.getLimit_num()));
                    } else {
                        goodsTotal = NumberFormats.add2(0, NumberFormats.multiply6(good.getReal_price(), good.getGoods_number()));
                    }
                } else {
                    goodsTotal = NumberFormats.multiply3(good.getGoods_price(), good.getGoods_number());
                }
                good.setAllPrice(goodsTotal);

                // Real price times quantity for every item, used for the original total and the
                // discount shown below the payable total.
                double goodsPreTotal = NumberFormats.multiply6(good.getReal_price(), good.getGoods_number());
                good.setAllPricePre(goodsPreTotal);

                // Only checked items with status 1, non-zero stock and canPurchase true count
                // toward the shop total.
                if (good.isCheck()
                        && good.getGoods_status() == 1
                        && good.getOnhand() != 0
                        && adapter.canPurchase(good)) {
                    // Holds the cart item id of the last counted item with a positive total;
                    // apportionFirstBuy lets that item absorb the rounding remainder.
                    if (goodsTotal > 0) {
                        firstBuyShopId = good.getId();
                    }
                    shopTotal = NumberFormats.add2(shopTotal, goodsTotal);
                    prePriceTotal = NumberFormats.add2(prePriceTotal, goodsPreTotal);
                }
            }

            // The shop's checked total before any discount; both the type-1 winner choice and
            // apportionFirstBuy divide by or compare against it.
            shop.setPrice4first(shopTotal);
            shop.setIdHasPrice(firstBuyShopId);

            // Only shops with a positive checked total and a first-buy amount qualify. Type-1
            // shops wait for the comparison after the loop. Others get min(first_buy, total):
            // first_buy 20 on a total of 15 gives 15, so the shop pays 0.
            if (shopTotal > 0 && shop.getFirst_buy() > 0) {
                if (shop.getFirst_buy_type() == 1) {
                    firstBuyList.add(shop);
                } else {
                    if (shop.getFirst_buy() > shopTotal) {
                        shop.setFirst_buy_real(shopTotal);
                    } else {
                        shop.setFirst_buy_real(shop.getFirst_buy());
                    }
                    apportionFirstBuy(shop);
                }
                // For type-1 shops first_buy_real is still 0 from the reset above, so nothing is
                // subtracted here; their discount is deducted from totalPay after the loop.
                shopTotal = NumberFormats.subtract3(shopTotal, shop.getFirst_buy_real());
            }

            totalPay = NumberFormats.add2(totalPay, shopTotal);
            prePrice = NumberFormats.add2(prePrice, prePriceTotal);
        }

        // Apply type-1 first-buy to the shop with highest order value
        String maxShopId = "";
        // Every candidate has a positive total, so one always beats 0. The first shop with the
        // strictly largest total wins, and a tie keeps the earlier shop.
        double maxTotal = 0;
        if (firstBuyList.size() == 1) {
            maxShopId = firstBuyList.get(0).getShopId();
        } else if (firstBuyList.size() > 1) {
            for (EbShopCartBean shop : firstBuyList) {
                if (shop.getPrice4first() > maxTotal) {
                    maxTotal = shop.getPrice4first();
                    maxShopId = shop.getShopId();
                }
            }
        }
        if (firstBuyList.size() > 0) {
            // Only the winner is discounted, and the others keep first_buy_real 0. Two type-1
            // shops at 30 and 50, each with first_buy 10, pay 30 + 40 = 70.
            for (EbShopCartBean shop : firstBuyList) {
                if (shop.getShopId().equals(maxShopId)) {
                    if (shop.getFirst_buy() > shop.getPrice4first()) {
                        shop.setFirst_buy_real(shop.getPrice4first());
                    } else {
                        shop.setFirst_buy_real(shop.getFirst_buy());
                    }
                    totalPay = NumberFormats.subtract3(totalPay, shop.getFirst_buy_real());
                    apportionFirstBuy(shop);
                    break;
                }
            }
        }

        return new double[]{totalPay, prePrice};
    }

    /**
     * 显示底部统计数据
     */
    public final void showBottomView() {
        // Index 0 is the payable total and index 1 the original total.
        double[] totals = calculateCartTotals();
        binding.cartTotalPrice1.setText(PriceFormatter.formatPrice(NumberFormats.formatDisplayPrice("" + totals[0])));
        // Exact equality hides the original price and the discount line; 100 before and 90 payable
        // shows a discount of 10.
        if (totals[0] == totals[1]) {
            binding.cartPrePrice.setVisibility(View.GONE);
            binding.cartDiscountPrice.setVisibility(View.GONE);
        } else {
            binding.cartPrePrice.setVisibility(View.VISIBLE);
            binding.cartPrePrice.setText(PriceFormatter.formatPrice(NumberFormats.formatDisplayPrice("" + totals[1])));
            binding.cartDiscountPrice.setVisibility(View.VISIBLE);
            double discount = NumberFormats.subtract3(totals[1], totals[0]);
            binding.cartDiscountPrice.setText("预计优惠" + NumberFormats.formatDisplayPrice("" + discount) + "元");
        }
    }

    /**
     * 排列首购活动
     */
    public final void apportionFirstBuy(EbShopCartBean shopBean) {

        // Spreads the shop's first_buy_real over its counted items by rewriting each item's
        // allPrice.
        double first_buy = shopBean.getPrice4first();
        double first_buy_real = shopBean.getFirst_buy_real();// 实际计算的钱费用

        // Becomes the shop total minus the discount; when this is 0, every counted item is set to
        // 0.
        first_buy = NumberFormats.subtract3(first_buy, first_buy_real);
        double tmp_allPrice = 0;// 临时变量
        for (EbShopCartDetailBean bean : shopBean.getCartlist()) {
            // 计算勾选的商品
            if (bean.isCheck() && bean.getGoods_status() == 1
                    && bean.getOnhand() != 0 && adapter.canPurchase(bean)) {
                double gooItemePrice = bean.getAllPrice();
                // Each item except the absorbing one loses discount × itemTotal / shopTotal,
                // rounded to 2 places, and the deduction is summed in tmp_allPrice. The absorbing
                // item, which is last among the counted items, gets itemTotal + tmp − discount.
                // Items 30 and 70 with discount 10 become 27 and 70 + 3 − 10 = 63, which sum to
                // 90.
                if (gooItemePrice > 0) {
                    double newPrice = 0;
                    if (first_buy == 0) {
                        newPrice = 0;
                    } else if (bean.getId().equals(shopBean.getIdHasPrice())) {
                        newPrice = NumberFormats.add2(gooItemePrice, tmp_allPrice);
                        newPrice = NumberFormats.subtract3(newPrice, shopBean.getFirst_buy_real());
                    } else {
                        // 计算首购所占百分比，和价格
                        double price = NumberFormats.multiply6(shopBean.getFirst_buy_real(), bean.getAllPrice());
                        price = NumberFormats.divideScaled(price, shopBean.getPrice4first(), 2);
                        newPrice = NumberFormats.subtract3(gooItemePrice, price);
                        tmp_allPrice = NumberFormats.add2(tmp_allPrice, price);
                    }
                    bean.setAllPrice(newPrice);
                }
            }
        }
    }

    /**
     * 定制弹框
     */
    public final void selectOrderSubmitDialog(final EbSubmitOrderMainBean bean, final List<EbSubmitOrderBean> orderBean) {

        // The bean returned by the dialog callback, not the one passed in, opens the order
        // submission screen.
        DialogHelper.showSeparateSaleDialog(mContext, bean, orderBean, new OrderSubmitCallback() {
            @Override
            public void onCallBack(EbSubmitOrderMainBean bean) {
                EBussinessSubmitOrderActivity.launchEbSubmitOrderActivity(mContext, bean);
            }
        });

    }

    /**
     * 执行结算操作
     */
    public final void cartOk(boolean val) {
        // Gets per-shop copies holding only the checked items, and sets checkedCount as it goes.
        List checkOrderbean = getCheckOrderbean();
        if (checkOrderbean == null || checkOrderbean.isEmpty()) {
            AppToast.showShort(mContext, CartMessages.noCheckedGoods());
            return;
        }

        // 判断是否跨店购物
        if (checkOrderbean.size() > 1) {
            for (EbShopCartBean ebShopCartBean : (List<EbShopCartBean>) checkOrderbean) {
                if (ebShopCartBean.getShop_type() == 4) {
                    AppToast.showShort(mContext, ebShopCartBean.getShopName() + "的商品不能与其他店铺一起下单");
                    return;
                }
            }
        }

        // With pending edits, these are uploaded first with pendingCheckout 1, and the method
        // stops. The reply calls cartOk(false), which skips this step so the upload does not
        // repeat.
        if (val) {
            // 检查购物车是否要更新购物车
            if (cartNumbers != null) {
                pendingCheckout = 1;
                CartRequestHelper.updateCarallnum(ShoppingCartFragment.this, userId, "back", cartNumbers, toArray(cartUpdateFlags));
                showProgressDialog();
                return;
            }
        }

        for (int i = 0; i < checkOrderbean.size(); i++) {
            EbShopCartBean shopBean = (EbShopCartBean) checkOrderbean.get(i);
            if (shopBean.getCartlist() == null || shopBean.getCartlist().isEmpty()) {
                continue;
            }
            for (int k = 0; k < shopBean.getCartlist().size(); k++) {
                EbShopCartDetailBean eoi = shopBean.getCartlist().get(k);
                // For goods with bit 0x2 and a limit, canBuy is the limit minus what was already
                // bought. Limit 3, bought 1, quantity 3 gives canBuy 2, which is below 3, so
                // checkout stops with a toast.
                if ((eoi.getBuy_type() & 0x2) == 0x2) { // 限购
                    if (eoi.getLimit_num() >= 1) {
                        int canBuy = eoi.getLimit_num() - eoi.getBuy_num();
                        if (canBuy <= 0 || canBuy < eoi.getGoods_number()) {
                            if (eoi.getBuy_num() <= 0) {
                                AppToast.showShort(mContext, "商品: " + eoi.getGoods_name() + "限购" + eoi.getLimit_num() + "件");
                            } else {
                                AppToast.showShort(mContext, "商品: " + eoi.getGoods_name() + "限购" + eoi.getLimit_num() + "件,已购买" + eoi.getBuy_num() + "件");
                            }
                            return;
                        }
                    }
                }
                // 判断库存
                if (eoi.getGoods_number() > eoi.getOnhand() && eoi.getOnhand() >= 0) {
                    AppToast.showShort(mContext, "商品: " + eoi.getGoods_name() + "库存" + eoi.getOnhand() + "件");
                    return;
                }
            }
        }

        // Beyond 5 shops or 20 checked items, checkout is refused.
        if (checkOrderbean.size() > 5) {
            AppToast.showShort(mContext, getString(R.string.toast_only_one_shop_select));
            return;
        }

        if (checkedCount > 20) {
            AppToast.showShort(mContext, "亲~~ 商品超出结算数量，只能20件商品哦~");
            return;
        }

        EbSubmitOrderMainBean bean = new EbSubmitOrderMainBean();
        List<EbSubmitOrderBean> orderBeans = new ArrayList<EbSubmitOrderBean>();
        for (EbShopCartBean orderShopBean : (List<EbShopCartBean>) checkOrderbean) {
            List<EbSubmitCommodityEntity> entityList = new ArrayList<EbSubmitCommodityEntity>();
            // Ends holding the largest etime among the shop's items, starting from 0, and is sent
            // as the order's service timestamp.
            int minEtim = 0;
            for (EbShopCartDetailBean itemBean : orderShopBean.getCartlist()) {
                EbSubmitCommodityEntity entity = new EbSubmitCommodityEntity();
                if (itemBean.getEtime() >= minEtim) {
                    minEtim = itemBean.getEtime();
                }

                entity.setBusinessId(orderShopBean.getShopId());
                entity.setBusinessName(orderShopBean.getShopName());
                entity.setIsClose(orderShopBean.getIsClose());
                entity.setBusinessImg(orderShopBean.getShopImg());
                entity.setCommodityId(itemBean.getGoods_id());
                entity.setCommodityName(itemBean.getGoods_name());
                entity.setCommodityImg(itemBean.getPicture());
                entity.setCommodityType(itemBean.getGoods_type());
                Logger.logError("=========================detailBean.getGoods_type()=" + itemBean.getGoods_type());
                entity.setBuyType(itemBean.getBuy_type());
                entity.setValidDate(itemBean.getConsume_end());
                entity.setBuyNum(itemBean.getGoods_number());
                if (itemBean.getLimit_num() >= 1) {
                    entity.setActivityNum(String.valueOf(itemBean.getLimit_num()));
                }

                // The ba, bo, lo, la and bought-count fields are copied only for goods with bit
                // 0x08 or 0x80.
                if ((itemBean.getBuy_type() & 0x08) == 0x08
                        || (itemBean.getBuy_type() & 0x80) == 0x80) {
                    entity.setBa(String.valueOf(itemBean.getBa()));
                    entity.setBo(String.valueOf(itemBean.getBo()));
                    entity.setLo(String.valueOf(itemBean.getLo()));
                    entity.setLa(String.valueOf(itemBean.getLa()));
                    entity.setBn(String.valueOf(itemBean.getBuy_num()));
                }

                // Goods with bit 0x80 also carry the deposit price and a real stock value.
                if ((itemBean.getBuy_type() & 0x80) == 0x80) {
                    entity.setDp(itemBean.getDeposit_price());
                    entity.setRealOnhand(itemBean.getOnhand());
                    entity.setOnhand(itemBean.getAo());
                }

                entity.setAttr(itemBean.getGoods_attr());
                entity.setPrice(Double.valueOf(itemBean.getGoods_price()));
                entity.setRealPrice(itemBean.getReal_price());
                entity.setOnhand(itemBean.getOnhand());
                entity.setCartId(itemBean.getId());
                entity.setGoods_status("" + itemBean.getGoods_status());

                entityList.add(entity);

            }

            EbSubmitOrderBean submitOrderBean = new EbSubmitOrderBean();

            submitOrderBean.setServiceTimeStamp(String.valueOf(minEtim));
            submitOrderBean.setInvoice(orderShopBean.getInvoice());
            submitOrderBean.setCommodity(entityList);
            submitOrderBean.setFirst_buy(orderShopBean.getFirst_buy());
            submitOrderBean.setFirst_buy_type(orderShopBean.getFirst_buy_type());
            orderBeans.add(submitOrderBean);
        }

        // 判断是否有混单
        if (OrderSubmitHelper.hasMixedCommodities(orderBeans)) {
            selectOrderSubmitDialog(bean, orderBeans);
        } else {
            bean.setOrderList(orderBeans);
            Logger.logError("==8==");
            EBussinessSubmitOrderActivity.launchEbSubmitOrderActivity(mContext, bean);
        }
    }


    /**
     * 全部选中或全部不选中
     */
    public final void changeCheckAll(boolean checkAll) {
        // Sets every shop's flag and every item. In mode 1, sold-out items are forced unchecked,
        // and isSelectAll records whether any checkable item was checked.
        if (shopList != null) {
            boolean isSelectAll = false;
            for (EbShopCartBean shopbean : (List<EbShopCartBean>) shopList) {
                shopbean.setCheck(checkAll);
                List<EbShopCartDetailBean> goods = shopbean.getCartlist();
                if (goods != null) {
                    for (EbShopCartDetailBean itembean : goods) {
                        if (editState == 1) {
                            if (!adapter.isSoldOut(itembean.getOnhand())) {
                                if (checkAll) {
                                    isSelectAll = true;
                                }
                                itembean.setCheck(checkAll);
                            } else {
                                itembean.setCheck(false);
                            }
                        } else {
                            itembean.setCheck(checkAll);
                        }
                    }
                }
            }

            // Checking all in mode 1 with nothing checkable shows a toast and returns before the
            // adapter and totals are refreshed.
            if (editState == 1 && !isSelectAll && checkAll) {
                AppToast.showShort(mContext, "暂无可勾选商品");
                return;
            }

            adapter.notifyDataSetChanged();
            showBottomView();
        }
    }


    /**
     * 删除购物车某一项菜品
     */
    public final void deleteCarItem() {
        // Collects every checked item across shops; the confirmation shows their count, and
        // confirming sends them all in one delete request.
        List list = getCheckOrderbean();
        if (list == null || list.isEmpty()) {
            AppToast.showShort(mContext, CartMessages.noGoodsToDelete());
            return;
        }
        deleteItems = new ArrayList();
        for (EbShopCartBean groupbean : (List<EbShopCartBean>) list) {
            if (groupbean.getCartlist() == null || groupbean.getCartlist().isEmpty()) {
                continue;
            }

            deleteItems.addAll(groupbean.getCartlist());
        }

        if (deleteItems.isEmpty()) {
            AppToast.showShort(mContext, CartMessages.noGoodsToDelete());
            return;
        }

        deleteDialog = DialogUtils.Dialogs.confirmDeleteGoods(mContext, deleteItems.size(), new VoidCallback() {

            @Override
            public void onCallBack() {
                deleteGoodByCart(deleteItems);
            }
        }, new VoidCallback() {

            @Override
            public void onCallBack() {
                if (deleteDialog != null && deleteDialog.isShowing()) {
                    deleteDialog.cancel();
                }
            }
        });
    }

    /**
     * 删除购物车
     */
    public final void deleteGoodByCart(List deleteItems) {
        if (deleteItems == null || deleteItems.isEmpty()) {
            return;
        }
        // Sends the cart ids; the reply arrives under request flag 8194.
        JSONArray array = new JSONArray();
        for (EbShopCartDetailBean itembean : (List<EbShopCartDetailBean>) deleteItems) {
            array.put(itembean.getId());
        }
        CartRequestHelper.deleteGoodByCart(this, userId, true, array);
    }

    // 更新购物车
    public final void updateGoodByCart(EbShopCartDetailBean detailBean, int num) {
        String cartId = detailBean.getId();
        // Both maps are created together, so cartUpdateFlags is never null while cartNumbers is
        // set.
        if (cartNumbers == null) {
            cartUpdateFlags = new JSONObject();
            cartNumbers = new JSONObject();
        }

        try {
            // A later edit to the same id overwrites the earlier one, so setting id 7 to 2 and
            // then to 3 uploads only 3.
            cartNumbers.put("" + cartId, "" + num);
            cartUpdateFlags.put("" + cartId, 0);
        } catch (JSONException e) {
            Logger.logError(e.toString());
        }

        // Updates the local quantity of the matching item, and on every edit raises shopNum on the
        // last item of every shop.
        for (EbShopCartBean shopbean : (List<EbShopCartBean>) shopList) {
            for (int i = 0; i < shopbean.getCartlist().size(); i++) {
                EbShopCartDetailBean cartItem = shopbean.getCartlist().get(i);
                if (cartItem.getId().equals(cartId)) {
                    cartItem.setGoods_number(num);
                }
                if (i == shopbean.getCartlist().size() - 1) {
                    cartItem.setShopNum(cartItem.getShopNum() + 1);
                }
            }
        }

        adapter.notifyDataSetChanged();
        showBottomView();

    }

    public final List getCheckOrderbean() {
        // Reset here because the count is rebuilt from the current checks on every call.
        checkedCount = 0;
        List list = null;
        if (shopList != null) {
            list = new ArrayList();
            virtualGoodsMarks = new ArrayList();
            for (EbShopCartBean groupbean : (List<EbShopCartBean>) shopList) {
                EbShopCartBean shopCartBean;
                try {
                    // Works on a clone so setting the filtered list does not replace the live
                    // shop's list. If cloning fails, the shop is left out.
                    shopCartBean = (EbShopCartBean) groupbean.clone();
                } catch (CloneNotSupportedException e) {
                    shopCartBean = null;
                    Logger.logError(e.toString());
                }
                List<EbShopCartDetailBean> list_child = groupbean.getCartlist();
                if (list_child != null) {
                    List<EbShopCartDetailBean> list_child_temp = new ArrayList<EbShopCartDetailBean>();
                    for (EbShopCartDetailBean itemBean : list_child) {
                        if (itemBean.isCheck()) {
                            list_child_temp.add(itemBean);
                            if (itemBean.getGoods_type() == 0) {
                                virtualGoodsMarks.add("");
                            }
                            checkedCount++;
                        }
                    }
                    // Shops with no checked item are dropped, and a shop with a null item list is
                    // added unfiltered. The result is null only when shopList is null.
                    if (list_child_temp.isEmpty()) {
                        shopCartBean = null;
                    } else {
                        shopCartBean.setCartlist(list_child_temp);
                    }
                }

                if (shopCartBean != null) {
                    list.add(shopCartBean);
                }
            }
        }

        return list;
    }

    /**
     * Puts the object's values in key iteration order and drops the keys.
     */
    private JSONArray toArray(JSONObject jsonObject) {
        JSONArray jsonArray = new JSONArray();
        Iterator it = jsonObject.keys();

        while (it.hasNext()) {
            String key = (String) it.next();
            try {
                jsonArray.put(jsonObject.get(key));
            } catch (JSONException e) {
                continue;
            }
        }
        return jsonArray;
    }

    /**
     * 展示优惠券信息 窗口
     */
    public final void showCouponPopWindow(List bonuslist) {
        // Reads the first-buy amount and its end time from the shop in couponShopId.
        double first_buy = 0; // 满多少钱
        long first_buy_end = 0;
        for (Object object : shopList) {
            EbShopCartBean ebShopCartBean = (EbShopCartBean) object;
            if (ebShopCartBean.getShopId().equals(couponShopId)) {
                first_buy = ebShopCartBean.getFirst_buy();
                first_buy_end = ebShopCartBean.getFirst_buy_end();
                break;
            }
        }
        // Shows nothing when there is neither a first-buy amount nor a coupon. The first-buy path
        // passes null, but it runs only when first_buy_real is above 0, which calculateCartTotals
        // sets only for first_buy above 0.
        if (first_buy == 0 && (bonuslist == null || bonuslist.size() == 0)) {
            return;
        }
        CouponPopup3 popup = new CouponPopup3(mActivity, bonuslist, couponShopId, first_buy, first_buy_end);
        popup.showAsDropDownOrderWindow(listView);
        popup.setCouponCallback(new CouponPopup3.CouponCallback() {
        });
    }

    /**
     * 显示编辑非编辑状态
     */
    public final void showRight() {
        // Mode 1 shows the price bar and hides delete. Mode 2 makes the price bar invisible,
        // keeping its space, and shows delete. Any other mode leaves the toggle text blank.
        if (editState == 1) {// 非编辑状态
            binding.deleteItemTv.setVisibility(View.VISIBLE);
            setRightTxt("编辑");
            binding.priceLy.setVisibility(View.VISIBLE);
            binding.deleteItemTv.setVisibility(View.GONE);
        } else if (editState == 2) {// 编辑状态
            binding.deleteItemTv.setVisibility(View.GONE);
            setRightTxt("完成");
            binding.priceLy.setVisibility(View.INVISIBLE);
            binding.deleteItemTv.setVisibility(View.VISIBLE);
        } else {
            setRightTxt(null);
        }
        // The select-all box is resynced after the mode changes, because isCheckAllList applies
        // different rules in mode 1.
        adapter.setMode(editState);
        isCheckAllList();
        adapter.notifyDataSetChanged();
    }

    private void setRightTxt(String txt) {
        binding.titleBar.baseTitlebarRightTxt.setText(txt);
        binding.titleBar.baseTitlebarRightTxt.setVisibility(View.VISIBLE);
    }

    // 对于网络返回数据处理统一写入这函数中
    @Override
    public void dispatchNetResponse(String errorCode, int requestFlag, String msg,
                                    Object obj) {

        // Each reply is routed by request flag. Code "500" takes the data branch, "-1" shows a
        // network-error toast, and any other code shows a fallback message built from obj.
        switch (requestFlag) {
            case 8195:// 更新购物车商品数量
                cancelProgressDialog();
                // Clears the pending edits. With pendingCheckout 0 the list reloads; with 1 the
                // flag is reset and checkout resumes without another upload. On other codes
                // cartNumbers is kept, so the next refresh, checkout or destroy sends it again.
                if (errorCode.equals("500")) {
                    cartNumbers = null;
                    if (pendingCheckout == 0) {
                        loadCartList();
                    } else {
                        pendingCheckout = 0;
                        cartOk(false);
                    }
                } else if ("-1".equals(errorCode)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(mContext, CommonToasts.addressUpdateFail(), obj);
                }
                break;

            case 1151043:// 获取店铺优惠券
                cancelProgressDialog();
                if (errorCode.equals("500")) {
                    if (null != obj) {
                        showCouponPopWindow((List) obj);
                    } else {
                        AppToast.showShort(mActivity, "暂没有可领取的优惠券");
                    }
                } else if (errorCode.equals("-1")) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), obj);
                }
                break;
            case 1150999:// 获取购物车列表
                // Stops the refresh indicator and hides the load view before the outcome picks
                // what to show.
                binding.listView.onRefreshComplete();
                binding.baseLoadview.hideAll();
                if ("500".equals(errorCode)) {
                    final List dataList = (List) obj;
                    if (dataList == null || dataList.isEmpty()) {

                        showEmptyView();
                    } else {
                        displayData(dataList);
                    }
                } else if ("-1".equals(errorCode)) {
                    AppToast.showShort(mContext, Messages.networkError());
                    binding.baseLoadview.showFailure();
                    // Mode 0 blanks the edit toggle after a failed load.
                    editState = 0;
                    showRight();
                } else {
                    if (obj != null) {
                        // Shows the text from obj with an action label; without obj it falls back
                        // to the empty view.
                        binding.baseLoadview.showNoDataDetail(R.mipmap.loadnodata_cart_icon, obj.toString(), null, "随便逛逛");
                    } else {
                        showEmptyView();
                    }

                    editState = 0;
                    showRight();
                }
                break;
            case 8194:// 删除购物车
                cancelProgressDialog();
                if (errorCode.equals("500")) {
                    // Removes the items locally, then posts a ShopCartEvent that this fragment
                    // also receives, which reloads the cart.
                    removeDeleteItem();

                    // 通知刷新购物车
                    EventBus.getDefault().post(new ShopCartEvent());

                } else if ("-1".equals(errorCode)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(mContext, Messages.deleteFailed(), obj);
                }

                break;
        }
    }

    /**
     * 移除已经删除的商品
     */
    public final void removeDeleteItem() {
        // Rebuilds each shop's list without the deleted items, matched by contains, and drops
        // shops that end up empty.
        List<EbShopCartBean> removeList = new ArrayList<EbShopCartBean>();
        if (deleteItems != null) {
            for (EbShopCartBean shopBean : (List<EbShopCartBean>) shopList) {
                List<EbShopCartDetailBean> sublist = new ArrayList<EbShopCartDetailBean>();
                for (EbShopCartDetailBean item : shopBean.getCartlist()) {
                    if (!deleteItems.contains(item)) {
                        sublist.add(item);
                    }
                }

                shopBean.setCartlist(sublist);
                if (sublist.isEmpty()) {
                    removeList.add(shopBean);
                }
            }
        }

        shopList.removeAll(removeList);
        showBottomView();
        adapter.notifyDataSetChanged();

        // An empty cart shows the empty view and goes to mode 0.
        if (shopList.isEmpty()) {
            showEmptyView();
            editState = 0;
            showRight();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The remaining item count across all shops is returned to the activity as the "shopcount"
        // result.
        int shopcount = 0;
        if (shopList != null && shopList.size() > 0) {
            for (int i = 0; i < shopList.size(); i++) {
                List<EbShopCartDetailBean> shoplist = ((EbShopCartBean) shopList.get(i)).getCartlist();
                if (shoplist != null) {
                    shopcount = shopcount + shoplist.size();
                }
            }
        }

        Intent intent = new Intent();
        intent.putExtra("shopcount", shopcount);
        getActivity().setResult(Activity.RESULT_OK, intent);

        // Quantity edits still pending are uploaded as the view goes away.
        if (cartNumbers != null) {
            CartRequestHelper.updateCarallnum(ShoppingCartFragment.this, userId, "back", cartNumbers, toArray(cartUpdateFlags));
        }

        // Releases the EventBus registration made in inflaterView and the receiver registered in
        // initfilter.
        EventBus.getDefault().unregister(this);
        broadcastManager.unregisterReceiver(null);
        broadcastManager.unregisterReceiver(loginReceiver);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EbOrderBuyNumEvent(UserSummary userSummary) {
        // Handles only events whose age is 1118211. The nickname carries the cart id and the level
        // carries the new quantity.
        if (null == userSummary) {
            return;
        }
        // 修改购买数量的事件类型
        if (userSummary.getAge() == 1118211) {
            // 刷新购物车
            if (shopList == null || shopList.size() <= 0) {
                return;
            }

            if (TextTimeUtils.isEmptyOrNull(userSummary.getNickname())) {
                return;
            }

            for (int i = 0; i < shopList.size(); i++) {
                List<EbShopCartDetailBean> detailBeans = ((EbShopCartBean) shopList.get(i)).getCartlist();
                if (detailBeans == null) {
                    continue;
                }
                for (EbShopCartDetailBean detailBean : detailBeans) {
                    // Updates only the first matching item and refreshes the totals. The change is
                    // not added to cartNumbers, so no upload follows from it.
                    if (userSummary.getNickname().equals(detailBean.getId())) {
                        detailBean.setGoods_number(userSummary.getLevel());
                        adapter.notifyDataSetChanged();
                        showBottomView();

                        return;
                    }
                }
            }


        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EbOrderBuyNumEvent(ShopCartEvent notice) {

        // 刷新购物车
        binding.baseLoadview.showLoading();
        // Any ShopCartEvent, including the one this fragment posts after a delete, reloads the
        // cart.
        loadCartList();
    }
}
