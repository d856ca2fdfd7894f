/*
 * Shows a takeaway shop's detail screen for a UniTakeAwayOutShopBean that arrives in the
 * arguments, or later through refreshData, under "item_key". inflaterView stores the bean,
 * initWidget wires the click targets, and initData fills the view. In initData, bindShopInfo sets
 * the hours, address, distance, news line, photo strip and service tags; addFeatureTags builds the
 * delivery-time, minimum-order and delivery-fee row; and the qualification image list is rebuilt.
 * onClick reads the shared state (shop, distanceText, qualifications) to dial the shop, open the
 * map, show licenses, start a chat or open the news page.
 */
package app.navigation;

import adapter.StorePhotoAdapter;
import adapter.StoreServiceAdapter;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.analytics.ShopCartHelper2;
import app.binding.TakeawayStoreMainBinding;
import app.callback.LoginCallback;
import app.callback.VoidCallback;
import app.chat3.ChatManager;
import app.map.MapNavigator;
import app.strings.OrderToasts;
import app.util.ActivityLauncher;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.DialogHelper;
import app.util.LocationUtils;
import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.KeFuActivity;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.takeawayuni.UniSupermarketDynamicActivity;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.amap.LocationEntity;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayOutShopBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc:  uni-app 商家信息页
 */
public class ShopDetailFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Shop being shown; it is null when the arguments carry no "item_key", and then initData binds
     * no shop details.
     */
    public UniTakeAwayOutShopBean shop;
    public TakeawayStoreMainBinding binding;
    public StoreServiceAdapter tagAdapter;
    /**
     * Keys for the service grid, rebuilt by setupTagGrid from the shop's flags and rendered by
     * StoreServiceAdapter.
     */
    public List tags = new ArrayList();
    public StorePhotoAdapter imageAdapter;


    /**
     * Image URLs of the business license followed by the sanitary pictures, rebuilt on each
     * initData with a shop and opened as an album by the qualification row.
     */
    public ArrayList qualifications = new ArrayList();
    /**
     * Distance label starting with "距离您", built in bindShopInfo. It stays empty until initData has
     * run with a shop, and it is forwarded to the map screen.
     */
    public String distanceText = "";

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = TakeawayStoreMainBinding.inflate(inflater, container, false);
        View rootView = binding.getRoot();
        Bundle bundle = getArguments();
        if (bundle != null) {
            // getSerializable returns null when the key is absent, so shop may still be null after
            // this.
            shop = (UniTakeAwayOutShopBean) bundle.getSerializable("item_key");
        }
        mContext = rootView.getContext();
        return rootView;
    }

    @Override
    public void initWidget(View root) {
        super.initWidget(root);
        // All six targets share this fragment as listener; onClick tells them apart by view id.
        binding.ivCallPhone.setOnClickListener(this);
        binding.ivLocation.setOnClickListener(this);
        binding.rlLoaciton.setOnClickListener(this);
        binding.rlCharter.setOnClickListener(this);
        binding.ivCallService.setOnClickListener(this);
        binding.merchantDynamicLayout.setOnClickListener(this);
    }

    @Override
    public void dispatchNetResponse(String serviceName, int serviceMode, String resultData, Object subjectData) {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_call_phone) {
            // Nothing is dialed until the user confirms the dialog; the callback then hands the
            // same number to requestPhonePerssion.
            DialogHelper.Dialogs.showCallPhoneDialog(mContext, shop.telephone, new VoidCallback() {
                @Override
                public void onCallBack() {
                    requestPhonePerssion(shop.telephone);
                }
            });
        } else if (v.getId() == R.id.iv_location || v.getId() == R.id.rl_loaciton) {
            // 地址
            if (shop != null) {
                // distanceText is reused so the map screen shows the same distance label as this
                // page.
                MapNavigator.openMapWithInfo(mContext, shop.latitude, shop.longitude, shop.name, shop.address, distanceText);
            }
        } else if (v.getId() == R.id.rl_charter) {
            // An empty list means there is neither a license picture nor any sanitary picture, so
            // a toast replaces the album.
            if (qualifications != null && qualifications.size() > 0) {
                ActivityLauncher.openTakeawayAlbum(mContext, "营业资质", qualifications);
            } else {
                AppToast.showShort(mContext, OrderToasts.noBusinessLicense());
            }
        } else if (v.getId() == R.id.iv_callService) {
            // 与店铺咨询的聊天
            if (shop != null) {
                // The chat only starts after a login succeeds; the callback then picks the route
                // from the shop data.
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        // Shops with at least one clerk go to the customer-service screen, keyed
                        // by the shop id as a string. Other shops fall back to a direct chat with
                        // hxuname, and with no hxuname nothing happens.
                        if (shop.clerk_cnt > 0) {
                            // 跳转到客服界面
                            KeFuActivity.launcher(mContext, "" + shop.id);
                        } else {
                            if (!TextTimeUtils.isEmptyOrNull(shop.hxuname)) {
                                // ChatManager is initialised with the context before openChat on
                                // every tap.
                                ChatManager.getInstance().init(mContext);
                                ChatManager.getInstance().openChat(shop.hxuname, false);
                            }
                        }
                    }
                });
            }
        } else if (v.getId() == R.id.merchant_dynamic_layout) {
            openDynamic();
        }
    }

    @Override
    public void initData() {
        super.initData();
        if (shop != null) {
            bindShopInfo();
            addFeatureTags(); // 添加特征标签
            // Clearing first keeps a second run from refreshData from duplicating entries. The
            // license picture goes in first, then each sanitary picture in array order.
            qualifications.clear();
            if (!TextTimeUtils.isEmptyOrNull(shop.certpicture)) {
                qualifications.add(shop.certpicture);
            }
            if (shop.sanitarypics != null && shop.sanitarypics.length > 0) {
                for (String url : shop.sanitarypics) {
                    qualifications.add(url);
                }
            }
        }
        // With images, the placeholder text is hidden and an arrow shows that the row can be
        // opened; without them, the reverse. INVISIBLE keeps each view's space so the row does not
        // shift.
        if (qualifications != null && qualifications.size() > 0) {
            binding.tvCharter.setVisibility(View.INVISIBLE);
            binding.ivTakeawayArrowRight.setVisibility(View.VISIBLE);
        } else {
            binding.tvCharter.setVisibility(View.VISIBLE);
            binding.ivTakeawayArrowRight.setVisibility(View.INVISIBLE);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * 添加特征标签
     */
    private void addFeatureTags() {
        // Removing the old views first lets initData run again without stacking a second set of
        // tags.
        binding.traitTypeLayout.removeAllViews();

        int padding = NavigationBarUtils.dpToPx(mContext, 10.0F);
        // Converted to pixels here and back through pxToDp below, so setTextSize receives about 12
        // in its default scaled unit.
        int textSize = NavigationBarUtils.dpToPx(mContext, 12.0F);
        int iconSize = NavigationBarUtils.dpToPx(mContext, 16.0F);
        // 送达时间
        if (shop.transit_time >= 0) {
            TextView tvTime = new TextView(mContext);
            tvTime.setText(shop.transit_time + "分钟送达");
            Drawable drawableLeftTime = mContext.getDrawable(R.mipmap.takeaway_time_ic);
            drawableLeftTime.setBounds(0, 0, iconSize, iconSize);
            tvTime.setCompoundDrawables(drawableLeftTime, null, null, null);
            tvTime.setCompoundDrawablePadding(5);
            tvTime.setPadding(padding, padding, padding, padding);
            tvTime.setGravity(Gravity.CENTER_VERTICAL);
            tvTime.setTextSize(NavigationBarUtils.pxToDp(mContext, textSize));
            tvTime.setTextColor(mContext.getColor(R.color.takeaway_store_flag_text));
            // Weight 1 on every tag splits the row's width evenly among however many tags are
            // added.
            tvTime.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            binding.traitTypeLayout.addView(tvTime);
        }

        // 起送金额
        if (shop.least_money != 0) {
            TextView tvStart = new TextView(mContext);
            tvStart.setText(PriceFormatter.formatPrice(NumberFormats.formatDisplayPrice("" + shop.least_money)) + "起送");
            Drawable drawableLeftTime = mContext.getDrawable(R.mipmap.takeaway_moeny_ic);
            drawableLeftTime.setBounds(0, 0, iconSize, iconSize);
            tvStart.setCompoundDrawables(drawableLeftTime, null, null, null);
            tvStart.setGravity(Gravity.CENTER_VERTICAL);
            tvStart.setCompoundDrawablePadding(5);
            tvStart.setPadding(padding, padding, padding, padding);
            tvStart.setTextSize(NavigationBarUtils.pxToDp(mContext, textSize));
            tvStart.setTextColor(mContext.getColor(R.color.takeaway_store_flag_text));
            tvStart.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            binding.traitTypeLayout.addView(tvStart);
        } else {
            TextView tvStart = new TextView(mContext);
            tvStart.setText(PriceFormatter.formatPrice("0") + "起送");
            Drawable drawableLeftTime = mContext.getDrawable(R.mipmap.takeaway_moeny_ic);
            drawableLeftTime.setBounds(0, 0, iconSize, iconSize);
            tvStart.setCompoundDrawables(drawableLeftTime, null, null, null);
            tvStart.setCompoundDrawablePadding(5);
            tvStart.setPadding(padding, padding, padding, padding);
            tvStart.setGravity(Gravity.CENTER_VERTICAL);
            tvStart.setTextSize(NavigationBarUtils.pxToDp(mContext, textSize));
            tvStart.setTextColor(mContext.getColor(R.color.takeaway_store_flag_text));
            tvStart.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            binding.traitTypeLayout.addView(tvStart);
        }

        // 外送费判断
        LocationEntity locationEntity = LocationUtils.getCurrentLocation();
        // Without a current location, the fee is computed for coordinates 0,0.
        LatLng userLocation = new LatLng(locationEntity == null ? 0 : locationEntity.getLat(), locationEntity == null ? 0 : locationEntity.getLng());
        double shippingFee = ShopCartHelper2.getShippingFee(shop, userLocation.latitude, userLocation.longitude, null);
        // A zero fee shows a formatted "0" followed by "外送费". Otherwise, send_flag 0 puts "外送费"
        // before the formatted amount and "起" after it, while any other send_flag shows the amount
        // followed by "外送费".
        if (shippingFee == 0f) {
            addDeliveryTag(PriceFormatter.formatPrice("0") + "外送费", padding, iconSize);
        } else {
            if (shop.send_flag == 0) {
                String fee = NumberFormats.formatDisplayPrice("" + shippingFee);
                addDeliveryTag("外送费" + PriceFormatter.formatPrice(fee) + "起", padding, iconSize);
            } else {
                String fee = NumberFormats.formatDisplayPrice("" + shippingFee);
                addDeliveryTag(PriceFormatter.formatPrice(fee) + "外送费", padding, iconSize);
            }
        }
    }

    /**
     * 添加外送费标签
     *
     * @param text     内容
     * @param padding  padding
     * @param iconSize 图标大小
     */
    private void addDeliveryTag(String text, int padding, int iconSize) {
        // Uses the same styling as the tags in addFeatureTags but with the delivery icon. The text
        // size repeats the 12dp round trip, and no gravity is set on this view.
        TextView tvStart = new TextView(mContext);
        tvStart.setText(text);
        Drawable drawableLeftTime = mContext.getDrawable(R.mipmap.takeaway_outside_ic);
        drawableLeftTime.setBounds(0, 0, iconSize, iconSize);
        tvStart.setCompoundDrawables(drawableLeftTime, null, null, null);
        tvStart.setCompoundDrawablePadding(5);
        tvStart.setPadding(padding, padding, padding, padding);
        tvStart.setTextSize(NavigationBarUtils.pxToDp(mContext, NavigationBarUtils.dpToPx(mContext, 12.0F)));
        tvStart.setTextColor(mContext.getColor(R.color.takeaway_store_flag_text));
        tvStart.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        binding.traitTypeLayout.addView(tvStart);
    }

    /**
     * 商家详情
     */
    private void bindShopInfo() {
        // With a break defined, the hours print as two ranges around it, e.g. from_time 09:00,
        // rest_from 14:00, rest_to 16:00, to_time 21:00 gives "09:00-14:00  16:00-21:00". A range
        // whose start equals its end is dropped; without a break, the single from_time-to_time
        // range is shown.
        if (!TextTimeUtils.isEmptyOrNull(shop.rest_from) && !TextTimeUtils.isEmptyOrNull(shop.rest_to)) {
            StringBuffer openTime = new StringBuffer();
            if (!shop.from_time.equals(shop.rest_from)) {
                openTime.append(shop.from_time);
                openTime.append("-");
                openTime.append(shop.rest_from);
                openTime.append("  ");
            }

            if (!shop.rest_to.equals(shop.to_time)) {
                openTime.append(shop.rest_to);
                openTime.append("-");
                openTime.append(shop.to_time);
            }
            // The text goes through buildColoredText and Html.fromHtml so it renders in the gray
            // color.
            binding.tvOpeningTime.setText(Html.fromHtml(AppHelper.buildColoredText("", openTime.toString(), getResources().getColor(R.color.gray_8d))));
        } else {
            binding.tvOpeningTime.setText(Html.fromHtml(AppHelper.buildColoredText("", (shop.from_time + "-" + shop.to_time), mContext.getResources().getColor(R.color.gray_8d))));
        }

        binding.tvAddress.setText(shop.address);
        LocationEntity locationEntity = LocationUtils.getLastLocation();
        // Both points are passed longitude first, and a missing last location counts as 0,0. The
        // shop's coordinate strings must parse as doubles, or parseDouble throws
        // NumberFormatException.
        distanceText = "距离您" + AppHelper.formatGeoDistance(locationEntity == null ? 0 : locationEntity.getLng(), locationEntity == null ? 0 : locationEntity.getLat(), Double.parseDouble(shop.longitude), Double.parseDouble(shop.latitude));
        binding.tvDistance.setText(distanceText);
        if (shop != null) {
            if (shop.wifi == 1) {
                Drawable drawable = mContext.getDrawable(R.mipmap.wifi_03);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            } else {
                Drawable drawable = mContext.getDrawable(R.mipmap.phone_03);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            }
        }
        // 动态
        if (shop.dynamicBean == null) {
            // Without a news entry the arrow is hidden, matching openDynamic, which does nothing
            // when dynamicBean is null.
            binding.ivPubArrowIcon.setVisibility(View.INVISIBLE);
            binding.merchantDynamicTv.setText("该商家暂无动态");
        } else {
            binding.merchantDynamicTv.setText(shop.dynamicBean.getTitle());
            binding.ivPubArrowIcon.setVisibility(View.VISIBLE);
        }
        // 商家照片
        if (shop.imgs != null && shop.imgs.length > 0) {
            // The photo strip is hidden when imgs is null or empty, yet the adapter below is still
            // created with that array.
            binding.takeawayHorizontalImgsView.setVisibility(View.VISIBLE);
        } else {
            binding.takeawayHorizontalImgsView.setVisibility(View.GONE);
        }
        // Horizontal, non-reversed strip of shop photos.
        LinearLayoutManager galleryLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        imageAdapter = new StorePhotoAdapter(mContext, shop.imgs);
        binding.takeawayHorizontalImgsView.setLayoutManager(galleryLayoutManager);
        binding.takeawayHorizontalImgsView.setAdapter(imageAdapter);

        // 商家服务信息
        setupTagGrid();
    }


    public void openDynamic() {
        if (shop != null && shop.dynamicBean != null) {
            Bundle bundle = new Bundle();
            // The whole shop bean is passed under "dynamic", not just dynamicBean.
            bundle.putSerializable("dynamic", shop);
            ActivityLauncher.startActivityWithBundle(mContext, UniSupermarketDynamicActivity.class, bundle);
        }
    }


    /**
     * 设置标签网格
     */
    private void setupTagGrid() {
        // 添加标签（根据实际业务逻辑添加）
        tags.clear();
        if (shop != null) {
            // Each flag above zero adds its own key string, so the grid holds zero to four entries
            // in this fixed order.
            if (shop.invoice > 0) {
                tags.add("invoice");
            }

            if (shop.nextday_flag > 0) {
                tags.add("nextday_flag");
            }

            if (shop.sendType > 0) {
                tags.add("sendType");
            }

            if (shop.cash_flag > 0) {
                tags.add("cash_flag");
            }
        }

        // Two columns, filled row by row and scrolled vertically.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2, LinearLayoutManager.VERTICAL, false);
        tagAdapter = new StoreServiceAdapter(mContext, tags);
        binding.takeawayRecyclerviewService.setLayoutManager(gridLayoutManager);
        binding.takeawayRecyclerviewService.setAdapter(tagAdapter);
    }

    @Override
    public void refreshData(Bundle intentExtras) {
        super.refreshData(intentExtras);
        if (intentExtras != null) {
            // Replaces the shown shop and rebinds everything; a bundle without "item_key" sets
            // shop to null.
            shop = (UniTakeAwayOutShopBean) intentExtras.getSerializable("item_key");
            initData();
        }
    }

}
