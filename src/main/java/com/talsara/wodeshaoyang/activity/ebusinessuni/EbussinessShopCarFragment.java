/*
 * Shows the signed-in user's shopping cart as expandable shop groups, lets the user check items,
 * change quantities, delete items and claim shop coupons, and turns the checked items into an
 * order for the submit screen. Server replies all come back through dispatchNetResponse, which
 * branches on a task code and updates the shared orders list, the adapter and the bottom total.
 * Quantity edits are buffered in mCarts/mOacid and pushed to the server before a list reload,
 * before checkout and when the view is destroyed. rightClickStatus switches between settle mode
 * and edit/delete mode, and ignoreChange keeps code-driven changes to the select-all checkbox from
 * re-entering changeCheckAll.
 */
package com.talsara.wodeshaoyang.activity.ebusinessuni;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbShopCartBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbShopCartDetailBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbSubmitCommodityEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbSubmitOrderBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbSubmitOrderMainBean;
import com.talsara.wodeshaoyang.data.ebusiness.coupon.EbProdCouponBean;
import com.talsara.wodeshaoyang.data.helper.CartRequestHelper;
import com.talsara.wodeshaoyang.data.helper.EbCouponHelper;
import com.talsara.wodeshaoyang.data.helper.UserRemoteRequestHelper;
import com.talsara.wodeshaoyang.data.order.OrderAgainBuyEntity;
import com.talsara.wodeshaoyang.view.LoadDataView;

import app.dialog.CartQuantityDialog;

import app.util.AppHelper;
import app.util.AppToast;
import util.DialogHelper;
import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util.SkinTheme;
import app.util.ViewStyles;

import app.binding.CartBinding;

import app.callback.LoginCallback;
import app.callback.OrderSubmitCallback;
import app.callback.VoidCallback;

import app.checkout.OrderSubmitHelper;

import app.adapter2.ShopCartAdapter;

import app.strings.CartMessages;
import app.strings.CommonToasts;
import app.strings.Messages;

import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import app.event.ShopCartEvent;
import app.event.UserSummary;

import popup.CouponPopup3;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品购物车
 */

public class EbussinessShopCarFragment extends BaseFragment {

    /**
     * Bundle keys written by the getInstance factories; initData reads the user id and goods cid
     * back from the same keys.
     */
    private static final String USERID_BUY_TYPE = "userid";
    private static final String AGAIN_BUY_TYPE = "again_buy";
    private static final String AGAIN_BUY_GOODS_CID = "goods_cid";

    /**
     * View binding created in inflaterView; every widget access in this fragment goes through it,
     * so it must exist before initWidget runs.
     */
    private CartBinding binding;

    /**
     * Id passed to every cart request; it is replaced with the unified-login id after a login or a
     * login-change broadcast.
     */
    private String userId;
    private LocalBroadcastManager localBroadcastManager = null;

    private ExpandableListView listview;
    private ShopCartAdapter adapter;
    private List<EbShopCartBean> orders;
    /**
     * Mode shared with the adapter: 0 hides the title-bar action (empty or failed cart), 1 is
     * settle mode with price shown, 2 is edit mode with the delete button shown.
     */
    private int rightClickStatus = 0;
    /**
     * 1 means a quantity sync was started by checkout, so a successful reply resumes
     * cartOk(false); 0 means the reply should just reload the list.
     */
    private int updateCaraFlag = 0;
    /**
     * Pending quantity changes, keyed by cart id with the new count as a string; null means
     * nothing is waiting to be sent.
     */
    private JSONObject mCarts;
    /**
     * Holds the same cart ids as mCarts, each mapped to 0; toArray turns its values into the array
     * sent with the quantity update.
     */
    private JSONObject mOacid;
    /**
     * Items confirmed for deletion; kept after the request so removeDeleteItem can drop them
     * locally once the server agrees.
     */
    private List<EbShopCartDetailBean> checkCarOderDetailBeans;
    private Dialog customDialog;
    private String mShopId;
    private UniLoginInfoBean mUniLoginBean;

    private String goodsCid;
    /**
     * Number of checked item lines found by the last getCheckOrderbean call; cartOk compares it to
     * the 20-line limit.
     */
    private int goodNum = 0;
    /**
     * Rebuilt by getCheckOrderbean with one empty entry for each checked item whose goods type is
     * 0.
     */
    private List<String> mGoodsType;
    private LoginBean mLoginBean;

    // set while the select-all checkbox is changed from code, so its listener is skipped
    private boolean ignoreChange = true;

    /**
     * The id read from the arguments is immediately replaced by the application's login user id,
     * so the application value is the one used for requests.
     */
    @Override
    public void initData() {
        super.initData();
        userId = getArguments().getString(USERID_BUY_TYPE);
        userId = BaseApplication.getInstance().getLoginUserId() ;
        goodsCid = getArguments().getString(AGAIN_BUY_GOODS_CID);
        orders = new ArrayList<>();
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registering with EventBus here is paired with the unregister in onDestroyView; the two
        // cart event handlers below receive only while the view exists.
        binding = CartBinding.inflate(inflater, container, false);
        LinearLayout rootView = binding.getRoot();
        EventBus.getDefault().register(this);
        return rootView;
    }

    /**
     * Handles only summaries carrying one fixed age code; the nickname field holds a cart id and
     * the level holds its new quantity. For example, nickname "77" and level 3 set item 77's
     * quantity to 3, then refresh the list and total and stop at that first match. Unlike
     * updateGoodByCart, this does not queue a server update.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EbOrderBuyNumEvent(UserSummary summary) {
        if (summary != null && summary.getAge() == 1118211) {
            if (orders != null && orders.size() > 0 && !TextTimeUtils.isEmptyOrNull(summary.getNickname())) {
                for (int i = 0; i < orders.size(); i++) {
                    List<EbShopCartDetailBean> shopCartDetailBeen = orders.get(i).getCartlist();
                    if (shopCartDetailBeen != null) {
                        for (EbShopCartDetailBean ebShopCartDetailBean : shopCartDetailBeen) {
                            if (summary.getNickname().equals(ebShopCartDetailBean.getId())) {
                                ebShopCartDetailBean.setGoods_number(summary.getLevel());
                                adapter.notifyDataSetChanged();
                                showBottomView();
                                return;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Any cart event throws away local state and reloads the whole cart from the server, showing
     * the loading view meanwhile.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EbOrderBuyNumEvent(ShopCartEvent event) {

        //修改商品数量 去直接从接口获取数据
        binding.baseLoadview.showLoading();
        getCartList(userId);

    }

    @Override
    public void initWidget(View root) {
        super.initWidget(root);
        Logger.logError("=========购物车===========initWidget===================");
        // Unified-login info saved in preferences; it may be null, in which case the login path
        // below fetches it from the server.
        mUniLoginBean = (UniLoginInfoBean) mUserPreference.getObject("APP_UNI_USER_KEY");
        initTitleBar();
        initListView();
        initfilter();
        // ignoreChange starts true, so this listener stays silent until some code path first
        // clears it (displayData, isCheckAllList or the select-all layout click).
        binding.selectAllCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!ignoreChange) {
                    changeCheckAll(isChecked);
                }
            }

        });
        binding.baseLoadview.setmNoDataClickCallBack(null);


        // An empty id or "0" is treated as signed out and shows a login prompt instead of loading.
        if (!TextTimeUtils.isEmptyOrNull(userId) && !"0".equals(userId)) {
            //加载数据
            binding.baseLoadview.showLoading();
            getCartList(userId);
        } else {
            binding.baseLoadview.showNoDataMsgContent("登录后查看购物车", "点击登录");
            binding.baseLoadview.setmNoDataClickCallBack(new LoadDataView.NoDataClickListener() {

                @Override
                public void onclick() {
                    // Only a missing login bean starts the login flow; a user who is already
                    // logged in is sent to the e-business main screen instead.
                    if (BaseApplication.getInstance().getLoginBean() == null) {

                        LoginActivity.loginWithListener(mContext, new LoginCallback() {
                            @Override
                            public void onLogin(LoginBean loginBean) {
                                // After login, a stored unified-login bean is used directly;
                                // otherwise loginUni is called with this fragment as the reply
                                // target, and the reply handling sets the user id and loads the
                                // cart.
                                if (mUniLoginBean != null) {
                                    userId = mUniLoginBean.getId();
                                    binding.baseLoadview.setmNoDataClickCallBack(null);
                                    binding.baseLoadview.showLoading();
                                    getCartList(userId);
                                } else {
                                    UserRemoteRequestHelper.loginUni(
                                            EbussinessShopCarFragment.this, mLoginBean.mobile);
                                }
                            }
                        });
                    } else {
                        EBussinessMainActivity.launcher(mContext);
                    }
                }
            });
        }

        // Lets child views inside rows (checkboxes, quantity buttons) take focus ahead of the list
        // itself.
        listview.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        listview.setFocusable(false);
        binding.selectAllLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The flag is raised so that setChecked does not fire changeCheckAll through the
                // listener as well; changeCheckAll is then called exactly once, directly, with the
                // new state.
                ignoreChange = true;
                binding.selectAllCb.setChecked(!(binding.selectAllCb.isChecked()));
                changeCheckAll(binding.selectAllCb.isChecked());
                ignoreChange = false;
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
                cartOk(true);
            }
        });
    }


    /**
     * Collects the checked items of every shop, asks for confirmation showing their count, and
     * only on confirm sends the delete request. The selection is kept in checkCarOderDetailBeans
     * for the local removal done after the server replies.
     */
    private void deleteCarItem() {
        List<EbShopCartBean> checkads = getCheckOrderbean();
        if (checkads == null || checkads.isEmpty()) {
            AppToast.showShort(mContext, CartMessages.selectGoodsToDelete());
            return;
        }
        checkCarOderDetailBeans = new ArrayList<>();
        for (EbShopCartBean bean : checkads) {
            if (bean.getCartlist() != null && !bean.getCartlist().isEmpty()) {
                checkCarOderDetailBeans.addAll(bean.getCartlist());
            }
        }
        // A group can come back with a null item list, so the flattened list is checked again
        // before opening the dialog.
        if (checkCarOderDetailBeans.isEmpty()) {
            AppToast.showShort(mContext, CartMessages.selectGoodsToDelete());
            return;
        }

        customDialog = DialogHelper.Dialogs.confirmDeleteGoods(mContext,
                checkCarOderDetailBeans.size(), new VoidCallback() {
                    @Override
                    public void onCallBack() {
                        deleteGoodByCart(checkCarOderDetailBeans);
                    }
                }, new VoidCallback() {
                    @Override
                    public void onCallBack() {
                        if (customDialog != null && customDialog.isShowing()) {
                            customDialog.cancel();
                        }
                    }
                });

    }

    /**
     * Sends the cart ids of the given items in one JSON array; the reply is handled in the 8194
     * branch of dispatchNetResponse, which removes the items locally.
     */
    private void deleteGoodByCart(List<EbShopCartDetailBean> detailBeans) {
        if (detailBeans == null || detailBeans.isEmpty()) {
            return;
        }
        JSONArray ids = new JSONArray();
        for (EbShopCartDetailBean bean : detailBeans) {
            ids.put(bean.getId());
        }
        CartRequestHelper.deleteGoodByCartUni(this, userId, true, ids);

    }


    /**
     * Returns clones of shop groups that contain only their checked items, so the live orders list
     * is left untouched. It also resets and recounts goodNum and mGoodsType as side effects.
     * Example: shop A with x checked and y not, and shop B with nothing checked, gives [A' holding
     * only x] and goodNum 1. It returns null only when orders is null.
     */
    private List<EbShopCartBean> getCheckOrderbean() {
        List<EbShopCartBean> beans = null;
        goodNum = 0;
        if (orders != null) {
            beans = new ArrayList<>();
            mGoodsType = new ArrayList<>();
            for (EbShopCartBean bean : orders) {
                EbShopCartBean shopBean = null;
                try {
                    shopBean = (EbShopCartBean) bean.clone();
                } catch (CloneNotSupportedException e) {
                    Logger.logError(e.toString());
                }
                List<EbShopCartDetailBean> detailBeans = bean.getCartlist();
                List<EbShopCartDetailBean> newDetailBeans = new ArrayList<>();
                if (detailBeans != null) {
                    for (EbShopCartDetailBean detailBean : detailBeans) {
                        if (detailBean.isCheck()) {
                            newDetailBeans.add(detailBean);
                            if (detailBean.getGoods_type() == 0) {
                                mGoodsType.add("");
                            }
                            goodNum++;
                        }
                    }
                    // Shops with no checked item are dropped from the result; a group whose item
                    // list is null keeps its clone and is still added.
                    if (newDetailBeans.isEmpty()) {
                        shopBean = null;
                    } else {
                        shopBean.setCartlist(newDetailBeans);
                    }
                }
                if (shopBean != null) {
                    beans.add(shopBean);
                }
            }
        }
        return beans;
    }


    /**
     * Checkout runs in two passes. With updateServaleCar true and edits pending, it first syncs
     * quantities with updateCaraFlag set to 1 and returns; the sync reply calls cartOk(false). The
     * second pass checks purchase limits, stock, shop count and line count, then builds one submit
     * bean per shop.
     */
    private void cartOk(boolean updateServaleCar) {
        List<EbShopCartBean> checkads = getCheckOrderbean();
        if (checkads == null || checkads.isEmpty()) {
            AppToast.showShort(mContext, CartMessages.selectGoodsToSettle());
            return;
        }
        //先更新一次服务器
        if (updateServaleCar && mCarts != null && mCarts != null) {
            updateCaraFlag = 1;
            CartRequestHelper.updateCarallnumUni(this, userId, "back", mCarts, toArray(mOacid));
            showProgressDialog();
            return;
        }

        for (int i = 0; i < checkads.size(); i++) {
            EbShopCartBean cartBean = checkads.get(i);
            if (cartBean.getCartlist() != null && !cartBean.getCartlist().isEmpty()) {

                for (int j = 0; j < cartBean.getCartlist().size(); j++) {
                    EbShopCartDetailBean detailBean = cartBean.getCartlist().get(j);
                    // Bit 2 of buy_type marks a limited item. Allowed quantity is limit minus
                    // already bought. Example: limit 3, bought 1 and goods_number 3 give canBuyNum
                    // 2, which is below 3, so a toast names the limit and the bought count and
                    // checkout stops.
                    if ((detailBean.getBuy_type() & 2) == 2) {
                        if (detailBean.getLimit_num() >= 1) {//限购
                            int canBuyNum = detailBean.getLimit_num() - detailBean.getBuy_num();
                            if (canBuyNum <= 0 || canBuyNum < detailBean.getGoods_number()) {
                                if (detailBean.getBuy_num() <= 0) {
                                    AppToast.showShort(mContext, "商品: " + detailBean.getGoods_name() + "限购" + detailBean.getLimit_num() + "件");
                                } else {
                                    AppToast.showShort(mContext, "商品: " + detailBean.getGoods_name() + "限购" + detailBean.getLimit_num() + "件,已购买" + detailBean.getBuy_num() + "件");
                                }
                                return;
                            }
                        }
                    }
                    // The stock check applies only when onhand is zero or more; for example onhand
                    // 2 with quantity 3 stops checkout. A negative onhand skips the check.
                    if (detailBean.getGoods_number() > detailBean.getOnhand() && detailBean.getOnhand() >= 0) {
                        AppToast.showShort(mContext, "商品: " + detailBean.getGoods_name() + "库存" + detailBean.getOnhand() + "件");
                        return;
                    }
                }
            }
        }

        // More than five shop groups among the checked items blocks checkout.
        if (checkads.size() > 5) { //5家店铺还满足
            AppToast.showShort(mContext, getString(R.string.toast_only_one_shop_select));
            return;
        }

        // goodNum counts checked item lines, not units: 21 lines of one unit each are rejected,
        // while a single line with quantity 50 passes this check.
        if (goodNum > 20) {
            AppToast.showShort(mContext, "亲~~ 商品超出结算数量，只能20件商品哦~");
            return;
        }



        EbSubmitOrderMainBean submitOrderMainBean = new EbSubmitOrderMainBean();
        List<EbSubmitOrderBean> submitOrderBeanList = new ArrayList<>();
        for(EbShopCartBean cartBean:checkads){
            List<EbSubmitCommodityEntity> entities = new ArrayList<>();
            // Each shop's service timestamp is the largest item etime; because it starts at 0,
            // items whose etime is negative leave it at 0.
            int etime = 0;
            for(EbShopCartDetailBean detailBean:cartBean.getCartlist()){
                EbSubmitCommodityEntity entity = new EbSubmitCommodityEntity();
                if(detailBean.getEtime()>=etime){
                    etime = detailBean.getEtime();
                }
                entity.setBusinessId(cartBean.getShopId());
                entity.setBusinessName(cartBean.getShopName());
                entity.setIsClose(cartBean.getIsClose());
                entity.setBusinessImg(cartBean.getShopImg());
                entity.setCommodityId(detailBean.getGoods_id());
                entity.setCommodityName(detailBean.getGoods_name());
                entity.setCommodityImg(detailBean.getPicture());
                entity.setCommodityType(detailBean.getGoods_type());
                Logger.logError("=========================detailBean.getGoods_type()="+detailBean.getGoods_type());
                entity.setBuyType(detailBean.getBuy_type());
                entity.setValidDate(detailBean.getConsume_end());

                entity.setBuyNum(detailBean.getGoods_number());
                // The activity number is filled in only for limited items, i.e. limit_num of at
                // least 1.
                if (detailBean.getLimit_num() >= 1) {
                    //限购
                    entity.setActivityNum("" + detailBean.getLimit_num());
                }
                // Bit 8 of buy_type adds the ba, bo, lo, la and bought-count fields as strings;
                // other items leave them unset.
                if((detailBean.getBuy_type() & 8) == 8){
                    entity.setBa(String.valueOf(detailBean.getBa()));
                    entity.setBo(String.valueOf(detailBean.getBo()));
                    entity.setLo(String.valueOf(detailBean.getLo()));
                    entity.setLa(String.valueOf(detailBean.getLa()));
                    entity.setBn(String.valueOf(detailBean.getBuy_num()));
                }
                entity.setAttr(detailBean.getGoods_attr());
                entity.setPrice(Double.valueOf(detailBean.getGoods_price()));
                entity.setOnhand(detailBean.getOnhand());
                entity.setCartId(detailBean.getId());
                entity.setGoods_status(detailBean.getGoods_status() + "");
                entities.add(entity);

            }
            EbSubmitOrderBean submitOrderBean = new EbSubmitOrderBean();
            submitOrderBean.setServiceTimeStamp(String.valueOf(etime));
            submitOrderBean.setInvoice(cartBean.getInvoice());
            submitOrderBean.setCommodity(entities);
            submitOrderBeanList.add(submitOrderBean);
        }

        // With mixed commodities, the main bean is passed to the dialog without an order list, and
        // the dialog's callback supplies the bean that gets launched. Otherwise the shop list is
        // attached here and the submit screen opens at once.
        boolean hasMixedCommodities = OrderSubmitHelper.hasMixedCommodities(submitOrderBeanList);

        if (hasMixedCommodities) {
            selectOrderSubmitDialog(submitOrderMainBean, submitOrderBeanList);
        } else {
            submitOrderMainBean.setOrderList(submitOrderBeanList);
            Logger.logError("==8==");
            EBussinessSubmitOrderActivity.launchEbSubmitOrderActivity(mContext, submitOrderMainBean);
        }
    }

    private void selectOrderSubmitDialog(EbSubmitOrderMainBean submitOrderMainBean, List<EbSubmitOrderBean> submitOrderBeans) {
        app.dialog.DialogHelper.showSeparateSaleDialog(mContext, submitOrderMainBean, submitOrderBeans, new OrderSubmitCallback() {
            @Override
            public void onCallBack(EbSubmitOrderMainBean submitOrderMainBean) {
                EBussinessSubmitOrderActivity.launchEbSubmitOrderActivity(mContext, submitOrderMainBean);
            }
        });
    }

    /**
     * Sizes the status-bar spacer to the real status bar height when the theme uses a translucent
     * status bar, and collapses it otherwise.
     */
    private void initTitleBar() {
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
        binding.titleBar.baseTitlebarLeftIcon.setImageDrawable(SkinTheme.getInstance().getThemeIcon1());
        binding.titleBar.baseTitlebarLeftMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        // Toggles between settle mode (1) and edit mode (2); from mode 0 the first tap moves to 1.
        // showRight then updates the bottom bar and the adapter.
        binding.titleBar.baseTitlebarRightMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rightClickStatus == 1) {
                    rightClickStatus = 2;
                } else {
                    rightClickStatus = 1;
                }
                showRight();
            }
        });
        // Retry from the failure view shown by the cart-list error branch simply reloads the cart.
        binding.baseLoadview.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {

            @Override
            public void onclick() {
                binding.baseLoadview.showLoading();
                getCartList(userId);
            }
        });
    }

    /**
     * Puts the user id, the re-buy entities (stored as Serializable) and the goods cid into the
     * arguments bundle.
     */
    public static EbussinessShopCarFragment getInstance(String userId, List<OrderAgainBuyEntity> orders, String goodsCid) {
        EbussinessShopCarFragment fragment = new EbussinessShopCarFragment();
        Bundle args = new Bundle();
        args.putString(USERID_BUY_TYPE, userId);
        args.putSerializable(AGAIN_BUY_TYPE, (Serializable) orders);
        args.putString(AGAIN_BUY_GOODS_CID, goodsCid);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Variant used when there are no re-buy entities; only the user id is stored.
     */
    public static EbussinessShopCarFragment getInstance(String userId) {
        EbussinessShopCarFragment fragment = new EbussinessShopCarFragment();
        Bundle args = new Bundle();
        args.putString(USERID_BUY_TYPE, userId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The pull-to-refresh flow sends pending quantity edits first when there are any, with
     * updateCaraFlag 0 so a successful reply reloads the list. With nothing pending it reloads
     * directly.
     */
    private void initListView() {
        listview = binding.listView.getRefreshableView();
        binding.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        binding.listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ExpandableListView>() {
            public void onRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
                if (mCarts != null) {
                    // 修改商品
                    updateCaraFlag = 0;
                    CartRequestHelper.updateCarallnumUni(EbussinessShopCarFragment.this, userId, "back", mCarts, toArray(mOacid));
                } else {
                    getCartList(userId);
                }

            }

        });

        listview.setGroupIndicator(null);

        // The adapter gets the same list instance as orders, which is why displayData and
        // removeDeleteItem change orders in place and only notify the adapter.
        adapter = new ShopCartAdapter(mContext, orders);
        listview.setAdapter(adapter);
        // Remembers the shop id for the coupon popup, then requests that shop's coupons with the
        // unified user id, or an empty string when there is none.
        adapter.setCouponListener(new ShopCartAdapter.CouponListener() {//优惠券
            public void getCoupon(String shopid) {
                mShopId = shopid;
                LoginBean bean = BaseApplication.getInstance().getLoginBean();
                showProgressDialog();
                EbCouponHelper.getEcommercegetProdCouponUni(
                        EbussinessShopCarFragment.this, shopid, mUniLoginBean != null ? mUniLoginBean.getId() : "");

            }
        });
        // Returning true consumes group clicks, so the groups expanded in displayData cannot be
        // collapsed by the user.
        listview.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition,
                                        long id) {
                return true;
            }
        });

        // Check changes recompute the total and the select-all state. Both the row stepper and the
        // quantity dialog funnel into updateGoodByCart, so every quantity edit is buffered the
        // same way.
        adapter.setListeners(
                // gourp check all
                new ShopCartAdapter.GroupCheckListener() {
                    public void gourpCheck(EbShopCartBean bean) {
                        showBottomView();

                        isCheckAllList();
                    }
                },
                // child check
                new ShopCartAdapter.ChildCheckListener() {

                    public void childCheck(EbShopCartBean group, EbShopCartDetailBean bean) {
                        showBottomView();
                        isCheckAllList();
                    }
                },
                //update
                new ShopCartAdapter.ChildUpdateListener() {

                    public void childUpdate(EbShopCartDetailBean bean, int num) {
                        updateGoodByCart(bean, num);
                    }
                },
                new ShopCartAdapter.CartNumberListener() {
                    @Override
                    public void cartNumber(EbShopCartDetailBean bean) {
                        new CartQuantityDialog(mContext, bean, new CartQuantityDialog.CartUpdateListener() {
                            @Override
                            public void childUpdate(EbShopCartDetailBean bean, int num) {
                                updateGoodByCart(bean, num);
                            }
                        }).show();
                    }
                });
        // Tapping an item opens its product details; tapping a shop header opens the common
        // fragment screen with code 1001 and the shop id.
        adapter.setItemListeners(

                new ShopCartAdapter.ChildItemListener() {

                    public void onChildItemListener(EbShopCartBean shopBean, EbShopCartDetailBean bean) {
                        EBussinessProdDetailsActivity.launcher(mContext, bean.getGoods_id());

                    }
                },
                new ShopCartAdapter.GroupCheckListener() {

                    public void gourpCheck(EbShopCartBean shopBean) {
                        EbussinessCommonFragmentActivity.launcher(mContext, 1001, shopBean.getShopId());

                    }
                });

    }

    /**
     * In settle mode, select-all is on only when every item that is not sold out is checked;
     * sold-out items are ignored. In other modes, the group check flags decide. The checkbox is
     * then set under ignoreChange so no check cascade runs.
     */
    private void isCheckAllList() {
        if (orders != null) {
            boolean isCheckAll = true;
            for (EbShopCartBean group : orders) {
                if (rightClickStatus == 1) {
                    for (EbShopCartDetailBean bean : group.getCartlist()) {
                        if (!bean.isCheck() && !adapter.isSoldOut(bean.getOnhand())) {
                            isCheckAll = false;
                            break;
                        }
                    }
                } else {
                    if (!group.isCheck()) {
                        isCheckAll = false;
                        break;
                    }
                }
            }
            ignoreChange = true;
            if (isCheckAll) {
                binding.selectAllCb.setChecked(true);
            } else {
                binding.selectAllCb.setChecked(false);
            }
            ignoreChange = false;
        }
    }

    /**
     * Replaces the list contents in place, clears select-all without firing its listener, expands
     * every group, and switches a non-empty cart to settle mode before refreshing the total.
     */
    private void displayData(List<EbShopCartBean> carts) {
        orders.clear();
        ignoreChange = true;
        binding.selectAllCb.setChecked(false);
        ignoreChange = false;
        if (carts != null) {
            orders.addAll(carts);
        }
        adapter.notifyDataSetChanged();
        int count = orders.size();
        for (int i = 0; i < count; i++) {
            listview.expandGroup(i);
        }
        if (orders.isEmpty()) {
            binding.baseLoadview.showNoDataDetail(R.mipmap.loadnodata_cart_icon, "购物车是空的~", null, "随便逛逛");
        } else {
            rightClickStatus = 1;
            showRight();
        }
        showBottomView();
    }

    /**
     * taskId "500" means success and "-1" a network error; any other id is a failure whose
     * response may carry a message. The task code selects which request the reply belongs to.
     */
    @Override
    public void dispatchNetResponse(String taskId, int taskCode, String resultMsg, Object response) {
        switch (taskCode) {
            // Stores the returned unified-login bean, switches userId to its id, removes the login
            // click prompt and loads the cart.
            case 1299:
                cancelProgressDialog();
                if (taskId.equals("500")) {
                    mUniLoginBean = (UniLoginInfoBean) response;
                    userId = mUniLoginBean.getId();
                    binding.baseLoadview.setmNoDataClickCallBack(null);
                    binding.baseLoadview.showLoading();
                    getCartList(userId);
                } else {
                    AppToast.showShort(mContext, "获取优你用户信息失败");
                }
                break;
            // A successful reply with a null response means no coupons can be claimed; a list
            // opens the coupon popup under the list.
            case 1151043:
                cancelProgressDialog();
                if (taskId.equals("500")) {
                    if (response == null) {
                        AppToast.showShort(mActivity, "暂没有可领取的优惠券");
                    } else {
                        List<EbProdCouponBean> couponBeans = (List<EbProdCouponBean>) response;
                        showCouponPopWindow(couponBeans);
                    }
                } else if (taskId.equals("-1")) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(mContext, Messages.operationFailed(),response);
                }
                break;
            // Ends any pull-to-refresh and hides the loading view first. An empty or missing list
            // sets mode 0 and shows the empty-cart view. A network error shows the failure view,
            // whose retry reloads. Other failures show the server's text when present.
            case 1150999://购物车列表
                binding.listView.onRefreshComplete();
                binding.baseLoadview.hideAll();
                if ("500".equals(taskId)) {
                    List<EbShopCartBean> carts = (List<EbShopCartBean>) response;
                    if (carts == null || carts.isEmpty()) {
                        orders.clear();
                        rightClickStatus = 0;
                        showRight();
                        showBottomView();
                        binding.baseLoadview.showNoDataDetail(R.mipmap.loadnodata_cart_icon, "购物车是空的~", null, "随便逛逛");
                    } else {
                        displayData(carts);
                    }
                } else if ("-1".equals(taskId)) {
                    AppToast.showShort(mContext, Messages.networkError());
                    binding.baseLoadview.showFailure();
                    rightClickStatus = 0;
                    showRight();
                } else {

                    if (response != null) {
                        binding.baseLoadview.showNoDataDetail(R.mipmap.loadnodata_cart_icon,
                                response.toString(), null, "随便逛逛");
                    } else {
                        binding.baseLoadview.showNoDataDetail(R.mipmap.loadnodata_cart_icon, "购物车是空的~", null, "随便逛逛");
                    }

                    rightClickStatus = 0;
                    showRight();

                }
                break;
            // On success, the pending edits are cleared, then either the list is reloaded (flag 0)
            // or checkout resumes without a second sync (flag 1, reset to 0 first). On failure
            // mCarts is kept, so the edits are retried later.
            case 8195:
                cancelProgressDialog();
                if (taskId.equals("500")) {
                    mCarts = null;//修改成功
                    if (updateCaraFlag == 0) {
                        getCartList(userId);
                    } else {
                        updateCaraFlag = 0;
                        cartOk(false);
                    }
                } else if ("-1".equals(taskId)) {
                    binding.listView.onRefreshComplete();
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    binding.listView.onRefreshComplete();
                    AppHelper.showToastOrFallback(mContext, CommonToasts.addressUpdateFail(),response);
                }
                break;
            // A confirmed delete removes the items locally instead of reloading the cart.
            case 8194:
                cancelProgressDialog();
                if (taskId.equals("500")) {
                    removeDeleteItem();
                } else if ("-1".equals(taskId)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(mContext, Messages.deleteFailed(),response);
                }
                break;
        }
    }

    /**
     * Rebuilds each group's item list without the deleted items, using list contains (equals), and
     * collects groups left empty for removal. Example: a group holding a and b with a deleted
     * keeps only b; a group holding only a is removed. An emptied cart falls back to mode 0 with
     * the empty view.
     */
    private void removeDeleteItem() {
        List<EbShopCartBean> temps = new ArrayList<>();
        if (checkCarOderDetailBeans != null) {
            for (EbShopCartBean group : orders) {
                List<EbShopCartDetailBean> shopCartDetailBeen = new ArrayList<>();
                for (EbShopCartDetailBean bean : group.getCartlist()) {
                    if (!checkCarOderDetailBeans.contains(bean)) {
                        shopCartDetailBeen.add(bean);
                    }
                }
                group.setCartlist(shopCartDetailBeen);
                if (shopCartDetailBeen.isEmpty()) {
                    temps.add(group);
                }

            }
        }
        orders.removeAll(temps);
        showBottomView();
        adapter.notifyDataSetChanged();
        if (orders.isEmpty()) {
            binding.baseLoadview.showNoDataDetail(R.mipmap.loadnodata_cart_icon, "购物车是空的~", null, "随便逛逛");
            rightClickStatus = 0;
            showRight();
        }
    }

    private void getCartList(String userId) {
        CartRequestHelper.getCartListUni(this, userId);
    }

    /**
     * Opens the coupon popup for the shop remembered in mShopId, anchored below the list.
     */
    private void showCouponPopWindow(List<EbProdCouponBean> prodCouponBeans) {
        if (prodCouponBeans == null) {
            return;
        }

        CouponPopup3 popup3 = new CouponPopup3(mActivity, prodCouponBeans, mShopId, 0.0, 0L);
        popup3.showAsDropDownOrderWindow(listview);

        popup3.setCouponCallback(new CouponPopup3.CouponCallback() {
            @Override
            public void onSelect() {
                Toast.makeText(mContext, "aaaaaaaaaaaaaaaaaaaaaaaaaaa", Toast.LENGTH_SHORT).show();
            }
        });

    }

    private void setRightTxt(String str) {
        binding.titleBar.baseTitlebarRightTxt.setText(str);
        binding.titleBar.baseTitlebarRightTxt.setVisibility(View.VISIBLE);
    }

    /**
     * Mode 1 labels the action 编辑, shows the price bar and hides delete; mode 2 labels it 完成,
     * hides the price bar with INVISIBLE so the layout keeps its space, and shows delete. Mode 0
     * clears the label. The adapter is given the same mode.
     */
    private void showRight() {
        if (rightClickStatus == 1) {
            binding.deleteItemTv.setVisibility(View.VISIBLE);
            setRightTxt("编辑");
            binding.priceLy.setVisibility(View.VISIBLE);
            binding.deleteItemTv.setVisibility(View.GONE);
        } else if (rightClickStatus == 2) {
            binding.deleteItemTv.setVisibility(View.GONE);
            setRightTxt("完成");
            binding.priceLy.setVisibility(View.INVISIBLE);
            binding.deleteItemTv.setVisibility(View.VISIBLE);
        } else {
            setRightTxt(null);
        }
        adapter.setMode(rightClickStatus);
        adapter.notifyDataSetChanged();
    }

    /**
     * Writes the same formatted total into both price views.
     */
    private void showBottomView() {
        String totalPrice = PriceFormatter.format(NumberFormats.formatDisplayPrice("" + getTotalPrice()));
        binding.cartTotalPrice1.setText(totalPrice);
        binding.cartTotalPrice2.setText(totalPrice);
    }

    /**
     * Sums price times quantity through the NumberFormats helpers for items that are checked, have
     * goods_status 1 and have onhand other than 0. Example: price "12.5" with quantity 2 adds 25.
     * A negative onhand still counts.
     */
    private double getTotalPrice() {
        double sum = 0;
        if (orders != null) {
            for (EbShopCartBean shopCartBean : orders) {
                List<EbShopCartDetailBean> shopCartDetailBeen = shopCartBean.getCartlist();
                if (shopCartDetailBeen != null) {
                    for (EbShopCartDetailBean ebShopCartDetailBean : shopCartDetailBeen) {
                        if (ebShopCartDetailBean.isCheck() && ebShopCartDetailBean.getGoods_status() == 1 && ebShopCartDetailBean.getOnhand() != 0) {
                            sum = NumberFormats.add2(sum,
                                    NumberFormats.multiply2(ebShopCartDetailBean.getGoods_price(), "" + ebShopCartDetailBean.getGoods_number()));
                        }
                    }
                }
            }
        }
        return sum;
    }

    /**
     * In settle mode, sold-out items are always unchecked and only the rest follow isCheck; in
     * edit mode every item follows, so sold-out items can be selected for deletion. When checking
     * all in settle mode finds no selectable item, a toast is shown and the adapter and total are
     * not refreshed, although the flags were already set.
     */
    private void changeCheckAll(boolean isCheck) {
        if (orders != null) {
            boolean isEmpty = false;
            for (EbShopCartBean group : orders) {
                group.setCheck(isCheck);
                List<EbShopCartDetailBean> shopCarDetails = group.getCartlist();
                if (shopCarDetails != null) {
                    for (EbShopCartDetailBean bean : shopCarDetails) {
                        if (rightClickStatus == 1) {
                            if (!adapter.isSoldOut(bean.getOnhand())) {
                                if (isCheck) {
                                    isEmpty = true;
                                }
                                bean.setCheck(isCheck);

                            } else {
                                bean.setCheck(false);
                            }
                        } else {
                            bean.setCheck(isCheck);
                        }
                    }
                }
            }
            if (rightClickStatus == 1 && !isEmpty && isCheck) {
                AppToast.showShort(mContext, "暂无可勾选商品");
                return;
            }
            adapter.notifyDataSetChanged();
            showBottomView();
        }
    }

    /**
     * Listens on the local broadcast manager for the login-change action, handled by
     * mLoginChangeBroadCast.
     */
    private void initfilter() {
        localBroadcastManager = LocalBroadcastManager.getInstance(mContext);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("csl.loginchangstate.broadcast");
        localBroadcastManager.registerReceiver(mLoginChangeBroadCast, intentFilter);

    }

    /**
     * Reports the number of item lines (not units) as "shopcount" in the activity result; for
     * example shops holding 2 and 3 lines give 5. Pending quantity edits are pushed one last time
     * before the EventBus and broadcast receivers are unregistered.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        int shopCount = 0;
        if (orders != null && orders.size() > 0) {
            for (int i = 0; i < orders.size(); i++) {
                List<EbShopCartDetailBean> shopCartDetailBeen = orders.get(i).getCartlist();
                if (shopCartDetailBeen != null) {
                    shopCount += shopCartDetailBeen.size();
                }
            }
        }
        Intent i = new Intent();
        i.putExtra("shopcount", shopCount);
        getActivity().setResult(Activity.RESULT_OK, i);
        if (mCarts != null) {
            CartRequestHelper.updateCarallnumUni(this, userId, "back", mCarts, toArray(mOacid));
        }
        EventBus.getDefault().unregister(this);
        localBroadcastManager.unregisterReceiver(mPaySuccedReceiver);
        localBroadcastManager.unregisterReceiver(mLoginChangeBroadCast);

    }

    /**
     * Collects the object's values in key iteration order; a value that throws JSONException is
     * skipped.
     */
    private JSONArray toArray(JSONObject jsonObject) {
        JSONArray oacid = new JSONArray();
        Iterator<String> keys = jsonObject.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            try {
                oacid.put(jsonObject.get(key));
            } catch (JSONException e) {
            }
        }
        return oacid;
    }

    //子列表里面更新商品数量
    private void updateGoodByCart(EbShopCartDetailBean bean, int num) {
        String cartId = bean.getId();
        if (mCarts == null) {
            mOacid = new JSONObject();
            mCarts = new JSONObject();
        }
        try {
            mCarts.put("" + cartId, "" + num);
            mOacid.put("" + cartId, 0);
        } catch (JSONException e) {
            Logger.logError(e.toString());
        }
        for (EbShopCartBean ordersBean : orders) {
            for (int i = 0; i < ordersBean.getCartlist().size(); i++) {
                EbShopCartDetailBean detailBean = ordersBean.getCartlist().get(i);
                if (detailBean.getId().equals(cartId)) {
                    detailBean.setGoods_number(num);
                }
                // The last item of every group, not only the group that was edited, gets its
                // shopNum increased by one on each edit.
                if (i == ordersBean.getCartlist().size() - 1) {

                    detailBean.setShopNum(detailBean.getShopNum() + 1);
                }
            }
        }

        adapter.notifyDataSetChanged();

        showBottomView();
    }

    private PaySuccedReceiver mPaySuccedReceiver;

    /**
     * Reloads the cart whenever it receives a broadcast.
     */
    public class PaySuccedReceiver extends BroadcastReceiver {

        private PaySuccedReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            getCartList(userId);
        }
    }

    /**
     * On the login-change action, the stored login bean is refreshed; the cart is reloaded only
     * when unified-login info is already held, using its id.
     */
    private BroadcastReceiver mLoginChangeBroadCast = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("csl.loginchangstate.broadcast".equals(action)) {
                mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
                if (mUniLoginBean != null) {

                    userId = mUniLoginBean.getId();
                    binding.baseLoadview.setmNoDataClickCallBack(null);
                    binding.baseLoadview.showLoading();
                    getCartList(userId);
                }
            }
        }
    };
}
