/*
 * Displays a super VIP plan with its price card or cards and its privilege rows, and runs the
 * purchase and help-share flows for it. initData reads the arguments, registers the pay broadcast
 * receiver and builds the list adapter. initWidget then fills the price text and rows from
 * galvoLio, which is the plan on screen; refreshPriceCards replaces it when a card is tapped. A
 * buy tap goes through showRenewDialog or showPayConfirm to submitPay. The order response either
 * starts Alipay or WeChat or completes at once, and a payment callback or broadcast later triggers
 * an order-status query. The help-share path moves through GalvoLioDialog, ItemListDialog and
 * shareHelpPoster, and caches helpList, mShareObj and both dialogs in fields after first use.
 */
package app.galvolio;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.sharesdk.wechat.friends.Wechat;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.WebViewActivity;
import com.talsara.wodeshaoyang.activity.gohome.event.RefreshVipProEvent;
import com.talsara.wodeshaoyang.activity.galvolio.JoinGalvoLioContractWebViewActivity;
import com.talsara.wodeshaoyang.activity.galvolio.MyGalvoLioActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseBindingFragment;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.Menu.ShareObj;
import com.talsara.wodeshaoyang.data.coupon.PlatformPackagesBean;
import com.talsara.wodeshaoyang.data.find.AddOrderEntity;
import com.talsara.wodeshaoyang.data.find.ProductIndexEntity;
import com.talsara.wodeshaoyang.data.forum.ForumUpdateorderEntity;
import com.talsara.wodeshaoyang.data.helper.CouponRequestHelper;
import com.talsara.wodeshaoyang.data.galvolio.GalvoLioBean;
import com.talsara.wodeshaoyang.data.galvolio.GalvoLioHelpShareBean;
import com.talsara.wodeshaoyang.data.galvolio.VipPayParameterBean;
import com.talsara.wodeshaoyang.data.galvolio.VipReceivedCoupon;
import com.talsara.wodeshaoyang.enums.PayWayType;
import com.talsara.wodeshaoyang.enums.VipPrivilegeType;
import com.talsara.wodeshaoyang.utils.DateUtils;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import alipay.AlipayHelper;
import alipay.PayOrder;

import app.binding.JoinGalvoLioBinding4;
import app.callback.LoginCallback;
import app.callback.VoidCallback;
import app.checkout.CouponHelper;
import app.config.ServerIds;
import app.dialog.DialogHelper;
import app.dialog.PayWayDialog3;
import app.event.ShippingFeeEvent;
import constants.ActionConstants;
import app.strings.Messages;
import app.strings.PaymentMessages;
import app.dalberio.GalvoLioAdapter;
import app.util.ActivityLauncher;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.BitmapUtils;
import app.util.DialogHelper.Dialogs;
import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util.ShareHelper;
import app.util.UploadPaths;
import app.util.UrlBuilder;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import app.wxpay.WeixinPayer;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Shows one super VIP plan, or two side-by-side price cards when galvoLioList has more than one
 * plan. It also shows the plan's privilege list and drives purchase (Alipay, WeChat or balance)
 * and the help-share flow. Server results arrive through dispatchNetResponse keyed by request
 * code.
 */
public class GalvoLioFragment extends BaseBindingFragment {
    /**
     * Bundle key for pType. initData stores that value in keyType, which selects the highlighted
     * dot of the page indicator.
     */
    public static String KEY_TYPE_ARG = "KEY_TYPE";
    /**
     * Bundle key for the serialized plan. The other arguments use the literal keys "type",
     * "expireTime" and "size", which newInstance and initData must keep identical.
     */
    public static String KEY_OBJECT_ARG = "KEY_OBJECT";

    /**
     * Plan that is shown and paid for. refreshPriceCards replaces it with the galvoLioList entry
     * at selectedIndex, and the help-share response writes help_id and help_url into it.
     */
    public GalvoLioBean galvoLio;
    public JoinGalvoLioBinding4 binding;

    /**
     * Rows of the privilege list. The adapter is built on this same list object, so it must be
     * cleared and refilled in place; assigning a new list would leave the adapter showing the old
     * rows.
     */
    public List<ProductIndexEntity> productList;
    public GalvoLioAdapter adapter;

    public int keyType;
    /**
     * Read from the "type" argument. Only the value 1 changes behaviour: a confirmed payment then
     * posts a ShippingFeeEvent instead of opening MyGalvoLioActivity.
     */
    public int vipType;
    /**
     * Logged-in user. It is re-read from BaseApplication in initWidget and submitPay, and replaced
     * by the bean given to the share button's login callback. Its supercoupon value decides
     * between the first-purchase price and the renewal price.
     */
    public LoginBean loginUser;
    /**
     * Pay-method key chosen in the pay dialog, or "balance" for a free help claim. The
     * order-submission response compares it with the Alipay and WeChat keys to decide how to
     * continue.
     */
    public String payWay;
    public PayResultReceiver payReceiver;
    /**
     * Order data returned by the submit request. getSubmitPayOrderStatus reads its orderId, so a
     * status query depends on that response having arrived first.
     */
    public VipPayParameterBean payParameter;
    public LocalBroadcastManager mLBManager;
    /**
     * Set to the plan id when a pay method is picked. PayResultReceiver compares the global pay
     * order id against it before acting on a broadcast.
     */
    public String orderId;
    /**
     * Expiry of the current membership. showRenewDialog multiplies it by 1000 before formatting,
     * so it is taken as seconds.
     */
    public long expireTime;
    /**
     * Renewal notice dialog. It is kept in a field so that a repeated showRenewDialog call can
     * dismiss the previous dialog first.
     */
    public Dialog mDialogForImportantProcess;
    public GalvoLioDialog mGalvoLioDialog;
    public ItemListDialog mListDialog;
    public ShareObj mShareObj;
    /**
     * List of helpers from the help-list response. Once it is non-null, onFreeClaim shows the list
     * dialog without sending another request.
     */
    public List helpList;
    /**
     * All plans for the card selector; indexes 0 and 1 map to the two price cards. No method here
     * assigns it, and it is public.
     */
    public List galvoLioList;
    /**
     * Page count for the indicator; the indicator becomes visible only when this is above 1.
     */
    public int couponSize = 0;
    /**
     * Index into galvoLioList of the card that is highlighted and paid for.
     */
    public int selectedIndex = 0;

    /**
     * Packs the factory values into a Bundle instead of setting fields. The framework restores
     * arguments when it recreates a fragment, but it does not restore plain fields.
     */
    public static GalvoLioFragment newInstance(int pType, GalvoLioBean galvoLio, int vipType, long expireTime, int couponSize) {
        GalvoLioFragment vipFragment = new GalvoLioFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_TYPE_ARG, pType);
        args.putInt("type", vipType);
        args.putSerializable(KEY_OBJECT_ARG, galvoLio);
        args.putLong("expireTime", expireTime);
        args.putInt("size", couponSize);
        vipFragment.setArguments(args);
        return vipFragment;
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = JoinGalvoLioBinding4.inflate(inflater, container, false);
        View view = binding.getRoot();
        // Registers this fragment for RefreshVipProEvent. onDestroyView unregisters it, so the
        // registration follows the view lifecycle; greenrobot EventBus throws if the same
        // subscriber is registered twice without unregistering in between.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void initWidget(View view) {
        super.initWidget(view);

        // productList and adapter are created in initData, and galvoLio is read from the arguments
        // there, so this method relies on initData having run first.
        binding.joinTagTv.setText(mContext.getString(R.string.vip_my_privilege_tag, mContext.getString(R.string.app_name)));

        // The code below reads loginUser.supercoupon without a null check, so a logged-in bean is
        // expected here.
        this.loginUser = BaseApplication.getInstance().getLoginBean();
        String aname;
        // When appIdB is "0" the app name is used. Otherwise the home result's dname is used,
        // falling back to cname when dname is empty.
        if (ServerIds.appIdB.equalsIgnoreCase("0")) {
            aname = this.getString(R.string.app_name);
        } else {
            aname = mAppcation.getHomeResult().getAbout().dname;
            if (TextTimeUtils.isEmptyOrNull(aname)) {
                aname = mAppcation.getHomeResult().getAbout().cname;
            }
        }

        if (this.galvoLio != null) {
            // The hint always ends with the agreement sentence. The linked agreement title is
            // appended only when the plan carries an agreement URL.
            String hintStr = "超级会员权益仅限\"" + aname + "\"使用，我已知晓并同意";
            if (!TextTimeUtils.isEmptyOrNull(this.galvoLio.super_url)) {
                hintStr = hintStr + "《服务协议》";
                SpannableString spannableString = new SpannableString(hintStr);

                // The span starts at length minus 6, which covers exactly the six characters of
                // the appended 《服务协议》 title, brackets included. Tapping that title opens the
                // agreement page for the current plan.
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        Intent intentWeb = new Intent(mContext, JoinGalvoLioContractWebViewActivity.class);
                        intentWeb.putExtra("uri_key", galvoLio.super_url);
                        mContext.startActivity(intentWeb);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(Color.parseColor("#FF252623"));
                    }
                }, hintStr.length() - 6, hintStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                binding.tvIsAgree.setText(spannableString);
                // LinkMovementMethod lets the ClickableSpan receive taps; without it the text
                // draws but cannot be tapped.
                binding.tvIsAgree.setMovementMethod(LinkMovementMethod.getInstance());
            } else {
                binding.tvIsAgree.setText(hintStr);
            }

            // new_flag 1 picks the second super icon, and any other value picks the first.
            if (this.galvoLio.new_flag == 1) {
                binding.superType1Iv.setBackgroundResource(R.mipmap.icon_super2);
            } else {
                binding.superType1Iv.setBackgroundResource(R.mipmap.icon_super1);
            }
            // supercoupon 0 shows firstPrice with the open label, 1 shows price with the renew
            // label, and any other value shows price with the open label. submitPay bills the same
            // way: only 0 selects firstPrice.
            if (this.loginUser.supercoupon == 0) {
                binding.joinPriceTv.setText("立即开通" + PriceFormatter.format(NumberFormats.formatPrice(this.galvoLio.firstPrice)));
            } else if (this.loginUser.supercoupon == 1) {
                binding.joinPriceTv.setText("立即续费" + PriceFormatter.format(NumberFormats.formatPrice(this.galvoLio.price)));
            } else {
                binding.joinPriceTv.setText("立即开通" + PriceFormatter.format(NumberFormats.formatPrice(this.galvoLio.price)));
            }

            binding.originalPriceTv.setText(PriceFormatter.format(NumberFormats.formatPrice(this.galvoLio.oldPrice)));
            // setFlags replaces the whole flag set with strike-through alone, which is why
            // anti-aliasing is switched back on in the next line.
            binding.originalPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            binding.originalPriceTv.getPaint().setAntiAlias(true);//抗锯齿

            // Rows are added in a fixed order: Price first, then CouponReceive, ShopList,
            // CouponBuy and ShippingFee, each only when its condition holds.
            productList.clear();
            adapter.setVipBean(this.galvoLio);
            ProductIndexEntity entity = new ProductIndexEntity();
            entity.setIndex_type(VipPrivilegeType.Price.getCode());
            entity.setDataObject(this.galvoLio);
            productList.add(entity);

            //优惠券
            if ((galvoLio.ruleFlag & 0x02) == 0x02) {
                entity = new ProductIndexEntity();
                entity.setIndex_type(VipPrivilegeType.CouponReceive.getCode());
                entity.setDataObject(this.galvoLio);
                productList.add(entity);
            }

            if (galvoLio.shopImg != null && !galvoLio.shopImg.isEmpty()) {
                entity = new ProductIndexEntity();
                entity.setIndex_type(VipPrivilegeType.ShopList.getCode());
                entity.setDataObject(this.galvoLio);
                productList.add(entity);
            }

            if ((galvoLio.ruleFlag & 0x04) == 0x04) {
                entity = new ProductIndexEntity();
                entity.setIndex_type(VipPrivilegeType.CouponBuy.getCode());
                entity.setDataObject(this.galvoLio);
                productList.add(entity);
            }

            //免邮
            if ((galvoLio.ruleFlag & 0x01) == 0x01) {
                entity = new ProductIndexEntity();
                entity.setIndex_type(VipPrivilegeType.ShippingFee.getCode());
                entity.setDataObject(this.galvoLio);
                productList.add(entity);
            }
            // The list was changed in place, so the adapter must be told explicitly or it keeps
            // drawing the old rows.
            binding.autorefreshLayout.notifyAdapterDataChanged();
        } else {
            // Without a plan, the adapter receives a null bean and the list holds a single NoData
            // row.
            productList.clear();
            adapter.setVipBean(this.galvoLio);

            ProductIndexEntity entity = new ProductIndexEntity();
            entity.setIndex_type(VipPrivilegeType.NoData.getCode());
            productList.add(entity);
            binding.autorefreshLayout.notifyAdapterDataChanged();
        }

        // The second card's text is filled only when at least two plans exist. Entry 1 drives the
        // third price text and the ivExplain3 icon.
        if (this.galvoLioList != null && this.galvoLioList.size() > 1) {
            GalvoLioBean cybeVel = (GalvoLioBean) this.galvoLioList.get(1);
            if (cybeVel != null && !TextTimeUtils.isEmptyOrNull(cybeVel.super_url)) {
                binding.ivExplain3.setVisibility(View.VISIBLE);
            } else {
                binding.ivExplain3.setVisibility(View.GONE);
            }

            if (cybeVel.new_flag == 1) {
                binding.superType2Iv.setBackgroundResource(R.mipmap.icon_super2);
            } else {
                binding.superType2Iv.setBackgroundResource(R.mipmap.icon_super1);
            }
            if (this.loginUser.supercoupon == 0) {
                // Cards 1 and 2 (joinPrice and joinPrice2) both show the current galvoLio; only
                // joinPrice3 shows cybeVel.
                binding.joinPriceTv2.setText("立即开通" + PriceFormatter.format(NumberFormats.formatPrice(this.galvoLio.firstPrice)));
            } else if (this.loginUser.supercoupon == 1) {
                binding.joinPriceTv2.setText("立即续费" + PriceFormatter.format(NumberFormats.formatPrice(this.galvoLio.price)));
            } else {
                binding.joinPriceTv2.setText("立即开通" + PriceFormatter.format(NumberFormats.formatPrice(this.galvoLio.price)));
            }

            binding.originalPriceTv2.setText(PriceFormatter.format(NumberFormats.formatPrice(this.galvoLio.oldPrice)));
            binding.originalPriceTv2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            binding.originalPriceTv2.getPaint().setAntiAlias(true);//抗锯齿

            if (this.loginUser.supercoupon == 0) {
                binding.joinPriceTv3.setText("立即开通" + PriceFormatter.format(NumberFormats.formatPrice(cybeVel.firstPrice)));
            } else if (this.loginUser.supercoupon == 1) {
                binding.joinPriceTv3.setText("立即续费" + PriceFormatter.format(NumberFormats.formatPrice(cybeVel.price)));
            } else {
                binding.joinPriceTv3.setText("立即开通" + PriceFormatter.format(NumberFormats.formatPrice(cybeVel.price)));
            }

            binding.originalPriceTv3.setText(PriceFormatter.format(NumberFormats.formatPrice(cybeVel.oldPrice)));
            binding.originalPriceTv3.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            binding.originalPriceTv3.getPaint().setAntiAlias(true);//抗锯齿
        }

        // Tapping a card only changes the selection. refreshPriceCards swaps galvoLio to the
        // chosen plan, so later purchase clicks pay for that plan.
        binding.superModeBg1Rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedIndex = 0;
                refreshPriceCards();
            }
        });

        binding.superModeBg2Rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedIndex = 1;
                refreshPriceCards();
            }
        });

        // All four buy buttons and all four explain icons share the onClick method below, which
        // branches on the view id.
        binding.joinBtn.setOnClickListener(this);
        binding.joinBtn1.setOnClickListener(this);
        binding.joinBtn2.setOnClickListener(this);
        binding.joinBtn3.setOnClickListener(this);
        binding.ivExplain.setOnClickListener(this);
        binding.ivExplain1.setOnClickListener(this);
        binding.ivExplain2.setOnClickListener(this);
        binding.ivExplain3.setOnClickListener(this);

        // Tapping either unchecks the box, or checks it when no agreement URL exists or no plan is
        // set. If the box is unchecked and the plan has a URL, the tap opens the agreement page
        // instead, and in this class the box then becomes checked only through CartEvent.
        binding.checkIvPackageLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (binding.checkPackageIv.isChecked() || galvoLio == null || TextTimeUtils.isEmptyOrNull(galvoLio.super_url)) {
                    binding.checkPackageIv.setChecked(!binding.checkPackageIv.isChecked());
                    // The state is saved in preferences as 1 or 0 and posted as an event. This
                    // fragment's own CartEvent receives it too and sets the same value again.
                    mPlateformPreference.putValue("vipProCheck", binding.checkPackageIv.isChecked() ? 1 : 0);
                    RefreshVipProEvent event = new RefreshVipProEvent(binding.checkPackageIv.isChecked() ? 1 : 0);
                    EventBus.getDefault().post(event);
                } else {
                    Intent intent2 = new Intent(mContext, JoinGalvoLioContractWebViewActivity.class);
                    intent2.putExtra("uri_key", galvoLio.super_url);
                    mContext.startActivity(intent2);
                }
            }
        });

        // Only plans with help_num above 0 react, and the user must log in first. In the callback,
        // help_status 2 refuses, 1 pays the help price and any other value opens the help dialog.
        binding.shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (galvoLio != null) {
                    if (galvoLio.help_num > 0) {
                        LoginActivity.loginWithListener(mContext, new LoginCallback() {
                            @Override
                            public void onLogin(LoginBean user) {
                                loginUser = user;
                                if (galvoLio.help_status == 2) {
                                    AppToast.showShort(mContext, "您已经使用过当前超级会员的助力分享了，不能重复参与");
                                } else {
                                    if (galvoLio.help_status == 1) {
                                        if (galvoLio.help_price == 0) {
                                            // payWay is set before submitPay because the order
                                            // response branches on it. "balance" is compared
                                            // against the Alipay and WeChat keys there, and the
                                            // remaining branch completes the purchase without a
                                            // payment SDK.
                                            payWay = "balance";
                                            submitPay(galvoLio, "balance", 1);
                                        } else {
                                            if (loginUser.supercoupon == 1) {
                                                showRenewDialog(1);
                                            } else {
                                                showPayConfirm(1);
                                            }
                                        }
                                    } else {
                                        showHelpDialog();
                                    }
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // The receiver is registered here and unregistered in onDestroyView, which relies on
        // mLBManager and payReceiver set by this call.
        registerBroadReceiver();

        // Missing values fall back to 0, and a missing plan leaves galvoLio null, which initWidget
        // shows as the NoData row.
        if (this.getArguments() != null) {
            this.galvoLio = (GalvoLioBean) this.getArguments().getSerializable(KEY_OBJECT_ARG);
            this.keyType = this.getArguments().getInt(KEY_TYPE_ARG);
            this.vipType = this.getArguments().getInt("type");
            this.expireTime = this.getArguments().getLong("expireTime", 0);
            this.couponSize = this.getArguments().getInt("size", 0);
        }

        // Both modes are hidden and then mode 1 is shown, so after this method the layout is in
        // single-card mode with mode2Ll and superBgRl2 hidden.
        binding.mode1Ll.setVisibility(View.GONE);
        binding.mode2Ll.setVisibility(View.GONE);

        selectedIndex = 0;

        binding.mode1Ll.setVisibility(View.VISIBLE);
        binding.mode2Ll.setVisibility(View.GONE);
        binding.superBgRl2.setVisibility(View.GONE);
        binding.superBgRl1.setBackgroundResource(R.mipmap.join_super_vip_head);


        // productList must exist before the adapter is built on it, and before initWidget fills
        // it.
        productList = new ArrayList<>();
        binding.autorefreshLayout.setItemSpacing(0);
        binding.autorefreshLayout.getLoadMoreView().setBackgroundColor(mContext.getResources().getColor(R.color.white));
        binding.autorefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.DISABLED);
        adapter = new GalvoLioAdapter(mContext, productList, getChildFragmentManager());
        binding.autorefreshLayout.setAdapter(adapter);

        // With more than one page, the indicator shows couponSize dots and highlights the one at
        // keyType. Otherwise it stays invisible but still takes up layout space.
        if (couponSize > 1) {
            binding.indicatorLayout.setPageCount(couponSize);
            binding.indicatorLayout.setSelPositionYe(keyType);
            binding.indicatorLayout.setVisibility(View.VISIBLE);
        } else {
            binding.indicatorLayout.setVisibility(View.INVISIBLE);
        }

        binding.autorefreshLayout.setBackgroundColor(mContext.getResources().getColor(R.color.white));

        // With an agreement URL, ivExplain2 is always shown, and ivExplain is shown only when
        // galvoLioList holds exactly one plan. If galvoLioList is null or empty, ivExplain keeps
        // its layout default.
        if (galvoLio != null && !TextTimeUtils.isEmptyOrNull(galvoLio.super_url)) {
            if (galvoLioList != null && galvoLioList.size() > 0) {
                if (galvoLioList.size() > 1) {
                    binding.ivExplain.setVisibility(View.GONE);
                } else {
                    binding.ivExplain.setVisibility(View.VISIBLE);
                }
            }

            binding.ivExplain2.setVisibility(View.VISIBLE);
        } else {
            binding.ivExplain.setVisibility(View.GONE);
            binding.ivExplain2.setVisibility(View.GONE);
        }

        if (this.galvoLio != null) {
            if (galvoLio.help_num > 0) {
                binding.shareBtn.setVisibility(View.VISIBLE);
                if (this.galvoLio.help_price > 0) {
                    // help_price is turned into text with String.valueOf and passed through
                    // trimDecimal, then the currency symbol is put in front. A zero or negative
                    // price shows the free label instead.
                    binding.sharePriceTv.setText(PriceFormatter.currencySymbol() + CouponHelper.trimDecimal(String.valueOf(this.galvoLio.help_price)) + "优惠领");
                } else {
                    binding.sharePriceTv.setText("免费领");
                }
            } else {
                binding.shareBtn.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 注册广播
     */
    private void registerBroadReceiver() {
        // Listens only for the pay-success action on the app-local broadcast manager.
        // PayResultReceiver then sorts the result by its "code" extra.
        IntentFilter filter = new IntentFilter("csl.find.shop.pay.succed.broadcast");
        mLBManager = LocalBroadcastManager.getInstance(mContext);
        payReceiver = new PayResultReceiver();
        // Manager and receiver are kept in fields so onDestroyView unregisters the same instance.
        mLBManager.registerReceiver(payReceiver, filter);
    }


    @Override
    public void onClick(View v) {
        // join_btn pays for the card already selected without refreshing. Every buy path requires
        // the agreement box to be checked; otherwise it shows a toast asking the user to agree
        // first.
        int id = v.getId();
        if (id == R.id.join_btn) {
            if (binding.checkPackageIv.isChecked()) {
                // Renewing users (supercoupon 1) see the coupon-date notice first. Type 0 means
                // the plan price, not the help price.
                if (this.loginUser.supercoupon == 1) {
                    showRenewDialog(0);
                } else {
                    showPayConfirm(0);
                }
            } else {
                AppToast.showShort(mContext, "请先同意服务协议");
            }
        } else if (id == R.id.join_btn2) {
            if (binding.checkPackageIv.isChecked()) {
                // join_btn2 and join_btn3 select card 0 or 1 and refresh before paying, so
                // galvoLio is the plan on that card. join_btn pays for whatever is currently
                // selected.
                selectedIndex = 0;
                refreshPriceCards();
                if (this.loginUser.supercoupon == 1) {
                    showRenewDialog(0);
                } else {
                    showPayConfirm(0);
                }
            } else {
                AppToast.showShort(mContext, "请先同意服务协议");
            }
        } else if (id == R.id.join_btn3) {
            if (binding.checkPackageIv.isChecked()) {
                selectedIndex = 1;
                refreshPriceCards();
                if (this.loginUser.supercoupon == 1) {
                    showRenewDialog(0);
                } else {
                    showPayConfirm(0);
                }
            } else {
                AppToast.showShort(mContext, "请先同意服务协议");
            }
        } else if (id == R.id.iv_explain1) {
            // The three explain icons other than iv_explain3 open the current plan's agreement URL
            // in WebViewActivity. iv_explain3 uses the URL of the second plan in galvoLioList.
            Intent intentWe = new Intent(mContext, WebViewActivity.class);
            intentWe.putExtra("uri_key", this.galvoLio.super_url);
            mContext.startActivity(intentWe);
        } else if (id == R.id.iv_explain2) {
            Intent intentWe = new Intent(mContext, WebViewActivity.class);
            intentWe.putExtra("uri_key", this.galvoLio.super_url);
            mContext.startActivity(intentWe);
        } else if (id == R.id.iv_explain3) {
            Intent intentWe = new Intent(mContext, WebViewActivity.class);
            intentWe.putExtra("uri_key", ((GalvoLioBean) this.galvoLioList.get(1)).super_url);
            mContext.startActivity(intentWe);
        } else if (id == R.id.iv_explain) {
            Intent intentWe = new Intent(mContext, WebViewActivity.class);
            intentWe.putExtra("uri_key", this.galvoLio.super_url);
            mContext.startActivity(intentWe);
        }
    }

    /**
     * Non-static inner class, so it can read orderId and call the fragment's payment methods.
     */
    public class PayResultReceiver extends BroadcastReceiver {

        public PayResultReceiver() {
            super();
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            //优惠卷支付广播
            if (TextTimeUtils.isEmptyOrNull(ActionConstants.payOrderId) || ActionConstants.payOrderId.equals(orderId)) {
                // A missing code defaults to -1, which matches no case and is ignored. 200 starts
                // the order-status query, and 201 and 202 show the failure or cancel notice.
                int resultcode = intent.getIntExtra("code", -1);
                switch (resultcode) {
                    case 200:
                        //支付完成
                        getSubmitPayOrderStatus(); //查询订单状态
                        break;
                    case 201:
                        weixinPayToOrder(201);
                        break;
                    case 202:
                        weixinPayToOrder(202);
                        break;
                }
            }
        }
    }

    /**
     * Builds a PayOrder from the server's Alipay string and type and starts Alipay. Only the
     * success callback moves on to the order-status query; failure and pending results just inform
     * the user.
     */
    private void payByAlipay(VipPayParameterBean vipPayParameterBean) {
        PayOrder payOrder = new PayOrder();
        payOrder.setPayUrl(vipPayParameterBean.aliPlayInfo);
        payOrder.setPayType(vipPayParameterBean.getAl_type());
        AlipayHelper alipay = new AlipayHelper(getActivity());
        alipay.pay2(payOrder, new AlipayHelper.PayCallback() {
            @Override
            public void onPayFailre(int resultCode) {
                String msg = "支付失败";
                // Result code 6001 shows the cancel-payment string resource, and every other
                // failure code shows the generic failure text.
                if (resultCode == 6001) {
                    msg = getResources().getString(R.string.alipay_cancel_pay);
                }
                DialogHelper.showNonCancelableDialog(mContext, "提示", "确定", msg, new VoidCallback() {
                    @Override
                    public void onCallBack() {

                    }
                });
            }

            @Override
            public void onPaySuccess(PayOrder resultOrder) {
                //支付完成
                getSubmitPayOrderStatus(); //查询订单状态
            }

            @Override
            public void onPayWaitResult() {
                //支付结果确认中
                AppToast.showShort(mContext, PaymentMessages.paymentConfirming());
            }

        });

    }

    /**
     * 处理微信支付失败或取消的结果
     *
     * @param resultCode 微信支付结果码
     */
    private void weixinPayToOrder(int resultCode) {
        //隐藏加载框
        cancelProgressDialog();
        // 201 shows the failure notice and 202 the cancel notice; any other code only hides the
        // progress dialog.
        switch (resultCode) {
            case 201://支付失败
                DialogHelper.showNonCancelableDialog(mContext, "提示", "确定", "支付失败!", new VoidCallback() {
                    @Override
                    public void onCallBack() {

                    }
                });
                break;
            case 202://取消支付
                DialogHelper.showNonCancelableDialog(mContext, "提示", "确定", "您取消了支付!", new VoidCallback() {
                    @Override
                    public void onCallBack() {

                    }
                });
                break;
            default:
                break;
        }
    }


    private void payByWeixin(VipPayParameterBean vipPayParameterBean) {
        // Weixin is an inner class of AddOrderEntity, so an outer instance is created just to
        // build it. Every WeChat prepay field is copied from the server response.
        AddOrderEntity.Weixin weixin = new AddOrderEntity().new Weixin();
        weixin.setAppid(vipPayParameterBean.wx_appid);
        weixin.setApikey(vipPayParameterBean.wx_apikey);
        weixin.setNoncestr(vipPayParameterBean.wx_noncestr);
        weixin.setPartnerid(vipPayParameterBean.wx_partnerid);
        weixin.setPrepayid(vipPayParameterBean.wx_prepayid);
        weixin.setSign(vipPayParameterBean.wx_sign);
        weixin.setTimestamp(vipPayParameterBean.wx_timestamp);
        weixin.setWxAppage(vipPayParameterBean.wxAppage);
        weixin.setWxApplets(vipPayParameterBean.wxApplets);

        // Creating the payer is the step that hands the order to WeChat, and the reference is not
        // kept. This fragment handles the outcome in PayResultReceiver.
        WeixinPayer payer = new WeixinPayer(mContext, vipPayParameterBean.orderName, orderId, weixin);  //提交到微信支付
    }


    /**
     * 查询支付结果
     */
    private void getSubmitPayOrderStatus() {
        // Uses payParameter.orderId from the order response, not the orderId field, which holds
        // the plan id. The answer arrives in the order-status case of dispatchNetResponse.
        showProgressDialog();
        CouponRequestHelper.searchDepositorder(this,
                loginUser.id,
                this.payParameter.orderId,
                3);
    }

    /**
     * 网络请求响应
     */
    @Override
    public void dispatchNetResponse(String code, int reqCode, String msg, Object result) {
        // The superclass is called first; the switch then handles only the four request codes of
        // this fragment. Each case hides the progress dialog before looking at the result.
        super.dispatchNetResponse(code, reqCode, msg, result);

        switch (reqCode) {
            case 4870: //订单状态查询(超级会员)
                cancelProgressDialog();
                // Only code "500" takes the success path. "-1" shows the network-error toast, and
                // any other code shows msg with the load-failed text.
                if ("500".equals(code)) {
                    ForumUpdateorderEntity order = (ForumUpdateorderEntity) result;
                    // Only order_status 2 continues; any other status, or a null order, shows the
                    // payment-failed dialog.
                    if (order != null && order.getOrder_status() == 2) {
                        boolean isShowVip = true;
                        // vipType 1 posts the shipping-fee event instead of opening the VIP page.
                        // Renewals (supercoupon 1) show a toast instead, and first purchases open
                        // MyGalvoLioActivity.
                        if (vipType == 1) {
                            ShippingFeeEvent event2 = new ShippingFeeEvent(this.galvoLio.shippingFee, loginUser.supercoupon, 1);
                            EventBus.getDefault().post(event2);
                            isShowVip = false;
                        } else if (loginUser.supercoupon != 1) {
                            isShowVip = true;
                        } else {
                            AppToast.showShort(mContext, "续费成功");
                            isShowVip = false;
                        }
                        //保存用户信息
                        if (mAppcation.getLoginBean() != null) {
                            mAppcation.getLoginBean().supercoupon = 1;
                            mUserPreference.saveObject(mAppcation.getLoginBean(), "APP_USER_KEY");
                        }

                        //发送登录状态变更广播
                        Intent intent = new Intent();
                        intent.setAction("csl.loginchangstate.broadcast");
                        LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(mContext);
                        lbm.sendBroadcast(intent);

                        if (isShowVip) {
                            Bundle bundle = new Bundle();
                            // MONTH comes from galvoLio, the plan selected at the time the
                            // response arrives. The host activity is finished in every success
                            // case.
                            bundle.putInt("MONTH", this.galvoLio.month);
                            ActivityLauncher.startActivityWithBundle(mContext, MyGalvoLioActivity.class, bundle);
                        }
                        this.getActivity().finish();
                    } else {
                        DialogHelper.showNonCancelableDialog(mContext, "提示", "确定", "支付失败!", new VoidCallback() {
                            @Override
                            public void onCallBack() {

                            }
                        });
                    }
                } else if ("-1".equals(code)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), msg);
                }
                break;
            case 71689://提交超级会员订单
                cancelProgressDialog();
                if ("500".equals(code)) {
                    // The result is kept in payParameter because a later status query reads its
                    // orderId. A null result ends handling without any message.
                    payParameter = (VipPayParameterBean) result;
                    if (payParameter == null) {
                        return;
                    }

                    if (PayWayType.ALIPAY_TYPE.getKey().equals(payWay)) {
                        payByAlipay(payParameter);
                    } else if (PayWayType.WEIXIN_TYPE.getKey().equals(payWay)) {
                        payByWeixin(payParameter);
                    } else {
                        // Neither Alipay nor WeChat, for example the "balance" help claim: the
                        // order counts as done. It repeats the success steps without the vipType
                        // and renewal checks, so MyGalvoLioActivity is always opened.
                        if (mAppcation.getLoginBean() != null) {
                            mAppcation.getLoginBean().supercoupon = 1;
                            mUserPreference.saveObject(mAppcation.getLoginBean(), "APP_USER_KEY");
                        }

                        //发送登录状态变更广播
                        Intent intent = new Intent();
                        intent.setAction("csl.loginchangstate.broadcast");
                        LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(mContext);
                        lbm.sendBroadcast(intent);

                        Bundle bundle = new Bundle();
                        bundle.putInt("MONTH", this.galvoLio.month);
                        ActivityLauncher.startActivityWithBundle(mContext, MyGalvoLioActivity.class, bundle);
                        this.getActivity().finish();
                    }
                } else if ("-1".equals(code)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), msg);
                }
                break;
            case 4901://获取帮我助力分享信息
                cancelProgressDialog();
                if ("500".equals(code)) {
                    // The list is stored so later free-claim taps reuse it; showHelpList passes it
                    // to the dialog only when it first creates that dialog.
                    helpList = (List) result;
                    showHelpList();
                } else if ("-1".equals(code)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), msg);
                }
                break;
            case 4902://生成助力海报数据
                cancelProgressDialog();
                if ("500".equals(code)) {
                    // help_id and help_url are written back into the plan so the help dialog's
                    // close handler skips this request next time. shareHelpPoster reads help_url
                    // when it builds the share object.
                    GalvoLioHelpShareBean helpShareBean = (GalvoLioHelpShareBean) result;
                    this.galvoLio.help_id = helpShareBean.help_id;
                    this.galvoLio.help_url = helpShareBean.help_url;
                    shareHelpPoster();
                } else if ("-1".equals(code)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), msg);
                }
                break;
        }
    }

    /**
     * Runs on the main thread because it changes a view. Events that arrive before loginUser is
     * set are ignored, and any state other than 1 unchecks the box.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CartEvent(RefreshVipProEvent mEvent) {
        if (mEvent != null && loginUser != null) {
            if (mEvent.getState() == 1) {//1 勾选 其他 不勾选
                binding.checkPackageIv.setChecked(true);
            } else {
                binding.checkPackageIv.setChecked(false);
            }
        }
    }

    //提交支付
    public final void submitPay(GalvoLioBean galvoLio, String payType, int type) {
        // The WeChat app check runs before the progress dialog is shown, so returning early leaves
        // no dialog open.
        if (PayWayType.WEIXIN_TYPE.getKey().equals(payType)) {
            IWXAPI wxApi = WXAPIFactory.createWXAPI(mContext, null);
            if (!wxApi.isWXAppInstalled()) {
                AppToast.showShort(mContext, getResources().getString(R.string.hint_no_install_weixin));
                return;
            }
        }

        this.showProgressDialog("正在为您提交支付数据...");
        String price;
        int couponType;
        // The user is re-read from BaseApplication so the price matches the current membership
        // state.
        this.loginUser = BaseApplication.getInstance().getLoginBean();
        // supercoupon 0 sends firstPrice with couponType 1; any other value sends price with
        // couponType 0. type 1 overrides both with help_price and couponType 2, so a renewing user
        // on the help path sends help_price and couponType 2.
        if (this.loginUser.supercoupon == 0) {
            price = galvoLio.firstPrice;
            couponType = 1;
        } else {
            price = galvoLio.price;
            couponType = 0;
        }

        if (type == 1) {
            price = String.valueOf(galvoLio.help_price);
            couponType = 2;
        }
        CouponRequestHelper.couponSuperPay(this, BaseApplication.getInstance().getLoginUserId(), payType, price,
                galvoLio.id, couponType);
    }

    //显示支付方式弹框
    public void showPayConfirm(int type) {
        // A dialog is offered only when superFlag is 1; any other value shows the notice about a
        // pending order instead.
        if (galvoLio.superFlag == 1) {
            String title = "开通" + galvoLio.month + "个月会员";
            String price;
            // Picks the price the same way as submitPay, but from the cached loginUser rather than
            // a fresh read.
            if (this.loginUser.supercoupon == 0) {
                price = galvoLio.firstPrice;
            } else {
                price = galvoLio.price;
            }

            if (type == 1) {
                price = String.valueOf(galvoLio.help_price);
            }

            String finalPrice = price;
            PayWayDialog3 payWayDialog = new PayWayDialog3(mContext, title, finalPrice, new PayWayDialog3.PayWayListener() {
                @Override
                public void onSelect(String selectPayway) {
                    //提交购买
                    if (galvoLio != null) {
                        // orderId becomes the plan id, or a fixed literal when there is no plan.
                        // PayResultReceiver compares broadcasts against this value.
                        orderId = galvoLio.id;
                    } else {
                        orderId = "eb100101010";
                    }
                    // payWay must be stored before submitPay because the order response branches
                    // on it.
                    payWay = selectPayway;
                    submitPay(galvoLio, selectPayway, type);
                }

                @Override
                public void onClose() {
                    DialogHelper.showNonCancelableDialog(mContext, "提示", "确定", "您取消了支付!", new VoidCallback() {
                        @Override
                        public void onCallBack() {

                        }
                    });
                }
            });
            payWayDialog.show();
        } else {
            DialogHelper.showNonCancelableDialog(mContext, "提示", "知道了", "有一个待支付的订单已选择了开通会员，请不要重复操作", new VoidCallback() {
                @Override
                public void onCallBack() {

                }
            });

        }
    }

    public final void refreshPriceCards() {
        // galvoLioList must be non-null and hold an entry at selectedIndex. Only indexes 0 and 1
        // get card styling.
        this.galvoLio = (GalvoLioBean) this.galvoLioList.get(selectedIndex);

        // Index 0 or 1 outlines its card with a rounded stroke and clears the other card.
        // GradientDrawable takes these sizes in pixels, and any other index changes neither card.
        if (selectedIndex == 0) {
            GradientDrawable drawable = new GradientDrawable();// 创建drawable
            drawable.setCornerRadius(28);
            drawable.setStroke(4, Color.parseColor("#FFEDC5"));
            binding.superModeBg1Rl.setBackgroundDrawable(drawable);
            binding.superModeBg2Rl.setBackgroundDrawable(null);
        } else if (selectedIndex == 1) {
            GradientDrawable drawable = new GradientDrawable();// 创建drawable
            drawable.setCornerRadius(28);
            drawable.setStroke(4, Color.parseColor("#FFEDC5"));
            binding.superModeBg2Rl.setBackgroundDrawable(drawable);
            binding.superModeBg1Rl.setBackgroundDrawable(null);
        }

        // Rebuilds the rows by the same rules as initWidget, for the newly selected plan; both
        // copies must be changed together when a row type is added.
        if (this.galvoLio != null) {
            productList.clear();
            adapter.setVipBean(this.galvoLio);
            ProductIndexEntity entity = new ProductIndexEntity();
            entity.setIndex_type(VipPrivilegeType.Price.getCode());
            entity.setDataObject(this.galvoLio);
            productList.add(entity);

            //优惠券
            if ((galvoLio.ruleFlag & 0x02) == 0x02) {
                entity = new ProductIndexEntity();
                entity.setIndex_type(VipPrivilegeType.CouponReceive.getCode());
                entity.setDataObject(this.galvoLio);
                productList.add(entity);
            }

            if (galvoLio.shopImg != null && !galvoLio.shopImg.isEmpty()) {
                entity = new ProductIndexEntity();
                entity.setIndex_type(VipPrivilegeType.ShopList.getCode());
                entity.setDataObject(this.galvoLio);
                productList.add(entity);
            }

            if ((galvoLio.ruleFlag & 0x04) == 0x04) {
                entity = new ProductIndexEntity();
                entity.setIndex_type(VipPrivilegeType.CouponBuy.getCode());
                entity.setDataObject(this.galvoLio);
                productList.add(entity);
            }

            //免邮
            if ((galvoLio.ruleFlag & 0x01) == 0x01) {
                entity = new ProductIndexEntity();
                entity.setIndex_type(VipPrivilegeType.ShippingFee.getCode());
                entity.setDataObject(this.galvoLio);
                productList.add(entity);
            }
            binding.autorefreshLayout.notifyAdapterDataChanged();
        } else {
            productList.clear();
            adapter.setVipBean(this.galvoLio);

            ProductIndexEntity entity = new ProductIndexEntity();
            entity.setIndex_type(VipPrivilegeType.NoData.getCode());
            productList.add(entity);
            binding.autorefreshLayout.notifyAdapterDataChanged();
        }
    }

    //助力列表弹框
    public final void showHelpList() {
        // The dialog is created only once, and helpList is passed to it only then, so a later
        // helpList is not given to an existing dialog.
        if (mListDialog == null) {
            mListDialog = new ItemListDialog();
            mListDialog.setData(this.helpList);
            mListDialog.setCloseListener(new ItemListDialog.OnItemCloseListener() {

                @Override
                public void onClose() {
                    mListDialog.dismiss();
                    // Closing the list re-enables sharing that onFreeClaim disabled; it relies on
                    // mGalvoLioDialog already existing.
                    mGalvoLioDialog.setShareEnabled(true);
                }
            });
        }

        mListDialog.show(getChildFragmentManager(), "ShareGalvoLioHelpListDialog");
    }

    //重复购买的时候，显示提示框
    public final void showRenewDialog(int type) {
        // Closes a renewal notice that is still open before building a new one.
        if (mDialogForImportantProcess != null && mDialogForImportantProcess.isShowing()) {
            mDialogForImportantProcess.dismiss();
        }

        StringBuilder hint = new StringBuilder();
        List<VipReceivedCoupon> couponList = this.galvoLio.couponSuper;
        // The notice appears only when the plan has coupons; with none, the flow goes straight to
        // the pay dialog.
        if (couponList != null && couponList.size() > 0) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Calendar calendar = Calendar.getInstance();
            try {
                // Seconds become milliseconds, are formatted as a yyyy-MM-dd string and parsed
                // back, which drops the time of day. One day is then added to get the coupon issue
                // date, and Calendar moves into the next month or year at a boundary.
                calendar.setTime(sdf.parse(DateUtils.formatMillis(expireTime * 1000L, "yyyy-MM-dd")));
                calendar.add(Calendar.DATE, 1);
            } catch (ParseException e) {
                throw new RuntimeException(e);
            }

            // Calendar.MONTH counts from 0, hence the +1.
            String month = (calendar.get(Calendar.MONTH) + 1) + "月";
            String day = calendar.get(Calendar.DAY_OF_MONTH) + "日";

            String time = calendar.get(Calendar.YEAR) + "年" + month + day;

            List<PlatformPackagesBean> packageList = this.galvoLio.packages;
            // With add-on packages present, a second line advertising them is appended to the
            // notice.
            if (packageList != null && packageList.size() > 0) {
                hint.append("您当前续费的超级会员包含的券将会在" + time + "为您发放，是否现在要继续？");
                hint.append("\n我们还提供了超值加量包，购买后立即可用 ，欢迎选购！");
            } else {
                hint.append("您当前续费的超级会员包含的券将会在" + time + "为您发放，是否现在要继续？");
            }

            // Confirming runs showPayConfirm with the same type, so the help path keeps the help
            // price; cancelling only closes the dialog.
            mDialogForImportantProcess = Dialogs.confirmWithText(mContext, hint.toString(), new VoidCallback() {
                @Override
                public void onCallBack() {
                    mDialogForImportantProcess.dismiss();
                    showPayConfirm(type);
                }
            }, new VoidCallback() {
                @Override
                public void onCallBack() {
                    mDialogForImportantProcess.dismiss();
                }
            });
        } else {
            showPayConfirm(type);
        }
    }

    public final void showHelpDialog() {
        // The share button stays disabled until the dialog's share listener turns it back on.
        binding.shareBtn.setClickable(false);
        if (mGalvoLioDialog == null) {
            mGalvoLioDialog = new GalvoLioDialog();
            // The bean is set only when the dialog is first created. The listeners below read the
            // galvoLio field when they fire, so they see the current plan.
            mGalvoLioDialog.setBean(this.galvoLio);

            mGalvoLioDialog.setShareListener(new GalvoLioDialog.OnVipShareListener() {
                @Override
                public void onShare() {
                    binding.shareBtn.setClickable(true);
                    mGalvoLioDialog.dismiss();
                }
            });

            mGalvoLioDialog.setFreeClaimListener(new GalvoLioDialog.OnVipFreeClaimListener() {
                @Override
                public void onFreeClaim() {
                    // help_do 0 only shows a toast. Otherwise sharing is disabled while the helper
                    // list is loaded or shown, and closing that list turns sharing back on.
                    if (galvoLio.help_do == 0) {
                        AppToast.showShort(mContext, "当前助力人数为0");
                    } else {
                        mGalvoLioDialog.setShareEnabled(false);
                        if (helpList == null) {
                            showProgressDialog();
                            //获取帮我助力分享信息
                            CouponRequestHelper.getCouponSuperHelpList(GalvoLioFragment.this,
                                    loginUser.id,
                                    galvoLio.id);
                        } else {
                            showHelpList();
                        }
                    }
                }
            });

            mGalvoLioDialog.setCloseListener(new GalvoLioDialog.OnVipCloseListener() {
                @Override
                public void onClose() {
                    // help_id 0 means no share data exists yet: it is requested, and the response
                    // stores it and shares. Otherwise help_status 0 shares the poster, 1 starts
                    // paying the help price, and other values do nothing.
                    if (galvoLio.help_id == 0) {
                        showProgressDialog();
                        //生成助力分享数据
                        CouponRequestHelper.couponSuperHelpShare(GalvoLioFragment.this,
                                loginUser.id,
                                galvoLio.id);
                    } else {
                        if (galvoLio.help_status == 0) {
                            shareHelpPoster();
                        } else if (galvoLio.help_status == 1) {
                            if (loginUser.supercoupon == 1) {
                                showRenewDialog(1);
                            } else {
                                showPayConfirm(1);
                            }
                        }
                    }
                }
            });
        }

        mGalvoLioDialog.show(getChildFragmentManager(), "ShareGalvoLioDialog");
    }

    //显示分享卡片
    public final void shareHelpPoster() {
        // The share object is built only on the first call, so later calls reuse the title, URL
        // and image from that call.
        if (this.mShareObj == null) {
            mShareObj = new ShareObj();
            mShareObj.setTitle(galvoLio.help_share_tile);
            mShareObj.setContent(galvoLio.help_share_desc);
            mShareObj.setShareUrl(galvoLio.help_url);
            mShareObj.setPlatform(Wechat.NAME);
            // Without a mini-program id, the static header image is attached. With one, the whole
            // fragment view is captured, its corners are rounded by 5 dp, and the share carries
            // the mini-program id and a path built from appIdA, the plan id and help_id.
            if (TextTimeUtils.isEmptyOrNull(UploadPaths.getWxAppId())) {
                Bitmap bitmap = BitmapUtils.drawableToBitmap(mContext.getDrawable(R.mipmap.join_super_vip_head));
                mShareObj.setImageData(bitmap);
            } else {
                Bitmap bitmap = BitmapUtils.captureView(binding.getRoot(), true);
                if (bitmap != null) {
                    Bitmap shareBitmap = BitmapUtils.roundCorners(bitmap, NavigationBarUtils.dp2px(mContext, 5.0F));
                    mShareObj.setImageData(shareBitmap);

                    //微信小程序分享带数据
                    mShareObj.setShareContentType(0);
                    mShareObj.setWxUserName(UploadPaths.getWxAppId());
                    mShareObj.setWxPath(UrlBuilder.svipOpeningPath(ServerIds.appIdA, galvoLio.id, galvoLio.help_id));
                } else {
                    // If the view capture fails, the user is told and nothing is shared.
                    AppToast.showShort(mContext, "分享失败");
                    return;
                }
            }
        }
        // The cast requires the host context to be a BaseActivity.
        ShareHelper.getInstance().shareWithCallback((BaseActivity) mContext, mShareObj, null, false);
    }

    /**
     * No action on the load-failure retry callback.
     */
    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    public void onDestroyView() {
        // Undoes both registrations, the EventBus one from inflaterView and the broadcast one from
        // initData, so no callback reaches a destroyed view.
        super.onDestroyView();
        mLBManager.unregisterReceiver(payReceiver);
        EventBus.getDefault().unregister(this);
    }
}
