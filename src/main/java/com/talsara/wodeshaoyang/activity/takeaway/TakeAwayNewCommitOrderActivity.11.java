package com.talsara.wodeshaoyang.activity.takeaway;

import android.app.Dialog;
import android.graphics.Paint;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.battery.BatteryGoodsEntity;
import com.talsara.wodeshaoyang.data.coupon.CouponBean;
import com.talsara.wodeshaoyang.data.database.TakeawayShopcartDB;
import com.talsara.wodeshaoyang.data.home.AppAboutEntity;
import com.talsara.wodeshaoyang.data.galvolio.VipPayParameterBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayAddressBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayCommitOrderEntity;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayOutShopBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwaySendTimeEntity;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayShopCartEntity750;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayVipEntity;
import com.talsara.wodeshaoyang.data.takeaway.TakeawayShopProdBean;
import com.talsara.wodeshaoyang.view.LoadDataView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import app.takeaway.adapter.TakeawayProdAdapter;
import app.callback.VoidCallback;
import app.analytics.ShopCartHelper;
import component.OrderComponent;
import app.config.AppConfig;
import app.binding.CommitOrderBinding;
import app.util.AppToast;
import app.util.DialogHelper;
import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util.ToastHelper;
import app.map2.RouteUtils;
import app.strings.OrderToasts;
import app.util2.TextTimeUtils;

public class TakeAwayNewCommitOrderActivity extends BaseActivity {
    public List specialOffers;
    public boolean addressInRange;
    public Dialog dialog;
    public Dialog confirmDialog;
    public VipPayParameterBean vipPayParam;
    public y1.a_2 localBroadcastManager;
    public LoginBean loginUser;
    public CommitOrderReceiver commitReceiver;
    public double couponDiscount2;
    public CardView cardView;
    public boolean optionFlag;
    public TextView infoTv;
    public CouponBean selectedCoupon;
    public TextView hintTv;
    public TextView titleTv;
    public int couponIndex;
    public TextView subTitleTv;
    public CardView infoCardView;
    public CheckBox optionCheckBox;
    public TextView priceTv;
    public TextView timeTv;
    public CommitOrderBinding binding;
    public TextView statusTv;
    public List goodsList;
    public androidx.viewpager.widget.a_2 pagerAdapter;
    public TakeAwaySendTimeEntity sendTime;
    public boolean addressChanged;
    public TextView tipsTv;
    public TakeAwayVipEntity secondVipEntity;
    public TakeAwaySendTimeEntity pickupTime;
    public double totalPrice;
    public List addressList;
    public int selectedIndex2;
    public TakeAwayCommitOrderEntity commitOrder;
    public List inRangeAddresses;
    public TakeAwayCommitOrderEntity commitOrder2;
    public List outOfRangeAddresses;
    public TakeAwayOutShopBean shop;
    public List specialOffers2;
    public TextView labelTv;
    public TextView descTv;
    public TakeAwayAddressBean address2;
    public int couponCount;
    public OrderComponent orderComponent;
    public TakeawayProdAdapter cartAdapter;
    public List goodsProds;
    public BatteryGoodsEntity batteryGoods;
    public int selectedIndex = 0;
    public List cartItems = new ArrayList<>();
    public double baseFee = 0;
    public double deliveryFee = 0;
    public Handler handler = new Handler();
    public double deliveryDiscount = 0;
    public double couponAmount = 0;
    public int requestCode = 101;
    public boolean marketBoxEnabled = true;
    public boolean autoFill = true;
    public int couponSelectedPos = 0;
    public boolean hasCoupon = false;
    public boolean commitDirty = false;
    public int commitStatus = 1;
    public String remark2 = "";
    public int calcStep = 0;


    @Override
    public void initWidget() {
        super.initWidget();
        // Registered before any data loads below start.
        registerBroadReceiver();
        binding.loadDataView.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {
            @Override
            public void onclick() {
                refreshPayDetails(TakeAwayNewCommitOrderActivity.this);
            }
        });
        // The original delivery fee is shown struck through.
        binding.deliveryFeeOriginalTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        binding.deliveryFeeOriginalTv.getPaint().setAntiAlias(true);//抗锯齿
        // shop, specialOffers2 and commitOrder2 are set only when the intent carries
        // TAKEAWAY_COMMIT_DATA.
        commitOrder = (TakeAwayCommitOrderEntity) getIntent().getSerializableExtra("TAKEAWAY_COMMIT_DATA");
        loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        if (commitOrder != null) {
            shop = commitOrder.shopInfoBean;
            specialOffers2 = commitOrder.specialOfferList;
            commitOrder2 = commitOrder;
        }
        if (AppConfig.buildCode == 769) {
            binding.shippingFee769.setText("服务费");
        } else {
            binding.shippingFee769.setText("配送费");
        }
        binding.joinVipPriceUnitTv.setText(PriceFormatter.getPriceUnit());
        binding.mealNameUnitTv.setText(PriceFormatter.getPriceUnit());
        binding.deliveryFeeUnitTv.setText(PriceFormatter.getPriceUnit());
        binding.takeawayAcountPriceUnitTv.setText(PriceFormatter.getPriceUnit());
        binding.copeMoneyUnitTv.setText(PriceFormatter.getPriceUnit());
        AppAboutEntity about = BaseApplication.getInstance().getHomeResult().getAbout();
        if (about != null) {
            // 0 turns the market box off and 1 on. Any other value, or a null about, keeps the
            // default true.
            int marketBox = about.getMarketBox();
            switch (marketBox) {
                case 0:
                    marketBoxEnabled = false;
                    break;
                case 1:
                    marketBoxEnabled = true;
                    break;
                default:
                    break;
            }
        }

        inRangeAddresses = new ArrayList<>();
        outOfRangeAddresses = new ArrayList<>();
        addressList = new ArrayList<>();

        initTitleBar();

        submitOutOrder();
        updateInvoiceView();
        updatePaymentMethod();
        updateRepastVisibility();
        updateShopTypeViews();
        binding.takeawayOtherfeeLy.setVisibility(View.GONE);

        //Vip开关监听
        binding.joinVipCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The price is refreshed first. The coupon state and address card are refreshed
                // last, after any coupon with id "-1" has been cleared.
                refreshPayPrice(TakeAwayNewCommitOrderActivity.this);
                if (isChecked) {
                    getMapHelper(TakeAwayNewCommitOrderActivity.this).joinVipMoneyTv.setVisibility(View.VISIBLE);
                    getMapHelper(TakeAwayNewCommitOrderActivity.this).usePackageLl.setVisibility(View.VISIBLE);
                    // Checking the box with a VIP entity present and no coupon chosen triggers
                    // refreshLoginState.
                    if (getVipEntity(TakeAwayNewCommitOrderActivity.this) != null
                            && getSelectedCoupon(TakeAwayNewCommitOrderActivity.this) == null) {
                        refreshLoginState(TakeAwayNewCommitOrderActivity.this);
                    }
                } else {
                    getMapHelper(TakeAwayNewCommitOrderActivity.this).joinVipMoneyTv.setVisibility(View.GONE);
                    getMapHelper(TakeAwayNewCommitOrderActivity.this).usePackageLl.setVisibility(View.GONE);
                    // 取消勾选时清除id为"-1"的优惠券
                    if (getSelectedCoupon(TakeAwayNewCommitOrderActivity.this) != null
                            && "-1".equals(getSelectedCoupon(TakeAwayNewCommitOrderActivity.this).getId())) {
                        setSelectedCoupon(TakeAwayNewCommitOrderActivity.this, null);
                    }
                }
                refreshCouponState(TakeAwayNewCommitOrderActivity.this);
                refreshAddressCard(TakeAwayNewCommitOrderActivity.this);
            }
        });

        binding.suspendedAddressClosedIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the suspended address only drops the selection and marks the shop id
                // visited. No address is applied.
                setSelectedAddress(TakeAwayNewCommitOrderActivity.this, null);
                BaseApplication.getInstance().markKeyVisited(getOutShop(TakeAwayNewCommitOrderActivity.this).id);
                refreshVipState(TakeAwayNewCommitOrderActivity.this);
            }
        });
        binding.suspendedAddressDelLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Order matters: the selected address is copied before the selection is cleared,
                // then it is applied.
                setAddress(TakeAwayNewCommitOrderActivity.this, getSelectedAddress(TakeAwayNewCommitOrderActivity.this));
                setSelectedAddress(TakeAwayNewCommitOrderActivity.this, null);
                selectAddress(TakeAwayNewCommitOrderActivity.this, getAddress(TakeAwayNewCommitOrderActivity.this));
                refreshVipState(TakeAwayNewCommitOrderActivity.this);
            }
        });

        binding.showMoreTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleExpand();
            }
        });
        binding.ivExplain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openWebUrl();
            }
        });
        binding.superMemberCv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleCheckBox();
            }
        });
        binding.takeawayPlatformSendLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetCoupons();
            }
        });
        binding.takeawayToStoreGetLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetCouponSelection();
            }
        });
        binding.takeawayPlatformLocationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseAddress();
            }
        });
        binding.takeawayPlatformSendTimeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshSendTimes();
            }
        });
        binding.takeawayInvoiceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openInvoicePage();
            }
        });
        binding.takeawayPaywayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPayWayDialog();
            }
        });
        binding.confirmDialogTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openUserAgreement();
            }
        });
        binding.protocolTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openUserAgreement();
            }
        });
        binding.takeawayToStoreGetLocationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMapPage();
            }
        });
        binding.takeawayLeaveMessageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPickerDialog();
            }
        });
        binding.takeawayToStoreGetTimeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reloadDeliveryTime();
            }
        });
        binding.takeawayRemarksLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openRemarksPage();
            }
        });
        binding.takeawayCouponLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshOrderState();
            }
        });
        binding.selfPayTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both pay buttons pass 0. Only the commit button passes 1.
                setAddressId(0);
            }
        });
        binding.otherPayTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setAddressId(0);
            }
        });
        binding.takeawayOrderCommitTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setAddressId(1);
            }
        });
        binding.couponExplainTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCouponRules();
            }
        });
        binding.usePackageLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPackageActivity();
            }
        });
        binding.exchangeLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadExchangeCoupons();
            }
        });
    }

    /**
     * @param i 商品在goodsProds集合中的下标
     */
    public final void addProdToCart(TakeawayShopProdBean prodBean, int i) {
        // Any order value other than 1 stops here with a toast, before the cart or counts are
        // touched.
        if (prodBean.getOrder() != 1) {
            AppToast.showShort(mContext, OrderToasts.goodsSoldOut());
            return;
        }
        // 更新商品数量 判断是否超出库存
        List<TakeAwayShopCartEntity750> items = TakeawayShopcartDB.getInstance(mContext).queryAll(shop.id);
        HashMap<String, Integer> prodIdCountMap = new HashMap<>();
        Integer count;
        // 累加相同商品在购物车中的数量
        for (TakeAwayShopCartEntity750 cartItem : items) {
            count = prodIdCountMap.get(cartItem.getProdId());
            if (count == null) {
                count = cartItem.getShopCarCount();
            } else {
                count += cartItem.getShopCarCount();
            }
            prodIdCountMap.put(cartItem.getProdId(), count);
        }
        // 判断库存
        int moreCount = prodBean.getMoreCount();
        // Stock -1 skips every stock check here. Otherwise refuse when the requested moreCount
        // exceeds stock, e.g. stock 3 and moreCount 4.
        if (prodBean.getStock() != -1 && moreCount > prodBean.getStock()) {
            AppToast.showShort(mContext, "所购商品" + prodBean.getName() + "库存不足");
            return;
        } else if (prodBean.getStock() == 0) {
            AppToast.showShort(mContext, "所购商品" + prodBean.getName() + "库存不足");
            return;
        } else if (prodIdCountMap.size() > 0) {
            //遍历prodIdCountMap集合
            for (String key : prodIdCountMap.keySet()) {
                if (prodBean.getId().equals(key)) {
                    // Refuse when the rows already in the cart for this id use up the stock, e.g.
                    // stock 3 with rows of 2 and 1 gives 3 <= 3.
                    if (prodBean.getStock() != -1 && prodBean.getStock() <= prodIdCountMap.get(key)) {
                        AppToast.showShort(mContext, "所购商品" + prodBean.getName() + "库存不足");
                        return;
                    }
                }
            }
        }
        if (commitOrder != null) {
            if (commitOrder.buySubList != null && commitOrder.buySubList.size() > 0) {
                //Set counts to goods_number attribute
                batteryGoods = commitOrder.goodsEntity;
                specialOffers = commitOrder.specialOfferList;
                // A matching buySubList entry overwrites the cart count of the item at index i.
                // goods_id is turned into a string by concatenation, empty goods_number is
                // skipped, and a non-numeric one makes parseInt throw.
                for (int j = 0; j < commitOrder.buySubList.size(); j++) {
                    if (((TakeawayShopProdBean) goodsProds.get(i)).getId().equals("" + commitOrder.buySubList.get(j).goods_id) && !TextTimeUtils.isEmptyOrNull(commitOrder.buySubList.get(j).goods_number)) {
                        ((TakeawayShopProdBean) goodsProds.get(i)).setShopcartCount(Integer.parseInt(commitOrder.buySubList.get(j).goods_number));
                    }
                }
            }
        }
        // 添加商品到数据库
        if (ShopCartHelper.addBeanToCart(mContext, (TakeawayShopProdBean) goodsProds.get(i))) {
            commitDirty = true;
            // For isonly items, at most one cart row of the same platform ends up with discountNum
            // 1. The item with the larger price reduction wins.
            if (((TakeawayShopProdBean) goodsProds.get(i)).getIsonly() == 1) {
                List<TakeAwayShopCartEntity750> entity750List2 = TakeawayShopcartDB.getInstance(mContext).queryAllObjAttributeDiscount(shop.id);
                if (entity750List2 != null) {
                    // No discounted rows exist yet, so the new item takes the discount.
                    if (entity750List2.size() == 0) {
                        ((TakeawayShopProdBean) goodsProds.get(i)).setDiscountNum(1);
                    } else {
                        List<TakeAwayShopCartEntity750> entity750s = new ArrayList<TakeAwayShopCartEntity750>();
                        TakeAwayShopCartEntity750 tag = null;
                        for (TakeAwayShopCartEntity750 entity750 : entity750List2) {
                            if (((TakeawayShopProdBean) goodsProds.get(i)).getPlatformid() == entity750.getPlatformid()) {
                                // Only rows of the same platform with discount below 10 compete
                                // with the new item.
                                if (entity750.getDiscount() < 10) {
                                    tag = entity750;
                                    entity750s.add(tag);
                                }
                            }
                        }
                        if (entity750s.size() > 0) {
                            //按优惠金额从小到大排序
                            Collections.sort(entity750s, new Comparator<TakeAwayShopCartEntity750>() {
                                @Override
                                public int compare(TakeAwayShopCartEntity750 o1, TakeAwayShopCartEntity750 o2) {
                                    // Reduction is price minus discounted price, e.g. "20" and 15
                                    // give 5. A non-numeric price makes parseDouble throw inside
                                    // the sort.
                                    double reduce1 = NumberFormats.subtract3(Double.parseDouble(o1.getProdPrice()), o1.getDicountPrice());
                                    double reduce2 = NumberFormats.subtract3(Double.parseDouble(o2.getProdPrice()), o2.getDicountPrice());
                                    if (reduce1 > reduce2)
                                        return 1;
                                    else
                                        return -1;
                                }
                            });
                            //得到商品的最大折扣
                            TakeAwayShopCartEntity750 entity750_de = entity750s.get(entity750s.size() - 1);
                            boolean isEquals = false;
                            for (int k = 0; k < entity750s.size(); k++) {
                                if (((TakeawayShopProdBean) goodsProds.get(i)).getId().equals(entity750s.get(k).getProdId())) {
                                    isEquals = true;
                                }
                            }
                            //如果只有一个商品,勾选为活动,新加也是活动
                            boolean isSate = false;
                            // The only competing row is this same product, so it keeps the
                            // discount.
                            if (isEquals && entity750s.size() == 1) {
                                ((TakeawayShopProdBean) goodsProds.get(i)).setDiscountNum(1);
                            }
                            else {
                                // The new item's reduction is getCode() parsed as a number minus
                                // its sale price, e.g. 20 - 14 = 6. It is compared with the
                                // largest reduction already in the cart.
                                double newdefPrice = NumberFormats.subtract3(Double.parseDouble(((TakeawayShopProdBean) goodsProds.get(i)).getCode()), ((TakeawayShopProdBean) goodsProds.get(i)).getSalePrice());
                                double olddefPrice = NumberFormats.subtract3(Double.parseDouble(entity750_de.getProdPrice()), entity750_de.getDicountPrice());
                                // Smaller reduction: the existing row keeps the discount and the
                                // new item gets 0.
                                if (newdefPrice < olddefPrice) {
                                    ((TakeawayShopProdBean) goodsProds.get(i)).setDiscountNum(0);
                                } else if (newdefPrice == olddefPrice) {
                                    //查找当前商品在列表中的位置
                                    int idx = 0;
                                    for (int k = 0; k < entity750s.size(); k++) {
                                        if (((TakeawayShopProdBean) goodsProds.get(i)).getId().equals(entity750s.get(k).getProdId())) {
                                            idx = k;
                                            isSate = true;
                                        }
                                    }
                                    if (isSate)
                                        ((TakeawayShopProdBean) goodsProds.get(i)).setDiscountNum(entity750s.get(idx).getDiscountNum());
                                    else
                                        ((TakeawayShopProdBean) goodsProds.get(i)).setDiscountNum(0);
                                } else {
                                    //将以前所有勾选变为不勾选
                                    for (TakeAwayShopCartEntity750 entity750 : entity750s) {
                                        entity750.setDiscountNum(0);
                                        TakeawayShopcartDB.getInstance(mContext).saveOrUpdate(entity750);
                                    }
                                    ToastHelper.showShort("已为您选择最大优惠的活动商品");
                                    ((TakeawayShopProdBean) goodsProds.get(i)).setDiscountNum(1);
                                }
                            }
                        } else {
                            ((TakeawayShopProdBean) goodsProds.get(i)).setDiscountNum(1);
                        }
                    }
                } else {
                    ((TakeawayShopProdBean) goodsProds.get(i)).setDiscountNum(1);
                }
                // Saved after discountNum is decided so the stored row carries it.
                saveShopCart((TakeawayShopProdBean) goodsProds.get(i));
            } else {
                saveShopCart((TakeawayShopProdBean) goodsProds.get(i));
            }
            // The commit entity is rebuilt from the changed cart before the send mode is switched.
            commitOrder = buildCommitOrderEntity(TakeAwayNewCommitOrderActivity.this, shop, batteryGoods, specialOffers);
            switchSendMode();
        }


        // 更新商品列表对应的购物车数量
        ((TakeawayShopProdBean) goodsProds.get(i)).setCurrentCount(((TakeawayShopProdBean) goodsProds.get(i)).getCurrentCount() + 1);
        cartAdapter.notifyDataSetChanged();
    }


    /**
     * 设置收货地址并据此更新配送信息
     */
    public final void applyAddress(TakeAwayAddressBean address) {
        // A null address resets the address state and loads send times with 0.
        this.address2 = address;
        if (address2 != null) {
            addressChanged = true;
            updateAddressView();
            // A nonzero stored distance is used directly, as totalPrice and for send times,
            // without any area lookup or route calculation.
            if (address2.distance != 0) {
                addressInRange = true;
                totalPrice = address2.distance;
                loadSendTimes(address2.distance);
            } else {
                // Both the shop and the address need coordinates. Without them the address is
                // reset as if none were chosen. Non-numeric coordinates make parseDouble throw
                // below.
                if (!TextTimeUtils.isEmptyOrNull(shop.latitude) && !TextTimeUtils.isEmptyOrNull(shop.longitude)
                        & !TextTimeUtils.isEmptyOrNull(address2.latitude)
                        && !TextTimeUtils.isEmptyOrNull(address2.longitude)) {
                    // With delivery areas, the address must lie inside one of them to count as in
                    // range.
                    if (shop.map != null && shop.map.size() >= 1) {
                        // 查找收货地址所在的配送区域
                        LatLng shopLatLng = new LatLng(
                                Double.parseDouble(address2.latitude),
                                Double.parseDouble(address2.longitude));
                        TakeAwayOutShopBean.MapEntity area = RouteUtils.findContainingArea(shop.map, shopLatLng);
                        if (area != null) {
                            address2.mapEntity = area;
                            addressInRange = true;
                            // The shop point comes first and the address second.
                            calculateRouteDistance(Double.parseDouble(shop.latitude), Double.parseDouble(shop.longitude),
                                    Double.parseDouble(address2.latitude), Double.parseDouble(address2.longitude));
                        } else {
                            // Out of range: clear the address, load send times with 0, and offer
                            // to pick again. Confirming reopens address selection.
                            addressInRange = false;
                            resetAddress();
                            loadSendTimes(0);
                            Dialog dialog = DialogHelper.Dialogs.showReselectDialog(mContext, "您选择的地址不在配送范围内，是否重新选择?", new VoidCallback() {
                                @Override
                                public void onCallBack() {
                                    chooseAddress();
                                }
                            });
                            dialog.show();
                        }
                    } else {
                        // A shop without areas accepts any address. addressInRange is not changed
                        // on this path.
                        calculateRouteDistance(Double.parseDouble(shop.latitude), Double.parseDouble(shop.longitude),
                                Double.parseDouble(address2.latitude), Double.parseDouble(address2.longitude));
                    }
                } else {
                    resetAddress();
                    loadSendTimes(0);
                }
            }
        } else {
            resetAddress();
            loadSendTimes(0);
        }
    }

}
