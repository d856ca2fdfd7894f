/*
 * Shows the signed-in user's e-commerce orders as a paged, pull-to-refresh list, filtered by an
 * order type picked from a title popup and by a status picked from a tab grid. Each row's action
 * button is routed by its label text to a confirm dialog, a network request or another screen.
 * Results of every request come back through dispatchNetResponse, keyed by request code, and
 * mOperationPosition carries the tapped row index from the click to that response. The list is
 * also updated when an IdTitle event arrives on EventBus, and when the change-address screen
 * returns. setRootView must run before initWidget, because initWidget uses the binding that
 * setRootView creates.
 */
package com.talsara.wodeshaoyang.activity.ebusinessuni;

import app.ebusiness.EbOrderListAdapter;
import app.ebusiness.OrderStatusTabAdapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.common.PosterImageShareActivity;
import com.talsara.wodeshaoyang.activity.find.ProductDetailsActivity;
import com.talsara.wodeshaoyang.activity.order.OrderListDetailsActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.Menu.OMenuItem;
import com.talsara.wodeshaoyang.data.Menu.ShareObj;
import com.talsara.wodeshaoyang.data.ebusiness.EbAgainBuyBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbAgainBuyProdEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbGroupDetails;
import com.talsara.wodeshaoyang.data.ebusiness.EbOrderListBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbOrderStatus;
import com.talsara.wodeshaoyang.data.ebusiness.EbProDetailBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbShippingBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbSubmitCommodityEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbSubmitOrderBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbSubmitOrderMainBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbTheGoodsBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessOrderStatusEntity;
import com.talsara.wodeshaoyang.data.helper.EbussinessHelper;
import com.talsara.wodeshaoyang.data.helper.UserRemoteRequestHelper;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayAddressBean;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import app.binding.OrderListBinding;
import app.callback.MenuItemCallback;
import app.callback.VoidCallback;
import app.event.IdTitle;
import app.popup.SharePopup;
import app.strings.Messages;
import app.util.ActivityLauncher;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.DialogHelper;
import app.util.NumberFormats;
import app.util.OrderStatusHelper;
import app.util.SkinTheme;
import app.util2.DateUtils2;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import popup.OrderTypePopup;

/**
 * Reads the starting status and order type from the launching Intent, and keeps one shared
 * mOrderList that the adapter renders and the response handlers edit in place.
 */
public class EBussinessOrderListActivity extends BaseActivity {
    /**
     * Intent extra holding the order status code; initWidget uses it to pick the initially
     * selected status tab.
     */
    public static final String COME_CODE = "code";
    /**
     * Intent extra holding the order type; it defaults to 0 when the caller leaves it out.
     */
    public static final String ORDER_TYPE = "orderType";

    ImageView centerIconIv;
    TextView leftTxtTv;
    ImageView rightIconIv;
    View rightMainView;
    Button rightMsgBtn;
    TextView rightTxtTv;

    /**
     * Arrow icon shown at the right of the title text; initView scales and tints it.
     */
    private Drawable mDrawableRight;

    /**
     * Index of the selected status tab. It starts at the tab matching the launch status, and is
     * reset to 0 whenever the order type changes.
     */
    private int statusSelPosition = 0;
    /**
     * Account used by every order request. When it is null, loadingData logs in first, and the
     * login response fills this field.
     */
    private UniLoginInfoBean mUniLoginBean;

    /**
     * Zero-based page for the next list request. pullDown sets it to 0, and a full page of 10 or
     * more results advances it by one.
     */
    private int mPage;
    private OrderStatusTabAdapter statusAdapter;
    private EbOrderListAdapter orderListAdapter;
    /**
     * The same list instance is handed to the adapter, so adding, clearing or changing entries
     * here only shows after notifyAdapterDataChanged.
     */
    private List<EbOrderListBean> mOrderList;
    private LoginBean mLoginBean;
    /**
     * Set when a row's action button is clicked. It stays -1 when no row is pending, and most
     * success handlers reset it to -1 once they have used it.
     */
    private int mOperationPosition = -1; // 操作位置
    private OrderTypePopup typeWindow;

    /**
     * Order type sent with list requests; the status popup and the tab set both depend on it.
     */
    private int orderType;
    /**
     * Status code sent with list requests, taken from the type of the selected tab entity.
     */
    private int orderStatus;
    private OrderListBinding binding;

    @Override
    public void setRootView() {
        // The binding must exist before initWidget runs, because every later view access goes
        // through it.
        binding = OrderListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Registration here is paired with the unregister in onDestroy; without that unregister,
        // events would keep reaching a destroyed activity.
        EventBus.getDefault().register(this);
        initStatusBar();
    }

    /**
     * Finds the order whose id equals event.title and sets its status from the event id: 1010 sets
     * 8, 1011 sets 7 and 1012 sets 6. Any other id finds the row but changes nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCancelEvent(IdTitle event) {
        if (null == event) {
            return;
        }
        // Stops at the first matching order id, so if the same id appears twice only the earlier
        // row is updated.
        for (int i = 0; i < mOrderList.size(); i++) {

            if (mOrderList.get(i).getOrderId().equals(event.title)) {
                if (event.id == 1010) {
                    mOrderList.get(i).setOrderStatus(8);
                    binding.listLayout.notifyAdapterDataChanged();
                } else if (event.id == 1011) {
                    mOrderList.get(i).setOrderStatus(7);
                    binding.listLayout.notifyAdapterDataChanged();
                } else if (event.id == 1012) {
                    mOrderList.get(i).setOrderStatus(6);
                    binding.listLayout.notifyAdapterDataChanged();
                }
                break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1111 is the one dispatchNetResponse uses to open the change-address screen.
        // A successful return marks the tapped row's address as updated without reloading the
        // list.
        if (requestCode == 1111 && mOperationPosition > -1 && resultCode == RESULT_OK) {
            mOrderList.get(mOperationPosition).setIsupAddress(1);
            binding.listLayout.notifyAdapterDataChanged();
        }
    }

    /**
     * CLEAR_TOP brings an existing instance to the front and drops the screens above it. NEW_TASK
     * allows the start from a non-activity Context.
     */
    public static void launcher(Context context, int code, int orderType) {
        Intent intent = new Intent(context, EBussinessOrderListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(COME_CODE, code);
        intent.putExtra(ORDER_TYPE, orderType);
        context.startActivity(intent);
    }

    /**
     * Same as the three-argument launcher with orderType 0.
     */
    public static void launcher(Context context, int code) {
        launcher(context, code, 0);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        initView();
        Intent intent = getIntent();
        orderStatus = intent.getIntExtra(COME_CODE, 0);
        orderType = getIntent().getIntExtra(ORDER_TYPE, 0);
        // Tapping the failure view retries from page 0.
        binding.loadDataView.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {
            @Override
            public void onclick() {
                pullDown();
            }
        });

        // Selects the tab whose type equals the launch status. If no tab matches,
        // statusSelPosition keeps its starting value of 0.
        for (int i = 0; i < OrderStatusHelper.getOrderTabs(orderType).size(); i++) {
            if (((EbussinessOrderStatusEntity) OrderStatusHelper.getOrderTabs(orderType).get(i)).getType() == orderStatus) {
                statusSelPosition = i;
                break;
            }

        }
        mLoginBean = BaseApplication.getInstance().getLoginBean();
        // Cached account object from preferences. It may be absent, in which case the first load
        // triggers a login.
        mUniLoginBean = (UniLoginInfoBean) mUserPreference.getObject("APP_UNI_USER_KEY");

        initStatusGv();
        initList();

        // Picking a type updates the title, swaps in that type's tabs, selects the first tab and
        // reloads from page 0.
        typeWindow = new OrderTypePopup(mContext, new OrderTypePopup.OnOrderTypeListener() {
            @Override
            public void onOrderTypeItemListener(int position) {
                binding.titleBar.baseTitlebarCenterTxt.setText(typeWindow.getOrderTypes().get(position).name);
                orderType = typeWindow.getOrderTypes().get(position).intType;
                statusSelPosition = 0;
                statusAdapter.setItems(OrderStatusHelper.getOrderTabs(orderType));
                statusAdapter.setSelected(0);
                typeWindow.dismiss();
                // For order type 8 the status tab grid is hidden; every other type shows it.
                if (orderType == 8) {
                    binding.otherGridView.setVisibility(View.GONE);
                } else {
                    binding.otherGridView.setVisibility(View.VISIBLE);
                }
                // Reads the status only after the items have been replaced, so it comes from the
                // first tab of the new type.
                orderStatus = ((EbussinessOrderStatusEntity) statusAdapter.getItems().get(statusSelPosition)).getType();
                binding.listLayout.scrollToPositionAt(0);
                binding.loadDataView.showLoading();
                pullDown();
            }
        });
        // Marks the launch type in the popup so that getSelectedName can supply the initial title
        // text.
        typeWindow.selectType(orderType);
        binding.titleBar.baseTitlebarCenterTxt.setText(typeWindow.getSelectedName());
        binding.loadDataView.showLoading();
        pullDown();
    }

    /**
     * Builds the adapter over mOrderList and connects paging and the row action buttons.
     */
    private void initList() {
        mOrderList = new ArrayList<>();
        orderListAdapter = new EbOrderListAdapter(mContext, mOrderList);
        binding.listLayout.setAdapter(orderListAdapter);
        // Load-more requests the current mPage, which the last full page already advanced. Refresh
        // restarts from page 0.
        binding.listLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {
            @Override
            public void onLoadMore() {
                loadingData();
            }

            @Override
            public void onRefresh() {
                pullDown();
            }
        });

        // Each action button is identified only by its visible label, compared with string
        // resources. A label that matches none of them does nothing.
        orderListAdapter.setListener(new EbOrderListAdapter.OperationClickListener() {
            @Override
            public void onOperationClick(View v) {
                // The tag must be the row index as an Integer, and the view must be a TextView so
                // that its label can be read.
                if (v.getTag() != null && v.getTag() instanceof Integer && v instanceof TextView) {
                    String status = ((TextView) v).getText().toString().trim();
                    // Saved before any dialog or request, so the later response knows which row to
                    // update.
                    mOperationPosition = (Integer) v.getTag();
                    EbOrderListBean propertyInfoBean = mOrderList.get(mOperationPosition);
                    if (mContext.getString(R.string.eb_order_confirm_receipt).equals(status)) {
                        doTheGoods(propertyInfoBean.getOrderId(), propertyInfoBean.getOrderSource());
                    } else if (mContext.getString(R.string.eb_order_buy_again).equals(status)) {
                        //再来一单
                        if (propertyInfoBean.getFreeBuy() == 1) {
                            // Free-buy orders open the product page of the first goods entry
                            // instead of requesting a reorder.
                            ProductDetailsActivity.laucnher(mContext, propertyInfoBean.getGoods().get(0).getGoodsId(), 1);
                        } else {
                            againBuy(propertyInfoBean.getOrderId(), propertyInfoBean.getOrderSource());
                        }
                    } else if (mContext.getString(R.string.eb_order_evaluation).equals(status)) {
                        //评价
                        if (propertyInfoBean.getFreeBuy() == 1) {
                            // Free-buy orders go to the order details screen rather than the
                            // evaluation screen.
                            OrderListDetailsActivity.launcher(mContext, propertyInfoBean.getOrderId(), mUniLoginBean.getId(), 0);
                        } else {
                            EbussinessEvaluateOrderActivity.launcher(mContext, propertyInfoBean.getOrderId());
                        }
                    } else if (mContext.getString(R.string.eb_order_continue_to_pay).equals(status)) {
                        //继续支付
                        if (propertyInfoBean.getFreeBuy() == 1) {
                            // Free-buy orders continue payment through the order details screen.
                            OrderListDetailsActivity.launcher(mContext, propertyInfoBean.getOrderId(), BaseApplication.getInstance().getLoginUserId(), 0);
                        } else {
                            contiuePay(propertyInfoBean.getOrderId(), propertyInfoBean.getOrderSource());
                        }
                    } else if (mContext.getString(R.string.eb_order_cancel_order).equals(status)) {
                        // Passes the row's current status so that doCancelOrder can choose between
                        // a direct cancel and the cancel screen.
                        doCancelOrder(propertyInfoBean.getOrderId(), propertyInfoBean.getOrderType(), propertyInfoBean.getOrderStatus());
                    } else if (mContext.getString(R.string.eb_order_delayed_receipt).equals(status)) {
                        doDelayOrder(propertyInfoBean.getOrderId());
                    } else if (mContext.getString(R.string.eb_order_change_address).equals(status)) {
                        getAddressInfo(propertyInfoBean.getOrderId());
                    } else if (mContext.getString(R.string.runerrands_order_del).equals(status)) {
                        delOrders(propertyInfoBean.getOrderId(), propertyInfoBean.getOrderSource());
                    } else if (mContext.getString(R.string.eb_order_invite_participants).equals(status)) {
                        //邀请参团
                        inviteParticipants(propertyInfoBean);
                    } else if (mContext.getString(R.string.eb_order_view_members).equals(status)) {

                        EbOrderStatus orderStatus = new EbOrderStatus();
                        orderStatus.setOrderId(propertyInfoBean.getOrderId());
                        orderStatus.setOrderSource(propertyInfoBean.getOrderSource());
                    } else if (mContext.getString(R.string.eb_order_pay_balance).equals(status)) {
                        //尾款支付
                        EbussinessOrderDetailsActivity.launchActivity(mContext, propertyInfoBean.getOrderId(), propertyInfoBean.getOrderSource());
                    }
                }
            }
        });
    }

    /**
     * 邀请参团
     */
    private void inviteParticipants(EbOrderListBean propertyInfoBean) {
        showProgressDialog();
        EbussinessHelper.getGroupMemberUni(this, propertyInfoBean.getNotesId(), propertyInfoBean.getOrderId(), mUniLoginBean.getId(), 0);
    }

    /**
     * 确认收货
     * @param orderId 订单ID
     */
    private void doTheGoods(String orderId, int orderSource) {
        // Nothing is sent unless the user confirms; the progress dialog is shown only after
        // confirming.
        DialogHelper.Dialogs.showConfirmText(mContext,
                "是否确认收货", new VoidCallback() {
                    @Override
                    public void onCallBack() {
                        showProgressDialog();
                        EbussinessHelper.ebTheGoodsUni(EBussinessOrderListActivity.this,orderId, mUniLoginBean.getId(), orderSource);
                    }
                });

    }

    /**
     * 再来一单
     */
    private void againBuy(String orderId, int orderSource) {
        // The reply is turned into a new submit-order screen by toSubmitOrderActivity.
        showProgressDialog();
        EbussinessHelper.getAgainBuyOrderUni(this, mUniLoginBean.getId(), orderId, orderSource);
    }

    /**
     * 继续支付
     */
    private void contiuePay(String orderId, int orderSource) {
        // The reply is turned into the continue-pay screen by contiuePayOrder.
        showProgressDialog();
        EbussinessHelper.getContinuePayOrderUni(this, mUniLoginBean.getId(), orderId, orderSource);
    }

    /**
     * Converts a reorder/continue-pay reply into one EbSubmitOrderMainBean that holds one
     * EbSubmitOrderBean with one commodity per product. Shipping time, way and local flag come
     * from the first product and are shared by all commodities. When the product list is null or
     * empty, nothing is launched.
     */
    private void contiuePayOrder(EbAgainBuyBean data) {
        List<EbAgainBuyProdEntity> mProducts = data.getGoods();

        EbSubmitOrderMainBean bean = new EbSubmitOrderMainBean();
        bean.setNoteId(data.getNotes_id());
        bean.setCoupon_money(data.getCoupon_money());
        bean.setCoupon_label(data.getCoupon_label());
        bean.setAddress(data.getAddress());
        bean.setSelfAddress(data.getSelfAddress());
        bean.setCountShippingFee("" + data.getShippingFee());
        // Unlike toSubmitOrderActivity, this path sets the shipping-free flag to true and keeps
        // the existing order id.
        bean.setShippingFree(true);
        bean.setGroupType(data.getGroupType());
        List<EbSubmitOrderBean> mOrderBeans = new ArrayList<>();

        if (mProducts != null && mProducts.size() != 0) {
            EbSubmitOrderBean ebSubmitOrderBean = new EbSubmitOrderBean();
            EbShippingBean ebShippingBean = new EbShippingBean();
            ebShippingBean.shippingTime = mProducts.get(0).getEtime();
            ebShippingBean.shippingWay = mProducts.get(0).getShippingWay();
            ebShippingBean.isLocal = mProducts.get(0).getShippingLocal();
            ebSubmitOrderBean.setShippingBean(ebShippingBean);
            ebSubmitOrderBean.setOrderType(data.getOrderType());
            ebSubmitOrderBean.setOrderId(data.getOrderId()); // orderID
            ebSubmitOrderBean.setOrderSource(data.getOrderSource());
            ebSubmitOrderBean.setInvoice(data.getInvoice());
            if (!TextTimeUtils.isEmptyOrNull(data.getInvoiceTitle())) {
                // The invoice title is split on "/". For example "Name/123" gives title "Name" and
                // number "123", and "Name" alone gives only the title. With three or more parts,
                // only the first becomes the title and no number is set.
                String[] ss = data.getInvoiceTitle().split("/");
                ebSubmitOrderBean.setInvoiceTitle(ss[0]);
                if (ss.length == 2) {
                    ebSubmitOrderBean.setInvoiceNo(ss[1]);
                }
            }

            // When both the expected date and the expected time are empty, the order is marked as
            // having no time limit.
            if (TextTimeUtils.isEmptyOrNull(data.getExpectDate()) && TextTimeUtils
                    .isEmptyOrNull(data.getExpectTime())) {
                // 无限制时间
                ebSubmitOrderBean.setUnlimitedTime(true);
            } else {
                if (!TextTimeUtils.isEmptyOrNull(data.getExpectDate())) {
                    // The expected date is read as seconds and scaled to milliseconds; for example
                    // "1700000000" becomes 1700000000000L. A non-numeric string makes Long.valueOf
                    // throw.
                    ebSubmitOrderBean.setExpectDate(DateUtils2
                            .formatDate(Long.valueOf(data.getExpectDate()) * 1000L));

                }
                ebSubmitOrderBean.setExpectTime(data.getExpectTime());
            }
            ebSubmitOrderBean.setRemark(data.getMarks());

            List<EbSubmitCommodityEntity> commodityEntities = new ArrayList<>();
            if (mProducts.size() > 0) {
                for (int i = 0; i < mProducts.size(); i++) {

                    // 添加商品
                    EbSubmitCommodityEntity entity = new EbSubmitCommodityEntity();
                    entity.setBusinessName(data.getShopname());
                    entity.setIsClose(data.getIsclose());
                    // A fresh one-element list is made for each commodity, but each list holds the
                    // same shared shipping bean.
                    ArrayList<EbShippingBean> ebShippingBeans = new ArrayList<>();
                    ebShippingBeans.add(ebShippingBean);
                    entity.setShippingList(ebShippingBeans);
                    entity.setShippingSel(ebShippingBean);
                    entity.setBusinessId(data.getShopid());
                    entity.setBusinessImg(data.getShopimg());
                    entity.setCommodityId("" + mProducts.get(i).getGoodsId());
                    entity.setCommodityName(mProducts.get(i).getGoodsName());
                    entity.setCommodityImg(mProducts.get(i).getPicture());
                    entity.setCommodityType(mProducts.get(i).getGoodsType());
                    entity.setBuyType(mProducts.get(i).getBuyType());
                    entity.setBuyNum(mProducts.get(i).getGoodsNumber());
                    entity.setAttr(mProducts.get(i).getGoodsAttr());

                    entity.setOnhand(mProducts.get(i).getOnhand());
                    entity.setProBuytype(mProducts.get(i).getProBuytype());
                    // A limit of 0 or below leaves the activity number unset.
                    if (mProducts.get(i).getLimitNum() >= 1) {
                        entity.setActivityNum("" + mProducts.get(i).getLimitNum());
                    }
                    entity.setValidDate(mProducts.get(i).getConsumeEnd());
                    entity.setGroupType(data.getGroupType());
                    // Group type 5 sends the ladder price and uses the deposit price as the price;
                    // other group types use the goods price.
                    if (data.getGroupType() == 5) {
                        entity.setLadderPrice(mProducts.get(i).getLadderPrice());
                        entity.setPrice(mProducts.get(i).getDepositPrice());
                    } else {
                        entity.setPrice(mProducts.get(i).getGoodsPrice());
                    }
                    entity.setOrderLineId(mProducts.get(i).getLineId());
                    // Overwritten on each iteration, so the last product's etime is the one kept.
                    ebSubmitOrderBean.setServiceTimeStamp(mProducts.get(i).getEtime() + "");
                    commodityEntities.add(entity);

                }
            }
            ebSubmitOrderBean.setCommodity(commodityEntities);
            mOrderBeans.add(ebSubmitOrderBean);
            bean.setOrderList(mOrderBeans);

            // The paying amount is the sum of the tapped row's red money and balance, computed
            // with NumberFormats.add2.
            if (mOperationPosition > -1) {
                bean.setPayingMoney(NumberFormats.add2(mOrderList.get(mOperationPosition).getRedmoney(), mOrderList.get(mOperationPosition).getBlance()));
            }
            EBussinessContinuePayOrderActivity.launchEbContinuePayActivity(mContext, bean);

        }
    }

    /**
     * 取消订单
     * @param orderId 订单Id
     */
    private void doCancelOrder(String orderId,int orderType,int orderStatus) {

        // Status 1 is cancelled directly after a confirm dialog; every other status opens the
        // cancel screen instead.
        if (orderStatus == 1) {
            DialogHelper.Dialogs.showConfirmText(mContext, "是否确认取消订单?", new VoidCallback() {
                @Override
                public void onCallBack() {
                    showProgressDialog();
                    EbussinessHelper.cancelOrderUni(EBussinessOrderListActivity.this, mUniLoginBean.getId(), orderId, orderType);
                }
            });

        } else {
            EbussinessCancelOrderActivity.launchActivity(mContext, orderId, orderType);

        }
    }

    /**
     * 删除订单
     */
    private void delOrders(String orderId, int orderSource) {
        // Deletion is sent only after confirming. On success, dispatchNetResponse reloads the list
        // from page 0.
        DialogHelper.Dialogs.showConfirmText(mContext,
                getString(R.string.runerrands_dialog_order_del_content), new VoidCallback() {
                    @Override
                    public void onCallBack() {
                        showProgressDialog();
                        EbussinessHelper.delOrderUni(EBussinessOrderListActivity.this, mUniLoginBean.getId(), orderId, orderSource);
                    }
                });
    }

    /**
     * 分享
     * @param mDetails 分享对象
     */
    private void share(EbGroupDetails mDetails) {
        // Only a menu item of type 1029 is handled here: it builds a product bean from the group
        // details and opens the poster share screen. The callback returns false for every item.
        mWindow = new SharePopup(EBussinessOrderListActivity.this, null, new MenuItemCallback() {
            @Override
            public boolean onCallBack(OMenuItem item, int position) {
                if (item.getType() == 1029) {
                    EbProDetailBean mDtailsBean = new EbProDetailBean();
                    mDtailsBean.buyType = 4;
                    List<String> mImgList = new ArrayList<>();
                    mImgList.add(mDetails.prod.picture);
                    mDtailsBean.picList = mImgList;
                    mDtailsBean.name = mDetails.prod.name;
                    // The price is parsed as a double, so a non-numeric price string makes
                    // parseDouble throw.
                    mDtailsBean.price = Double.parseDouble(mDetails.prod.price);
                    mDtailsBean.aminprice = mDetails.prod.price;
                    mDtailsBean.oldPrice = mDetails.prod.oldPrice;

                    mDtailsBean.shareGroupUrl = mDetails.shareUrl;
                    mDtailsBean.shareUrl = mDetails.shareUrl;
                    mDtailsBean.shareImg = mDetails.prod.picture;
                    Logger.logError("==============onCallBack===============bean.shareImg="
                            + mDtailsBean.shareImg);
                    PosterImageShareActivity.startProduct(mContext, mDtailsBean);
                    mWindow.hidePopup();
                }
                return false;
            }
        }, 2, false, false);
        // Fills the popup with the share data, then toggles it anchored to the title bar.
        mWindow.showShareLists(getShareObj(mDetails));
        mWindow.togglePopup(binding.titleBar.publicTitleBarLayout);
    }

    /**
     * Returns null when no details are given; otherwise it copies the share fields and sets share
     * type 1111.
     */
    private ShareObj getShareObj(EbGroupDetails mDetails) {
        ShareObj obj = null;
        if (mDetails != null) {
            obj = new ShareObj();
            String imgurl = mDetails.shareImg;
            obj.setTitle(mDetails.shareTitle);
            obj.setContent(mDetails.shareDesc);
            obj.setImgUrl(imgurl);
            obj.setShareType(1111);
            obj.setShareUrl(mDetails.shareUrl);
        }
        return obj;
    }

    /**
     * 修改地址
     */
    private void getAddressInfo(String orderId) {
        // After confirming, fetches the current address. The address reply then opens the
        // change-address screen with request code 1111.
        DialogHelper.Dialogs.showConfirmText(mContext, "是否确认修改地址?", new VoidCallback() {
            @Override
            public void onCallBack() {
                showProgressDialog();
                EbussinessHelper.getAddressSingleUni(EBussinessOrderListActivity.this, mUniLoginBean.getId(), orderId);
            }
        });

    }

    /**
     * 延迟收货
     */
    private void doDelayOrder(String orderId) {
        // The request is sent only after the user accepts the dialog. On success the tapped row
        // gets a delay of 3 days.
        DialogHelper.Dialogs.showConfirmText(mContext, "延迟收货只能延长一次，每次延长3天!", new VoidCallback() {
            @Override
            public void onCallBack() {
                showProgressDialog();
                EbussinessHelper.delayOrderUni(EBussinessOrderListActivity.this, mUniLoginBean.getId(), orderId);
            }
        });
    }


    /**
     * 加载列表数据
     */
    private void loadingData() {
        // Without an account, it logs in with the mobile number from mLoginBean; the login
        // response (case 1299) then issues the list request itself.
        if (mUniLoginBean != null) {
            EbussinessHelper.getEcommerceOrderListUni(this, mUniLoginBean.getId(), orderType, orderStatus, mPage);
        } else {
            UserRemoteRequestHelper.loginUni(this, mLoginBean.mobile);
        }
    }

    private void pullDown() {
        // Always restarts from the first page, and the list response clears the old rows for page
        // 0.
        mPage = 0;
        loadingData();
    }

    @Override
    public void dispatchNetResponse(String status, int requestCode,
                                    String message, Object data) {
        // The base class handles the response first; status "500" is treated as success in every
        // case below, and "-1" as a network error.
        super.dispatchNetResponse(status, requestCode, message, data);
        switch (requestCode) {
            // The address reply opens the change-address screen, passing the address and the
            // tapped row's order id. It uses request code 1111, which onActivityResult checks.
            case 1151025:
                //获取单个信息
                cancelProgressDialog();
                if ("500".equals(status)) {
                    TakeAwayAddressBean bean = (TakeAwayAddressBean) data;
                    if (bean != null && mOperationPosition > -1) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("eb_change", bean);
                        bundle.putString("change_id", mOrderList.get(mOperationPosition).getOrderId());
                        ActivityLauncher.startActivityForResultWithBundle(this, EBussinessChangeAddressActivity.class, bundle, 1111);
                    }
                }else {
                    if ("-1".equals(status)) {
                        AppToast.showShort(mContext, Messages.networkError());
                    } else {
                        AppHelper.showJsonMessageToast(mContext, Messages.operationFailed(), message);
                    }
                }
                break;
            case 1151010:
                // Loading is finished first, whatever the outcome, so the list never stays in its
                // loading state.
                binding.listLayout.finishLoading();
                if ("500".equals(status)) {
                    binding.loadDataView.hideAll();
                    List<EbOrderListBean> list = (List<EbOrderListBean>)data;
                    // Page 0 replaces the rows and later pages append. For example, 10 rows on
                    // page 0 move mPage to 1, and a following reply of 4 rows is appended and
                    // shows no more data.
                    if (mPage == 0) {
                        mOrderList.clear();
                    }
                    if (list != null && list.size() > 0) {
                        mOrderList.addAll(list);
                    } else if (mPage == 0) {
                        binding.loadDataView.showNoData();
                    }
                    if (list != null && list.size() >= 10) {
                        ++mPage;
                        binding.listLayout.resetLoadStatus();
                    } else {
                        binding.listLayout.showNoMoreData();
                    }
                    Logger.logError(
                            "=========================EB_ECOMMERCEORDER_LIST_TYPE=======================");
                    binding.listLayout.notifyAdapterDataChanged();
                } else if ("-1".equals(status)) {
                    // Failures on later pages show no error view, so rows that are already loaded
                    // stay visible.
                    if (mPage == 0) {
                        binding.loadDataView.showFailureMsg(Messages.networkError());
                    }
                } else {
                    if (mPage == 0) {
                        binding.loadDataView.showFailureMsg(
                                AppHelper.getJsonMessageOr(mActivity, Messages.loadDataFailed(),
                                        message));
                    }
                }
                break;
            // On success the tapped row's status becomes 8 locally, without reloading.
            case 1151017:
                cancelProgressDialog();
                if ("500".equals(status)) {
                    if (mOperationPosition > -1) {
                        mOrderList.get(mOperationPosition).setOrderStatus(8);
                        binding.listLayout.notifyAdapterDataChanged();
                    }
                    mOperationPosition = -1;

                } else {
                    if ("-1".equals(status)) {
                        AppToast.showShort(mContext, Messages.networkError());
                    } else {
                        AppHelper
                                .showJsonMessageToast(mContext, Messages.operationFailed(), message);
                    }
                }
                break;
            // On success a new submit-order screen is built from the reply, but only while a
            // tapped row is still recorded.
            case 1151029:
                Logger.logError("====================================再来一单=====================");
                cancelProgressDialog();
                if ("500".equals(status)) {
                    EbAgainBuyBean bean = (EbAgainBuyBean)data;
                    if (mOperationPosition > -1) {
                        toSubmitOrderActivity(bean);
                    }
                    mOperationPosition = -1;

                } else {
                    if ("-1".equals(status)) {
                        AppToast.showShort(mContext, Messages.networkError());
                    } else {
                        AppHelper.showJsonMessageToast(mContext, Messages.loadDataFailed(),
                                message);
                    }
                }
                break;
            // On success the continue-pay screen is built from the reply, but only while a tapped
            // row is still recorded.
            case 1151030:
                Logger.logError("继续支付========================EBussinessOrderListActivity============");
                cancelProgressDialog();
                if ("500".equals(status)) {
                    EbAgainBuyBean bean = (EbAgainBuyBean)data;

                    if (mOperationPosition > -1) {
                        contiuePayOrder(bean);
                    }
                    mOperationPosition = -1;

                } else {
                    if ("-1".equals(status)) {
                        AppToast.showShort(mContext, Messages.networkError());
                    } else {
                        AppHelper.showJsonMessageToast(mContext, Messages.loadDataFailed(),
                                message);
                    }
                }
                break;
            // The share popup opens only when the payload really is EbGroupDetails.
            case 1151031:
                cancelProgressDialog();
                if ("500".equals(status)) {
                    if (data != null && data instanceof EbGroupDetails) {
                        share((EbGroupDetails)data);
                    }
                } else {
                    if ("-1".equals(status)) {
                        AppToast.showShort(mActivity, Messages.networkError());
                    } else {
                        AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(),
                                message);
                    }
                }
                break;
            // On success the tapped row's status becomes 6 locally.
            case 1151028:
                cancelProgressDialog();
                if ("500".equals(status)) {
                    EbTheGoodsBean bean = (EbTheGoodsBean)data;

                    if (mOperationPosition > -1) {
                        mOrderList.get(mOperationPosition).setOrderStatus(6);
                        binding.listLayout.notifyAdapterDataChanged();
                    }
                    mOperationPosition = -1;

                } else {
                    if ("-1".equals(status)) {
                        AppToast.showShort(mContext, Messages.networkError());
                    } else {
                        AppHelper.showJsonMessageToast(mContext, Messages.loadDataFailed(),
                                message);
                    }
                }
                break;
            // On success the tapped row's delayed days are set to 3 and a toast confirms it.
            case 1151027:
                cancelProgressDialog();
                if ("500".equals(status)) {
                    if (mOperationPosition > -1) {
                        mOrderList.get(mOperationPosition).setDelayedDay(3);
                        binding.listLayout.notifyAdapterDataChanged();
                        AppToast.showShort(mContext, "延迟收货成功!");
                    }
                } else {
                    if ("-1".equals(status)) {
                        AppToast.showShort(mContext, Messages.networkError());
                    } else {
                        AppHelper
                                .showJsonMessageToast(mContext, Messages.operationFailed(), message);
                    }
                }
                break;
            // After a delete, the whole list is reloaded from page 0 rather than removing the row
            // locally.
            case 1151033:
                cancelProgressDialog();
                if ("500".equals(status)) {
                    if (mOperationPosition > -1) {
                        AppToast.showShort(mContext, "删除订单成功!");
                        binding.loadDataView.showLoading();
                        binding.listLayout.scrollToPositionAt(0);
                        pullDown();
                    }
                    mOperationPosition = -1;
                } else {
                    if ("-1".equals(status)) {
                        AppToast.showShort(mContext, Messages.networkError());
                    } else {
                        AppHelper
                                .showJsonMessageToast(mContext, Messages.operationFailed(), message);
                    }
                }
                break;
            // Stores the account, then requests the list directly with the current type, status
            // and page.
            case 1299://登陆优你
                cancelProgressDialog();
                if (status.equals("500")) {
                    mUniLoginBean = (UniLoginInfoBean)data;
                    EbussinessHelper.getEcommerceOrderListUni(this, mUniLoginBean.getId(),orderType
                            ,orderStatus , mPage);
                }else {
                    AppToast.showShort(mContext, "获取优你用户信息失败");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds the reorder submit bean. Unlike contiuePayOrder, it sets no order id, shipping bean,
     * invoice title or expected time, and it adds market and pro type per product. The againBuy
     * flag is set before launching the screen.
     */
    private void toSubmitOrderActivity(EbAgainBuyBean data) {
        List<EbAgainBuyProdEntity> mProducts = data.getGoods();
        EbSubmitOrderMainBean bean = new EbSubmitOrderMainBean();
        bean.setAddress(data.getAddress());
        bean.setSelfAddress(data.getSelfAddress());
        bean.setCountShippingFee("" + data.getShippingFee());
        bean.setShippingFree(false);
        bean.setGroupType(data.getGroupType());
        List<EbSubmitOrderBean> mOrderBeans = new ArrayList<>();

        if (mProducts != null && mProducts.size() != 0) {
            EbSubmitOrderBean ebSubmitOrderBean = new EbSubmitOrderBean();
            ebSubmitOrderBean.setOrderType(data.getOrderType());
            ebSubmitOrderBean.setInvoice(data.getInvoice());


            List<EbSubmitCommodityEntity> commodityEntities = new ArrayList<>();
            if (mProducts.size() > 0) {
                for (int i = 0; i < mProducts.size(); i++) {

                    // 添加商品
                    EbSubmitCommodityEntity entity = new EbSubmitCommodityEntity();
                    entity.setBusinessName(data.getShopname());
                    entity.setIsClose(data.getIsclose());
                    entity.setBusinessId(data.getShopid());
                    entity.setBusinessImg(data.getShopimg());
                    entity.setCommodityId("" + mProducts.get(i).getGoodsId());
                    entity.setCommodityName(mProducts.get(i).getGoodsName());
                    entity.setCommodityImg(mProducts.get(i).getPicture());
                    entity.setCommodityType(mProducts.get(i).getGoodsType());
                    entity.setBuyType(mProducts.get(i).getBuyType());
                    entity.setBuyNum(mProducts.get(i).getGoodsNumber());
                    entity.setAttr(mProducts.get(i).getGoodsAttr());

                    entity.setOnhand(mProducts.get(i).getOnhand());
                    // 购买类型含 8 时附带 ba/bo/lo/la/bn 参数
                    if ((mProducts.get(i).getBuyType() & 8) == 8) {
                        entity.setBa(String.valueOf(mProducts.get(i).getBa()));
                        entity.setBo(String.valueOf(mProducts.get(i).getBo()));
                        entity.setLo(String.valueOf(mProducts.get(i).getLo()));
                        entity.setLa(String.valueOf(mProducts.get(i).getLa()));
                        entity.setBn(String.valueOf(mProducts.get(i).getBuyNum()));
                    }
                    entity.setMarketId(mProducts.get(i).getMarketId());
                    entity.setProType(mProducts.get(i).getProType());

                    entity.setProBuytype(mProducts.get(i).getProBuytype());
                    if (mProducts.get(i).getLimitNum() >= 1) {
                        entity.setActivityNum("" + mProducts.get(i).getLimitNum());
                    }
                    entity.setValidDate(mProducts.get(i).getConsumeEnd());
                    entity.setGroupType(data.getGroupType());
                    if (data.getGroupType() == 5) {
                        entity.setLadderPrice(mProducts.get(i).getLadderPrice());
                        entity.setPrice(mProducts.get(i).getDepositPrice());
                    } else {
                        entity.setPrice(mProducts.get(i).getGoodsPrice());
                    }
                    entity.setOrderLineId(mProducts.get(i).getLineId());
                    ebSubmitOrderBean.setServiceTimeStamp(mProducts.get(i).getEtime() + "");
                    commodityEntities.add(entity);

                }
            }
            ebSubmitOrderBean.setCommodity(commodityEntities);
            mOrderBeans.add(ebSubmitOrderBean);
            bean.setOrderList(mOrderBeans);

            bean.setAgainBuy(true);
            EBussinessSubmitOrderActivity.launchEbSubmitOrderActivity(mContext, bean);
        }
    }

    /**
     * Created anew on each share; the menu callback reads it to hide the popup.
     */
    private SharePopup mWindow;

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Tabs come from the current orderType, and the pre-selected index is found in initWidget.
     */
    private void initStatusGv() {
        statusAdapter = new OrderStatusTabAdapter(mContext, OrderStatusHelper.getOrderTabs(
                orderType), statusSelPosition);
        binding.otherGridView.setAdapter(statusAdapter);
        binding.otherGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Selecting a tab takes its status type and reloads from page 0, scrolled to the
                // top.
                statusSelPosition = position; // 分类选中下标
                statusAdapter.setSelected(statusSelPosition);
                orderStatus = ((EbussinessOrderStatusEntity) statusAdapter.getItems().get(statusSelPosition)).getType();
                binding.loadDataView.showLoading();
                binding.listLayout.scrollToPositionAt(0);
                pullDown();
            }
        });
    }

    /**
     * Sizes the status-bar spacer and themes the title. Clicking the title opens the type popup,
     * which initWidget creates right after this method returns.
     */
    private void initView() {
        binding.titleBar.publicTitleBarLayoutStabar.setVisibility(View.VISIBLE);
        binding.titleBar.publicTitleBarLayoutStabar.getLayoutParams().height = NavigationBarUtils.getStatusBarHeight(mContext);

        mDrawableRight = getDrawable(R.mipmap.order_list_title_wihte_img);
        // The arrow is drawn at 85% of its intrinsic size; for example 40x20 becomes 34x17, with
        // int truncation.
        mDrawableRight.setBounds(0, 0, (int) (mDrawableRight.getIntrinsicWidth() * 0.85),
                (int) (mDrawableRight.getIntrinsicHeight() * 0.85));
        mDrawableRight.setTint(SkinTheme.getInstance().getThemeColor());

        Drawable drawableCenter = SkinTheme.getInstance().getThemeIcon1();
        drawableCenter.setTint(SkinTheme.getInstance().getThemeColor());
        binding.titleBar.baseTitlebarCenterIcon.setImageDrawable(drawableCenter);
        binding.titleBar.baseTitlebarCenterTxt.setTextColor(SkinTheme.getInstance().getThemeColor());
        binding.titleBar.baseTitlebarCenterTxt.setCompoundDrawablePadding(NavigationBarUtils.dpToPx(mContext, 5.0F));
        binding.titleBar.baseTitlebarCenterTxt.setCompoundDrawables(null, null, mDrawableRight, null);
        binding.titleBar.baseTitlebarCenterTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // typeWindow is created in initWidget after initView, so it is set by the time a
                // click can arrive.
                typeWindow.showWithAnimation(binding.titleBar.publicTitleBarLayout);
            }
        });

        binding.titleBar.baseTitlebarLeftMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
