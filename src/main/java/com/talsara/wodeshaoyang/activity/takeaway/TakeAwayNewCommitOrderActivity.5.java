package com.talsara.wodeshaoyang.activity.takeaway;

import app.takeaway.adapter.TakeawayFlagAdapter;
import android.view.View;
import app.binding.CommitOrderBinding;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.data.amap.LocationEntity;
import com.talsara.wodeshaoyang.data.coupon.CouponBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayAddressBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayBalanceAddressBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayNewCoOrderFlagEntity;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayOutShopBean;
import java.util.List;
import app.map2.RouteUtils;
import app.util.AppHelper;
import app.util.LocationUtils;

public class TakeAwayNewCommitOrderActivity extends BaseActivity {

    // 用户地址列表
    public List addressList;
    public List inRangeAddresses;      // 配送范围内的地址
    public List outOfRangeAddresses;   // 不在配送范围内的地址
    public TakeAwayAddressBean address;

    public boolean addressInRange;// 选择的地址是否在商家配送范围

    public CommitOrderBinding binding;

    public TakeAwayOutShopBean shop;    // 商家信息

    public TakeawayFlagAdapter adapter2;

    public CouponBean selectedCoupon;// 选中的优惠券

    public TakeAwayAddressBean address2;
    public double deliveryDiscount = 0.0;
    public int requestCode = 101;

    public String cityName = "";

    public int calcStep = 0;

    /**
     * 调整 用户收货地址
     */
    public final void refreshAddressList(TakeAwayBalanceAddressBean response) {
        // A null response leaves the previous lists untouched.
        if (response == null) {
            return;
        }
        selectShopMapEntity();
        // The lists are rebuilt from scratch on every response, so stale entries never carry over.
        inRangeAddresses.clear();
        outOfRangeAddresses.clear();
        addressList.clear();
        if (response.getAddlist() != null && !response.getAddlist().isEmpty()) {
            addressList.addAll(response.getAddlist());
            if (response.getAddlist().size() == 1) {
                address2 = (TakeAwayAddressBean) response.getAddlist().get(0);
                // changemobile == 1 is treated as out of range without any geometry check.
                if (address2.changemobile == 1) {
                    addressInRange = false;
                    resetAddress();
                } else {
                    if (shop.map == null || shop.map.size() < 1) {
                        showProgressDialog("距离计算中...");
                        checkDeliveryDistance(shop.latitude, shop.longitude, address2.latitude, address2.longitude, null);
                    } else {
                        // parseDouble throws on a missing or non-numeric coordinate string.
                        LatLng point = new LatLng(Double.parseDouble(address2.latitude), Double.parseDouble(address2.longitude));
                        TakeAwayOutShopBean.MapEntity mapEntity = RouteUtils.findContainingArea(shop.map, point);
                        if (mapEntity != null) {
                            // An address inside an area still gets a distance check.
                            // addressInRange is set before the async result arrives.
                            address2.mapEntity = mapEntity;
                            addressInRange = true;
                            showProgressDialog("距离计算中...");
                            checkDeliveryDistance(shop.latitude, shop.longitude, address2.latitude, address2.longitude, null);
                        } else {
                            addressInRange = false;
                            resetAddress();
                        }
                    }
                }

            } else {
                // The dialog is shown once for the whole batch and closed only when every address
                // is classified.
                showProgressDialog("距离计算中...");
                for (int i = 0; i < response.getAddlist().size(); i++) {
                    TakeAwayAddressBean entity = (TakeAwayAddressBean) response.getAddlist().get(i);
                    if (entity.changemobile == 1) {
                        // 不在配送范围
                        outOfRangeAddresses.add(entity);
                    } else {
                        // When the shop has no delivery areas, in-range status comes only from
                        // checkDeliveryDistance. The entity is passed so the result can be tied
                        // back to it.
                        if (shop.map == null || shop.map.size() < 1) {
                            checkDeliveryDistance(shop.latitude, shop.longitude, entity.latitude, entity.longitude, entity);
                        } else {
                            LatLng point = new LatLng(Double.parseDouble(entity.latitude), Double.parseDouble(entity.longitude));
                            TakeAwayOutShopBean.MapEntity mapEntity = RouteUtils.findContainingArea(shop.map, point);
                            if (mapEntity != null) {
                                // 配送范围内
                                inRangeAddresses.add(entity);
                                entity.mapEntity = mapEntity;
                                if (entity.defaultFlag == 1) {
                                    address = entity;
                                    // A default in-range address ends the loop once two in-range
                                    // entries exist, so later addresses are never sorted into
                                    // either list.
                                    if (inRangeAddresses.size() >= 2) {
                                        // 拿到所有地址是否在配送范围内的结果 刷新地址卡片
                                        cancelProgressDialog();
                                        refreshAddressCard();
                                        return;
                                    }
                                } else {
                                    double distanceKm = 0;
                                    // Without a current location, the distance stays 0, so the
                                    // first non-default address seen is never replaced by a later
                                    // one.
                                    LocationEntity locationEntity = LocationUtils.getCurrentLocation();
                                    if (locationEntity != null) {
                                        // Longitude comes before latitude here, unlike the LatLng
                                        // constructor.
                                        distanceKm = AppHelper.calcDistanceKm(locationEntity.getLng(), locationEntity.getLat()
                                                , Double.parseDouble(entity.longitude), Double.parseDouble(entity.latitude));
                                    }
                                    entity.straightLine = distanceKm;
                                    // A default address is never replaced. Among non-default
                                    // addresses the nearest one wins. For example, addresses 3.2
                                    // km and 1.5 km away leave the 1.5 km one selected.
                                    if (address != null) {
                                        if (address.defaultFlag != 1) {
                                            if (distanceKm < address.straightLine) {
                                                address = entity;
                                            }
                                        }
                                    } else {
                                        address = entity;
                                    }
                                }
                            } else {
                                outOfRangeAddresses.add(entity);
                            }
                        }
                    }
                }
                // Every address sent to checkDeliveryDistance lands in neither list here. While
                // any are pending, this count falls short and the card is not refreshed.
                int size = inRangeAddresses.size() + outOfRangeAddresses.size();
                if (size == response.getAddlist().size()) {
                    // 拿到所有地址是否在配送范围内的结果 刷新地址卡片
                    cancelProgressDialog();
                    refreshAddressCard();
                }
            }
        }

    }


    // 按商家类型显示优惠券栏
    public final void updateShopTypeViews() {
        if (shop != null) {
            // Shop type 1 hides the coupon row. The super member row is hidden for every shop
            // type.
            if (shop.shop_type == 1) {
                binding.takeawayCouponLayout.setVisibility(View.GONE);
                binding.superMemberLl.setVisibility(View.GONE);
            } else {
                binding.takeawayCouponLayout.setVisibility(View.VISIBLE);
                binding.superMemberLl.setVisibility(View.GONE);
            }
        }
    }


    // 更新优惠限制提示
    public final void updateCouponTip() {
        // Later checks override earlier ones. A type 4 coupon beats first-order reduction, which
        // beats discounts or activities. -1 hides the tip.
        int type = -1; // 0 首单支付优惠券，1 首单立减，2 满减优惠
        if (deliveryDiscount > 0) {
            type = 2;
        }
        List<TakeAwayNewCoOrderFlagEntity> list = adapter2 != null ? adapter2.getEntities() : null;
        if (list != null && list.size() > 0) { // 根据活动判断
            for (int i = 0; i < list.size(); i++) {
                TakeAwayNewCoOrderFlagEntity entity = list.get(i);
                if (entity.type == 0) { // 活动
                    type = 2;
                    break;
                }
            }
        }
        // requestCode starts at 101, so this branch needs it set to 0 elsewhere.
        if (requestCode == 0) { // 首单立减
            type = 1;
        }
        if (selectedCoupon != null && selectedCoupon.getCtype() == 4) { // 优惠券
            type = 0;
        }
        // 根据最终类型设置提示
        switch (type) {
            case 0:
                binding.takeawayCondition1.setVisibility(View.VISIBLE);
                binding.takeawayCondition1.setText("首单支付优惠券不与满减优惠同享");
                break;
            case 1:
                binding.takeawayCondition1.setVisibility(View.VISIBLE);
                binding.takeawayCondition1.setText("首单立减与满减优惠、优惠券不能同享，已为您选中最大优惠：首单立减");
                break;
            case 2:
                binding.takeawayCondition1.setVisibility(View.VISIBLE);
                binding.takeawayCondition1.setText("满减优惠与活动商品不能同享");
                break;
            default:
                binding.takeawayCondition1.setVisibility(View.GONE);
                break;
        }
    }

}
