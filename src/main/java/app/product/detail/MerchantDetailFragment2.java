/*
 * Shows a merchant's detail page inside a fragment, built from a shop object passed in the
 * arguments. onAttach reads the merchant id and shop, and inflaterView then inflates the binding,
 * registers on EventBus and runs initView, which fills every section through setData only when a
 * shop is present. onClick is the one listener for all tappable views and sends each id to a
 * launcher, the map, a phone dialog, a local broadcast or the discount popup. Following or
 * unfollowing goes through a login gate and a request helper, and the reply comes back in
 * dispatchNetResponse, which updates collect_flag, the button and the fan count. A login-change
 * event on EventBus asks the server for the follow flag again, and loggingIn blocks toggling until
 * that reply arrives.
 */
package app.product.detail;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.KeFuActivity;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.WebViewActivity;
import com.talsara.wodeshaoyang.activity.coupon.CouponShopActivity;
import com.talsara.wodeshaoyang.activity.find.FindMerchantDynamicActivity;
import com.talsara.wodeshaoyang.activity.find.FindMerchantMainActivity;
import com.talsara.wodeshaoyang.activity.find.FindMerchantScreenActivity;
import com.talsara.wodeshaoyang.activity.find.FindMerchantShortIntroduceActivity;
import com.talsara.wodeshaoyang.activity.find.MerchantPhotosActivity;
import com.talsara.wodeshaoyang.activity.find.ProductDetailsActivity;
import com.talsara.wodeshaoyang.activity.redpacke.RedPacketMainActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.FocusBean;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.find.DeductEntity;
import com.talsara.wodeshaoyang.data.find.FindBusinessShop;
import com.talsara.wodeshaoyang.data.find.FindShopNewsDynamicBean;
import com.talsara.wodeshaoyang.data.find.GiveEntity;
import com.talsara.wodeshaoyang.data.find.MerchantLucksAndRedEnitity;
import com.talsara.wodeshaoyang.data.find.ReturnEntity;
import com.talsara.wodeshaoyang.data.helper.CommonRequestHelper;
import com.talsara.wodeshaoyang.data.helper.MineRemoteRequestHelper;
import com.talsara.wodeshaoyang.data.helper.RemoteRequestHelper;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayOutShopBean;

import app.adapter.RecommendShopAdapter;
import app.adapter.ShopNewsAdapter;
import app.binding.MerchantIntroduceBinding;
import app.callback.LoginCallback;
import app.callback.VoidCallback;
import app.chat3.ChatManager;
import app.event.CodeMessage;
import app.map.MapNavigator;
import app.strings.Messages;
import app.util.ActivityLauncher;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.DialogHelper;
import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import imageloader.ImageLoadManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class MerchantDetailFragment2 extends BaseFragment {
    /**
     * View binding created in inflaterView; every view read or changed in this class is reached
     * through it.
     */
    public MerchantIntroduceBinding binding;
    /**
     * Merchant id from the "merchant_id" argument; used to open the dynamics page and to request
     * the follow flag.
     */
    public String merchantId;
    /**
     * Logged-in user from preferences under "APP_USER_KEY", reloaded on login events and replaced
     * by the user handed to the toggleFocus login callback; requestFocusFlag sends nothing while
     * it is null.
     */
    public LoginBean loginUser;
    /**
     * Local copy of the fan count. setData seeds it from shop.collect_count, and showFocused and
     * showUnfocused move it by one, never below 0, only when they run for a user action.
     */
    public int collectCount = 0;
    public View rootView;
    /**
     * Shop from the "merchant_data" argument. setData draws the whole page from it, and
     * showFocused and showUnfocused rewrite its collect_flag so the next toggle sends the opposite
     * request.
     */
    public FindBusinessShop shop;
    public RecommendShopAdapter prodAdapter;
    /**
     * Set true when a login event triggers the follow-flag query and cleared when the code 17
     * reply arrives; while it is true, the toggleFocus callback sends no add or remove request, so
     * the toggle never acts on a flag that is about to be replaced.
     */
    public boolean loggingIn;

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = MerchantIntroduceBinding.inflate(inflater, container, false);
        rootView = binding.getRoot();
        // Paired with EventBus.getDefault().unregister(this) in onDestroyView. Keep the two calls matched to the view
        // lifecycle.
        EventBus.getDefault().register(this);
        // The user is read before initView, so any code reached from setData already sees the
        // stored login state.
        loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        // Loading stays on screen until setData switches to content. When shop is null, initView
        // skips setData, so this loading state is what remains visible.
        binding.loadDataView.showLoading();
        initView();
        return rootView;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Without arguments both merchantId and shop stay null; setData is then never called and
        // every shop-dependent click branch that checks shop does nothing.
        if (null != getArguments()) {
            merchantId = getArguments().getString("merchant_id");
            // The view code in inflaterView depends on shop being read here first, since initView
            // decides from it whether to fill the page.
            shop = (FindBusinessShop) getArguments().getSerializable("merchant_data");
        }

    }

    @Override
    public void onClick(View v) {
        // Every view registered in initView reports here, and the branch is chosen by view id
        // alone.
        int id = v.getId();
        if (id == R.id.certpicture_layout) {
            // Builds the viewer list with the certificate image first, followed by the sanitary
            // pictures. For example, certpicture "a" and sanitarypics ["b","c"] give
            // ["a","b","c"]; an empty certpicture gives ["b","c"].
            List<String> imageList = new ArrayList<>();
            if (!TextTimeUtils.isEmptyOrNull(shop.certpicture)) {
                imageList.add(shop.certpicture);
            }
            if (shop.sanitarypics != null && shop.sanitarypics.length > 0) {
                Collections.addAll(imageList, shop.sanitarypics);
            }
            String[] images = imageList.toArray(new String[imageList.size()]);
            MerchantPhotosActivity.launchActivity(mContext, images, 1);
        } else if (id == R.id.merchant_photos_iv || id == R.id.merchant_photos_tv) {
            if (shop != null) {
                Bundle bundle = new Bundle();
                bundle.putStringArray("MERCHANT_PHOTOS", shop.images);
                ActivityLauncher.startActivityWithBundle(mContext, MerchantPhotosActivity.class, bundle);
            }
        } else if (id == R.id.tv_location || id == R.id.iv_location_icon) {
            if (shop != null) {
                MapNavigator.openMap(mContext, shop.latitude, shop.longitude);
            }
        } else if (id == R.id.iv_callphone) {
            callPhone2();
        } else if (id == R.id.takeaway_layout) {
            openTakeaway();
        } else if (id == R.id.coupon_layout) {
            openCouponShop();
        } else if (id == R.id.redpacket_layout) {
            openRedPacket();
        } else if (id == R.id.ll_callService) {
            openCustomerService();
        } else if (id == R.id.ll_wifi) {
            // The category screen opens only when the shop has at least one type. The host
            // activity must be a FindMerchantMainActivity, or the cast throws ClassCastException.
            if (shop != null && shop.types != null && shop.types.size() > 0) {
                FindMerchantMainActivity activity = (FindMerchantMainActivity) getActivity();
                FindMerchantScreenActivity.launch(activity, shop.types, shop.shopid);
            }
        } else if (id == R.id.focus_tv) {
            toggleFocus();
        } else if (id == R.id.loading_more_shop_tv) {
            // Sent through LocalBroadcastManager, so only receivers in this process that
            // registered for this action string will see it.
            Intent intent = new Intent("csl.merchant.page.change.action");
            LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
        } else if (id == R.id.coupon_bar_layout) {
            // The popup is anchored to the scroll container; showCouponPopup places it at 0,0
            // covering the window.
            showCouponPopup(binding.scrollerParentView);
        } else if (id == R.id.merchant_dynamic_title_layout) {
            if (!TextTimeUtils.isEmptyOrNull(merchantId)) {
                Bundle bundle = new Bundle();
                bundle.putString("merchant_id", merchantId);
                ActivityLauncher.startActivityWithBundle(mContext, FindMerchantDynamicActivity.class, bundle);
            }
        } else if (id == R.id.merchant_introduce || id == R.id.store_info_layout) {
            if (shop != null) {
                FindMerchantShortIntroduceActivity.launcher(mContext, shop.description);
            }
        }
    }

    private void openTakeaway() {

        if (shop != null) {
            TakeAwayOutShopBean takeAwayOutShopBean = new TakeAwayOutShopBean();
            // outid is turned into a string by concatenation. prod_count is both stored in the
            // bean and passed as a separate argument.
            takeAwayOutShopBean.id = shop.outid + "";
            takeAwayOutShopBean.prod_count = shop.outprod_count;

            ActivityLauncher.startTakeAwayShop(mContext, takeAwayOutShopBean, takeAwayOutShopBean.prod_count, 0);
        }
    }

    private void openCouponShop() {
        if (shop != null) {
            Intent intent = new Intent(mContext, CouponShopActivity.class);
            intent.putExtra("shop_id_coupons", shop.shopid);
            startActivity(intent);
        }
    }

    private void openRedPacket() {
        if (shop == null) return;
        RedPacketMainActivity.launcher(mContext, shop.shopid);
    }

    /**
     * 联系商家客服
     */
    private void openCustomerService() {
        // The chat opens only from the login callback. A shop with clerk_cnt above 0 goes to the
        // clerk service screen, otherwise to an IM chat with hxuname; a shop with neither gets no
        // reaction.
        LoginActivity.loginWithListener(mContext, new LoginCallback() {
            @Override
            public void onLogin(LoginBean user) {
                if (shop != null) {
                    if (shop.clerk_cnt > 0) {
                        KeFuActivity.launcher(mContext, shop.shopid);
                    } else if (!TextTimeUtils.isEmptyOrNull(shop.hxuname)) {
                        // The chat manager is initialised with this context right before the chat
                        // is opened, each time this path runs.
                        ChatManager.getInstance().init(mContext);
                        ChatManager.getInstance().openChat(shop.hxuname, false);
                    }
                }
            }
        });
    }

    /**
     * 关注取消关注商家
     */
    private void toggleFocus() {
        LoginActivity.loginWithListener(mContext, new LoginCallback() {
            @Override
            public void onLogin(LoginBean user) {
                // Keeps the user returned by the login flow, so loginUser.id is set before either
                // request below reads it.
                loginUser = user;
                if (shop != null && !loggingIn) {
                    // The button stays disabled until the 1794 or 1795 reply re-enables it in
                    // dispatchNetResponse, whatever the outcome, which blocks duplicate requests
                    // from quick taps.
                    binding.focusTv.setEnabled(false);
                    // collect_flag "1" means the shop is already followed, so the tap removes the
                    // follow; any other value adds one.
                    if (shop.collect_flag.equals("1")) {//取消关注
                        MineRemoteRequestHelper.deteteCollectData(MerchantDetailFragment2.this, 4, shop.shopid, loginUser.id);
                    } else {
                        CommonRequestHelper.collection(MerchantDetailFragment2.this, Integer.valueOf(shop.shopid), 4, loginUser.id);
                    }
                }
            }
        });
    }

    /**
     * Decides the three discount rows separately. A row appears only when its list is non-empty
     * and its tip text is non-empty, so a shop with only deduct entries shows just the reduce row.
     */
    private void updateDiscountInfo() {
        List<DeductEntity> deductList = shop.deduct;
        List<GiveEntity> giveList = shop.give;
        List<ReturnEntity> returnList = shop.mreturn;

        // If all three lists are null or empty, the whole discount block is hidden.
        if ((deductList == null || deductList.size() == 0) && (giveList == null || giveList.size() == 0)
                && (returnList == null || returnList.size() == 0)) {
            binding.couponInfoLayout.setVisibility(View.GONE);
            return;
        }

        binding.couponInfoLayout.setVisibility(View.VISIBLE);

        String reduceTip = getReduceTip(deductList);
        if (deductList != null && deductList.size() > 0 && !TextTimeUtils.isEmptyOrNull(reduceTip)) {
            binding.shopReducedLayout.setVisibility(View.VISIBLE);
            binding.tvShopreduce.setText(reduceTip);
        } else {
            binding.shopReducedLayout.setVisibility(View.GONE);
        }

        String giveTip = getGiveTip(giveList);
        if (giveList != null && giveList.size() > 0 && !TextTimeUtils.isEmptyOrNull(giveTip)) {
            binding.shopGivenLayout.setVisibility(View.VISIBLE);
            binding.tvShopgive.setText(giveTip);
        } else {
            binding.shopGivenLayout.setVisibility(View.GONE);
        }

        String retunTip = getRetunTip(returnList);
        if (returnList != null && returnList.size() > 0 && !TextTimeUtils.isEmptyOrNull(retunTip)) {
            binding.shopReturnedLayout.setVisibility(View.VISIBLE);
            binding.tvShopreturn.setText(retunTip);
        } else {
            binding.shopReturnedLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Fills every section from shop, in order: header, fans and follow button, hours,
     * recommendations, address, takeaway, coupons, red packets, discounts and news. It then
     * switches the loader to content and resets the scroll.
     */
    private void setData() {
        if (shop == null) {
            binding.loadDataView.showEmpty();
            binding.scrollerParentView.setVisibility(View.GONE);
            return;
        } else {
            binding.scrollerParentView.setVisibility(View.VISIBLE);
        }

        // Only the service label is hidden. openCustomerService can still reach the clerk screen
        // through clerk_cnt when hxuname is empty.
        if (TextTimeUtils.isEmptyOrNull(shop.hxuname)) {
            binding.callServiceWifi.llCallServiceTv.setVisibility(View.GONE);
        }

        if (shop.images != null && shop.images.length > 0) {
            ImageLoadManager.getInstance().loadImageAdaptive(binding.merchantPhotosIv, shop.images[0]);
            // The count shown is the length of shop.images, and the header image is the first
            // entry.
            binding.merchantPhotosTv.setText(String.format(getString(R.string.merchant_photos_num), shop.images.length + ""));
        }

        ImageLoadManager.getInstance().loadImageAdaptive(binding.merchantIconIv, shop.logoImage);
        binding.merchantNameTv.setText(shop.shopname);

        // collect_count is a string. For example, "12" sets collectCount to 12 and shows "粉丝  12";
        // "0" or an empty value sets collectCount to 0 and leaves the label as it was. A
        // non-numeric value makes Integer.valueOf throw NumberFormatException.
        if (!TextTimeUtils.isEmptyOrNull(shop.collect_count) && Integer.valueOf(shop.collect_count) > 0) {
            collectCount = Integer.valueOf(shop.collect_count);
            binding.collectFansNumTv.setText("粉丝  " + shop.collect_count);
        } else {
            collectCount = 0;
        }

        // An empty collect_flag hides the button. "0" gives the follow style, and any other number
        // gives the cancel style that matches showFocused.
        if (!TextTimeUtils.isEmptyOrNull(shop.collect_flag)) {
            binding.focusTv.setVisibility(View.VISIBLE);
            if (Integer.valueOf(shop.collect_flag) == 0) {
                binding.focusTv.setText(getResources().getString(R.string.label_merchant_focus));
                binding.focusTv.setTextColor(getResources().getColor(android.R.color.white));
                binding.focusTv.setBackground(getResources().getDrawable(R.drawable.find_prod_nowbuy_selector));
            } else {
                binding.focusTv.setText(getResources().getString(R.string.label_merchant_cancel_focus));
                binding.focusTv.setTextColor(getResources().getColor(R.color.gray_4a));
                binding.focusTv.setBackground(getResources().getDrawable(R.drawable.gray_round_normal_shape));
            }
        } else
            binding.focusTv.setVisibility(View.GONE);

        // With a rest period, the hours split in two. For example, from 09:00, rest 12:00 to
        // 14:00, to 21:00 shows "营业时间:  09:00-12:00   14:00-21:00". Without both rest values it
        // shows "09:00-21:00".
        if (!TextTimeUtils.isEmptyOrNull(shop.rest_from) && !TextTimeUtils.isEmptyOrNull(shop.rest_to))
            binding.businessTimeTv.setText("营业时间:  " + shop.from_time + "-" + shop.rest_from + "   " + shop.rest_to + "-" + shop.to_time);
        else
            binding.businessTimeTv.setText("营业时间:  " + shop.from_time + "-" + shop.to_time);

        if (shop.prodlist != null && shop.prodlist.size() > 0) {
            binding.merchantRecommendLayout.setVisibility(View.VISIBLE);
            binding.merchantRecommendNumTv.setText(String.format(getString(R.string.merchant_recommend_format), shop.prodlist.size() + ""));
            prodAdapter = new RecommendShopAdapter(shop.prodlist);
            binding.recommendShopLv.setAdapter(prodAdapter);
            // With fewer than 3 recommended products the "load more" row is hidden; 3 or more show
            // it.
            if (shop.prodlist.size() < 3)
                binding.loadingMoreLayout.setVisibility(View.GONE);
            else
                binding.loadingMoreLayout.setVisibility(View.VISIBLE);
        } else {
            binding.merchantRecommendLayout.setVisibility(View.GONE);
        }

        if (!TextTimeUtils.isEmptyOrNull(shop.address))
            binding.tvLocation.setText(shop.address);

        // A positive outid is the condition for the takeaway entry; openTakeaway passes that id
        // on.
        if (shop.outid > 0) {
            binding.takeawayLayout.setVisibility(View.VISIBLE);
        } else {
            binding.takeawayLayout.setVisibility(View.GONE);
        }

        MerchantLucksAndRedEnitity coupons = shop.coupons;
        // The section shows only when getT() is non-zero. The three values are written into one
        // sentence in the order getT, getG, getU.
        if (coupons != null && coupons.getT() != 0) {
            binding.couponLayout.setVisibility(View.VISIBLE);
            StringBuilder couponsStr = new StringBuilder();
            couponsStr.append("已发")
                    .append(coupons.getT())
                    .append("优惠券,已领取")
                    .append(coupons.getG())
                    .append("个,未领取")
                    .append(coupons.getU())
                    .append("个");
            binding.couponDescInfoTv.setText(couponsStr);
        } else {
            binding.couponLayout.setVisibility(View.GONE);
        }

        MerchantLucksAndRedEnitity lucks = shop.lucks;
        if (lucks != null && lucks.getT() != 0) {
            StringBuilder lucksStr = new StringBuilder();
            lucksStr.append("已发")
                    .append(lucks.getT())
                    .append("红包,已领取")
                    .append(lucks.getG())
                    .append("个,未领取")
                    .append(lucks.getU())
                    .append("个");
            binding.redpacketLayout.setVisibility(View.VISIBLE);
            binding.redpacketDescInfoTv.setText(lucksStr);
        } else {
            binding.redpacketLayout.setVisibility(View.GONE);
        }

        // getDrawable alone leaves zero bounds, and setCompoundDrawables draws nothing without
        // bounds, so they are set to the intrinsic size first. The same applies in initView.
        Drawable drawable = mContext.getDrawable(R.mipmap.merchant_screen);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        binding.callServiceWifi.llWifiTxt.setCompoundDrawables(drawable, null, null, null);
        binding.callServiceWifi.llWifiTxt.setText("店铺分类");

        updateDiscountInfo();

        showNews(shop.news);

        binding.recommendShopLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes shop.prodlist, the same list the adapter was built from, so the
                // two stay aligned.
                ProductDetailsActivity.laucnher(mContext, shop.prodlist.get(position).id);
            }
        });

        binding.loadDataView.showContent();
        // The scroll reset is posted 100 ms later, after the views filled above have had time for
        // a layout pass. The null checks guard the run if the view state changed in the meantime.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (binding != null && binding.scrollerParentView != null)
                    binding.scrollerParentView.scrollTo(0, 0);
            }
        }, 100);
    }

    private void initView() {
        // The header keeps a 640:440 ratio to the screen width. Multiplying before dividing keeps
        // precision: a width of 1080 gives 1080*440/640 = 742 after integer division.
        int heightPixels = BaseApplication.screenWidth * 440 / 640;
        binding.storeImgsLayout.getLayoutParams().height = heightPixels;

        Drawable drawable = mContext.getDrawable(R.mipmap.call_service);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        binding.callServiceWifi.llCallServiceTv.setCompoundDrawables(drawable, null, null, null);

        // setData runs only with a shop, so its null branch is never reached from here.
        if (shop != null) setData();

        binding.loadingMoreShopTv.setOnClickListener(this);
        binding.merchantPhotosTv.setOnClickListener(this);
        binding.callPhoneIv.setOnClickListener(this);
        binding.tvLocation.setOnClickListener(this);
        binding.locationIconIv.setOnClickListener(this);

        binding.takeawayLayout.setOnClickListener(this);
        binding.couponLayout.setOnClickListener(this);
        binding.redpacketLayout.setOnClickListener(this);
        binding.callServiceWifi.llCallService.setOnClickListener(this);
        binding.callServiceWifi.llWifi.setOnClickListener(this);

        binding.focusTv.setOnClickListener(this);
        binding.merchantPhotosIv.setOnClickListener(this);
        binding.couponBarLayout.setOnClickListener(this);
        binding.merchantDynamicTitleLayout.setOnClickListener(this);
        binding.storeInfoLayout.setOnClickListener(this);

        binding.merchantIntroduce.setOnClickListener(this);
        binding.certpictureLayout.setOnClickListener(this);
    }

    /**
     * 有赠品时的文字提示
     *
     * @param giveList list
     * @return String
     */
    private String getGiveTip(List<GiveEntity> giveList) {
        // Returns null for a null or empty list. Entries are joined with commas and none follows
        // the last one; for example, two entries give "满A赠送X1份,满B赠送Y2份", with costs formatted by
        // formatDisplayPrice.
        if (giveList == null || giveList.isEmpty()) return null;

        StringBuffer sb = new StringBuffer();
        int count = 0;
        for (GiveEntity entity : giveList) {
            String cost = NumberFormats.formatDisplayPrice(String.valueOf(entity.getCost()));
            sb.append("满").append(cost)
                    .append("赠送").append(entity.getName())
                    .append(entity.getCount()).append("份");
            if (count != giveList.size() - 1)
                sb.append(",");
            count++;
        }
        return sb.toString();
    }

    /**
     * 满减时的文字提示
     *
     * @param informs inform
     * @return String
     */
    private String getReduceTip(List<DeductEntity> informs) {
        // Same shape as getGiveTip: null for no entries, otherwise "满cost减money" per entry, joined
        // by commas, with both amounts formatted by formatDisplayPrice.
        if (informs == null || informs.isEmpty()) return null;

        StringBuffer sb = new StringBuffer();
        int count = 0;
        for (DeductEntity entity : informs) {
            String cost = NumberFormats.formatDisplayPrice(String.valueOf(entity.getCost()));
            String money = NumberFormats.formatDisplayPrice(String.valueOf(entity.getMoney()));
            sb.append("满").append(cost);
            sb.append("减").append(money);
            if (count != informs.size() - 1)
                sb.append(",");
            count++;
        }
        return sb.toString();
    }

    /**
     * 满返时的文字提示
     *
     * @param returnList return
     * @return String
     */
    private String getRetunTip(List<ReturnEntity> returnList) {
        if (returnList == null || returnList.isEmpty()) return null;

        StringBuffer sb = new StringBuffer();
        int count = 0;
        for (ReturnEntity entity : returnList) {
            // Each amount passes through formatDisplayPrice and then PriceFormatter.formatPrice,
            // unlike the single formatting in the other two tip builders.
            String cost = NumberFormats.formatDisplayPrice(String.valueOf(entity.getCost()));
            cost = PriceFormatter.formatPrice(cost);

            String money = NumberFormats.formatDisplayPrice(String.valueOf(entity.getMoney()));
            money = PriceFormatter.formatPrice(money);

            String maxMoney = NumberFormats.formatDisplayPrice(String.valueOf(entity.getMax_money()));
            maxMoney = PriceFormatter.formatPrice(maxMoney);

            // Each entry reads "每满cost返money,max封顶". Entries are also joined by commas, so a comma
            // inside an entry and one between entries look the same.
            sb.append("每满").append(cost);
            sb.append("返").append(money);
            sb.append(",").append(maxMoney).append("封顶");
            if (count != returnList.size() - 1)
                sb.append(",");
            count++;
        }
        return sb.toString();
    }

    @Override
    public void dispatchNetResponse(String method, int code, String msg, Object data) {
        // The request code picks the reply type. The method string carries the status: "500" takes
        // the success path, "-1" shows the network error, and anything else shows the server
        // message.
        switch (code) {
            case 17://判断是否关注过商家或商品
                // Cleared for every code 17 outcome, including failures, so toggling is unblocked
                // once the follow-flag query has answered.
                loggingIn = false;
                if ("500".equals(method)) {
                    if (data != null && data instanceof FocusBean) {
                        // A flag of 0 means not followed. Passing false makes both methods set the
                        // state without changing the fan count, since this only syncs with the
                        // server.
                        if (((FocusBean) data).getFlag() == 0) {
                            showUnfocused(false);
                        } else
                            showFocused(false);
                    }
                } else if ("-1".equals(method)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed(), msg);
                }
                break;
            case 1795://加入收藏
                // Re-enabled before the status check so failure replies also restore the button
                // that toggleFocus disabled.
                binding.focusTv.setEnabled(true);
                if ("500".equals(method)) {
                    // Passing true counts this as the user's own follow, so the fan count goes up
                    // by one.
                    showFocused(true);
                } else if ("-1".equals(method)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed(),
                            msg);
                }
                break;
            case 1794://取消收藏
                binding.focusTv.setEnabled(true);
                if ("500".equals(method)) {
                    // Passing true lowers the fan count by one, never below 0.
                    showUnfocused(true);
                } else if ("-1".equals(method)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed(),
                            msg);
                }
                break;
        }
    }

    private void callPhone2() {
        // Does nothing for an empty phone number. After the user confirms in the dialog, the
        // inherited requestPhonePerssion receives the number.
        if (!TextTimeUtils.isEmptyOrNull(shop.phone)) {
            DialogHelper.Dialogs.showCallPhoneDialog(mContext, shop.phone, new VoidCallback() {
                @Override
                public void onCallBack() {
                    requestPhonePerssion(shop.phone);
                }
            });
        }
    }

    /**
     * 关注商家
     */
    public final void showFocused(boolean requestServer) {
        // Posts code 65552 with the shop id to other EventBus subscribers before updating local
        // state. Setting collect_flag to "1" makes the next toggleFocus send a remove request.
        EventBus.getDefault().post(new CodeMessage(65552, shop.shopid));
        shop.collect_flag = "1";


        binding.focusTv.setPadding(NavigationBarUtils.dpToPx(mContext, 10),
                NavigationBarUtils.dpToPx(mContext, 5),
                NavigationBarUtils.dpToPx(mContext, 10),
                NavigationBarUtils.dpToPx(mContext, 5));
        binding.focusTv.setTextColor(getResources().getColor(R.color.gray_4a));
        binding.focusTv.setText("取消关注");
        // Only user actions change the count. For example, 12 fans become 13 after a successful
        // follow, while a code 17 sync leaves 12.
        if (requestServer) {
            collectCount += 1;
            binding.collectFansNumTv.setText("粉丝  " + collectCount);
        }
        binding.focusTv.setBackground(getResources().getDrawable(R.drawable.gray_round_normal_shape));
    }

    /**
     * 取消关注商家
     */
    public final void showUnfocused(boolean requestServer) {
        // The counterpart of showFocused: it posts code 65553 and sets collect_flag to "0", so the
        // next toggle sends an add request.
        EventBus.getDefault().post(new CodeMessage(65553, shop.shopid));
        shop.collect_flag = "0";
        binding.focusTv.setText("+关注");
        binding.focusTv.setTextColor(getResources().getColor(android.R.color.white));
        binding.focusTv.setPadding(NavigationBarUtils.dpToPx(mContext, 10),
                NavigationBarUtils.dpToPx(mContext, 5),
                NavigationBarUtils.dpToPx(mContext, 10),
                NavigationBarUtils.dpToPx(mContext, 5));
        if (requestServer) {
            // Clamped at 0: 5 becomes 4, and 0 stays 0.
            collectCount = collectCount > 0 ? collectCount - 1 : 0;
            binding.collectFansNumTv.setText("粉丝  " + collectCount);
        }
        binding.focusTv.setBackground(getResources().getDrawable(R.drawable.find_prod_nowbuy_selector));
    }

    /**
     * 优惠券信息
     *
     * @param view view
     */
    public final void showCouponPopup(View view) {

        // A fresh popup is inflated on every call, so each tap shows the current discount lists of
        // shop.
        View croupPop = LayoutInflater.from(mContext).inflate(R.layout.find_product_detail_discountinfo_popwindow, null);

        DisplayMetrics metrics = NavigationBarUtils.getDisplayMetrics2(mContext);
        int screenHeight = metrics.heightPixels;
        int navigationBarHeight = NavigationBarUtils.dpToPx(mContext, 110);
        // The usable height is the screen height minus the pixels for 110dp and minus the status
        // bar. For example, 2000 - 330 - 70 = 1600, and the content's top margin below becomes
        // 533.
        int actualHeight = screenHeight - navigationBarHeight - NavigationBarUtils.getStatusBarHeight(mContext);
        final PopupWindow popWindow = new PopupWindow(croupPop, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(true);
        popWindow.update();

        // A background drawable is set so touches outside the content can dismiss the popup, which
        // older platform versions need.
        popWindow.setBackgroundDrawable(new BitmapDrawable());

        // The full-screen root and the close button both dismiss the popup, so tapping the dimmed
        // area closes it.
        croupPop.findViewById(R.id.forum_rewardlist_pop_main).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
            }
        });

        croupPop.findViewById(R.id.forum_rewardList_pop_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
            }
        });

        View reduceLayout = croupPop.findViewById(R.id.product_couponinfo_reduce_main);
        View returnLayout = croupPop.findViewById(R.id.product_couponinfo_return_main);
        View giveLayout = croupPop.findViewById(R.id.product_couponinfo_give_main);
        TextView reduceTv = (TextView) croupPop.findViewById(R.id.product_couponinfo_reduce_desc);
        TextView returnTv = (TextView) croupPop.findViewById(R.id.product_couponinfo_return_desc);
        TextView giveTv = (TextView) croupPop.findViewById(R.id.product_couponinfo_give_desc);

        TextView moneysybol_tv = (TextView) croupPop.findViewById(R.id.moneysybol_tv);
        moneysybol_tv.setText(PriceFormatter.getMoneySymbol());

        // The three tip builders return null for empty lists, and each row is hidden when its tip
        // is empty.
        String reduceTip = getReduceTip(shop.deduct);
        if (!TextTimeUtils.isEmptyOrNull(reduceTip)) {
            reduceLayout.setVisibility(View.VISIBLE);
            reduceTv.setText(reduceTip);
        } else {
            reduceLayout.setVisibility(View.GONE);
        }

        String returnTip = getRetunTip(shop.mreturn);
        if (!TextTimeUtils.isEmptyOrNull(returnTip)) {
            returnLayout.setVisibility(View.VISIBLE);
            returnTv.setText(returnTip);
        } else {
            returnLayout.setVisibility(View.GONE);
        }

        String giveTip = getGiveTip(shop.give);
        if (!TextTimeUtils.isEmptyOrNull(giveTip)) {
            giveLayout.setVisibility(View.VISIBLE);
            giveTv.setText(giveTip);
        } else {
            giveLayout.setVisibility(View.GONE);
        }

        View giveProdLayout = croupPop.findViewById(R.id.discountinfo_product_main);
        ImageView giveProdIcon = (ImageView) croupPop.findViewById(R.id.discountinfo_product_icon);
        TextView giveProdTitle = (TextView) croupPop.findViewById(R.id.discountinfo_product_title);
        TextView giveProdPrice = (TextView) croupPop.findViewById(R.id.discountinfo_product_price);
        TextView giveProdCount = (TextView) croupPop.findViewById(R.id.discountinfo_product_givecount);

        List<GiveEntity> giveList = shop.give;
        if (giveList == null || giveList.isEmpty()) {
            giveProdLayout.setVisibility(View.GONE);
        } else {

            // The product card shows only the first give entry, its price struck through, no
            // matter how many entries there are.
            GiveEntity giveEntity = giveList.get(0);

            giveProdLayout.setVisibility(View.VISIBLE);
            giveProdTitle.setText(giveEntity.getName());
            giveProdPrice.setText(String.valueOf(giveEntity.getPrc()));
            giveProdPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            giveProdPrice.getPaint().setAntiAlias(true);
            giveProdCount.setText("已赠送" + giveEntity.getScnt() + "件");
            ImageLoadManager.getInstance().loadImageAdaptive(giveProdIcon, giveEntity.getPic());
        }

        RelativeLayout.LayoutParams layoutParams;
        ScrollView sv = (ScrollView) croupPop.findViewById(R.id.forum_rewardlist_pop_secmain);
        layoutParams = (RelativeLayout.LayoutParams) sv.getLayoutParams();
        // The content starts a third of the usable height down; the margin is applied to the
        // existing params and takes effect at layout.
        layoutParams.setMargins(0, actualHeight / 3, 0, 0);
        Animation am = AnimationUtils.loadAnimation(croupPop.getContext(), R.anim.shopwindow_translate_in);

        // setAnimation makes the slide-in start when the view is first drawn after showAtLocation.
        sv.setAnimation(am);

        popWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // With MATCH_PARENT size at 0,0 and NO_GRAVITY, the popup covers the whole window of the
        // anchor view.
        popWindow.showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);
    }

    /**
     * 商家动态
     */
    public final void showNews(final FindShopNewsDynamicBean news) {
        // News without an id counts as absent and hides the whole dynamics section.
        if (news == null || TextTimeUtils.isEmptyOrNull(news.getId())) {
            binding.merchantDynamicLayout.setVisibility(View.GONE);
            return;
        }

        binding.merchantDynamicLayout.setVisibility(View.VISIBLE);
        // The single news item is wrapped in a one-element list because the adapter takes a list;
        // any click position other than 0 would fall outside it.
        final List<FindShopNewsDynamicBean> newsList = new ArrayList<>();
        newsList.add(news);
        ShopNewsAdapter newsAdapter = new ShopNewsAdapter(
                mContext, newsList, BaseApplication.screenWidth);
        newsAdapter.setShowImages(false);
        binding.merchantDynamicRecyvlerview.setLayoutManager(new LinearLayoutManager(mContext));
        binding.merchantDynamicRecyvlerview.setAdapter(newsAdapter);
        newsAdapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter is expected to tag clicked views with an Integer position; other
                // tags are ignored.
                if (v.getTag() != null && v.getTag() instanceof Integer) {
                    int position = (Integer) v.getTag();
                    Bundle bundle = new Bundle();
                    bundle.putString("uri_key", newsList.get(position).getUrl());
                    bundle.putString("name", "商家动态");
                    bundle.putString("shareurl", newsList.get(position).getShareUrl());

                    ActivityLauncher.startActivityWithBundle(mContext, WebViewActivity.class, bundle);
                }
            }
        });
    }

    /**
     * Runs on the main thread, so the binding and requests here touch the UI safely. It receives
     * every String posted on the default bus and reacts only to the login-change tag, matched
     * without regard to case.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(String tag) {
        if (!TextTimeUtils.isEmptyOrNull(tag) && tag.equalsIgnoreCase("csl.loginchangstate.broadcast")) {
            // Set before the request so a follow tap made while the query is pending is ignored
            // until the code 17 reply clears it.
            loggingIn = true;
            loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
            requestFocusFlag();
        }
    }

    /**
     * 获取关注状态
     */
    private void requestFocusFlag() {
        // The 4 passed here is the same value the add and remove calls in toggleFocus use.
        if (loginUser != null) //登录状态下才获取关注状态
            RemoteRequestHelper.getFocusFlag(this, loginUser.id, merchantId, 4);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering at view teardown lets a recreated view register again in inflaterView,
        // because EventBus throws when a subscriber is registered twice.
        EventBus.getDefault().unregister(this);
    }
}
