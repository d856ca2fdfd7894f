/*
 * Runs the checkout screen for a single product order read from the fragment arguments. It shows
 * either an in-store booking block or a delivery address block, lists the product and any
 * qualifying gifts, and lets the buyer choose a payment way, a coupon, account balance and an
 * invoice. Price adjustments live as entries in mTypeFlagList: deduction entries from addReducet,
 * coupon entries of type 2 and balance entries of type 3. Every displayed payable amount is the
 * order total with each entry's subtractMoney taken off, redrawn by showPriceView after any
 * change. Submitting passes through login, an optional phone-binding dialog and, when needed, a
 * user-info lookup before payOrder sends the order request. dispatchNetResponse routes the replies
 * by request id.
 */
package com.talsara.wodeshaoyang.activity.ebusinessuni;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.coupon.CouponMyUseActivity;
import com.talsara.wodeshaoyang.activity.find.AddToStoreInfoActivity;
import com.talsara.wodeshaoyang.activity.takeaway.TakeAwayInvoiceMainActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseBindingFragment;
import com.talsara.wodeshaoyang.data.AddressBean;
import com.talsara.wodeshaoyang.data.HomeResultBean;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.OrderBean;
import com.talsara.wodeshaoyang.data.address.AddressScBean;
import com.talsara.wodeshaoyang.data.coupon.CouponBean;
import com.talsara.wodeshaoyang.data.find.DeductEntity;
import com.talsara.wodeshaoyang.data.find.FindElviZoNodeEntity;
import com.talsara.wodeshaoyang.data.find.GiveEntity;
import com.talsara.wodeshaoyang.data.find.PayWayEntity;
import com.talsara.wodeshaoyang.data.find.PutOrderListEntity;
import com.talsara.wodeshaoyang.data.find.ReturnEntity;
import com.talsara.wodeshaoyang.data.helper.FindRequestHelper;
import com.talsara.wodeshaoyang.data.helper.MineRemoteRequestHelper;
import com.talsara.wodeshaoyang.data.helper.UserRemoteRequestHelper;
import com.talsara.wodeshaoyang.data.home.AppAboutEntity;
import com.talsara.wodeshaoyang.data.home.AppPaymentEntity;
import com.talsara.wodeshaoyang.data.order.OrderBalanceBean;
import com.talsara.wodeshaoyang.data.order.OrderPaymentEntity;
import com.talsara.wodeshaoyang.data.order.OrderToStoreEntity;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayInvoiceBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayTypeFlagEntity;
import com.talsara.wodeshaoyang.enums.PayWayType;
import com.talsara.wodeshaoyang.utils.DateUtils;

import app.adapter.OrderShopAdapter;
import app.adapter.PayWayAdapter;

import dialog.DialogHelper;

import app.callback.DialogInputCallback;
import app.callback.LoginCallback;

import app.util.ActivityLauncher;
import app.util.AddressFormatter;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.DateSlotPicker;
import util.DialogUtils;
import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util.UploadPaths;

import app.strings.CommonToasts;
import app.strings.Messages;
import app.strings.PaymentMessages;

import app.util2.TextTimeUtils;

import app.takeaway.adapter.TypeFlagAdapter;

import app.binding.OrderPaymentNormalBinding;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen state is spread across fields that initWidget fills in a fixed order, so later steps can
 * rely on views and the adapter built by earlier ones.
 */
public class OrderPaymentNormalFragment extends BaseBindingFragment {
    /**
     * The order being paid, read from the "proddetail" argument in initData. Several helpers read
     * this field directly even when they are handed an entity parameter.
     */
    private OrderPaymentEntity mPutOrderEntity;

    /**
     * Delivery-address views; they are only looked up when the order's send type is not 1, so
     * setAddressInfo depends on that stub having been inflated.
     */
    LinearLayout addAddressLayout;
    RelativeLayout showAddressLayout;
    TextView mConsigneeName;
    TextView mConsigneePhone;
    TextView mConsigneeAddress;
    PayWayAdapter mOrderPayTypeAdapter;

    /**
     * In-store booking views; they are only looked up when the send type is 1, after the store
     * stub is inflated.
     */
    TextView linkNameTv;
    TextView linkPhoneTv;
    TextView toStoreTimeTv;
    private View mInflate;
    View toStoreInfoLy;
    /**
     * Account balance from the 4149 reply; it stays 0 until that reply arrives, so balance entries
     * computed earlier are capped at 0.
     */
    double myBalance;
    /**
     * Adjustment entries shown under the product and subtracted from the price; type 2 marks a
     * coupon entry and type 3 a balance entry, while entries added by addReducet carry no type set
     * here.
     */
    private List<TakeAwayTypeFlagEntity> mTypeFlagList = new ArrayList<>();
    /**
     * Created in initOrderProductInfoView; changePayWay, useCoupon, useBalance and addReducet all
     * call notifyDataSetChanged on it, so it must exist before any of them run.
     */
    private TypeFlagAdapter mTypeFalgAdapter;

    /**
     * Kept by commitOrder so the 1299 reply can resume payOrder with the same order after the user
     * lookup completes.
     */
    private OrderPaymentEntity orderPaymentEntity1;
    /**
     * The payment way chosen at submit time, also kept for the deferred payOrder call made from
     * the 1299 reply.
     */
    private PayWayEntity checkPayWayEntity;

    private LoginBean mLoginBean;
    /**
     * User record whose id is sent with delivery orders and the balance request; it is read in
     * initWidget, reread in getComOrderParam and replaced by the 1299 reply.
     */
    private UniLoginInfoBean mUniLoginBean;
    private OrderPaymentNormalBinding binding;

    /**
     * Coupon chosen on the coupon screen; its id is sent with the order and it is cleared when a
     * cash or points payment way is picked.
     */
    private CouponBean mCoupon = null;
    /**
     * Invoice chosen on the invoice screen; null means no invoice, which also decides the flag
     * passed when the invoice screen is opened.
     */
    private TakeAwayInvoiceBean invoiceBean;
    /**
     * Delivery address chosen on the address screen; payOrder falls back to a new empty
     * AddressScBean when this is still null.
     */
    private AddressScBean mAddressScBean;

    /**
     * Key of the current payment way, set in changePayWay; calculateAfterShowRem reads it to hide
     * the reward line for points and cash payments.
     */
    private String mPayWayType = "";

    public OrderPaymentNormalFragment() {
        // Required empty public constructor
    }

    /**
     * Creates a new instance of this fragment.
     * @param proddetail the order to pay for.
     * @return A new instance of fragment OrderPaymentNormalFragment.
     */
    public static OrderPaymentNormalFragment newInstance(OrderPaymentEntity proddetail) {
        // When proddetail is null the "proddetail" key is left out, so initData reads null for the
        // order.
        OrderPaymentNormalFragment fragment = new OrderPaymentNormalFragment();
        Bundle args = new Bundle();
        if (proddetail != null) {
            args.putSerializable("proddetail", proddetail);
        }
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Opens OrderPaymentActivity with the entity under the "orderpayment" key; that activity, not
     * this method, decides how the fragment gets its arguments.
     */
    public static void launcher(Context context, OrderPaymentEntity orderPaymentEntity) {
        Bundle bundle= new Bundle();
        bundle.putSerializable("orderpayment", orderPaymentEntity);
        ActivityLauncher.startActivityWithBundle(context, OrderPaymentActivity.class, bundle);
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root is kept in mInflate because views inside the ViewStubs are later found through
        // it with findViewById.
        binding = OrderPaymentNormalBinding.inflate(inflater, container, false);
        mInflate = binding.getRoot();
        return mInflate;
    }

    @Override
    public void initData() {
        super.initData();
        // newInstance sets a Bundle in every case, so getArguments returns a Bundle here; the
        // entity inside it may be null.
        mPutOrderEntity = (OrderPaymentEntity) getArguments().getSerializable("proddetail");
    }

    @Override
    public void initWidget(View inflate) {
        // Read once up front; getComOrderParam reads the same preference key again before
        // requesting the balance.
        mUniLoginBean = (UniLoginInfoBean) mUserPreference.getObject("APP_UNI_USER_KEY");
        // The loading state ends through loadSuccess, either in getComOrderParam when no user
        // record is stored or in the 4149 reply handler.
        loading();
        // Inflates the store or delivery stub first, because the views it looks up are used by
        // later steps and result handlers.
        initOrderSendTypeView(mPutOrderEntity);
        // Creates mTypeFalgAdapter and adds the deduction entry; this must precede initPayWayView,
        // whose changePayWay call notifies that adapter.
        initOrderProductInfoView(mPutOrderEntity);
        initInvoiceView(mPutOrderEntity);
        initCouponView(mPutOrderEntity);
        initBalanceView(mPutOrderEntity);
        // Builds the payment list and, through changePayWay, draws the first price and reward
        // hint.
        initPayWayView(mPutOrderEntity);
        // Starts the balance request whose reply sets myBalance and shows or hides the balance
        // row.
        getComOrderParam();
        // Evaluated once here from the undiscounted pay money; later coupon or balance changes do
        // not re-run it.
        initCommitBtnView();
        binding.invoiceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onInvoiceClick();
            }
        });
        binding.submitTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button click uses the field, so the same entity read in initData is
                // submitted.
                commitOrder(mPutOrderEntity);
            }
        });
        binding.rlayoutBalance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row click goes through selBalance, which may refuse to toggle the checkbox.
                selBalance();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Dispatch is keyed on the result code, not the request code. These two codes both carry
        // an AddressScBean under "entity", which is kept for payOrder and shown; this check stands
        // apart from the chain below.
        if (resultCode == 505 || resultCode == 1118) {
            mAddressScBean = (AddressScBean) data.getExtras().getSerializable("entity");
            setAddressInfo(mAddressScBean);
        }
        if (resultCode == 259) {
            // An AddressBean under "address" is stored on the order and shown only when it has
            // non-null address text; otherwise the previous address stays.
            AddressBean addressbeanb = (AddressBean) data.getExtras().get("address");
            if (addressbeanb != null) {
                if (addressbeanb.getAddress() != null) {
                    mPutOrderEntity.setAddressbean(addressbeanb);
                    setAddressInfo(addressbeanb);
                }
            }
        } else if (resultCode == 257) {
            // A coupon with a blank coupon number is ignored, so the earlier selection and its
            // adjustment entry remain.
            CouponBean coupon = (CouponBean) data.getExtras().get("coupon");
            if (coupon != null) {
                if (!TextTimeUtils.isBlankString(coupon.getCoupon_no())) {
                    mCoupon = coupon;
                    // useCoupon replaces the coupon and balance entries before the price is
                    // redrawn, so applying a second coupon does not stack with the first.
                    useCoupon(mCoupon, mPutOrderEntity);
                    showPriceView(mPutOrderEntity, getOrderPayPrice(mPutOrderEntity));
                }
            }
        } else if (resultCode == 261) {
            // The edited booking replaces the whole to-store entity, including contacts, phone and
            // time checked later by payOrder.
            OrderToStoreEntity orderToStoreEntity = (OrderToStoreEntity) data.getSerializableExtra("entity");
            mPutOrderEntity.setOrderToStoreEntity(orderToStoreEntity);
            displayTostoreInfo(mPutOrderEntity);
        } else if (resultCode == 273) {
            invoiceBean = data.getParcelableExtra("INVOICE_NAME");
            if (invoiceBean != null) {
                // An invoice with id 0 is treated as no invoice: the field is reset to null and
                // the default heading text comes back. Otherwise the title is shown with the tax
                // number on a second line when one exists.
                if (invoiceBean.id != 0) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(invoiceBean.title);
                    if (!TextTimeUtils.isEmptyOrNull(invoiceBean.tno)) {
                        sb.append("\n");
                        sb.append(invoiceBean.tno);
                    }
                    binding.invoiceTv.setText(sb.toString());
                } else {
                    invoiceBean = null;
                    binding.invoiceTv.setText(getResources().getString(R.string.takeaway_invoice_head_title));
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void onInvoiceClick() {
        // The second argument is true only when no invoice has been chosen yet.
        TakeAwayInvoiceMainActivity.launchForResultFromFragment(OrderPaymentNormalFragment.this, invoiceBean == null);
    }

    private void initCommitBtnView() {
        // The minimum-order rule applies only to orders isBaseProduct accepts; every other order
        // gets an enabled red button.
        if (isBaseProduct()) {
            // Example: with a least money of 30 and a pay money of 25 the button is disabled,
            // turned grey and labelled with the shortfall computed from those two values.
            if (mPutOrderEntity.getOrderPayMoney() < mPutOrderEntity.getLeastMoeny()) {
                binding.submitTv.setText("还差" +
                        PriceFormatter.format("" + NumberFormats.subtract3(mPutOrderEntity.getLeastMoeny(),
                                mPutOrderEntity.getOrderPayMoney())) + "起送");
                binding.submitTv.setEnabled(false);
                int argb = Color.parseColor("#BFBFBF");
                binding.submitTv.setBackgroundColor(argb);
            } else {
                binding.submitTv.setEnabled(true);
                int argb = Color.parseColor("#FF0000");
                binding.submitTv.setBackgroundColor(argb);
            }
        } else {
            binding.submitTv.setEnabled(true);
            int argb = Color.parseColor("#FF0000");
            binding.submitTv.setBackgroundColor(argb);
        }
    }

    /**
     * True only for send type 0 with a positive least money and none of the special buy modes:
     * group buy above 0, or panic buy, time buy, points buy or getNewBuyFlag equal to 1.
     */
    private boolean isBaseProduct() {
        if (mPutOrderEntity.getSendType() == 0 && mPutOrderEntity.getLeastMoeny() > 0) {
            if (mPutOrderEntity.getOrderProductEntity().getGroupBuy() > 0) {
                return false;
            }
            if (mPutOrderEntity.getOrderProductEntity().getPanicBuy() == 1) {
                return false;
            }
            if (mPutOrderEntity.getOrderProductEntity().getTime_buy() == 1) {
                return false;
            }
            if (mPutOrderEntity.getOrderProductEntity().getJfBuyType() == 1) {
                return false;
            }
            if (mPutOrderEntity.getOrderProductEntity().getNewBuyFlag() == 1) {
                return false;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Builds the hint below the price from two parts: the first return rule of the order, if any,
     * and a reward line based on the payable total.
     */
    private void calculateAfterShowRem(double totalPrice) {
        List<ReturnEntity> returnEntityList = mPutOrderEntity.getReturnEntityList();
        StringBuilder sb = new StringBuilder();
        // Only the first return entity is read; its cost, money and max money fill the hint
        // sentence.
        if (returnEntityList != null && returnEntityList.size() > 0) {
            sb.append("满");
            sb.append(PriceFormatter.format(NumberFormats.formatNumber("" + returnEntityList.get(0).getCost())));
            sb.append("返");
            sb.append(PriceFormatter.format(NumberFormats.formatNumber("" + returnEntityList.get(0).getMoney())));
            sb.append("优惠券,最高返");
            sb.append(PriceFormatter.format(NumberFormats.formatNumber("" + returnEntityList.get(0).getMax_money())));
            sb.append(",下次购买即可使用!");
        }
        double grprcnt = 0;
        // The reward rate comes from the app-wide home result's about block; it stays 0 when that
        // block is missing, which suppresses the reward line.
        AppAboutEntity about = mAppcation.getHomeResult().getAbout();
        if (about != null) {
            grprcnt = about.getBmoney();
        }
        // The reward line needs a positive total, a positive rate and a payment way other than
        // points or cash.
        if (mPayWayType != null && totalPrice > 0 && grprcnt > 0 && !mPayWayType.equals(PayWayType.JIFEN_TYPE.getKey()) &&
                !mPayWayType.equals(PayWayType.CASH_TYPE.getKey())) {
            binding.tvReachMoney.setVisibility(View.VISIBLE);
            // The reward is floored to an int, for example a total of 45.6 at a rate of 0.5 gives
            // 22.8 and shows 22.
            int i1 = (int) Math.floor(totalPrice * grprcnt);
            // The newline is only added when a return hint already exists and the reward is
            // positive.
            if (sb.length() > 0 && i1 > 0) {
                sb.append("\n");
            }
            sb.append(Messages.orderRewardHint(i1));
        }
        // Final visibility depends only on whether any text was built, which overrides the earlier
        // VISIBLE call.
        if (!TextTimeUtils.isEmptyOrNull(sb.toString())) {
            binding.tvReachMoney.setVisibility(View.VISIBLE);
        } else {
            binding.tvReachMoney.setVisibility(View.GONE);
        }
        binding.tvReachMoney.setText(sb.toString());
    }

    private void initCouponView(final OrderPaymentEntity orderPaymentEntity) {
        // The coupon row is hidden for points, panic, group, time and new-buy-flag orders; see
        // isPrivodeCoupon.
        if (isPrivodeCoupon(orderPaymentEntity)) {
            binding.rlayoutCoupon.setVisibility(View.VISIBLE);
            binding.rlayoutCoupon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The goods amount sent to the coupon list is the pay money from
                    // getProductTotalPrice, without shipping and without any adjustment entries.
                    double money = getProductTotalPrice(orderPaymentEntity);
                    Intent intent = new Intent(mContext, CouponMyUseActivity.class);
                    intent.putExtra("used_coupon", true);
                    intent.putExtra("goodsAmount", String.valueOf(money));
                    intent.putExtra("shop_id_coupons", orderPaymentEntity.getShopId());
                    intent.putExtra("coupons_type", "0");
                    // Request 257 matches the result code the coupon branch of onActivityResult
                    // expects.
                    startActivityForResult(intent, 257);
                }
            });
        } else {
            binding.rlayoutCoupon.setVisibility(View.GONE);
        }
    }

    private void initBalanceView(final OrderPaymentEntity orderPaymentEntity) {
        // When balance is not offered the row is hidden and no listener is attached, so the
        // checkbox has no effect on the price.
        if (!isProvideBalance(mPutOrderEntity, mAppcation.getHomeResult())) {
            binding.rlayoutBalance.setVisibility(View.GONE);
        } else {
            // Each check change rebuilds the balance entry and then the price; setChecked calls
            // from code fire this listener too whenever the state actually changes.
            binding.balancePayCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    useBalance(isChecked, orderPaymentEntity);
                    showPriceView(orderPaymentEntity, getOrderPayPrice(orderPaymentEntity));
                }
            });
        }
    }

    /**
     * The parameter shadows the field of the same name; callers pass that field.
     */
    private void initPayWayView(final OrderPaymentEntity mPutOrderEntity) {
        List<PayWayEntity> payWayList = getPayWayList(mPutOrderEntity);
        // The list is built once from the order and app configuration; the third argument is 0.
        mOrderPayTypeAdapter = new PayWayAdapter(mContext, payWayList, 0);
        binding.lvPayWay.setAdapter(mOrderPayTypeAdapter);
        binding.lvPayWay.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PayWayEntity orderPayBean = mOrderPayTypeAdapter.getItem(position);
                // The selection is stored in the adapter first, because commitOrder later reads it
                // through getSelectedPayWay.
                mOrderPayTypeAdapter.setSelectedPosition(position);
                changePayWay(orderPayBean);
            }
        });
        // Applies the adapter's initial selection, which also draws the first price; when the list
        // is empty this passes null and only the price is drawn.
        changePayWay(mOrderPayTypeAdapter.getSelectedPayWay());
    }

    private void changePayWay(PayWayEntity orderPayBean) {
        if (orderPayBean != null) {
            mPayWayType = orderPayBean.payType;
            // Cash and points payments take no coupon or balance: both rows are hidden and their
            // type 2 and type 3 entries are removed while deduction entries stay.
            if (orderPayBean.payType.equals(PayWayType.CASH_TYPE.getKey()) ||
                    orderPayBean.payType.equals(PayWayType.JIFEN_TYPE.getKey())) {
                binding.rlayoutCoupon.setVisibility(View.GONE);
                binding.rlayoutBalance.setVisibility(View.GONE);
                if (mTypeFlagList != null) {
                    List<TakeAwayTypeFlagEntity> delList = new ArrayList<>();
                    for (int i = 0; i < mTypeFlagList.size(); i++) {
                        if (mTypeFlagList.get(i).type == 2 || mTypeFlagList.get(i).type == 3) {
                            delList.add(mTypeFlagList.get(i));
                        }
                    }
                    // Entries are collected first and removed afterwards to avoid changing the
                    // list while iterating over it by index.
                    mTypeFlagList.removeAll(delList);
                    mTypeFalgAdapter.notifyDataSetChanged();
                }
                mCoupon = null;
                binding.tvCouponMoney.setText("");
                // Unchecking fires the balance listener when it is attached and the box was
                // checked, which removes any balance entry again and redraws the price.
                binding.balancePayCb.setChecked(false);
            } else {
                // For other payment ways the coupon row follows the product's buy mode.
                if (isPrivodeCoupon(mPutOrderEntity)) {
                    binding.rlayoutCoupon.setVisibility(View.VISIBLE);
                } else {
                    binding.rlayoutCoupon.setVisibility(View.GONE);
                }
                // The balance row is re-shown only when balance is offered and myBalance is
                // positive; this branch does not hide it otherwise.
                if (isProvideBalance(mPutOrderEntity, mAppcation.getHomeResult())) {
                    double balance = myBalance;
                    if (balance > 0) {
                        binding.rlayoutBalance.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
        // Runs for every call, including a null payment way, so the displayed price matches the
        // current entries.
        showPriceView(mPutOrderEntity, getOrderPayPrice(mPutOrderEntity));
    }

    private boolean isPrivodeCoupon(OrderPaymentEntity mPutOrderEntity) {
        // Coupons are allowed only when none of the special buy modes apply; group buy counts when
        // its value is above 0, the others when they equal 1.
        if (mPutOrderEntity.getOrderProductEntity().getJfBuyType() != 1 &&
                mPutOrderEntity.getOrderProductEntity().getPanicBuy() != 1 &&
                mPutOrderEntity.getOrderProductEntity().getGroupBuy() <= 0 &&
                mPutOrderEntity.getOrderProductEntity().getTime_buy() != 1 &&
                mPutOrderEntity.getOrderProductEntity().getNewBuyFlag() != 1) {
            return true;
        } else {
            return false;
        }
    }

    private void initInvoiceView(OrderPaymentEntity mPutOrderEntity) {
        showInvoiceLayout(mPutOrderEntity);
    }

    private void displayTostoreInfo(OrderPaymentEntity orderPaymentEntity) {
        // Requires the store stub to be inflated by initOrderSendTypeView first, since
        // toStoreInfoLy is only set there.
        if (orderPaymentEntity == null || orderPaymentEntity.getOrderToStoreEntity() == null) {
            toStoreInfoLy.setVisibility(View.GONE);
            return;
        } else {
            toStoreInfoLy.setVisibility(View.VISIBLE);
            linkNameTv.setText("联 系 人: " + orderPaymentEntity.getOrderToStoreEntity().getContacts());
            linkPhoneTv.setText("联系电话: " + orderPaymentEntity.getOrderToStoreEntity().getPhone());
            // For group buys an empty usage time shows the long-term label; otherwise the booked
            // to-store time is shown.
            if (orderPaymentEntity.getOrderProductEntity().getGroupBuy() > 0) {
                if (TextTimeUtils.isEmptyOrNull(orderPaymentEntity.getOrderProductEntity().getGbuy_use_time())) {
                    toStoreTimeTv.setText("有效时间: 长期有效");
                } else {
                    toStoreTimeTv.setText("预约时间: " + orderPaymentEntity.getOrderToStoreEntity().getToStoreTime());
                }
            } else {
                // For other orders an empty to-store time shows the long-term label instead of a
                // time.
                if (TextTimeUtils.isEmptyOrNull(orderPaymentEntity.getOrderToStoreEntity().getToStoreTime())) {
                    toStoreTimeTv.setText("到店时间: 长期有效");
                } else {
                    toStoreTimeTv.setText("到店时间: " + orderPaymentEntity.getOrderToStoreEntity().getToStoreTime());
                }
            }
        }
    }

    private void initOrderSendTypeView(OrderPaymentEntity mPutOrderEntity) {
        if (mPutOrderEntity != null) {
            // Send type 1 is the in-store path with a booking block; any other value takes the
            // delivery-address path.
            if (mPutOrderEntity.getSendType() == 1) {
                binding.vsToStore.inflate();
                linkNameTv = mInflate.findViewById(R.id.link_man_tv);
                linkPhoneTv = mInflate.findViewById(R.id.link_phone_tv);
                toStoreTimeTv = mInflate.findViewById(R.id.time_to_shop_tv);
                toStoreInfoLy = mInflate.findViewById(R.id.layout_show_tostoretime);
                toStoreInfoLy.setVisibility(View.GONE);
                // A default booking is built so the order can be submitted without opening the
                // booking editor.
                OrderToStoreEntity orderToStoreEntity = new OrderToStoreEntity();
                orderToStoreEntity.setGroupType(mPutOrderEntity.getOrderProductEntity().getGroupBuy());
                String gbuy_use_time = mPutOrderEntity.getOrderProductEntity().getGbuy_use_time();
                orderToStoreEntity.setGbuyUseTime(gbuy_use_time);
                if (mPutOrderEntity.getOrderProductEntity().getGroupBuy() > 0) {
                    if (TextTimeUtils.isEmptyOrNull(gbuy_use_time)) {
                        // Placeholder time for a group buy without a usage limit
                        orderToStoreEntity.setToStoreTime("2030-12-30 null 23:59");
                    } else {
                        // The time is chosen by DateSlotPicker from the shop's opening and rest
                        // hours, the group type and the usage time.
                        String toStoreTime = DateSlotPicker.pickDateTime(mPutOrderEntity.getFromTime(), mPutOrderEntity.getToTime(), mPutOrderEntity.getRestFromTime(), mPutOrderEntity.getRestToTime(),
                                orderToStoreEntity.getGroupType(), gbuy_use_time);
                        orderToStoreEntity.setToStoreTime(toStoreTime);
                    }
                } else {
                    String toStoreTime = DateSlotPicker.pickDateTime(mPutOrderEntity.getFromTime(), mPutOrderEntity.getToTime(), mPutOrderEntity.getRestFromTime(), mPutOrderEntity.getRestToTime(),
                            orderToStoreEntity.getGroupType(), gbuy_use_time);
                    orderToStoreEntity.setToStoreTime(toStoreTime);
                }
                // The contact phone comes from the stored login record and the contact name from
                // the user nickname, left blank when the nickname is the same as the mobile
                // number.
                LoginBean loginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
                // This local variable shadows the field of the same name; it is read from the same
                // preference key.
                UniLoginInfoBean mUniLoginBean = (UniLoginInfoBean)mUserPreference.getObject("APP_UNI_USER_KEY");
                if (loginBean != null) {
                    if (!TextUtils.isEmpty(loginBean.mobile))
                        orderToStoreEntity.setPhone(loginBean.mobile);
                }
                if (mUniLoginBean != null) {
                    if (!TextUtils.isEmpty(mUniLoginBean.getNickname())) {
                        orderToStoreEntity.setContacts(mUniLoginBean.getNickname());
                        if (loginBean != null && mUniLoginBean.getNickname().equals(loginBean.mobile)) {
                            orderToStoreEntity.setContacts("");
                        }
                    }
                }
                mPutOrderEntity.setOrderToStoreEntity(orderToStoreEntity);
                displayTostoreInfo(mPutOrderEntity);
                toStoreInfoLy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the booking editor with the current booking and the shop hours;
                        // the result returns with code 261 and replaces the booking.
                        AddToStoreInfoActivity.openForResult(OrderPaymentNormalFragment.this,mPutOrderEntity.getOrderToStoreEntity(),
                                mPutOrderEntity.getFromTime(),mPutOrderEntity.getToTime(),mPutOrderEntity.getRestFromTime(),
                                mPutOrderEntity.getRestToTime(),261);
                    }
                });
            } else {
                binding.vsInBuy.inflate();
                // Both the add prompt and the filled address block open the same address picker.
                addAddressLayout = mInflate.findViewById(R.id.llayout_add_address);
                showAddressLayout = mInflate.findViewById(R.id.rlayout_show_address);
                mConsigneeName = mInflate.findViewById(R.id.tv_consignee_name);
                mConsigneePhone = mInflate.findViewById(R.id.tv_consignee_phone);
                mConsigneeAddress = mInflate.findViewById(R.id.tv_address);
                addAddressLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selConsigneeUserInfo();
                    }
                });
                showAddressLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selConsigneeUserInfo();
                    }
                });
            }
        }
    }

    private void initOrderProductInfoView(OrderPaymentEntity mPutOrderEntity) {
        if (mPutOrderEntity != null) {
            binding.shop.tvStoreName.setText(mPutOrderEntity.getShopName());
            // Store orders hide the freight label; delivery orders show free freight, a
            // points-priced freight for points orders, or a money freight.
            if (mPutOrderEntity.getSendType() == 1) {
                binding.shop.tvFreightMoney.setVisibility(View.GONE);
            } else {
                if (mPutOrderEntity.getShippingFee() == 0) {
                    binding.shop.tvFreightMoney.setText("免运费");
                } else {
                    if (mPutOrderEntity.getOrderProductEntity().getJfBuyType() == 1) {
                        binding.shop.tvFreightMoney.setText("运费" + NumberFormats.formatNumber("" + mPutOrderEntity.getShippingFee()) + UploadPaths.getPointsName());
                    } else {
                        binding.shop.tvFreightMoney.setText("运费" + PriceFormatter.format(NumberFormats.formatNumber("" + mPutOrderEntity.getShippingFee())));
                    }
                }
                binding.shop.tvFreightMoney.setVisibility(View.VISIBLE);
            }
            double orderTotalPrice =getProductTotalPrice(mPutOrderEntity);
            // The header total adds shipping only for non-store orders, matching
            // getOrderTotalPrice.
            if (mPutOrderEntity.getSendType() != 1) {
                orderTotalPrice = NumberFormats.add2(orderTotalPrice, mPutOrderEntity.getShippingFee());
            }
            String price = "";
            // Points orders show the total as a number with the points name; money orders go
            // through the money formatters.
            if (mPutOrderEntity.getOrderProductEntity().getJfBuyType() == 1) {
                price = NumberFormats.formatNumber("" + orderTotalPrice) + UploadPaths.getPointsName();
            } else {
                price = PriceFormatter.format(NumberFormats.formatMoney(orderTotalPrice));
            }
            // The count covers the product row plus every gift row added by setBuyShopList.
            int productListSize = setBuyShopList(mPutOrderEntity);
            String info = "共" + productListSize + "件,合计";
            binding.shop.tvCountMoney.setText(Html.fromHtml(AppHelper.buildColoredText(info, price, getResources().getColor(R.color.red_df))));
            // The adapter is created here and must exist before addReducet, changePayWay and the
            // balance listener notify it.
            mTypeFalgAdapter = new TypeFlagAdapter(mContext, mTypeFlagList);
            binding.shop.lvFlagInfo.setAdapter(mTypeFalgAdapter);
            addReducet(mPutOrderEntity);
        }
    }

    private void addReducet(OrderPaymentEntity mPutOrderEntity) {
        // Picks the deduction rule with the highest cost that the product pay money reaches and
        // adds it as one adjustment entry.
        double orderTotalPrice = getProductTotalPrice(mPutOrderEntity);
        List<DeductEntity> deductList = mPutOrderEntity.getDeduct();
        if (deductList != null && deductList.size() > 0) {
            DeductEntity maxDeduct = null;
            for (int i = 0; i < deductList.size(); i++) {
                DeductEntity deductEntity = deductList.get(i);
                // Example: with a total of 120 and rules costing 50, 100 and 150, the 50 rule is
                // taken first, then replaced by 100, while 150 is out of reach.
                if (orderTotalPrice >= deductEntity.getCost()) {
                    // Because of the >= test, a later rule with an equal cost replaces an earlier
                    // one.
                    if (maxDeduct != null && deductEntity.getCost() >= maxDeduct.getCost()) {
                        maxDeduct = deductEntity;
                    }
                    if (maxDeduct == null) {
                        maxDeduct = deductEntity;
                    }
                }
            }
            if (maxDeduct != null) {
                TakeAwayTypeFlagEntity shopType = new TakeAwayTypeFlagEntity();
                shopType.enoughMoney = "" + maxDeduct.getCost();
                shopType.subtractMoney = "" + maxDeduct.getMoney();
                mTypeFlagList.add(shopType);
            }
        }
        // The adapter is notified even when no rule qualified.
        mTypeFalgAdapter.notifyDataSetChanged();
    }

    private void useCoupon(CouponBean couponBean, OrderPaymentEntity orderPaymentEntity) {
        // A null coupon leaves the entries and the balance check untouched.
        if (couponBean != null) {
            if (mTypeFlagList != null) {
                TakeAwayTypeFlagEntity removeCoupont = null;
                for (TakeAwayTypeFlagEntity typeFlagEntity : mTypeFlagList) {
                    if (typeFlagEntity.type == 3) {
                        removeCoupont = typeFlagEntity;
                        break;
                    }
                }
                // The first balance entry and then the first coupon entry are removed before the
                // new coupon is applied; remove with null does nothing when none was found.
                mTypeFlagList.remove(removeCoupont);
                removeCoupont = null;
                for (TakeAwayTypeFlagEntity typeFlagEntity : mTypeFlagList) {
                    if (typeFlagEntity.type == 2) {
                        removeCoupont = typeFlagEntity;
                        break;
                    }
                }
                mTypeFlagList.remove(removeCoupont);
            }
            String money;
            // Measured after those removals, so it is the pay money minus the remaining deduction
            // entries, without shipping.
            double orderTotalPrice = getCurOrderPayPrice(orderPaymentEntity);
            // Type 1 coupons get their amount from the remaining price, 10.00, the coupon discount
            // and 0.1 through the NumberFormats helpers; other coupons use their fixed money
            // string.
            if (couponBean.getType() == 1) {
                money = String.valueOf(NumberFormats.multiply6(orderTotalPrice,
                        NumberFormats.multiply6(NumberFormats.subtract3(10.00, Double.valueOf("" + couponBean.getDiscount())), 0.1)));
            } else {
                money = couponBean.getMoney();
            }
            binding.tvCouponMoney.setText(couponBean.getCoupon_name() + "抵扣" + PriceFormatter.format(NumberFormats.formatNumber(money)));
            TakeAwayTypeFlagEntity typeFlagEntity = new TakeAwayTypeFlagEntity();
            if (couponBean.getType() == 1) {
                typeFlagEntity.type = 2;
                typeFlagEntity.couponType = 1;
                Double moneyValue = Double.valueOf(money);
                // The coupon entry subtracts at most the remaining price; for example a fixed
                // coupon of 30 against a remaining 20 subtracts 20.
                if (moneyValue >= orderTotalPrice) {
                    typeFlagEntity.enoughMoney = "" + couponBean.getDiscount();
                    typeFlagEntity.subtractMoney = "" + orderTotalPrice;
                } else {
                    typeFlagEntity.enoughMoney = "" + couponBean.getDiscount();
                    typeFlagEntity.subtractMoney = "" + moneyValue;
                }
            } else {
                typeFlagEntity.type = 2;
                Double moneyValue = Double.valueOf(money);
                if (moneyValue >= orderTotalPrice) {
                    typeFlagEntity.enoughMoney = couponBean.getMoney();
                    typeFlagEntity.subtractMoney = "" + orderTotalPrice;
                } else {
                    typeFlagEntity.enoughMoney = couponBean.getMoney();
                    typeFlagEntity.subtractMoney = "" + moneyValue;
                }
            }
            mTypeFlagList.add(typeFlagEntity);
            // The balance is re-applied after the coupon entry is added, so it only covers what is
            // still payable, here including shipping.
            double actTotal = NumberFormats.add2(getCurOrderPayPrice(orderPaymentEntity),
                    orderPaymentEntity.getShippingFee());
            if (actTotal > 0) {
                if (binding.balancePayCb.isChecked()) {
                    // Example: with 50 still payable and a balance of 30 the entry subtracts 30;
                    // with a balance of 80 it subtracts 50.
                    if (myBalance >= actTotal) {
                        TakeAwayTypeFlagEntity typeFlagEntity2 = new TakeAwayTypeFlagEntity();
                        typeFlagEntity2.type = 3;
                        typeFlagEntity2.subtractMoney = "" + actTotal;
                        mTypeFlagList.add(typeFlagEntity2);
                    } else {
                        TakeAwayTypeFlagEntity typeFlagEntity2 = new TakeAwayTypeFlagEntity();
                        typeFlagEntity2.type = 3;
                        typeFlagEntity2.subtractMoney = "" + myBalance;
                        mTypeFlagList.add(typeFlagEntity2);
                    }
                }
            } else {
                // When nothing is left to pay the balance box is unchecked and marked with
                // setIsCheck(true).
                binding.balancePayCb.setChecked(false);
                binding.balancePayCb.setIsCheck(true);
            }
            mTypeFalgAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Replaces the balance entry according to the checkbox state; callers redraw the price
     * afterwards.
     */
    private void useBalance(boolean isChecked, OrderPaymentEntity orderPaymentEntity) {
        //是否有余额叠加
        if (mTypeFlagList != null) {
            TakeAwayTypeFlagEntity removeCoupont = null;
            // Only the first type 3 entry is removed; the other methods add at most one such entry
            // after removing the old one.
            for (int i = 0; i < mTypeFlagList.size(); i++) {
                if (mTypeFlagList.get(i).type == 3) {
                    removeCoupont = mTypeFlagList.get(i);
                    break;
                }
            }
            mTypeFlagList.remove(removeCoupont);
        }
        //重新计算价格
        if (isChecked) {
            double curOrderPayPrice = NumberFormats.add2(getCurOrderPayPrice(orderPaymentEntity),
                    orderPaymentEntity.getShippingFee());
            // When the payable amount including shipping is 0 no entry is added and the box is
            // marked with setIsCheck(true).
            if (curOrderPayPrice == 0) {
                binding.balancePayCb.setIsCheck(true);
            } else if (myBalance >= curOrderPayPrice) {
                TakeAwayTypeFlagEntity typeFlagEntity = new TakeAwayTypeFlagEntity();
                typeFlagEntity.type = 3;
                typeFlagEntity.subtractMoney = "" + curOrderPayPrice;
                mTypeFlagList.add(typeFlagEntity);
            } else {
                TakeAwayTypeFlagEntity typeFlagEntity = new TakeAwayTypeFlagEntity();
                typeFlagEntity.type = 3;
                typeFlagEntity.subtractMoney = "" + myBalance;
                mTypeFlagList.add(typeFlagEntity);
            }
        }
        mTypeFalgAdapter.notifyDataSetChanged();
    }

    private void showInvoiceLayout(OrderPaymentEntity orderPaymentEntity) {
        if (isPrivodeInvoice(orderPaymentEntity)) {
            binding.invoiceLayout.setVisibility(View.VISIBLE);
        } else {
            binding.invoiceLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Invoices are offered when the order's invoice flag is non-zero and the product is not a
     * points purchase.
     */
    private boolean isPrivodeInvoice(OrderPaymentEntity orderPaymentEntity) {
        if (orderPaymentEntity.getInvoice() != 0 &&
                orderPaymentEntity.getOrderProductEntity().getJfBuyType() != 1)
            return true;
        return false;
    }

    private void goOrderDetail(OrderBean orderBean) {
        // typeId is reset to 0 before the detail screen opens.
        orderBean.typeId = 0;
        OrderListDetailsActivity.launchActivity(mContext, orderBean, true);
        // The hosting activity is finished so going back from the detail screen does not return to
        // this checkout.
        getActivity().finish();
    }

    private void commitOrder(final OrderPaymentEntity orderPaymentEntity) {
        // Stored so the 1299 reply can resume the same submission later.
        orderPaymentEntity1 = orderPaymentEntity;
        // Both checks stop with a toast when there is no adapter or no payment key is selected.
        if (mOrderPayTypeAdapter == null) {
            AppToast.showShort(mContext, Messages.selectPaymentHint());
            return;
        }
        checkPayWayEntity = mOrderPayTypeAdapter.getSelectedPayWay();
        if (checkPayWayEntity == null || TextTimeUtils.isEmptyOrNull(checkPayWayEntity.payType)) {
            AppToast.showShort(mContext, Messages.selectPaymentHint());
            return;
        }
        // Runs after login; the callback receives the login record used for the mobile check and
        // the store order's user id.
        LoginActivity.loginWithListener(mContext, new LoginCallback() {
            @Override
            public void onLogin(LoginBean bean) {
                mLoginBean = bean;
                // A login record without a mobile number must first go through the bind-phone
                // dialog before payment continues.
                if (TextTimeUtils.isEmptyOrNull(mLoginBean.mobile)) {
                    DialogUtils.Dialogs.showBindPhoneDialog((BaseActivity)mActivity,new DialogInputCallback() {
                        @Override
                        public void onCallBack(String v1, String v2, Dialog dialog) {
                            // Both inputs must be non-empty; the dialog stays open on failure and
                            // only the first value is kept, as the mobile number.
                            if (TextTimeUtils.isEmptyOrNull(v1)) {
                                AppToast.showShort(mContext, CommonToasts.phoneOrValidateNull());
                                return;
                            }
                            if (TextTimeUtils.isEmptyOrNull(v2)) {
                                AppToast.showShort(mContext, CommonToasts.phoneOrValidateNull());
                                return;
                            }
                            dialog.dismiss();
                            mLoginBean.mobile = v1;
                            // When no user record is held yet, loginUni is sent instead, and its
                            // 1299 reply calls payOrder with the saved entity and payment way.
                            if (mUniLoginBean != null) {
                                payOrder(orderPaymentEntity, checkPayWayEntity);
                            } else {
                                UserRemoteRequestHelper.loginUni(OrderPaymentNormalFragment.this, mLoginBean.mobile);
                            }
                        }
                    });
                } else {
                    if (mUniLoginBean != null) {
                        payOrder(orderPaymentEntity, checkPayWayEntity);
                    } else {
                        UserRemoteRequestHelper.loginUni(OrderPaymentNormalFragment.this, mLoginBean.mobile);
                    }
                }
            }
        });
    }

    private void payOrder(OrderPaymentEntity orderPaymentEntity, PayWayEntity checkPayWayEntity) {
        // WeChat payment stops with a toast when IWXAPI reports that the WeChat app is not
        // installed.
        if (PayWayType.WEIXIN_TYPE.getKey().equals(checkPayWayEntity.payType)) {
            IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), null);
            if (!api.isWXAppInstalled()) {
                AppToast.showShort(mContext, getResources().getString(R.string.hint_no_install_weixin));
                return;
            }
        }
        String orderRemarks = binding.etRemark.getText().toString().trim();
        // Store orders go through addOrder with the login record's id; all others go through
        // addOrderUni with the user record's id and an address.
        if (orderPaymentEntity.getSendType() == 1) {
            String coupon = "";
            if (mCoupon != null) {
                coupon = "" + mCoupon.getId();
            }
            // Booking details are checked in order: booking, contact name, phone and to-store
            // time, with one toast for the first missing item.
            if (orderPaymentEntity.getOrderToStoreEntity() == null) {
                AppToast.showShort(mContext, PaymentMessages.reservationInfoRequired());
                return;
            }
            if (TextTimeUtils.isEmptyOrNull(orderPaymentEntity.getOrderToStoreEntity().getContacts())) {
                AppToast.showShort(mContext, PaymentMessages.contactNameRequired());
                return;
            }
            if (TextTimeUtils.isEmptyOrNull(orderPaymentEntity.getOrderToStoreEntity().getPhone())) {
                AppToast.showShort(mContext, PaymentMessages.contactPhoneRequired());
                return;
            }
            if (TextTimeUtils.isEmptyOrNull(orderPaymentEntity.getOrderToStoreEntity().getToStoreTime())) {
                AppToast.showShort(mContext, PaymentMessages.arrivalTimeRequired());
                return;
            }
            JSONObject jsonObject = null;
            String id_plid = null;
            if (orderPaymentEntity.getOrderProductEntity().getCheckAttrList() != null
                    && !orderPaymentEntity.getOrderProductEntity().getCheckAttrList().isEmpty()) {
                // Each chosen attribute adds "pid" and "id" keys suffixed with its level; the JSON
                // stays null when nothing was chosen.
                jsonObject = new JSONObject();
                for (FindElviZoNodeEntity node : orderPaymentEntity.getOrderProductEntity().getCheckAttrList()) {
                    try {
                        jsonObject.put("pid" + node.getLevel(), node.getNodeParentId());
                        jsonObject.put("id" + node.getLevel(), node.getNodeId());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // For points orders the points id is overwritten on each node, so the last
                    // node's value is sent.
                    if (orderPaymentEntity.getOrderProductEntity().getJfBuyType() == 1) {
                        id_plid = node.getJifId();
                    }
                }
            }
            // The invoice label joins type id, title and, when present, tax number with "#", for
            // example "1#Title#123"; it stays empty without an invoice.
            StringBuilder invoiceLabel = new StringBuilder();
            if (invoiceBean != null) {
                invoiceLabel.append(invoiceBean.typeId);
                invoiceLabel.append("#");
                invoiceLabel.append(invoiceBean.title);
                if (!TextTimeUtils.isEmptyOrNull(invoiceBean.tno)) {
                    invoiceLabel.append("#");
                    invoiceLabel.append(invoiceBean.tno);
                }
            }
            showProgressDialog(Messages.submittingData());
            String arrivdate = "";
            String arrivTime = "";
            // The to-store time is split on spaces, taking the first token as date and the third
            // as time; the long-term placeholder sends both as empty strings.
            if (!orderPaymentEntity.getOrderToStoreEntity().getToStoreTime().equals("2030-12-30 null 23:59")) {
                String[] toStoreTime = orderPaymentEntity.getOrderToStoreEntity().getToStoreTime().split(" ");
                arrivdate = toStoreTime[0];
                arrivTime = toStoreTime[2];
            }
            int atype = 0;
            String aid = null;
            // The battery's atype and aid are sent only when the order has one; otherwise 0 and
            // null are sent.
            if (orderPaymentEntity.getBattery() != null) {
                atype = orderPaymentEntity.getBattery().getAtype();
                aid = orderPaymentEntity.getBattery().getAid();
            }
            FindRequestHelper.addOrder(OrderPaymentNormalFragment.this,
                    mLoginBean.id,
                    orderPaymentEntity.getOrderToStoreEntity().getContacts(),
                    orderPaymentEntity.getOrderToStoreEntity().getPhone(),
                    "" + orderPaymentEntity.getOrderProductEntity().getProductId(),
                    orderPaymentEntity.getOrderProductEntity().getBuyCount(),
                    checkPayWayEntity.payType,
                    coupon,
                    arrivdate,
                    arrivTime,
                    orderRemarks,
                    "" + orderPaymentEntity.getOrderProductEntity().getPanicBuy(),
                    binding.balancePayCb.isChecked() ? 1 : 0,
                    jsonObject,
                    invoiceLabel.toString(),
                    atype,
                    aid,
                    id_plid);
        } else {
            // Without a chosen delivery address a new AddressScBean is used, so its default
            // address_id is sent.
            AddressScBean mAddressBean = mAddressScBean != null ? mAddressScBean : new AddressScBean();
            //发票
            StringBuilder invoiceLabel = new StringBuilder();
            if (invoiceBean != null) {
                invoiceLabel.append(invoiceBean.typeId);
                invoiceLabel.append("#");
                invoiceLabel.append(invoiceBean.title);
                if (!TextTimeUtils.isEmptyOrNull(invoiceBean.tno)) {
                    invoiceLabel.append("#");
                    invoiceLabel.append(invoiceBean.tno);
                }
            }
            // The label is also stored on the order entity here, which the store branch does not
            // do.
            mPutOrderEntity.setInvoiceLabel(invoiceLabel.toString());
            JSONObject jsonObject = null;
            String jifen_pm = null;
            if (orderPaymentEntity.getOrderProductEntity().getCheckAttrList() != null
                    && !orderPaymentEntity.getOrderProductEntity().getCheckAttrList().isEmpty()) {
                jsonObject = new JSONObject();
                for (FindElviZoNodeEntity node : orderPaymentEntity.getOrderProductEntity().getCheckAttrList()) {
                    try {
                        jsonObject.put("pid" + node.getLevel(), node.getNodeParentId());
                        jsonObject.put("id" + node.getLevel(), node.getNodeId());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (orderPaymentEntity.getOrderProductEntity().getJfBuyType() == 1) {
                        jifen_pm = node.getJifId();
                    }
                }
            }
            String coupon = "";
            if (mCoupon != null) {
                coupon = "" + mCoupon.getId();
            }
            int atype = 0;
            String aid = null;
            if (orderPaymentEntity.getBattery() != null) {
                atype = orderPaymentEntity.getBattery().getAtype();
                aid = orderPaymentEntity.getBattery().getAid();
            }
            showProgressDialog("正在为您提交订单中...");
            FindRequestHelper.addOrderUni(OrderPaymentNormalFragment.this,
                    mUniLoginBean.getId(),
                    "" + mAddressBean.address_id,
                    checkPayWayEntity.payType,
                    orderPaymentEntity.getOrderProductEntity().getPanicBuy(),
                    "" + orderPaymentEntity.getOrderProductEntity().getProductId(),
                    orderPaymentEntity.getOrderProductEntity().getBuyCount(),
                    jsonObject,
                    coupon,
                    orderRemarks,
                    binding.balancePayCb.isChecked() ? 1 : 0,
                    invoiceLabel.toString(),
                    atype,
                    aid,
                    jifen_pm);
        }
    }

    /**
     * The current selection is passed along; the chosen address comes back through
     * onActivityResult as an AddressScBean.
     */
    private void selConsigneeUserInfo() {
        AddressListActivity.selectAddress(this, mAddressScBean, AddressListActivity.COME_JIFENG);
    }

    /**
     * A null address shows the add prompt and hides the filled block; otherwise the formatted
     * address, contact and mobile are shown.
     */
    private void setAddressInfo(AddressScBean addressBean) {
        if (addressBean != null) {
            addAddressLayout.setVisibility(View.GONE);
            showAddressLayout.setVisibility(View.VISIBLE);
            mConsigneeAddress.setText(AddressFormatter.formatFullAddress(addressBean));
            mConsigneeName.setText(addressBean.contact);
            mConsigneePhone.setText(addressBean.mobile);
        } else {
            addAddressLayout.setVisibility(View.VISIBLE);
            showAddressLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Same display as the AddressScBean version, but the address text is built by appending
     * province, city, district and detail with no separator.
     */
    private void setAddressInfo(AddressBean addressBean) {
        if (addressBean != null) {
            addAddressLayout.setVisibility(View.GONE);
            showAddressLayout.setVisibility(View.VISIBLE);
            StringBuilder consigneeAddress = new StringBuilder();
            String province = addressBean.getProvince();
            String city = addressBean.getCity();
            String district = addressBean.getDistrict();
            String address = addressBean.getAddress();
            consigneeAddress.append(province);
            consigneeAddress.append(city);
            consigneeAddress.append(district);
            consigneeAddress.append(address);
            mConsigneeAddress.setText(consigneeAddress.toString());
            mConsigneeName.setText(addressBean.getContact());
            mConsigneePhone.setText(addressBean.getMobile());
        } else {
            addAddressLayout.setVisibility(View.VISIBLE);
            showAddressLayout.setVisibility(View.GONE);
        }
    }

    private List<PayWayEntity> getPayWayList(OrderPaymentEntity mPutOrderEntity) {
        List<PayWayEntity> payBeanList = new ArrayList<>();
        // Points orders get exactly one payment way, paid in points, and skip the configured list.
        if (mPutOrderEntity.getOrderProductEntity().getJfBuyType() == 1) {
            PayWayEntity payBean = new PayWayEntity();
            payBean.payType = PayWayType.JIFEN_TYPE.getKey();
            payBean.payName =  UploadPaths.getPointsName() + "支付";
            payBean.url = PayWayType.JIFEN_TYPE.getIconRes();
            payBeanList.add(payBean);
        } else {
            HomeResultBean result = mAppcation.getHomeResult();
            // The list comes from the app-wide home result in configured order; keys other than
            // Alipay, cash, WeChat and Stripe are dropped.
            List<AppPaymentEntity> paymentList = result.getmPaymentList();
            if (paymentList != null) {
                for (int i = 0; i < paymentList.size(); i++) {
                    PayWayEntity payBean = new PayWayEntity();
                    AppPaymentEntity paymentEntity = paymentList.get(i);
                    payBean.payType = paymentEntity.name;
                    payBean.payName = paymentEntity.title;
                    if (paymentEntity.name.equals(PayWayType.ALIPAY_TYPE.getKey())) {
                        payBean.url = PayWayType.ALIPAY_TYPE.getIconRes();
                        payBeanList.add(payBean);
                    } else if (paymentEntity.name.equals(PayWayType.CASH_TYPE.getKey()) &&
                            mPutOrderEntity.getCashFlag() == 1) {
                        if (mPutOrderEntity.getSendType() == 1) {
                            payBean.payName = "到店付款";
                        } else {
                            payBean.payName = "货到付款";
                        }
                        payBean.url = PayWayType.CASH_TYPE.getIconRes();
                        payBeanList.add(payBean);
                    }  else if (paymentEntity.name.equals(PayWayType.WEIXIN_TYPE.getKey())) {
                        payBean.url = PayWayType.WEIXIN_TYPE.getIconRes();
                        payBeanList.add(payBean);
                    } else if (paymentEntity.name.equals(PayWayType.STRIPE_TYPE.getKey())) {
                        payBean.url = PayWayType.STRIPE_TYPE.getIconRes();
                        payBeanList.add(payBean);
                    }
                }
            }
        }
        return payBeanList;
    }

    private int setBuyShopList(OrderPaymentEntity mPutOrderEntity) {
        List<PutOrderListEntity> mList = new ArrayList<>();
        if (mPutOrderEntity != null) {
            // The first row is always the purchased product with its chosen attributes listed as
            // "parent:name" pairs separated by tabs.
            PutOrderListEntity mMainBean = new PutOrderListEntity();
            StringBuffer attrStr = new StringBuffer();
            List<FindElviZoNodeEntity> attrNodeEntityList = mPutOrderEntity.getOrderProductEntity().getCheckAttrList();
            if (attrNodeEntityList != null) {
                for (FindElviZoNodeEntity node : attrNodeEntityList) {
                    attrStr.append(node.getNodeParentName());
                    attrStr.append(":");
                    attrStr.append(node.getNodeName());
                    attrStr.append("\t");
                }
            }
            mMainBean.setAttrStr(attrStr.toString());
            mMainBean.setBuyCount(mPutOrderEntity.getOrderProductEntity().getBuyCount());
            mMainBean.setIsJifen(mPutOrderEntity.getOrderProductEntity().getJfBuyType());
            mMainBean.setPrice(mPutOrderEntity.getOrderProductEntity().getPrice());
            mMainBean.setIsGive(0);
            mMainBean.setShopName(mPutOrderEntity.getOrderProductEntity().getProductName());
            mMainBean.setPicture(mPutOrderEntity.getOrderProductEntity().getSmallImage());
            mList.add(mMainBean);
            double orderTotalPrice = getProductTotalPrice(mPutOrderEntity);
            List<GiveEntity> giveList = mPutOrderEntity.getGive();
            // Gift rows are added only for non-points orders.
            if (giveList != null && giveList.size() > 0 && mPutOrderEntity.getOrderProductEntity().getJfBuyType() != 1) {
                for (int i = 0; i < giveList.size(); i++) {
                    // The loop stops at the first gift whose cost exceeds the total, so later
                    // gifts are skipped even if cheaper; with a total of 80 and costs 50, 100, 60
                    // only the first gift is added.
                    if (orderTotalPrice >= giveList.get(i).getCost()) {
                        PutOrderListEntity listBean = new PutOrderListEntity();
                        listBean.setPicture(giveList.get(i).getPic());
                        listBean.setShopName(giveList.get(i).getName());
                        listBean.setIsGive(1);
                        listBean.setBuyCount(giveList.get(i).getCount());
                        listBean.setPrice(giveList.get(i).getPrc());
                        mList.add(listBean);
                    } else {
                        break;
                    }
                }
            }
        }
        OrderShopAdapter mOrderShopListAdapter = new OrderShopAdapter(mList);
        binding.shop.lvBuyGood.setAdapter(mOrderShopListAdapter);
        // Returns the row count shown in the item-count label.
        return mList.size();
    }

    @Override
    public void dispatchNetResponse(String resJson, int requestId, String errID, Object response) {
        // Replies are routed by request id; each handler treats a resJson of "500" as success.
        switch (requestId) {
            // Reply to an order submission: on success with an OrderBean the receive time is
            // stamped with the current time, the battery is copied over and toPay runs.
            case 4131:
                cancelProgressDialog();
                {
                    boolean isOk = resJson.equals("500") ? true : false;
                    String msg = "订单提交失败";
                    if (isOk) {
                        if (response != null && response instanceof OrderBean) {
                            OrderBean orderBean = (OrderBean) response;
                            orderBean.getTime = DateUtils.formatDateWithPattern(new Date(), "yyyy-MM-dd HH:mm:ss");
                            if (mPutOrderEntity != null && mPutOrderEntity.getBattery() != null) {
                                orderBean.battery = mPutOrderEntity.getBattery();
                            }
                            toPay(orderBean);
                        } else {
                            DialogHelper.showNonCancelableDialog(mContext, "下单提示", "确定",
                                    "订单提交失败", null);
                        }
                    } else {
                        // On failure the server's response text replaces the default failure
                        // message when one was returned.
                        if (response != null) {
                            msg = response.toString();
                        }
                        DialogHelper.showNonCancelableDialog(mContext, "下单提示", "确定",
                                msg, null);
                    }
                }
                break;
            // Reply to the user lookup started from commitOrder: on success the user record is
            // kept and the saved submission is resumed through payOrder.
            case 1299:
                cancelProgressDialog();
                {
                boolean isOk = resJson.equals("500") ? true : false;
                if (isOk) {
                    mUniLoginBean = (UniLoginInfoBean) response;
                    payOrder(orderPaymentEntity1, checkPayWayEntity);
                } else {
                    AppToast.showShort(mContext, "获取优你用户信息失败");
                }
                }
                break;
            // Reply to the balance request from getComOrderParam; it ends the loading state in
            // every case.
            case 4149:
                loadSuccess();
                boolean isOk = resJson.equals("500") ? true : false;
                if (isOk) {
                    if (response != null && response instanceof OrderBalanceBean) {
                        OrderBalanceBean balance = (OrderBalanceBean) response;
                        // The row is shown before myBalance is assigned, but showBalance takes the
                        // value as a parameter, so the order does not matter.
                        showBalance(balance.getBalance());
                        myBalance = balance.getBalance();
                        // The first address in the reply is stored on the order entity; this
                        // handler does not update the address views.
                        if (balance.getAddlist() != null && balance.getAddlist().size() > 0) {
                            mPutOrderEntity.setAddressbean(balance.getAddlist().get(0));
                        }
                    } else {
                        showBalance(0);
                    }
                } else {
                    showBalance(0);
                }
                break;
        }
    }

    private void showBalance(double balance) {
        // Only a positive balance shows the row, with the amount and the money name in its label;
        // zero or less hides it.
        if (balance > 0) {
            binding.rlayoutBalance.setVisibility(View.VISIBLE);
            binding.balanceTv.setText("余额支付(账户余额:" + NumberFormats.formatNumber("" + balance) + UploadPaths.getMoneyName()+")");
        } else {
            binding.rlayoutBalance.setVisibility(View.GONE);
        }
    }

    private void getComOrderParam() {
        // Falls back to the stored login record when commitOrder has not set one; without any
        // login no request is sent.
        if (mLoginBean == null) {
            mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        }
        if (mLoginBean != null) {
            boolean useBalance = isProvideBalance(mPutOrderEntity,mAppcation.getHomeResult());
            int isBalance = 0;
            if (useBalance) {
                isBalance = 1;
            }
            mUniLoginBean = (UniLoginInfoBean) mUserPreference.getObject("APP_UNI_USER_KEY");
            // Without a stored user record loading ends at once and the balance row is hidden,
            // since the request needs that user's id.
            if (mUniLoginBean == null) {
                loadSuccess();
                showBalance(0);
                return;
            }
            // The last argument is 0 for store orders and 1 otherwise; the balance flag is 1 when
            // balance is offered for this order.
            MineRemoteRequestHelper.cmorderParam(this, mUniLoginBean.getId(), isBalance,
                    mPutOrderEntity.getSendType()==1?0:1);
        }
    }

    private boolean isProvideBalance(OrderPaymentEntity orderPaymentEntity, HomeResultBean mHomeAppConfigBean) {
        // A missing home result or about block means no balance option.
        if (mHomeAppConfigBean == null || mHomeAppConfigBean.getAbout() == null) {
            return false;
        }
        // Balance needs the app-wide balance_flag set to 1 and a product that is not a points
        // purchase.
        if (mHomeAppConfigBean.getAbout().balance_flag == 1 &&
         orderPaymentEntity.getOrderProductEntity().getJfBuyType() != 1) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * Starts from the pay money without shipping and passes each entry's subtractMoney through
     * subtract3; used for coupon and balance amounts.
     */
    private double getCurOrderPayPrice(OrderPaymentEntity orderPaymentEntity) {
        double orderPrice = getProductTotalPrice(orderPaymentEntity);
        if (mTypeFlagList != null) {
            //计算优惠满减
            for (TakeAwayTypeFlagEntity takeAwayInvoiceBean : mTypeFlagList) {
                orderPrice = NumberFormats.subtract3(orderPrice, Double.valueOf(takeAwayInvoiceBean.subtractMoney));
            }
        }
        return orderPrice;
    }


    /**
     * Same as getCurOrderPayPrice but starts from getOrderTotalPrice, so delivery orders include
     * shipping in the displayed payable amount.
     */
    private double getOrderPayPrice(OrderPaymentEntity orderPaymentEntity) {
        double orderPrice = getOrderTotalPrice(orderPaymentEntity);
        if (mTypeFlagList != null) {
            //计算优惠满减
            for (TakeAwayTypeFlagEntity takeAwayInvoiceBean : mTypeFlagList) {
                orderPrice = NumberFormats.subtract3(orderPrice, Double.valueOf(takeAwayInvoiceBean.subtractMoney));
            }
        }
        return orderPrice;
    }

    private void showPriceView(OrderPaymentEntity mPutOrderEntity, double orderTotalPrice) {
        String price = "";
        // Points orders show the raw value with the points name and are not clamped at zero.
        if (mPutOrderEntity.getOrderProductEntity().getJfBuyType() == 1) {
            price = NumberFormats.formatNumber("" + orderTotalPrice) + UploadPaths.getPointsName();
            binding.shop.tvActualMoney.setText(Html.fromHtml(AppHelper.buildColoredText("实付款",
                    price, getResources().getColor(R.color.red_df))));
            binding.tvNeedPay.setText(Html.fromHtml(AppHelper.buildColoredText("应付款",
                    price, getResources().getColor(R.color.red_df))));
        } else {
            // Money orders clamp a negative result to 0 before formatting, and the clamped value
            // is also passed to the reward hint.
            if (orderTotalPrice < 0) {
                orderTotalPrice = 0;
            }
            price =
                    PriceFormatter.format(NumberFormats.formatMoney(orderTotalPrice));
            binding.shop.tvActualMoney.setText(Html.fromHtml(AppHelper.buildColoredText("实付款",
                    price, getResources().getColor(R.color.red_df))));
            binding.tvNeedPay.setText(Html.fromHtml(AppHelper.buildColoredText("应付款",
                    price, getResources().getColor(R.color.red_df))));
        }
        // The reward hint is rebuilt with each price change because it depends on the total and
        // the current payment way.
        calculateAfterShowRem(orderTotalPrice);
    }

    private double getProductTotalPrice(OrderPaymentEntity orderPaymentEntity) {
        // The result is the field's pay money, regardless of which entity is passed in.
        return mPutOrderEntity.getOrderPayMoney();
    }

    private double getOrderTotalPrice(OrderPaymentEntity orderPaymentEntity) {
        double orderPrice = mPutOrderEntity.getOrderPayMoney();
        // Example: a pay money of 100 with a shipping fee of 8 gives 108 for delivery orders, and
        // 100 for store orders.
        if (orderPaymentEntity.getSendType() != 1) {
            orderPrice = orderPrice + orderPaymentEntity.getShippingFee();
        }
        return orderPrice;
    }

    public void selBalance() {
        // When the checkbox's getClick reports true a toast is shown instead of toggling;
        // otherwise toggling fires the balance listener.
        if (binding.balancePayCb.getClick()) {
            AppToast.showShort(mContext, PaymentMessages.noBalanceNeeded());
        } else {
            binding.balancePayCb.setChecked(!binding.balancePayCb.isChecked());
        }
    }

    private void toPay(OrderBean orderBean) {
        if (orderBean != null) {
            // A local broadcast with this action is sent before the detail screen opens, for
            // receivers registered elsewhere in the app.
            Intent intent = new Intent("com.talsara.wodeshaoyang.product.order.success.action");
            LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
            AppToast.showShort(mContext, PaymentMessages.orderSuccess());
            goOrderDetail(orderBean);
        } else {
            // A null order shows a non-cancelable failure dialog and the checkout stays open.
            DialogHelper.showNonCancelableDialog(mContext, "提示",
                    "确定", "下单失败,请稍后再试!", null);
        }
    }
}
