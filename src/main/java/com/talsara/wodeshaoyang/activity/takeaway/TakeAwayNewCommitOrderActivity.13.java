package com.talsara.wodeshaoyang.activity.takeaway;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.text.SpannableString;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewpager.widget.PagerAdapter;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.talsara.wodeshaoyang.R;
import app.binding.CommitOrderBinding;
import app.callback.VoidCallback;
import app.image2.ImageLoader;
import app.map.DeliveryFeeUtils;
import app.map2.RouteUtils;
import app.util.AppHelper;
import app.util.DialogHelper;
import app.util.DrawableFactory;
import app.util.LocationUtils;
import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util.UploadPaths;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.amap.LocationEntity;
import com.talsara.wodeshaoyang.data.coupon.CouponBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayAddressBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayCommitOrderEntity;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayOutShopBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayVipEntity;
import java.util.ArrayList;
import java.util.List;

/**
 * Order confirmation screen. It lays out the delivery or to-store views by shop.sendType, checks
 * the delivery address against straight-line and route distances, and fills in the member
 * promotion labels for the one or two entries in couponItems.
 */
public class TakeAwayNewCommitOrderActivity extends BaseActivity {

    public CheckBox useCouponCheckBox;
    public CouponBean selectedCoupon;
    public ImageView arrowImage;
    public TextView couponLabel;
    public TextView invoiceLabel;
    public CheckBox secondCheckBox;
    public TextView discountLabel;
    public CommitOrderBinding binding;
    public ArrayList coupons = new ArrayList<CouponBean>();
    public TextView invoiceTitleText;
    public TakeAwayCommitOrderEntity commitOrder2;
    public LinearLayout couponLayout;
    public TakeAwayVipEntity vipEntity;
    public TakeAwayVipEntity vipEntity2;
    public TakeAwayVipEntity secondVipEntity;
    public TextView couponPriceText;
    public TextView couponText;
    public TextView couponTip;
    public TextView payWayText;
    public TextView oldPriceView;
    public TextView firstPriceSecondView;
    public TextView balanceText;
    public List couponItems;
    public TextView secondValidityText;
    public TextView discountTextView;
    public PagerAdapter pagerAdapter;
    public TextView agreeTv2;

    public LoginBean loginUser;
    /**
     * Stays -1 until assigned. The member promotion labels are shown only while payType is not 1.
     */
    public int payType = -1;
    public TakeAwayOutShopBean shop;
    public TakeAwayOutShopBean.MapEntity mapEntity;
    public CouponBean platformCoupon;
    public double couponDiscount = 0;
    /**
     * The member promotion labels are hidden when requestCode is 0 or 1, so the default 101 lets
     * them show.
     */
    public int requestCode = 101;
    public boolean autoFill = true;
    public String remark2 = "";
    public String cityName = "";
    public int calcStep = 0;

    @Override
    public void setRootView() {
        binding = CommitOrderBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        vj.c_2.c().n(TakeAwayNewCommitOrderActivity.this);
    }

    /**
     * 刷新订单状态
     */
    public void refreshOrderState() {

        updateExpandButton(false);
        openCouponPage();
    }
    /**
     * 根据配送方式显示/隐藏相关布局
     */
    public final void updateSendTypeView() {
        // Shown first for every type, so only sendType 2 ends with the location row hidden. A
        // sendType other than 0, 1 or 2 changes nothing else.
        binding.takeawayPlatformLocationLayoutRl.setVisibility(View.VISIBLE);
        if (shop.sendType == 1) {
            //配送方式
            binding.takeawayDeliveryWayCv.setVisibility(View.VISIBLE);
            binding.takeawayDeliveryWayLl.setVisibility(View.VISIBLE);
            binding.takeawayPlatformSendLayoutImg.setVisibility(View.VISIBLE);
            binding.takeawayToStoreGetLayoutImg.setVisibility(View.INVISIBLE);
            // The address is written only when it is non-empty, so an empty address leaves the
            // previous text in place.
            if (!TextTimeUtils.isEmptyOrNull(shop.address)) {
                binding.takeawayToStoreGetAddressTv.setText(shop.address);
            }
            // This plain name is replaced below by the coloured HTML name with business hours.
            binding.takeawayToStoreGetStoreName.setText(shop.name);

            Integer color = getResources().getColor(R.color.red_dark);
            StringBuilder sb = new StringBuilder();
            sb.append("  ");
            sb.append("(营业时间: ");
            // The hours are split into two ranges only when both rest_from and rest_to are
            // present. With from 09:00, rest 14:00 to 17:00 and to 22:00 the suffix is "  (营业时间:
            // 09:00-14:00\t17:00-22:00)". Without a rest period it is "  (营业时间: 09:00-22:00)".
            if (!TextTimeUtils.isEmptyOrNull(shop.rest_from) && !TextTimeUtils.isEmptyOrNull(shop.rest_to)) {
                sb.append(shop.from_time);
                sb.append("-");
                sb.append(shop.rest_from);
                sb.append("\t");
                sb.append(shop.rest_to);
                sb.append("-");
                sb.append(shop.to_time);
                sb.append(")");
            } else {
                sb.append(shop.from_time);
                sb.append("-");
                sb.append(shop.to_time);
                sb.append(")");
            }

            binding.takeawayToStoreGetStoreName.setText(Html.fromHtml(AppHelper.buildColoredText(shop.name, sb.toString(), color)));

            // The phone field is prefilled with the logged-in user's mobile, and the cursor is
            // placed at its end.
            if (loginUser != null && !TextTimeUtils.isEmptyOrNull(loginUser.mobile)) {
                binding.takeawayToStoreGetPhoneEt.setText(loginUser.mobile);
                binding.takeawayToStoreGetPhoneEt.setSelection(loginUser.mobile.length());
            }
            ImageLoader.getInstance().loadImageAdaptive(binding.takeawaySotreIcon, shop.picture);

            LocationEntity myLocal = LocationUtils.getLastLocation();

            StringBuilder sb2 = new StringBuilder();
            sb2.append("距离您");
            // The saved takeaway address takes precedence over the last known location. With
            // neither, 0.0/0.0 is passed as the user's position. shop.longitude and shop.latitude
            // must parse as numbers, or Double.parseDouble throws.
            if (BaseApplication.getInstance().getTakeAwayAddress() != null) {
                TakeAwayAddressBean localAddress = BaseApplication.getInstance().getTakeAwayAddress();

                sb2.append(AppHelper.formatGeoDistance(Double.parseDouble(localAddress.longitude), Double.parseDouble(localAddress.latitude), Double.parseDouble(shop.longitude), Double.parseDouble(shop.latitude)));
            } else {
                sb2.append(AppHelper.formatGeoDistance(myLocal == null ? 0.0 : myLocal.getLng(), myLocal == null ? 0.0 : myLocal.getLat(), Double.parseDouble(shop.longitude), Double.parseDouble(shop.latitude)));
            }
            binding.takeawaySotreDistanceTv.setText(sb2);

            // setCompoundDrawables uses the drawable's own bounds, so the 4x6 dp arrow must get
            // its bounds before it is attached.
            Drawable drawable = (Drawable) mContext.getDrawable(R.mipmap.cs_redpacket_item_arrow);
            drawable.setBounds(0, 0, NavigationBarUtils.dpToPx(mContext, 4),
                    NavigationBarUtils.dpToPx(mContext, 6));
            binding.takeawaySotreDistanceTv.setCompoundDrawables(null, null, drawable, null);

            // The badge has a white fill, a 0.5 dp gray_e9 border and a 10 dp radius on all four
            // corners.
            int corner = NavigationBarUtils.dpToPx(mContext, 10);
            GradientDrawable gd = DrawableFactory.createRoundDrawable(
                    mContext.getColor(android.R.color.white),
                    NavigationBarUtils.dpToPx(mContext, 0.5f),
                    mContext.getColor(R.color.gray_e9),
                    0,
                    0,
                    corner, corner, corner, corner
            );

            binding.takeawaySotreDistanceTv.setBackground(gd);

        } else if (shop.sendType == 0) {
            binding.takeawayDeliveryWayCv.setVisibility(View.GONE);
            binding.takeawayDeliveryWayLl.setVisibility(View.GONE);

            binding.takeawayPlatformSendLayoutImg.setVisibility(View.GONE);
            binding.takeawayToStoreGetLayoutImg.setVisibility(View.GONE);
            //store layout
            RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) binding.takeawayDeliveryToStoreLayout.getLayoutParams();
            // With no delivery-way row, the store layout gets only a 7 dp top margin.
            rlp.setMargins(0, NavigationBarUtils.dpToPx(mContext, 7), 0, 0);


        } else if (shop.sendType == 2) {
            binding.takeawayDeliveryWayCv.setVisibility(View.GONE);
            binding.takeawayDeliveryWayLl.setVisibility(View.GONE);
            binding.suspendedAddressLl.setVisibility(View.GONE);
            binding.takeawayToStoreLayout.setVisibility(View.VISIBLE);
            binding.takeawayPlatformLocationLayoutRl.setVisibility(View.GONE);

            binding.takeawayPlatformSendLayoutImg.setVisibility(View.GONE);
            binding.takeawayToStoreGetLayoutImg.setVisibility(View.GONE);


            // A coupon with type bit 32 set is cleared without refreshing the secondary labels.
            // Any other selected coupon is cleared below, and the labels are refreshed.
            if (selectedCoupon != null && (selectedCoupon.getType() & 32) == 32) {
                selectedCoupon = null;
                couponDiscount = 0;
            }

            if (selectedCoupon != null) {
                selectedCoupon = null;
                couponDiscount = 0;
                updateSecondaryCouponView();
            }

            // The platform coupon is also dropped, so updateOfferState recomputes with no coupons
            // before the shop info is rebound.
            if (platformCoupon != null) {
                platformCoupon = null;
            }

            updateOfferState();

            bindShopInfo();
            hideBannerAndUpdate();

            // Style 0 is normal and style 1 is bold, so the to-store tab is the one shown as
            // active.
            binding.takeawayPlatformSendLayout.setTypeface(Typeface.defaultFromStyle(0));
            binding.takeawayToStoreGetLayout.setTypeface(Typeface.defaultFromStyle(1));

            binding.takeawayPlatformSendName.setVisibility(View.GONE);


            if (!TextTimeUtils.isEmptyOrNull(shop.address)) {
                binding.takeawayToStoreGetAddressTv.setText(shop.address);
            }
            binding.takeawayToStoreGetStoreName.setText(shop.name);

            Integer color = getResources().getColor(R.color.red_dark);

            StringBuilder sb = new StringBuilder();
            sb.append("  ");
            sb.append("(营业时间: ");
            if (!TextTimeUtils.isEmptyOrNull(shop.rest_from) && !TextTimeUtils.isEmptyOrNull(shop.rest_to)) {
                sb.append(shop.from_time);
                sb.append("-");
                sb.append(shop.rest_from);
                sb.append("\t");
                sb.append(shop.rest_to);
                sb.append("-");
                sb.append(shop.to_time);
                sb.append(")");
            } else {
                sb.append(shop.from_time);
                sb.append("-");
                sb.append(shop.to_time);
                sb.append(")");
            }

            binding.takeawayToStoreGetStoreName.setText(Html.fromHtml(AppHelper.buildColoredText(shop.name, sb.toString(), color)));


            if (loginUser != null && !TextTimeUtils.isEmptyOrNull(loginUser.mobile)) {
                binding.takeawayToStoreGetPhoneEt.setText(loginUser.mobile);
                binding.takeawayToStoreGetPhoneEt.setSelection(loginUser.mobile.length());
            }
            ImageLoader.getInstance().loadImageAdaptive(binding.takeawaySotreIcon, shop.picture);

            LocationEntity myLocal = LocationUtils.getLastLocation();

            StringBuilder sb2 = new StringBuilder();
            sb2.append("距离您");
            if (BaseApplication.getInstance().getTakeAwayAddress() != null) {
                TakeAwayAddressBean localAddress = BaseApplication.getInstance().getTakeAwayAddress();

                sb2.append(AppHelper.formatGeoDistance(Double.parseDouble(localAddress.longitude), Double.parseDouble(localAddress.latitude), Double.parseDouble(shop.longitude), Double.parseDouble(shop.latitude)));
            } else {
                sb2.append(AppHelper.formatGeoDistance(myLocal == null ? 0.0 : myLocal.getLng(), myLocal == null ? 0.0 : myLocal.getLat(), Double.parseDouble(shop.longitude), Double.parseDouble(shop.latitude)));
            }
            binding.takeawaySotreDistanceTv.setText(sb2);


            Drawable drawable = (Drawable) mContext.getDrawable(R.mipmap.cs_redpacket_item_arrow);
            drawable.setBounds(0, 0, NavigationBarUtils.dpToPx(mContext, 4),
                    NavigationBarUtils.dpToPx(mContext, 6));
            binding.takeawaySotreDistanceTv.setCompoundDrawables(null, null, drawable, null);


            int corner = NavigationBarUtils.dpToPx(mContext, 10);
            GradientDrawable gd = DrawableFactory.createRoundDrawable(
                    mContext.getColor(android.R.color.white),
                    NavigationBarUtils.dpToPx(mContext, 0.5f),
                    mContext.getColor(R.color.gray_e9),
                    0,
                    0,
                    corner, corner, corner, corner
            );

            binding.takeawaySotreDistanceTv.setBackground(gd);
        }
    }
    /**
     * 处理地址检查与配送费计算
     */
    public void checkDeliveryDistance(final String origin_lat, final String origin_lng, final String latitude, final String longitude, final TakeAwayAddressBean addressBean) {

        // Arguments arrive as lat then lng, but calcDistanceKm takes lng before lat. If
        // handleAddressDistance rejects the straight-line distance, the progress dialog is
        // dismissed and no route is requested.
        double distance = NumberFormats.roundUpFraction(AppHelper.calcDistanceKm(Double.parseDouble(origin_lng), Double.parseDouble(origin_lat), Double.parseDouble(longitude), Double.parseDouble(latitude)));

        if (!handleAddressDistance(distance, false, addressBean)) {
            cancelProgressDialog();
            return;
        }
        LatLng fromLatLng = new LatLng(Double.parseDouble(origin_lat), Double.parseDouble(origin_lng));
        LatLng toLatLng = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
        RouteUtils.measureBicycling(mContext, remark2, cityName, fromLatLng, toLatLng, new RouteUtils.RouteCallback() {
            @Override
            public void onRouteResult(final double routeDistance, boolean isCross, boolean isBicycling) {
                // A crossing result selects pay way index 1, otherwise 0.
                setPayWayIndex(TakeAwayNewCommitOrderActivity.this, isCross ? 1 : 0);

                // The rate is 0 when getAbout() is null or the configured rate is not positive. In
                // that case the cycling distance is accepted as is.
                double aboutRate = BaseApplication.getInstance().getHomeResult().getAbout() == null ? 0 : (BaseApplication.getInstance().getHomeResult().getAbout().getDistance_rate() <= 0 ? 0 : BaseApplication.getInstance().getHomeResult().getAbout().getDistance_rate());

                // The rate is read again here only after aboutRate > 0, which means getAbout() was
                // non-null. If the route is longer than distance × rate, for example 2 km × 1.5 =
                // 3 < 4.2, a second measurement runs through calculateDistance and the progress
                // dialog stays open.
                if (aboutRate > 0 && distance * BaseApplication.getInstance().getHomeResult().getAbout().getDistance_rate() < routeDistance) {
                    calculateDistance(TakeAwayNewCommitOrderActivity.this, fromLatLng, toLatLng, distance, addressBean);
                } else {
                    cancelProgressDialog();
                    checkDeliveryAvailable(TakeAwayNewCommitOrderActivity.this, routeDistance, true, addressBean);
                }
            }

            @Override
            public void onError(int code, String message) {
                cancelProgressDialog();
                // On a routing error, pay way 1 is chosen and the straight-line distance is
                // checked instead.
                setPayWayIndex(TakeAwayNewCommitOrderActivity.this, 1);
                checkDeliveryAvailable(TakeAwayNewCommitOrderActivity.this, distance, true, addressBean);
            }
        });
    }

    /**
     * Does nothing when couponItems is null. Only sizes 1 and 2 are handled: 1 unchecks the first
     * box, 2 unchecks both. Other sizes are left untouched.
     */
    public final void updateCouponCheckState() {
        if (couponItems == null) {
            return;
        }
        if (couponItems.size() == 1) {
            useCouponCheckBox.setChecked(false);
            updateCouponVisibility();
        } else if (couponItems.size() == 2) {
            useCouponCheckBox.setChecked(false);
            secondCheckBox.setChecked(false);
            updateCouponVisibility();
        }
    }

    public final void selectShopMapEntity() {
        LocationEntity location = LocationUtils.getCurrentLocation();
        // Without a current location, 0.0/0.0 is used for the area lookup.
        LatLng currentLatLng = new LatLng(location == null ? 0.0 : location.getLat(), location == null ? 0.0 : location.getLng());
        if (shop.map != null && shop.map.size() >= 1) {
            // The first area containing the position wins. Otherwise the entity from
            // findCheapestEntity is used. mapEntity is unchanged when shop.map is null or empty,
            // or when both lookups return null.
            TakeAwayOutShopBean.MapEntity matchedEntity = RouteUtils.findContainingArea(shop.map, currentLatLng);
            if (matchedEntity != null) {
                mapEntity = matchedEntity;
            } else {
                TakeAwayOutShopBean.MapEntity closestEntity = DeliveryFeeUtils.findCheapestEntity(shop.map);
                if (closestEntity != null) {
                    mapEntity = closestEntity;
                }
            }
        }
    }

    public final void calculateRouteDistance(final LatLng fromLatLng, final LatLng toLatLng, final double distance) {
        RouteUtils.measureWalking(mContext, remark2, cityName, fromLatLng, toLatLng, new RouteUtils.RouteCallback() {
            @Override
            public void onRouteResult(double routeDistance, boolean isCross, boolean isBicycling) {
                // A crossing result selects pay way index 1, otherwise 2.
                setPayWayIndex(TakeAwayNewCommitOrderActivity.this, isCross == true ? 1 : 2);
                //获取返回的行走距离
                double d = routeDistance;

                // When the walking route exceeds straight-line × rate, the straight-line distance
                // is used and pay way 1 is forced. For example, 2 × 1.5 = 3 < 3.8 gives d = 2.
                if (distance * BaseApplication.getInstance().getHomeResult().getAbout().getDistance_rate() < d) {
                    d = distance;
                    setPayWayIndex(TakeAwayNewCommitOrderActivity.this, 1);
                }


                // maxkm is enforced here only for shops without delivery areas.
                if (TakeAwayNewCommitOrderActivity.this.getOutShop(TakeAwayNewCommitOrderActivity.this).map == null || TakeAwayNewCommitOrderActivity.this.getOutShop(TakeAwayNewCommitOrderActivity.this).map.size() < 1) {
                    //判断距离是否超出配送范围
                    if (d > TakeAwayNewCommitOrderActivity.this.getOutShop(TakeAwayNewCommitOrderActivity.this).maxkm) {
                        refreshCommitButton(TakeAwayNewCommitOrderActivity.this);
                        DialogHelper.Dialogs.showReselectDialog(mContext, "您选择的地址不在配送范围内，是否重新选择?", new VoidCallback() {
                            @Override
                            public void onCallBack() {
                                chooseAddress();
                            }
                        }).show();
                    }

                }

                // The fee and discount are still applied after the out-of-range dialog, so the
                // screen shows figures for the rejected address until a new one is chosen.
                setCouponDiscount(TakeAwayNewCommitOrderActivity.this, d);
                applyDiscount(TakeAwayNewCommitOrderActivity.this, d);
            }

            @Override
            public void onError(int code, String message) {
                cancelProgressDialog();
                setPayWayIndex(TakeAwayNewCommitOrderActivity.this, 1);
                // Uses AppHelper.checkNetworkOrToast. When connected, the straight-line distance
                // stands in for the failed route.
                boolean isNetworkConnected = AppHelper.checkNetworkOrToast(mContext);
                if (isNetworkConnected) {
                    if (TakeAwayNewCommitOrderActivity.this.getOutShop(TakeAwayNewCommitOrderActivity.this).map == null || TakeAwayNewCommitOrderActivity.this.getOutShop(TakeAwayNewCommitOrderActivity.this).map.size() < 1) {
                        //判断距离是否超出配送范围
                        if (distance > TakeAwayNewCommitOrderActivity.this.getOutShop(TakeAwayNewCommitOrderActivity.this).maxkm) {
                            refreshCommitButton(TakeAwayNewCommitOrderActivity.this);
                            DialogHelper.Dialogs.showReselectDialog(mContext, "您选择的地址不在配送范围内，是否重新选择?", new VoidCallback() {
                                @Override
                                public void onCallBack() {
                                    chooseAddress();
                                }
                            }).show();
                        }
                    }
                    setCouponDiscount(TakeAwayNewCommitOrderActivity.this, distance);
                    // applyDiscount receives the value read back through getCouponDiscount, not
                    // the raw distance.
                    applyDiscount(TakeAwayNewCommitOrderActivity.this, getCouponDiscount(TakeAwayNewCommitOrderActivity.this));

                } else {
                    // When offline, the discount is reset to 0 and the user is asked to pick the
                    // address again.
                    refreshCommitButton(TakeAwayNewCommitOrderActivity.this);
                    applyDiscount(TakeAwayNewCommitOrderActivity.this, 0.0);
                    DialogHelper.Dialogs.showTipMessage(mContext, "路线计算失败,请重新选择地址!", new VoidCallback() {
                        @Override
                        public void onCallBack() {
                        }
                    }).show();
                }
            }
        });
    }

    /**
     * 根据优惠劵类型更新UI标签
     */
    public final void updateSuperCouponView() {
        // Does nothing when couponItems is null.
        if (couponItems == null) {
            return;
        }

        // A selected coupon with ctype 4 suppresses the member promotion.
        int useCouponCheckBoxChecked = 1;
        if (selectedCoupon != null) {
            if (selectedCoupon.getCtype() == 4) {
                useCouponCheckBoxChecked = 0;
            }
        }
        if (UploadPaths.getGalvoLioFlag2() == 1 && payType != 1 && requestCode != 0 && requestCode != 1 && useCouponCheckBoxChecked != 0 && shop.shop_type != 1) {
            // The user is reloaded from preferences on each call, so supercoupon reflects the
            // latest saved state.
            loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
            // supercoupon 1 hides the promotion. 0 shows the first-time price, and any other value
            // shows the regular price.
            if (vipEntity != null && loginUser != null && loginUser.supercoupon != 1) {
                binding.takeawayProtocolLayout.setVisibility(View.VISIBLE);

                if (!TextTimeUtils.isEmptyOrNull(vipEntity.getStip())) {
                    SpannableString spannableString = TextTimeUtils.highlightFirstAndLast(mContext,
                            vipEntity.getStip(),
                            vipEntity.getStipA(),
                            vipEntity.getStipB());
                    couponLabel.setText(spannableString);
                    couponLabel.setVisibility(View.VISIBLE);
                } else {
                    couponLabel.setVisibility(View.GONE);
                }

                if (vipEntity.getShippingfee() > 0) {
                    String format =
                            PriceFormatter.formatFee(NumberFormats.formatDisplayPrice(vipEntity.getShippingfee() + ""));
                    String text = "单单立减" + format + "配送费";
                    SpannableString spanInvoice =
                            TextTimeUtils.highlightFirst(mContext,
                                    text,
                                    NumberFormats.formatDisplayPrice(vipEntity.getShippingfee() + ""));
                    invoiceLabel.setText(spanInvoice);
                    invoiceLabel.setVisibility(View.VISIBLE);
                } else {
                    invoiceLabel.setVisibility(View.GONE);
                }

                String validDays = "有效期" + vipEntity.getMonth() + "个月";
                invoiceTitleText.setText("与其他活动可同享    |   " + validDays);

                // The package row is hidden and disabled whenever the promotion is shown.
                binding.usePackageLl.setVisibility(View.GONE);
                binding.usePackageLl.setEnabled(false);

                if (loginUser != null && loginUser.supercoupon == 0) {
                    discountTextView.setText(NumberFormats.formatDisplayPrice(vipEntity.getFirstPrice()));
                    binding.joinVipMoneyTv.setText("含开通会员" + PriceFormatter.formatMoney(NumberFormats.formatDisplayPrice(vipEntity.getFirstPrice())));

                } else {
                    discountTextView.setText(NumberFormats.formatDisplayPrice(vipEntity.getPrice()));
                    binding.joinVipMoneyTv.setText("含开通会员" + PriceFormatter.formatMoney(NumberFormats.formatDisplayPrice(vipEntity.getPrice())));
                }

                oldPriceView.setText(PriceFormatter.formatMoney(NumberFormats.formatDisplayPrice(vipEntity.getOldPrice())));
            } else {
                binding.takeawayProtocolLayout.setVisibility(View.GONE);
                binding.joinVipMoneyTv.setVisibility(View.GONE);
            }
        } else {
            binding.takeawayProtocolLayout.setVisibility(View.GONE);
            binding.joinVipMoneyTv.setVisibility(View.GONE);
        }
    }


    /**
     * 列表多于一项时更新第二组会员标签，
     * 否则隐藏
     */
    public final void updateSecondaryCouponView() {
        // The first group is always refreshed first. The second group is filled only when
        // couponItems has at least two entries.
        updateSuperCouponView();
        if (couponItems == null || couponItems.size() <= 1) {
            return;
        }

        int useCouponCheckBoxChecked = 1;
        if (selectedCoupon != null) {
            if (selectedCoupon.getCtype() == 4) {
                useCouponCheckBoxChecked = 0;
            }
        }
        // Same gate as updateSuperCouponView.
        if (UploadPaths.getGalvoLioFlag2() == 1 && payType != 1 && requestCode != 0 && requestCode != 1 && useCouponCheckBoxChecked != 0 && shop.shop_type != 1) {
            loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
            if (secondVipEntity != null && loginUser != null && loginUser.supercoupon != 1) {
                // takeawayProtocolLayout and joinVipMoneyTv are shared with the first group, so
                // this pass's visibility and text overwrite what the first pass set.
                binding.takeawayProtocolLayout.setVisibility(View.VISIBLE);

                if (!TextTimeUtils.isEmptyOrNull(secondVipEntity.getStip())) {
                    SpannableString spannableString = TextTimeUtils.highlightFirstAndLast(mContext,
                            secondVipEntity.getStip(),
                            secondVipEntity.getStipA(),
                            secondVipEntity.getStipB());
                    payWayText.setText(spannableString);
                    payWayText.setVisibility(View.VISIBLE);
                } else {
                    payWayText.setVisibility(View.GONE);
                }

                if (secondVipEntity.getShippingfee() > 0) {
                    String format =
                            PriceFormatter.formatFee(NumberFormats.formatDisplayPrice(secondVipEntity.getShippingfee() + ""));
                    String text = "单单立减" + format + "配送费";
                    SpannableString spanInvoice =
                            TextTimeUtils.highlightFirst(mContext,
                                    text,
                                    NumberFormats.formatDisplayPrice(secondVipEntity.getShippingfee() + ""));
                    couponTip.setText(spanInvoice);
                    couponTip.setVisibility(View.VISIBLE);
                } else {
                    couponTip.setVisibility(View.GONE);
                }

                String validDays = "有效期" + secondVipEntity.getMonth() + "个月";
                secondValidityText.setText("与其他活动可同享    |   " + validDays);

                binding.usePackageLl.setVisibility(View.GONE);
                binding.usePackageLl.setEnabled(false);

                if (loginUser != null && loginUser.supercoupon == 0) {
                    discountLabel.setText(NumberFormats.formatDisplayPrice(secondVipEntity.getFirstPrice()));
                    binding.joinVipMoneyTv.setText("含开通会员" + PriceFormatter.formatMoney(NumberFormats.formatDisplayPrice(vipEntity2.getFirstPrice())));
                } else {
                    discountLabel.setText(NumberFormats.formatDisplayPrice(secondVipEntity.getPrice()));
                    binding.joinVipMoneyTv.setText("含开通会员" + PriceFormatter.formatMoney(NumberFormats.formatDisplayPrice(vipEntity2.getPrice())));
                }

                balanceText.setText(PriceFormatter.formatMoney(NumberFormats.formatDisplayPrice(secondVipEntity.getOldPrice())));
            } else {
                binding.takeawayProtocolLayout.setVisibility(View.GONE);
                binding.joinVipMoneyTv.setVisibility(View.GONE);
            }
        } else {
            binding.takeawayProtocolLayout.setVisibility(View.GONE);
            binding.joinVipMoneyTv.setVisibility(View.GONE);
        }
    }

}
