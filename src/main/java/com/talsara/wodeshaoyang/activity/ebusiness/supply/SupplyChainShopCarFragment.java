/*
 * Shows a supply-chain shopping cart as an expandable list of shop groups and their cart lines.
 * The user can check lines, change counts, delete lines, claim shop coupons and go on to order
 * submission. Requests go through CartRequestHelper or EbCouponHelper with this fragment passed
 * in, and dispatchNetResponse switches on a method code to update orders, the adapter and the
 * bottom total. The orders list is shared by reference with ShopCartAdapter2, so it is only
 * changed in place, and rightClickStatus sets browse or edit mode for both the title bar and the
 * adapter. Count edits are sent at once and also collected in mCarts, which cartOk and
 * onDestroyView flush with updateCarallnum before checkout or when the view goes away.
 */
package com.talsara.wodeshaoyang.activity.ebusiness.supply;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EBussinessMainActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EBussinessSupplySubmitOrderActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbElviZoEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbShopCartBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbShopCartDetailBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbSubmitCommodityEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbSubmitOrderBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbSubmitOrderMainBean;
import com.talsara.wodeshaoyang.data.ebusiness.coupon.EbProdCouponBean;
import com.talsara.wodeshaoyang.data.helper.CartRequestHelper;
import com.talsara.wodeshaoyang.data.helper.EbCouponHelper;
import com.talsara.wodeshaoyang.data.order.OrderAgainBuyEntity;
import com.talsara.wodeshaoyang.view.LoadDataView;

import app.adapter2.ShopCartAdapter2;
import app.callback.LoginCallback;
import app.callback.OrderSubmitCallback;
import app.callback.VoidCallback;
import app.checkout.OrderSubmitHelper;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import app.binding.SupplyChainCartBinding;
import app.dialog.CartNumberDialog;
import dialog.DialogHelper;
import app.event.ShopCartEvent;
import app.event.UserSummary;
import popup.CouponPopup3;
import app.strings.CartMessages;
import app.strings.CommonToasts;
import app.strings.Messages;
import app.util.AppHelper;
import app.util.AppToast;
import util.DialogUtils;
import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util.SkinTheme;
import app.util.ViewStyles;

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
 * 电商购物车
 */
public class SupplyChainShopCarFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Bundle key under which the three-argument factory stores the again-buy list.
     */
    private static final String AGAIN_BUY_TYPE = "again_buy";

    /**
     * Bundle key for the goods cid, read back into goodsCid by initData.
     */
    private static final String AGAIN_BUY_GOODS_CID = "goods_cid";

    /**
     * Bundle key for the user id, set by both factories.
     */
    private static final String USERID_BUY_TYPE = "userid";

    /**
     * Shop groups on screen. The same instance is handed to ShopCartAdapter2, so it is cleared and
     * refilled rather than reassigned, or the adapter would go on showing the old list.
     */
    private List<EbShopCartBean> orders;

    private SupplyChainCartBinding binding;

    private ShopCartAdapter2 adapter;

    private ExpandableListView listview;

    /**
     * userId is the id sent with every cart request; goodsCid comes from the arguments.
     */
    private String userId, goodsCid;

    /**
     * Registers the login-change receiver in initfilter and unregisters it in onDestroyView.
     */
    private LocalBroadcastManager localBroadcastManager = null;

    /**
     * 0 before any data (right title text cleared), 1 browsing with the price bar shown, 2 editing
     * with the delete button shown; the title's right button toggles between 1 and 2.
     */
    private int rightClickStatus = 0;

    /**
     * Last login bean read from user preferences when the login-change broadcast arrives.
     */
    private LoginBean mLoginBean;


    /**
     * 数量更新成功后：0-刷新列表，1-继续结算
     */
    private int updateCaraFlag = 0;
    /**
     * mCarts maps each edited cart id to its new count as a string and keeps growing until a
     * successful bulk update nulls it. mOacid maps the same ids to 0 and is created together with
     * mCarts. mlineid is rebuilt on every edit and holds only the line just changed.
     */
    private JSONObject mCarts, mlineid, mOacid;

    /**
     * Lines picked for deletion, kept between the confirm dialog and the server reply so
     * removeDeleteItem can drop them locally.
     */
    private List<EbShopCartDetailBean> checkCarOderDetailBeans;


    /**
     * operate_type goes out with supplyOperateCart: 1 when a count rises, 2 when it falls, 3 once
     * a delete is confirmed. goodNum is the checked-line count from the last getCheckOrderbean
     * call.
     */
    private int operate_type, goodNum = 0;

    /**
     * shopid comes only from the two-argument factory and is null otherwise; mShopId is the shop
     * whose coupons were last requested, read when the popup opens.
     */
    private String shopid, mShopId;

    /**
     * Gets one empty-string entry per checked line whose goods_type is 0, rebuilt on each
     * getCheckOrderbean call.
     */
    private List<String> mGoodsType;

    private PaySuccedReceiver mPaySuccedReceiver;

    /**
     * Reloads the cart list on any broadcast it receives; the private constructor means only this
     * fragment can create one.
     */
    public class PaySuccedReceiver extends BroadcastReceiver {
        private PaySuccedReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            getSupplyCartList();
        }
    }


    /**
     * Builds the fragment for the again-buy path: user id, again-buy list and goods cid go into
     * the arguments. No shopid is set, so shopid stays null in initData. The list is cast to
     * Serializable, so callers must pass a serializable list type such as ArrayList.
     */
    public static SupplyChainShopCarFragment getInstance(String userId,
                                                         List<OrderAgainBuyEntity> againBuyEntities,
                                                         String goodscid) {
        Bundle bundle = new Bundle();
        SupplyChainShopCarFragment f = new SupplyChainShopCarFragment();
        bundle.putString(USERID_BUY_TYPE, userId);
        bundle.putSerializable(AGAIN_BUY_TYPE, (Serializable) againBuyEntities);
        bundle.putString(AGAIN_BUY_GOODS_CID, goodscid);
        f.setArguments(bundle);
        return f;
    }


    /**
     * Builds the fragment for one shop. The shopid set here scopes the list, update and delete
     * requests and enables opening goods details from a line.
     */
    public static SupplyChainShopCarFragment getInstance(String userId,
                                                         String shopid) {
        Bundle bundle = new Bundle();
        SupplyChainShopCarFragment f = new SupplyChainShopCarFragment();
        bundle.putString(USERID_BUY_TYPE, userId);
        bundle.putString("shopid", shopid);
        f.setArguments(bundle);
        return f;
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = SupplyChainCartBinding.inflate(inflater, container, false);
        View rootView = binding.getRoot();
        // The matching unregister is in onDestroyView, so both subscriber methods run only while
        // the view exists.
        EventBus.getDefault().register(SupplyChainShopCarFragment.this);
        return rootView;
    }


    @Override
    public void initData() {
        super.initData();
        userId = getArguments().getString(USERID_BUY_TYPE);
        userId = BaseApplication.getInstance().getLoginUserId();
        goodsCid = getArguments().getString(AGAIN_BUY_GOODS_CID);
        // Created before initWidget, which hands this same list to the adapter.
        orders = new ArrayList<>();
        shopid = getArguments().getString("shopid");
    }

    @Override
    public void initWidget(View root) {
        super.initWidget(root);
        Logger.logError("=========购物车===========initWidget===================");
        initTitleBar();
        initListView();
        initfilter();

        // Code that sets the box itself wraps the call in ignoreChange, so only user taps on the
        // box reach changeCheckAll.
        binding.selectAllCheckBox
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (!ignoreChange) {
                            changeCheckAll(isChecked);
                        }
                    }
                });
        // Clears any earlier no-data callback so the empty view is clickable only when the login
        // branch below sets one.
        binding.loadView.setmNoDataClickCallBack(null);
        // A user id that is null, empty or "0" is treated as logged out, and a login prompt is
        // shown instead of loading.
        if (!TextTimeUtils.isEmptyOrNull(userId) && !"0".equals(userId)) {
            binding.loadView.showLoading();
            getSupplyCartList();
        } else {
            binding.loadView.showNoDataMsgContent("登录后查看购物车",
                    "点击登录");
            binding.loadView.setmNoDataClickCallBack(new LoadDataView.NoDataClickListener() {
                @Override
                public void onclick() {
                    // With no login bean, login starts and its callback takes the new id and
                    // reloads; if a bean exists, the tap opens the e-business main screen instead.
                    if (BaseApplication.getInstance().getLoginBean() == null) {
                        LoginActivity.loginWithListener(mContext,
                                new LoginCallback() {
                                    @Override
                                    public void onLogin(
                                            LoginBean bean) {
                                        userId = bean.id;
                                        binding.loadView.setmNoDataClickCallBack(null);
                                        binding.loadView.showLoading();
                                        getSupplyCartList();
                                    }
                                });
                    } else {
                        EBussinessMainActivity.launcher(mContext);
                    }
                }
            });
        }
        // FOCUS_AFTER_DESCENDANTS lets controls inside rows take focus before the list does, and
        // the list itself is made unfocusable.
        listview.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        listview.setFocusable(false);
        binding.selectAllLayout.setOnClickListener(this);
        binding.deleteTv.setOnClickListener(this);
        binding.okButton.setOnClickListener(this);
    }

    /**
     * 初始化listview
     */
    private void initListView() {
        // The pull-to-refresh wrapper owns the ExpandableListView; only pulling from the top is
        // enabled, and each pull reloads the cart.
        listview = binding.listView.getRefreshableView();
        binding.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        binding.listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ExpandableListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
                getSupplyCartList();
            }
        });
        listview.setGroupIndicator(null);
        // The adapter gets the orders list itself, not a copy, which is why orders is only changed
        // in place.
        adapter = new ShopCartAdapter2(mContext, orders);
        listview.setAdapter(adapter);
        // The coupon tap stores the shop id for showCouponPopWindow and opens a progress dialog
        // that the 1151043 branch closes. It sends the logged-in id, or an empty string when no
        // one is logged in.
        adapter.setCouponListener(new ShopCartAdapter2.CouponListener() {
            @Override
            public void getCoupon(String shopId) {
                mShopId = shopId;
                LoginBean loginBean = BaseApplication.getInstance().getLoginBean();
                showProgressDialog();
                EbCouponHelper.getEcommercegetProdCoupon(
                        SupplyChainShopCarFragment.this,
                        shopId,
                        loginBean != null ? loginBean.id : ""
                );
            }
        });


        // Returning true consumes group clicks, so groups stay expanded the way displayData leaves
        // them.
        listview.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });
        // Group and line check changes both recompute the total and resync the select-all box.
        adapter.setListeners(new ShopCartAdapter2.GroupCheckListener() {
                                 @Override
                                 public void gourpCheck(EbShopCartBean orderBean) {
                                     showBottomView();
                                     isCheckAllList();
                                 }
                             }, new ShopCartAdapter2.ChildCheckListener() {
                                 @Override
                                 public void childCheck(EbShopCartBean orderBean,
                                                        EbShopCartDetailBean detailBean) {
                                     showBottomView();
                                     isCheckAllList();
                                 }
                             }, new ShopCartAdapter2.ChildUpdateListener() {

                                 @Override
                                 public void childUpdate(EbShopCartDetailBean detailBean, int goodsNumber) {
                                     // Both the adapter's own count change and the number dialog
                                     // end up in updateGoodByCart.
                                     updateGoodByCart(detailBean, goodsNumber);
                                 }
                             }
        , new ShopCartAdapter2.CartNumberListener() {
                    @Override
                    public void cartNumber(final EbShopCartDetailBean detailBean) {
                        // The dialog reports a typed count through the same update path as the
                        // adapter callback above.
                        new CartNumberDialog(mContext, detailBean, new CartNumberDialog.CartUpdateListener() {
                            @Override
                            public void childUpdate(EbShopCartDetailBean detailBean, int goodsNumber) {
                                updateGoodByCart(detailBean, goodsNumber);
                            }
                        }).show();
                    }
                }
        );

        // The first listener handles line taps and the second handles taps on a group's shop.
        adapter.setItemListeners(new ShopCartAdapter2.ChildItemListener() {
                                     @Override
                                     public void onChildItemListener(EbShopCartBean orderBean, EbShopCartDetailBean detailBean) {

                                         // Goods detail opens only in a per-shop cart, and it uses
                                         // the fragment's shopid rather than the group's shop id.
                                         if (!TextTimeUtils.isEmptyOrNull(shopid)) {
                                             Intent intent = new Intent(mContext, SupplyChainGoodsDetailsActivity.class);
                                             Bundle bundle = new Bundle();
                                             intent.putExtra("shopId", shopid);
                                             intent.putExtra("goodsId", detailBean.getGoods_id());
                                             startActivity(intent);
                                         }
                                     }
                                 }, new ShopCartAdapter2.GroupCheckListener() {
                                     @Override
                                     public void gourpCheck(EbShopCartBean orderBean) {
                                         // Opens the home screen of the tapped group's shop.
                                         SupplyChainHomeActivity.launcher(mContext, orderBean.getShopId());
                                     }
                                 }
        );
    }

    /**
     * 初始化title bar
     */
    private void initTitleBar() {
        // With a translucent status bar, the spacer above the title takes the status bar height so
        // the title isn't drawn under it; otherwise the spacer is collapsed to zero and hidden.
        if (SkinTheme.getInstance().isTranslucentStatusBar()) {
            binding.titleBar.publicTitleBarLayoutStabar.getLayoutParams().height = NavigationBarUtils
                    .getStatusBarHeight(mContext);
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
        binding.titleBar.baseTitlebarRightMain.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // From 0 or 2 a tap goes to 1; from 1 it goes to 2.
                if (rightClickStatus == 1) {
                    rightClickStatus = 2;
                } else {
                    rightClickStatus = 1;
                }
                showRight();
            }
        });

        // Retry on the failure view shows loading and requests the list again.
        binding.loadView.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {
            @Override
            public void onclick() {
                binding.loadView.showLoading();
                getSupplyCartList();
            }
        });
    }

    /**
     * 初始化本地广播
     */
    private void initfilter() {
        localBroadcastManager = LocalBroadcastManager.getInstance(mContext);
        IntentFilter myIntentFilter2 = new IntentFilter();
        // Only this action is registered; mLoginChangeBroadCast checks it again before acting.
        myIntentFilter2.addAction("csl.loginchangstate.broadcast");
        localBroadcastManager.registerReceiver(mLoginChangeBroadCast, myIntentFilter2);
    }

    /**
     * 方法说明：显示右边菜单
     */
    private void showRight() {
        // Mode 1 ends with the price bar visible and delete hidden. Mode 2 hides the price with
        // INVISIBLE, keeping its space, and shows delete. Any other value only clears the right
        // title text.
        if (rightClickStatus == 1) {
            binding.deleteTv.setVisibility(View.VISIBLE);
            setRightTxt("编辑");
            binding.priceLayout.setVisibility(View.VISIBLE);
            binding.deleteTv.setVisibility(View.GONE);
        } else if (rightClickStatus == 2) {// 管理中
            binding.deleteTv.setVisibility(View.GONE);
            setRightTxt("完成");
            binding.priceLayout.setVisibility(View.INVISIBLE);
            binding.deleteTv.setVisibility(View.VISIBLE);
        } else {
            setRightTxt(null);
        }

        // The adapter gets the same mode and is redrawn so rows match the title bar.
        adapter.setMode(rightClickStatus);
        adapter.notifyDataSetChanged();
    }

    /**
     * 设置NavigationBar的右边内容
     *
     * @param text 欲传入的内容
     */
    private void setRightTxt(String text) {
        binding.titleBar.baseTitlebarRightTxt.setText(text);
        // Made visible even when text is null, which leaves an empty but visible view.
        binding.titleBar.baseTitlebarRightTxt.setVisibility(View.VISIBLE);
    }

    /**
     * 获取选中商品集合
     */
    private List<EbShopCartBean> getCheckOrderbean() {

        // goodNum and mGoodsType are reset and refilled here, so callers read them straight after
        // this call.
        goodNum = 0;
        // Stays null only when orders is null; otherwise an empty result means nothing is checked.
        List<EbShopCartBean> myCheckBeans = null;
        if (orders != null) {
            myCheckBeans = new ArrayList<EbShopCartBean>();
            mGoodsType = new ArrayList<String>();
            for (EbShopCartBean beans : orders) {
                EbShopCartBean order = null;
                try {
                    // Each group is cloned so the clone's cartlist can be swapped for only the
                    // checked lines while the shown group keeps its full list. The line objects
                    // themselves are the ones on screen.
                    order = (EbShopCartBean) beans.clone();
                } catch (CloneNotSupportedException e) {
                    Logger.logError(e.toString());
                }
                List<EbShopCartDetailBean> infoBeans = beans.getCartlist();

                if (infoBeans != null) {
                    List<EbShopCartDetailBean> myCheckData = new ArrayList<EbShopCartDetailBean>();
                    for (EbShopCartDetailBean detailBean : infoBeans) {
                        if (detailBean.isCheck()) {
                            myCheckData.add(detailBean);
                            if (detailBean.getGoods_type() == 0) {
                                mGoodsType.add("");
                            }
                            goodNum++;
                        }
                    }
                    // Groups with no checked line are dropped, and a group whose cartlist is null
                    // passes through as its clone. For example, group A with x checked and y not,
                    // and group B with nothing checked, give one clone of A holding [x], with
                    // goodNum 1.
                    if (!myCheckData.isEmpty()) {
                        order.setCartlist(myCheckData);
                    } else {
                        order = null;
                    }
                }
                if (null != order) {
                    myCheckBeans.add(order);
                }
            }
        }
        return myCheckBeans;
    }

    /**
     * 计算总价格
     */
    private double getTotalPrice() {
        // Only checked lines with goods_status 1 and onhand other than 0 count, each adding price
        // times number through NumberFormats; price "12.50" with number 2 adds 25.
        double totalPrice = 0;
        if (orders != null) {
            for (EbShopCartBean beans : orders) {
                List<EbShopCartDetailBean> infoBeans = beans.getCartlist();
                if (infoBeans != null) {
                    for (EbShopCartDetailBean goods : infoBeans) {
                        if (goods.isCheck() && goods.getGoods_status() == 1 && goods.getOnhand() != 0) {
                            totalPrice = NumberFormats.add2(totalPrice,
                                    NumberFormats.multiply2(goods.getGoods_price(), "" + goods.getGoods_number()));
                        }
                    }
                }
            }
        }
        return totalPrice;
    }

    /**
     * Starts true, so checkbox changes before the first displayData or isCheckAllList are ignored;
     * code raises it around its own setChecked calls.
     */
    private boolean ignoreChange = true;

    /**
     * 是否全选
     */
    private void isCheckAllList() {
        // In mode 1, an unchecked line that is out of stock or delisted does not clear "select
        // all". In other modes the group check flags decide. In mode 1 every group must have a
        // non-null cartlist.
        boolean isCheckAll = true;
        if (orders != null) {
            breakPoint:
            for (EbShopCartBean beans : orders) {
                if (rightClickStatus == 1) {
                    //当有一个商品没有选中或者上架时，直接跳出循环
                    for (EbShopCartDetailBean cartDetailBean : beans.getCartlist()) {
                        if (!cartDetailBean.isCheck()) {
                            if (!adapter.isOutOfStock(cartDetailBean.getOnhand()) && cartDetailBean.getGoods_status() == 1) {
                                //没有被选中并且有库存
                                isCheckAll = false;
                                break breakPoint;
                            }
                        }
                    }
                } else {
                    //当有一个商品没有选中时，直接跳出循环
                    if (!beans.isCheck()) {
                        isCheckAll = false;
                        break;
                    }
                }
            }
            // setChecked fires the checkbox listener, so ignoreChange is raised around it to keep
            // this sync from running changeCheckAll and rewriting every line.
            ignoreChange = true;
            if (isCheckAll) {
                binding.selectAllCheckBox.setChecked(true);
            } else {
                binding.selectAllCheckBox.setChecked(false);
            }
            ignoreChange = false;
        }
    }

    /**
     * 全选
     */
    private void changeCheckAll(boolean isSelectAll) {
        // Becomes true when at least one in-stock line gets checked during a select-all in mode 1.
        boolean flag = false;
        if (orders != null) {
            for (EbShopCartBean beans : orders) {
                // Group flags always follow isSelectAll, even in mode 1 where some lines are
                // forced off.
                beans.setCheck(isSelectAll);
                List<EbShopCartDetailBean> infoBeans = beans.getCartlist();
                if (infoBeans != null) {
                    for (EbShopCartDetailBean detailBean : infoBeans) {
                        if (rightClickStatus == 1) {
                            // In mode 1, lines that adapter.isOutOfStock reports are always
                            // unchecked. In mode 2 every line follows the box, so out-of-stock
                            // lines can still be picked for deletion.
                            if (!adapter.isOutOfStock(detailBean.getOnhand())) {
                                if (isSelectAll) {
                                    flag = true;
                                }
                                detailBean.setCheck(isSelectAll);
                            } else {
                                detailBean.setCheck(false);
                            }
                        } else {
                            detailBean.setCheck(isSelectAll);
                        }
                    }
                }
            }
            if (rightClickStatus == 1) {
                // When select-all finds nothing in stock, a toast is shown and the method returns
                // before the adapter refresh and total update, although the flags above are
                // already changed.
                if (!flag && isSelectAll) {
                    AppToast.showShort(mContext, "暂无可勾选商品");
                    return;
                }
            }
            adapter.notifyDataSetChanged();
            showBottomView();
        }
    }

    /**
     * 删除
     */
    private void deleteCarItem() {
        // Works on clones from getCheckOrderbean, but the lines inside are the shown objects, so
        // removeDeleteItem can match them with contains.
        List<EbShopCartBean> myCheckData = getCheckOrderbean();
        if (myCheckData != null && !myCheckData.isEmpty()) {
            checkCarOderDetailBeans = new ArrayList<EbShopCartDetailBean>();
            for (EbShopCartBean orders : myCheckData) {
                if (orders.getCartlist() != null && !orders.getCartlist().isEmpty()) {
                    checkCarOderDetailBeans.addAll(orders.getCartlist());
                }
            }
            if (checkCarOderDetailBeans.isEmpty()) {
                AppToast.showShort(mContext, CartMessages.selectGoodsToDelete());
            } else {
                // The dialog shows how many lines were picked. Confirm sets operate_type to 3 and
                // sends the delete; cancel closes the dialog.
                customDialog = DialogUtils.Dialogs.confirmDeleteGoods(mContext,
                        checkCarOderDetailBeans.size(), new VoidCallback() {
                            @Override
                            public void onCallBack() {
                                operate_type = 3;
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

        } else {
            AppToast.showShort(mContext, CartMessages.selectGoodsToDelete());
        }
    }

    private Dialog customDialog;

    /**
     * 删除购物车
     */
    private void deleteGoodByCart(List<EbShopCartDetailBean> deleteData) {
        if (deleteData != null && !deleteData.isEmpty()) {
            JSONArray jsonArray = new JSONArray();
            for (EbShopCartDetailBean detailBean : deleteData) {
                // Only cart ids are sent, and quantity is passed as an empty string.
                jsonArray.put(detailBean.getId());
            }
            CartRequestHelper.supplyOperateCart(this, shopid, userId, jsonArray, "" + operate_type, "");
        }
    }

    /**
     * 删除之后所做的改变
     */
    private void removeDeleteItem() {
        // Collects groups left with no lines so they are removed after the loop rather than while
        // orders is being iterated.
        List<EbShopCartBean> shopCartBeanList = new ArrayList<>();
        if (checkCarOderDetailBeans != null) {
            for (EbShopCartBean group : orders) {
                List<EbShopCartDetailBean> sortTempDetailBeans = new ArrayList<>();
                // Every group must have a non-null cartlist here.
                for (EbShopCartDetailBean childBean : group.getCartlist()) {
                    // contains uses the line's equals; the lines were taken from orders, so the
                    // same objects always match.
                    if (!checkCarOderDetailBeans.contains(childBean)) {
                        sortTempDetailBeans.add(childBean);
                    }
                }

                group.setCartlist(sortTempDetailBeans);
                if (sortTempDetailBeans.isEmpty()) {
                    shopCartBeanList.add(group);
                }
            }
        }
        orders.removeAll(shopCartBeanList);
        showBottomView();
        adapter.notifyDataSetChanged();
        // When the last group goes, the empty view shows and the title returns to mode 0.
        if (orders.isEmpty()) {
            binding.loadView.showNoDataDetail(R.mipmap.loadnodata_cart_icon, "购物车是空的~",
                    null, "随便逛逛");
            rightClickStatus = 0;
            showRight();
        }
    }

    /**
     * 底部
     */
    private void showBottomView() {
        // The total is rounded to two decimals, formatted once, and the same text goes to both
        // price views.
        String price1 = PriceFormatter.format(NumberFormats.toTwoDecimals(getTotalPrice() + ""));
        binding.totalPrice1.setText(price1);
        binding.totalPrice2.setText(price1);
    }

    /**
     * 修改商品数量
     */
    private void updateGoodByCart(EbShopCartDetailBean cartBean, int number) {
        String cartId = cartBean.getId();
        // mCarts and mOacid are created together, so checking mCarts covers both.
        if (mCarts == null) {
            mOacid = new JSONObject();
            mCarts = new JSONObject();
        }
        // Rebuilt on every call, so the request below carries only this line's id.
        mlineid = new JSONObject();
        try {
            mCarts.put(cartId + "", number + "");
            mOacid.put(cartId + "", 0);
            mlineid.put(cartId + "", cartId);
        } catch (JSONException e) {
            Logger.logError(e.toString());
        }
        // quantity is the size of the change: going from 3 to 5 gives 2 with operate_type 1, and
        // going from 5 to 3 gives 2 with operate_type 2.
        int quantity = 0;
        for (EbShopCartBean cartBeans : orders) {
            for (int i = 0; i < cartBeans.getCartlist().size(); i++) {
                EbShopCartDetailBean cartDetailBean = cartBeans.getCartlist().get(
                        i);
                if (cartDetailBean.getId().equals(cartId)) {
                    if (cartDetailBean.getGoods_number() > number) {
                        quantity = cartDetailBean.getGoods_number() - number;
                        operate_type = 2;
                    } else if (cartDetailBean.getGoods_number() < number) {
                        quantity = number - cartDetailBean.getGoods_number();
                        operate_type = 1;
                    } else {
                        // An unchanged count returns before the refresh and the request, although
                        // mCarts already holds the entry.
                        return;
                    }
                    cartDetailBean.setGoods_number(number);
                }
                // The last line of each group has its shopNum raised by one on every call that
                // gets this far through that group.
                if (i == cartBeans.getCartlist().size() - 1) {
                    cartDetailBean.setShopNum(cartDetailBean.getShopNum() + 1);
                }
            }
        }
        adapter.notifyDataSetChanged();
        showBottomView();
        // Sends this single change now; mCarts keeps it for the later bulk flush.
        CartRequestHelper.supplyOperateCart(this, shopid, userId, toArray(mlineid), "" + operate_type, "" + quantity);
    }

    @Override
    public void dispatchNetResponse(String result, int method, String userTag, Object obj) {
        // Branches are keyed by method code. Throughout, result "500" is handled as success and
        // "-1" as a network error.
        switch (method) {
            // obj is treated as the list of shop groups, and any failure puts the title back in
            // mode 0.
            case 1151059:
                binding.listView.onRefreshComplete();
                binding.loadView.hideAll();
                if ("500".equals(result)) {
                    @SuppressWarnings("unchecked")
                    List<EbShopCartBean> shopCartResult = (List<EbShopCartBean>) obj;
                    if (shopCartResult != null && !shopCartResult.isEmpty()) {
                        displayData(shopCartResult);
                    } else {
                        binding.loadView.showNoDataDetail(R.mipmap.loadnodata_cart_icon, "购物车是空的~",
                                null, "随便逛逛");
                    }
                } else if ("-1".equals(result)) {
                    AppToast.showShort(mContext, Messages.networkError());
                    binding.loadView.showFailure();
                    rightClickStatus = 0;
                    showRight();
                } else {
                    // A non-null obj becomes the message text of the empty view.
                    if (obj != null) {
                        binding.loadView.showNoDataDetail(R.mipmap.loadnodata_cart_icon,
                                obj.toString(), null, "随便逛逛");
                    } else {
                        binding.loadView.showNoDataDetail(R.mipmap.loadnodata_cart_icon, "购物车是空的~",
                                null, "随便逛逛");
                    }
                    rightClickStatus = 0;
                    showRight();
                }
                break;
            case 8195:
                cancelProgressDialog();
                // The flag is copied and reset before branching, so a later update reply defaults
                // to reloading the list.
                int afterUpdateFlag = updateCaraFlag;
                updateCaraFlag = 0;
                if (result.equals("500")) {
                    // The pending counts are now on the server, so the next cartOk goes straight
                    // to its checks.
                    mCarts = null;
                    if (afterUpdateFlag == 0) {
                        getSupplyCartList();
                    } else {
                        // cartOk(false) resumes checkout without sending the counts again.
                        cartOk(false);
                    }
                } else if ("-1".equals(result)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(mContext, CommonToasts.addressUpdateFail(), obj);
                }
                break;
            case 1151060:
                Log.i("dispatchNetResponse", "dispatchNetResponse: " + userTag);
                // Reloads only after a delete, not after count changes, which have already updated
                // the rows locally.
                if (operate_type == 3) {
                    getSupplyCartList();
                }
                break;
            case 8194:
                cancelProgressDialog();
                if (result.equals("500")) {
                    // Drops the deleted lines locally instead of reloading.
                    removeDeleteItem();
                } else if ("-1".equals(result)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(mContext, Messages.deleteFailed(), obj);
                }
                break;
            //用户领取商店优惠券----------------------------------
            case 1151043:
                cancelProgressDialog();
                if (result.equals("500")) {
                    if (obj != null) {
                        // obj is taken as the coupon list for mShopId; every non-success path
                        // shows the network error toast.
                        List<EbProdCouponBean> couponBeans = (List<EbProdCouponBean>) obj;
                        showCouponPopWindow(couponBeans);
                    } else {
                        AppToast.showShort(mActivity, Messages.networkError());
                    }
                } else if (result.equals("-1")) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    AppToast.showShort(mActivity, Messages.networkError());
                }
                break;
        }
    }

    private void showCouponPopWindow(List<EbProdCouponBean> list) {
        if (list == null) {
            return;
        }
        // Uses mShopId from the coupon tap and anchors the popup below the list.
        CouponPopup3 pop = new CouponPopup3(mActivity, list, mShopId, 0.0, 0L);
        pop.showAsDropDownOrderWindow(listview);
        pop.setCouponCallback(new CouponPopup3.CouponCallback() {
            @Override
            public void onSelect() {
                Toast.makeText(mContext, "aaaaaaaaaaaaaaaaaaaaaaaaaaa", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 显示数据
     */
    private void displayData(List<EbShopCartBean> cartBeans) {
        // Cleared and refilled in place because the adapter holds this same instance.
        orders.clear();
        // Unchecking the box under ignoreChange resets it without calling changeCheckAll.
        ignoreChange = true;
        binding.selectAllCheckBox.setChecked(false);
        ignoreChange = false;
        if (cartBeans != null) {
            orders.addAll(cartBeans);
        }
        adapter.notifyDataSetChanged();
        int groupCount = orders.size();
        // Every group is expanded after each load, and the group click listener keeps them open.
        for (int i = 0; i < groupCount; i++) {
            listview.expandGroup(i);
        }
        if (orders.isEmpty()) {
            binding.loadView.showNoDataDetail(R.mipmap.loadnodata_cart_icon, "购物车是空的~",
                    null, "随便逛逛");
        } else {
            // Having data puts the screen in browse mode.
            rightClickStatus = 1;
            showRight();
        }
        showBottomView();
    }

    /**
     * 去结算事件
     */
    private void cartOk(boolean isHttp) {
        // When nothing is checked (null or empty), the last branch shows a toast.
        List<EbShopCartBean> checkBeans = getCheckOrderbean();
        if (checkBeans != null && !checkBeans.isEmpty()) {
            // With pending count edits, the bulk update runs first with updateCaraFlag 1, and the
            // 8195 reply calls cartOk(false) to resume here.
            if (isHttp && mCarts != null) {
                updateCaraFlag = 1;
                CartRequestHelper.updateCarallnum(this, userId, "back", mCarts, toArray(mOacid));
                showProgressDialog();
                return;
            }
            //库存判断
            for (int index = 0; index < checkBeans.size(); index++) {
                EbShopCartBean orders = checkBeans.get(index);
                if (orders.getCartlist() != null && !orders.getCartlist().isEmpty()) {
                    for (int index2 = 0; index2 < orders.getCartlist().size(); index2++) {
                        EbShopCartDetailBean detailBean = orders.getCartlist().get(index2);
                        // When bit 2 of buy_type is set and limit_num is at least 1, the allowance
                        // left is limit_num minus buy_num. With limit 5 and buy_num 3 there are 2
                        // left, so a count of 3 stops checkout with a toast that names the bought
                        // amount; with buy_num 0 the toast shows only the limit.
                        if ((detailBean.getBuy_type() & 2) == 2 && detailBean.getLimit_num() >= 1) {
                            int buy_num = detailBean.getLimit_num() - detailBean.getBuy_num();
                            if (buy_num <= 0 || buy_num < detailBean.getGoods_number()) {
                                if (detailBean.getBuy_num() <= 0) {
                                    AppToast.showShort(mContext,
                                            "商品: " + detailBean.getGoods_name() + "限购" + detailBean.getLimit_num() + "件");
                                } else {
                                    AppToast.showShort(mContext,
                                            "商品: " + detailBean.getGoods_name() + "限购" + detailBean.getLimit_num() + "件,已购买" + detailBean.getBuy_num() + "件");
                                }
                                return;
                            }
                        }
                        // A negative onhand skips this check. With onhand 4, a count of 5 stops
                        // checkout.
                        if (detailBean.getGoods_number() > detailBean.getOnhand() && detailBean.getOnhand() >= 0) {
                            AppToast.showShort(mContext,
                                    "商品: " + detailBean.getGoods_name() + "库存" + detailBean.getOnhand() + "件");
                            return;
                        }
                    }
                }
            }

            // More than five checked shop groups stop checkout before any order is built.
            if (checkBeans.size() > 5) {
                AppToast.showShort(mContext, getString(R.string.toast_only_one_shop_select));
                return;
            }

            // goodNum counts checked lines, not units, so three lines of 1000 units each still
            // pass.
            if (goodNum > 2000) {
                AppToast.showShort(mContext, "亲~~ 商品超出结算数量，只能2000件商品哦~");
                return;
            }

            EbSubmitOrderMainBean mainBean = new EbSubmitOrderMainBean();
            List<EbSubmitOrderBean> order = new ArrayList<>();
            for (EbShopCartBean shopCartBean : checkBeans) {
                List<EbSubmitCommodityEntity> data = new ArrayList<>();
                // Ends as the largest etime among the group's lines; it stays 0 if every etime is
                // negative.
                int servTime = 0;
                for (EbShopCartDetailBean detailBean : shopCartBean.getCartlist()) {
                    EbSubmitCommodityEntity commodityEntity = new EbSubmitCommodityEntity();
                    if (detailBean.getEtime() >= servTime) {
                        servTime = detailBean.getEtime();
                    }
                    // Shop fields are copied onto each commodity, so every line carries its
                    // group's shipping and close settings.
                    commodityEntity.setBusinessId(shopCartBean.getShopId());
                    commodityEntity.setBusinessName(shopCartBean.getShopName());
                    commodityEntity.setIsClose(shopCartBean.getIsClose());
                    commodityEntity.setBusinessImg(shopCartBean.getShopImg());
                    commodityEntity.setCommodityId(detailBean.getGoods_id());
                    commodityEntity.setCommodityName(detailBean.getGoods_name());
                    commodityEntity.setCommodityImg(detailBean.getPicture());
                    commodityEntity.setCommodityType(detailBean.getGoods_type());
                    commodityEntity.setShipping_fee(shopCartBean.getShipping_fee());
                    commodityEntity.setShipping_stime(shopCartBean.getShipping_stime());
                    commodityEntity.setShipping_etime(shopCartBean.getShipping_etime());
                    commodityEntity.setShipping_reserve(shopCartBean.getShipping_reserve());

                    Logger.logError("=========================detailBean.getGoods_type()=" + detailBean.getGoods_type());

                    commodityEntity.setBuyType(detailBean.getBuy_type());
                    //选填
                    commodityEntity.setValidDate(detailBean.getConsume_end());

                    //必填
                    commodityEntity.setBuyNum(detailBean.getGoods_number());
                    if (detailBean.getLimit_num() >= 1) {
                        commodityEntity.setActivityNum(String.valueOf(detailBean.getLimit_num()));
                    }

                    // When bit 8 of buy_type is set, ba, bo, lo, la and buy_num are added as
                    // strings.
                    if ((detailBean.getBuy_type() & 8) == 8) {
                        commodityEntity.setBa(String.valueOf(detailBean.getBa()));
                        commodityEntity.setBo(String.valueOf(detailBean.getBo()));
                        commodityEntity.setLo(String.valueOf(detailBean.getLo()));
                        commodityEntity.setLa(String.valueOf(detailBean.getLa()));
                        commodityEntity.setBn(String.valueOf(detailBean.getBuy_num()));
                    }

                    //属性
                    EbElviZoEntity attrEntity = null;

                    // attrEntity stays null unless pa1_name or pa2_name is non-empty; a line with
                    // only the second name gets an entity holding just the second pair.
                    if (!TextTimeUtils.isEmptyOrNull(detailBean.getPa1_name())) {
                        attrEntity = new EbElviZoEntity();
                        attrEntity.setpOneName(detailBean.getPa1_name());
                        attrEntity.setOneName(detailBean.getA1_name());
                    }
                    if (!TextTimeUtils.isEmptyOrNull(detailBean.getPa2_name())) {
                        if (attrEntity == null) {
                            attrEntity = new EbElviZoEntity();
                        }
                        attrEntity.setpTwoname(detailBean.getPa2_name());
                        attrEntity.setTwoName(detailBean.getA2_name());
                    }

                    //选填
                    commodityEntity.setAttr(attrEntity);
                    commodityEntity.setPrice(Double.valueOf(detailBean.getGoods_price()));
                    commodityEntity.setOnhand(detailBean.getOnhand());

                    commodityEntity.setCartId(detailBean.getId());
                    commodityEntity.setGoods_status(detailBean.getGoods_status() + "");
                    data.add(commodityEntity);
                }
                EbSubmitOrderBean bean = new EbSubmitOrderBean();
                // One submit bean per shop group, stamped with that group's largest etime.
                bean.setServiceTimeStamp(String.valueOf(servTime));
                bean.setInvoice(shopCartBean.getInvoice());

                bean.setCommodity(data);
                order.add(bean);
            }
            //多种拼团跟单购
            if (OrderSubmitHelper.hasMixedCommodities(order)) {
                // With mixed commodities, the list goes to a dialog that produces the final main
                // bean; otherwise it is set on mainBean here.
                selectOrderSubmitDialog(mainBean, order);
            } else {
                mainBean.setOrderList(order);
                Logger.logError("==8==");
                EBussinessSupplySubmitOrderActivity.launchEbSubmitOrderActivity(mContext, mainBean);
            }
        } else {
            AppToast.showShort(mContext, CartMessages.selectGoodsFirst());
        }
    }

    /**
     * 拼团和单购商品同时结算 选择下单模式
     */
    private void selectOrderSubmitDialog(EbSubmitOrderMainBean orderSubmitMainBean, List<EbSubmitOrderBean> ebSubmitOrderBeans) {
        // The submit screen receives the bean passed to the callback, not the one handed in.
        DialogHelper.showSeparateSaleDialog(mContext,
                orderSubmitMainBean,
                ebSubmitOrderBeans,
                new OrderSubmitCallback() {
                    @Override
                    public void onCallBack(EbSubmitOrderMainBean orderSubmitMainBean) {
                        EBussinessSupplySubmitOrderActivity.launchEbSubmitOrderActivity(mContext, orderSubmitMainBean);
                    }
                });
    }

    /**
     * Collects the values of map in key iteration order; a JSONException on one key just skips
     * that value.
     */
    private JSONArray toArray(JSONObject map) {
        JSONArray listValue = new JSONArray();
        Iterator<String> it = map.keys();
        while (it.hasNext()) {
            String key = it.next();
            try {
                listValue.put(map.get(key));
            } catch (JSONException e) {
            }
        }
        return listValue;
    }

    /**
     * 获取购物车列表
     */
    private void getSupplyCartList() {
        // Scoped by shopid, which is null unless the fragment was made for a shop, and by userId.
        CartRequestHelper.getSupplyCartList(this, shopid, userId);
    }

    /**
     * 广播
     */
    private BroadcastReceiver mLoginChangeBroadCast = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("csl.loginchangstate.broadcast".equals(action)) {
                // Reads the login bean from user preferences; a null bean leaves the screen
                // unchanged.
                mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
                if (mLoginBean != null) {
                    userId = mLoginBean.id;
                    binding.loadView.setmNoDataClickCallBack(null);
                    binding.loadView.showLoading();
                    getSupplyCartList();
                }
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Counts all remaining lines, not units, and returns the number as "shopcount" in the
        // activity result.
        int num = 0;
        if (orders != null && orders.size() > 0) {
            for (int i = 0; i < orders.size(); i++) {
                List<EbShopCartDetailBean> info = orders.get(i).getCartlist();
                if (info != null) {
                    num += info.size();
                }
            }
        }
        Intent intent = new Intent();
        intent.putExtra("shopcount", num);
        getActivity().setResult(Activity.RESULT_OK, intent);

        // Unsent count edits are flushed on the way out with updateCaraFlag 0, so their reply, if
        // handled, takes the reload branch.
        updateCaraFlag = 0;
        if (mCarts != null) {
            CartRequestHelper.updateCarallnum(this, userId, "back", mCarts, toArray(mOacid));
        }
        // Matches the register in inflaterView.
        EventBus.getDefault().unregister(this);
        localBroadcastManager.unregisterReceiver(mPaySuccedReceiver);
        localBroadcastManager.unregisterReceiver(mLoginChangeBroadCast);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.select_all_layout) {
            // The box is toggled under ignoreChange so its listener doesn't also run
            // changeCheckAll, which is then called once with the new state.
            ignoreChange = true;
            binding.selectAllCheckBox.setChecked(!binding.selectAllCheckBox.isChecked());
            changeCheckAll(binding.selectAllCheckBox.isChecked());
            ignoreChange = false;
        } else if (id == R.id.cart_ok) {
            // Passing true lets cartOk flush pending count edits before checking out.
            cartOk(true);
        } else if (id == R.id.delete_item_tv) {
            deleteCarItem();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EbOrderBuyNumEvent(UserSummary event) {
        if (null == event) {
            return;
        }
        // Only events whose age equals this code are handled; nickname is matched against the cart
        // line id and level becomes the new count.
        if (event.getAge() == 1118211) {
            if (orders != null && orders.size() > 0) {
                if (!TextTimeUtils.isEmptyOrNull(event.getNickname())) {
                    for (int i = 0; i < orders.size(); i++) {
                        List<EbShopCartDetailBean> cartlists = orders.get(i).getCartlist();
                        if (cartlists != null) {
                            for (EbShopCartDetailBean detailBean : cartlists) {
                                if (event.getNickname().equals(detailBean.getId())) {
                                    // The change is local only, with no request sent, and the
                                    // search stops at the first matching line.
                                    detailBean.setGoods_number(event.getLevel());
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
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EbOrderBuyNumEvent(ShopCartEvent event) {
        // Any cart event shows loading and reloads the whole list.
        binding.loadView.showLoading();
        getSupplyCartList();
    }
}
